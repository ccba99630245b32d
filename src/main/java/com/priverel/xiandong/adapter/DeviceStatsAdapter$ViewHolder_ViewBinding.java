/*
 * Fills the four view fields of a DeviceStatsAdapter.ViewHolder from an equipmentdata_item row by
 * resource id and type, and nulls them in unbind. unbind throws if it is called after the binding
 * was already cleared.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class DeviceStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceStatsAdapter.ViewHolder target;

  @UiThread
  public DeviceStatsAdapter$ViewHolder_ViewBinding(DeviceStatsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing under source or the view is not the stated
    // class; the quoted name labels the error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatsAdapter.ViewHolder target = this.target;
    // Because target is set to null first, a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvFrequency = null;
    target.rlClick = null;
  }
}
