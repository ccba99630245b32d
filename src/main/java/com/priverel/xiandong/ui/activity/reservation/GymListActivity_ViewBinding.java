/*
 * Binds GymListActivity to its layout: the constructor looks up v1, xrecyclerview and empty under
 * the given root view and stores them in the activity's fields, and unbind clears them again.
 */
package com.priverel.xiandong.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GymListActivity_ViewBinding implements Unbinder {
  private GymListActivity activity;

  @UiThread
  public GymListActivity_ViewBinding(GymListActivity target, View source) {
    this.activity = target;

    // The required lookups fail with the quoted field name when the layout lacks the id.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymListActivity target = activity;
    // A second unbind finds activity already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.v1 = null;
    target.xrecyclerview = null;
    target.empty = null;
  }
}
