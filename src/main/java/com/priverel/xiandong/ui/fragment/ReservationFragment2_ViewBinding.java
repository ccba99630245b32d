/*
 * ButterKnife view binding for ReservationFragment2: the constructor finds the list and the empty
 * view in the inflated layout and assigns them to the fragment, and unbind sets both fields back
 * to null.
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

public class ReservationFragment2_ViewBinding implements Unbinder {
  private ReservationFragment2 target;

  @UiThread
  public ReservationFragment2_ViewBinding(ReservationFragment2 target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationFragment2 target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
  }
}
