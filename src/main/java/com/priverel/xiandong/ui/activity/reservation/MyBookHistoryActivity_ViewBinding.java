/*
 * Binds MyBookHistoryActivity to its layout: the constructor looks up xrecyclerview and empty
 * under the given root view into the activity's fields, and unbind clears them.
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

public class MyBookHistoryActivity_ViewBinding implements Unbinder {
  private MyBookHistoryActivity target;

  @UiThread
  public MyBookHistoryActivity_ViewBinding(MyBookHistoryActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail with the quoted field name.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookHistoryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
  }
}
