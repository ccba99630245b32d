/*
 * Connects DataReportActivity's four tab headers, four underline images and pager to its
 * package-visible fields, and sends header clicks to its onViewClicked method. Lookups run in
 * order and stop with an exception at the first id that is missing or of the wrong type. unbind
 * clears all nine fields and detaches the four click listeners. It uses header views saved in this
 * object, because the target's own fields are already null at that point.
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

public class DataReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private DataReportActivity target;

  /**
   * Each of these four header references exists only so unbind can remove the view's listener
   * after the matching target field is nulled.
   */
  private View tvWeightView;

  private View tvHeartrateView;

  private View tvBmiView;

  private View tvComfortView;

  @UiThread
  public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    tvWeightView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so a double
    // tap on a header calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heartrate, "field 'tvHeartrate' and method 'onViewClicked'");
    target.tvHeartrate = Utils.castView(view, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    tvHeartrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bmi, "field 'tvBmi' and method 'onViewClicked'");
    target.tvBmi = Utils.castView(view, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    tvBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfort, "field 'tvComfort' and method 'onViewClicked'");
    target.tvComfort = Utils.castView(view, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
    tvComfortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four underline images and the pager take no clicks, so they are bound with a typed
    // lookup and nothing more.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.tvWeight = null;
    target.tvHeartrate = null;
    target.tvBmi = null;
    target.tvComfort = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.viewpager = null;

    // Detaches listeners through the saved headers, since the target fields above are already
    // null.
    tvWeightView.setOnClickListener(null);
    tvWeightView = null;
    tvHeartrateView.setOnClickListener(null);
    tvHeartrateView = null;
    tvBmiView.setOnClickListener(null);
    tvBmiView = null;
    tvComfortView.setOnClickListener(null);
    tvComfortView = null;
  }
}
