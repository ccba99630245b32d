/*
 * Binds ReservationInfoActivity's view fields by resource id with ButterKnife helpers. It also
 * connects btn_confirm's click to the activity's onViewClicked, which takes no arguments. unbind
 * releases the fields and the listener and must be called only once per binding.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.NoScrollGridView;

public class ReservationInfoActivity_ViewBinding implements Unbinder {
  private ReservationInfoActivity target;

  /**
   * Held so unbind can detach the listener from the confirm button.
   */
  private View viewBtnConfirm;

  @UiThread
  public ReservationInfoActivity_ViewBinding(final ReservationInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDevicename = Utils.findRequiredViewAsType(source, R.id.tv_devicename, "field 'tvDevicename'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    // Throws with this description when the layout has no btn_confirm view, so the failure shows
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debounced listener turns taps in quick succession into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDevicename = null;
    target.gridview = null;
    target.btnConfirm = null;

    // Dropping the listener releases the reference it holds to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
