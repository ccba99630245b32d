/*
 * Binds three views of a UsedDetailActivity by id: v1 as a plain View, and the list and the empty
 * view with typed casts. unbind clears all three. Any missing id makes the constructor throw, and
 * a second unbind throws because the first call nulls target.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UsedDetailActivity_ViewBinding implements Unbinder {
  private UsedDetailActivity target;

  @UiThread
  public UsedDetailActivity_ViewBinding(UsedDetailActivity target, View source) {
    this.target = target;

    // No cast is needed because the v1 field is a plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.xrecyclerview = null;
    target.empty = null;
  }
}
