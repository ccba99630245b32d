/*
 * Looks up the fragment's three views in the inflated layout and stores them in its
 * package-visible fields. unbind nulls those fields and drops the target; calling unbind twice
 * throws.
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

public class NoticeFollowFragment_ViewBinding implements Unbinder {
  private NoticeFollowFragment target;

  @UiThread
  public NoticeFollowFragment_ViewBinding(NoticeFollowFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with id v1.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFollowFragment target = this.target;
    // Guards against a second unbind, because this.target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.xrecyclerview = null;
    target.empty = null;
  }
}
