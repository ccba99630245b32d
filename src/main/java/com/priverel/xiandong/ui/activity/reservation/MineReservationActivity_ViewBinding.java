/*
 * Binds MineReservationActivity to its layout. It looks up the logo, the five text views and the
 * two buttons into the activity's fields. It also routes clicks on btn_cancel, btn_modify and
 * iv_navigate to the activity's onViewClicked through debouncing listeners. It keeps its own
 * references to the three clickable views so that unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class MineReservationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against a second unbind.
   */
  private MineReservationActivity target;

  /**
   * Held here because iv_navigate has no field on the target, and unbind still has to remove all
   * three listeners.
   */
  private View cancelView;
  private View modifyView;
  private View navigateView;

  @UiThread
  public MineReservationActivity_ViewBinding(final MineReservationActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description when the id is missing or the view
    // has another type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvGymname = Utils.findRequiredViewAsType(source, R.id.tv_gymname, "field 'tvGymname'", TextView.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDevicename = Utils.findRequiredViewAsType(source, R.id.tv_devicename, "field 'tvDevicename'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // One local is reused for the three clickable views, each found once and then stored, cast and
    // wired.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops repeat clicks that come before it resets, so a double tap does
    // not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_navigate is bound only for its click, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_navigate, "method 'onViewClicked'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so a repeated call hits the guard above.
    this.target = null;

    target.ivLogo = null;
    target.tvGymname = null;
    target.tvFraction = null;
    target.tvTime = null;
    target.tvDevicename = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.btnCancel = null;
    target.btnModify = null;

    // Removing the listeners stops these views from routing clicks to the released target, since
    // each listener holds that target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}
