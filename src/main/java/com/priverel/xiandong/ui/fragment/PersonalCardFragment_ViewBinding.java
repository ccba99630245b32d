/*
 * Assigns the fragment's nine view fields from views found by id in the inflated layout and routes
 * taps on btn_get and rl_click01 to onViewClicked. Utils throws when a required id is missing or
 * of the wrong type, and castView checks the type of a view that has already been found. unbind()
 * nulls every field and detaches both click listeners.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class PersonalCardFragment_ViewBinding implements Unbinder {
    private PersonalCardFragment target;

    /**
     * Kept only so unbind can remove the click listeners from the same views.
     */
    private View btnGetView;
    private View rlClickView;

    @UiThread
    public PersonalCardFragment_ViewBinding(final PersonalCardFragment target, View source) {
        this.target = target;

        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        // Looked up once as a plain View so the same view serves both as the btnGet field and as
        // the host of the listener.
        view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
        target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
        btnGetView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not fire
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_click01, "field 'rlClick01' and method 'onViewClicked'");
        target.rlClick01 = Utils.castView(view, R.id.rl_click01, "field 'rlClick01'", RelativeLayout.class);
        rlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot; a second call throws.
        this.target = null;

        target.ivCard = null;
        target.tvTitel = null;
        target.tvCount = null;
        target.btnGet = null;
        target.tvCount1 = null;
        target.rlClick01 = null;
        target.tvValidity = null;
        target.ll01 = null;
        target.tv01 = null;

        // The listeners capture the fragment, so removing them stops the views from keeping it
        // reachable after unbind.
        btnGetView.setOnClickListener(null);
        btnGetView = null;
        rlClickView.setOnClickListener(null);
        rlClickView = null;
    }
}
