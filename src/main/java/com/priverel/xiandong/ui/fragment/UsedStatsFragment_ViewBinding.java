/*
 * Looks up the fragment's three bound views in the inflated layout and assigns them to its fields,
 * then clears those fields again on unbind.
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

public class UsedStatsFragment_ViewBinding implements Unbinder {
  private UsedStatsFragment target;

  @UiThread
  public UsedStatsFragment_ViewBinding(UsedStatsFragment target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedStatsFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
    target.v1 = null;
  }
}
