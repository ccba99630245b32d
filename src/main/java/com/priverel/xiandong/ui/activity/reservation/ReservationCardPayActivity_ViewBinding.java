/*
 * Binds ReservationCardPayActivity's view fields to views found in a source view by resource id,
 * using ButterKnife's helpers. It also wires btn_confirm and btn_get so that a click calls the
 * activity's onViewClicked with the clicked view. The constructor must run before the activity
 * reads any bound field. unbind clears the fields and click listeners afterwards and may be called
 * only once.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class ReservationCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the binding as already released.
   */
  private ReservationCardPayActivity target;

  /**
   * Kept so unbind can detach the click listener installed on this view.
   */
  private View viewBtnConfirm;

  private View viewBtnGet;

  @UiThread
  public ReservationCardPayActivity_ViewBinding(final ReservationCardPayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing, so a layout
    // without btn_confirm breaks here rather than at a later use.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. Both
    // buttons share one onViewClicked handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    // btnGet is cast to TextView, not Button, so the layout view only has to be a TextView.
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationCardPayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.ivCard = null;
    target.tvTitel = null;
    target.tvCount = null;
    target.btnGet = null;
    target.tv = null;
    target.tvTip = null;
    target.tvValidity = null;
    target.ll01 = null;

    // Removing the listeners stops these views from holding the anonymous listener objects, which
    // capture the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
  }
}
