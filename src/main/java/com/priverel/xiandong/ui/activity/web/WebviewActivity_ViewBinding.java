/*
 * Binds WebviewActivity's flContainer field to the fl_container view under a given root, and nulls
 * it on unbind. The constructor throws if that view is missing or is not a FrameLayout, and a
 * second unbind throws.
 */
package com.priverel.xiandong.ui.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class WebviewActivity_ViewBinding implements Unbinder
{
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity paramWebviewActivity, View paramView)
  {
    this.target = paramWebviewActivity;
    paramWebviewActivity.flContainer = Utils.findRequiredViewAsType(paramView, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @CallSuper
  public void unbind()
  {
    WebviewActivity localWebviewActivity = this.target;
    if (localWebviewActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localWebviewActivity.flContainer = null;
  }
}
