/*
 * Connects DataCenterActivity1's package-visible view fields to views in a source hierarchy and
 * routes clicks on the back view and both tab headers to onViewClicked. The constructor does the
 * lookups in order and fails on the first id that is missing or of the wrong type. unbind reverses
 * the work, and it keeps its own references to the three clickable views so their listeners can
 * still be removed after the target's fields are cleared.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class DataCenterActivity1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private DataCenterActivity1 target;

  /**
   * Kept separately from target.rlBack because unbind nulls the target field before it detaches
   * this view's listener.
   */
  private View rlBackView;

  private View tvEquipmentdataView;

  private View tvUsedataView;

  @UiThread
  public DataCenterActivity1_ViewBinding(final DataCenterActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both looks the view up and checks its class, throwing if the view is
    // missing or not an ImageView.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPtimes = Utils.findRequiredViewAsType(source, R.id.tv_ptimes, "field 'tvPtimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_equipmentdata, "field 'tvEquipmentdata' and method 'onViewClicked'");
    target.tvEquipmentdata = Utils.castView(view, R.id.tv_equipmentdata, "field 'tvEquipmentdata'", TextView.class);
    tvEquipmentdataView = view;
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
    DataCenterActivity1 target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the views go away.
    target.rlBack = null;
    target.ivDevice = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPtimes = null;
    target.tvEquipmentdata = null;
    target.tvUsedata = null;
    target.iv01 = null;
    target.iv02 = null;
    target.viewpager = null;

    // Uses the stored views because the target fields above are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvEquipmentdataView.setOnClickListener(null);
    tvEquipmentdataView = null;
    tvUsedataView.setOnClickListener(null);
    tvUsedataView = null;
  }
}
