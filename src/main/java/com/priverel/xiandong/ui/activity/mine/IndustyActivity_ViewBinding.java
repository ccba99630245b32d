/*
 * Binds IndustyActivity's listView field to the view with that id under a source view, and nulls
 * it on unbind. A missing or wrongly typed view makes binding fail immediately.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class IndustyActivity_ViewBinding implements Unbinder {
  private IndustyActivity target;

  @UiThread
  public IndustyActivity_ViewBinding(IndustyActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustyActivity target = this.target;
    // target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
