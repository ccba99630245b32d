/*
 * Connects DeviceUsedDetailActivity's five package-visible text view fields to views in a source
 * hierarchy. The constructor throws on the first id that is missing or not a TextView. No click
 * listeners are set, so unbind only clears the fields.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class DeviceUsedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private DeviceUsedDetailActivity target;

  @UiThread
  public DeviceUsedDetailActivity_ViewBinding(DeviceUsedDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and is a TextView before assigning it.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHreatrate = Utils.findRequiredViewAsType(source, R.id.tv_hreatrate, "field 'tvHreatrate'", TextView.class);
    target.tvComfort = Utils.findRequiredViewAsType(source, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUsedDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDuration = null;
    target.tvWeight = null;
    target.tvHreatrate = null;
    target.tvComfort = null;
  }
}
