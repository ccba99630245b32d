/*
 * Connects DataCenterActivity's package-visible fields to views in a source hierarchy, and sends
 * clicks on its two tab headers to its onViewClicked method. Lookups run in order and fail on the
 * first id that is missing or of the wrong type. unbind clears every bound field and detaches both
 * listeners through the views it stored for that purpose.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class DataCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DataCenterActivity target;

  /**
   * Stored apart from the target's field so unbind can still reach the view after nulling that
   * field.
   */
  private View tvEquipmentdataView;

  private View tvUsedataView;

  @UiThread
  public DataCenterActivity_ViewBinding(final DataCenterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming tvEquipment if the id is absent or the view is not a
    // TextView.
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_equipmentdata, "field 'tvEquipmentdata' and method 'onViewClicked'");
    target.tvEquipmentdata = Utils.castView(view, R.id.tv_equipmentdata, "field 'tvEquipmentdata'", TextView.class);
    tvEquipmentdataView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables it before it
    // calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usedata, "field 'tvUsedata' and method 'onViewClicked'");
    target.tvUsedata = Utils.castView(view, R.id.tv_usedata, "field 'tvUsedata'", TextView.class);
    tvUsedataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEquipment = null;
    target.tvNum = null;
    target.tvEquipmentdata = null;
    target.tvUsedata = null;
    target.iv01 = null;
    target.iv02 = null;
    target.viewpager = null;

    // Listeners are removed through the saved views, since the target's fields were already set to
    // null above.
    tvEquipmentdataView.setOnClickListener(null);
    tvEquipmentdataView = null;
    tvUsedataView.setOnClickListener(null);
    tvUsedataView = null;
  }
}
