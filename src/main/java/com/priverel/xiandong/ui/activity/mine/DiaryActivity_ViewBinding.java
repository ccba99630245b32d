/*
 * Binds DiaryActivity's xrecyclerview and empty fields to views found under a source view, and
 * clears both on unbind. The binding must be constructed before those fields are used. unbind may
 * succeed only once.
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

public class DiaryActivity_ViewBinding implements Unbinder {
  private DiaryActivity target;

  @UiThread
  public DiaryActivity_ViewBinding(DiaryActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, binding fails here instead of leaving the field
    // null.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
  }
}
