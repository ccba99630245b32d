/*
 * Finds the tv_name TextView in a ManagerAdapter row and stores it in the holder, then nulls that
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

public class ManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.ViewHolder target;

  @UiThread
  public ManagerAdapter$ViewHolder_ViewBinding(ManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
