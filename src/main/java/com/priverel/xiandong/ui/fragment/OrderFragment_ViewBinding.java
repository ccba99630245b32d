/*
 * Finds the fragment's xrecyclerview, empty and v1 views by id in the inflated layout and assigns
 * them to its fields; Utils throws if an id is missing or the view has the wrong type.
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

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot, so a second call throws; the
        // nulled fields are what the fragment's null checks see.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrecyclerview = null;
        target.empty = null;
        target.v1 = null;
    }
}
