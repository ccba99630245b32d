/*
 * Fills the four view fields of a DeviceAdater.ViewHolder from an item_device row by resource id
 * and type, and nulls them again in unbind. unbind rejects a second call with an exception.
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
import com.priverel.xiandong.widget.CircleImageView;

public class DeviceAdater$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAdater.ViewHolder target;

  @UiThread
  public DeviceAdater$ViewHolder_ViewBinding(DeviceAdater.ViewHolder target, View source) {
    this.target = target;

    // ivIcon must be the app's CircleImageView; an ImageView of another class under this id makes
    // the lookup throw.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvDevicename = Utils.findRequiredViewAsType(source, R.id.tv_devicename, "field 'tvDevicename'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // rlClick is the row area that DeviceAdater gives a click listener.
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdater.ViewHolder target = this.target;
    // Clearing target first makes this binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDevicename = null;
    target.tvStatus = null;
    target.rlClick = null;
  }
}
