/*
 * Finds the tv_name TextView in an IndustyAdaper row and stores it in the holder, then nulls that
 * field in unbind; a second unbind throws, because the first one clears the target.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class IndustyAdaper$ViewHolder_ViewBinding implements Unbinder {
  private IndustyAdaper.ViewHolder target;

  @UiThread
  public IndustyAdaper$ViewHolder_ViewBinding(IndustyAdaper.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustyAdaper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
