/*
 * Connects VipManageDetailActivity's seven view fields to views found by id in a given root view,
 * and clears them again. The constructor fills each field once. unbind may be called only once
 * afterwards, because it nulls target and a second call then throws.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.necer.ncalendar.calendar.MonthCalendar;

public class VipManageDetailActivity_ViewBinding implements Unbinder {
  private VipManageDetailActivity target;

  @UiThread
  public VipManageDetailActivity_ViewBinding(VipManageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all seven ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ncalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'ncalendar'", MonthCalendar.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.tvComfort = Utils.findRequiredViewAsType(source, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipManageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.tvDate = null;
    target.ncalendar = null;
    target.tvDate1 = null;
    target.tvDuration = null;
    target.tvWeight = null;
    target.tvHeartrate = null;
    target.tvComfort = null;
  }
}
