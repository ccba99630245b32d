/*
 * Finds the fragment's three views in the inflated layout and assigns them to its package-visible
 * fields when constructed. unbind clears those fields and the target, so late callbacks see null
 * views. A second unbind call throws.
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

public class NoticeCommentFragment_ViewBinding implements Unbinder {
  private NoticeCommentFragment target;

  @UiThread
  public NoticeCommentFragment_ViewBinding(NoticeCommentFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, so a layout missing one of
    // these ids fails at bind time.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeCommentFragment target = this.target;
    // Detects a repeated unbind, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.xrecyclerview = null;
    target.empty = null;
  }
}
