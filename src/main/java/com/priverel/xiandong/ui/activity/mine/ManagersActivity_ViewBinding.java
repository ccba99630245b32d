/*
 * Binds ManagersActivity's xrecyclerview and empty fields from a source view, and releases both on
 * unbind. Views are looked up by id and type-checked, so a layout without them fails at bind time.
 * unbind succeeds once, and then throws on any later call.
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

public class ManagersActivity_ViewBinding implements Unbinder {
  private ManagersActivity target;

  @UiThread
  public ManagersActivity_ViewBinding(ManagersActivity target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind fail fast.
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
  }
}
