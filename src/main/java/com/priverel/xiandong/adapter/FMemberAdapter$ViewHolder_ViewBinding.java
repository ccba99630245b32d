/*
 * Wires the view holder's single avatar view to the cell layout and clears it later. The
 * constructor looks the view up by id and fails if it is missing or of another type. unbind nulls
 * the field and may run only once.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;

public class FMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FMemberAdapter.ViewHolder target;

  @UiThread
  public FMemberAdapter$ViewHolder_ViewBinding(FMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
  }
}
