/*
 * Assigns the fragment's v1, xrecyclerview and empty fields from views found by id in the inflated
 * layout, and clears them again on unbind. Utils throws when a required id is missing or has the
 * wrong type, so the layout must contain all three.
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

public class NoticeLikeFragment_ViewBinding implements Unbinder {
    private NoticeLikeFragment target;

    @UiThread
    public NoticeLikeFragment_ViewBinding(NoticeLikeFragment target, View source) {
        this.target = target;
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeLikeFragment target = this.target;
        // Clearing target first makes unbinding one-shot; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v1 = null;
        target.xrecyclerview = null;
        target.empty = null;
    }
}
