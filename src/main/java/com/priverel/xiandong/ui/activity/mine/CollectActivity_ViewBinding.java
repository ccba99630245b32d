/*
 * Assigns CollectActivity's list and empty-state views from its layout and sets them back to null
 * in unbind. No click handlers are bound, so unbind only clears fields. A second unbind throws
 * because the target is already cleared.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // Throws if xrecyclerview is missing from the layout or is not an XRecyclerView.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
  }
}
