/*
 * Finds the three views that PacketListActivity uses by id in the given root view and writes them
 * into the activity's fields. unbind sets those fields and the stored target to null; a second
 * call throws.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PacketListActivity_ViewBinding implements Unbinder {
  private PacketListActivity target;

  @UiThread
  public PacketListActivity_ViewBinding(PacketListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change shows up here at bind time.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.btnUnuse = Utils.findRequiredViewAsType(source, R.id.btn_unuse, "field 'btnUnuse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketListActivity target = this.target;
    // The target is nulled on the first call, so this check makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.empty = null;
    target.btnUnuse = null;
  }
}
