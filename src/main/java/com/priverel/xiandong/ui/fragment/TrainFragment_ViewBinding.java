/*
 * Connects a TrainFragment to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and writes it into the fragment, then wires the scan button's
 * click to onViewClicked. unbind reverses this by clearing those fields and the click listener,
 * and it works only once per binding.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.AutoVerticalScrollTextView;
import com.priverel.xiandong.widget.SingleView;

public class TrainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value also marks the binding as already released.
   */
  private TrainFragment target;

  /**
   * Kept separately so unbind can still remove the listener after the fragment's btnScan field has
   * been nulled.
   */
  private View btnScanView;

  @UiThread
  public TrainFragment_ViewBinding(final TrainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has the wrong type, so a layout mismatch fails at bind time, not later.
    target.ivTrain = Utils.findRequiredViewAsType(source, R.id.iv_train, "field 'ivTrain'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AutoVerticalScrollTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTrainnum = Utils.findRequiredViewAsType(source, R.id.tv_trainnum, "field 'tvTrainnum'", TextView.class);
    // The button is fetched once as a plain View so that one reference serves the cast field, the
    // stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", RelativeLayout.class);
    btnScanView = view;
    // The debouncing listener absorbs rapid repeated taps, so a quick double tap leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.singleWeight = Utils.findRequiredViewAsType(source, R.id.single_weight, "field 'singleWeight'", SingleView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.singleHeartrate = Utils.findRequiredViewAsType(source, R.id.single_heartrate, "field 'singleHeartrate'", SingleView.class);
    target.tvComfort = Utils.findRequiredViewAsType(source, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
    target.singleComfort = Utils.findRequiredViewAsType(source, R.id.single_comfort, "field 'singleComfort'", SingleView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_w, "field 'tvW'", TextView.class);
    target.ivH = Utils.findRequiredViewAsType(source, R.id.iv_h, "field 'ivH'", ImageView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is how TrainFragment's later callbacks detect a destroyed view through
    // their tvName and btnScan checks.
    target.ivTrain = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTrainnum = null;
    target.btnScan = null;
    target.tvWeight = null;
    target.singleWeight = null;
    target.tvHeartrate = null;
    target.singleHeartrate = null;
    target.tvComfort = null;
    target.singleComfort = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.ivW = null;
    target.tvW = null;
    target.ivH = null;
    target.tvH = null;
    target.ivC = null;
    target.tvC = null;
    target.tvScan = null;

    // Removes the listener so the button can no longer call back into the released fragment.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
