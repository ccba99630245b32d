/*
 * Binds the list view, the empty view and a plain view of DeviceStatsFragment by id, and nulls
 * them again on unbind. A missing view or a view of the wrong type makes binding fail and names
 * the field in the error. Unbind works once for each instance.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DeviceStatsFragment_ViewBinding implements Unbinder {
  private DeviceStatsFragment target;

  @UiThread
  public DeviceStatsFragment_ViewBinding(DeviceStatsFragment target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatsFragment target = this.target;
    // Calling unbind twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
    target.v1 = null;
  }
}
