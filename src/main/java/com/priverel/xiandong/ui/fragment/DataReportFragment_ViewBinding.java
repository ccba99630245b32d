/*
 * Connects each bound field of DataReportFragment to the view with the matching id in the inflated
 * layout, and clears those fields on unbind. The constructor runs when the fragment binds its root
 * view; each lookup must find a view of the given type, or binding fails with the quoted field
 * name in the error. Unbind can run only once for each instance.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

import lecho.lib.hellocharts.view.LineChartView;

public class DataReportFragment_ViewBinding implements Unbinder {
  private DataReportFragment target;

  @UiThread
  public DataReportFragment_ViewBinding(DataReportFragment target, View source) {
    this.target = target;

    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChartView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.tvUnit = null;
    target.tv01 = null;
    target.linechart = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
