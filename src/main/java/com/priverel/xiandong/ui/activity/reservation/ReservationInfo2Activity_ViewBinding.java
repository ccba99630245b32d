/*
 * Binds ReservationInfo2Activity's four view fields to views found in a source view by resource
 * id, using ButterKnife's helpers, and clears them again in unbind. No click listeners are set
 * here; the activity installs its own in initView after binding.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.NoScrollGridView;

public class ReservationInfo2Activity_ViewBinding implements Unbinder {
  private ReservationInfo2Activity target;

  @UiThread
  public ReservationInfo2Activity_ViewBinding(ReservationInfo2Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // v1 is bound as a plain View, with no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationInfo2Activity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.v1 = null;
    target.gridview = null;
    target.btnConfirm = null;
  }
}
