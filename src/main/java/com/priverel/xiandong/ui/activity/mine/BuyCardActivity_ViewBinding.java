/*
 * Binds a BuyCardActivity to its layout. The two tab labels are looked up first, and each gets a
 * click listener that calls onViewClicked with the tapped view, whose id decides the tab. The two
 * indicator images, the frame and the pager are then looked up by type. unbind clears every field
 * and both listeners, and it throws if it is called a second time.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
    private BuyCardActivity target;

    /**
     * Both label views are kept here so unbind can remove the listeners it set, even after the
     * activity's fields are nulled.
     */
    private View personalView;
    private View merchantView;

    @UiThread
    public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing id reports everything that
        // depended on it.
        view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onViewClicked'");
        target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onViewClicked can switch on its id and choose
                // tab 0 or tab 1.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant' and method 'onViewClicked'");
        target.tvMerchant = Utils.castView(view, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
        merchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views get no listener, so they are only looked up and cast to their declared
        // types.
        target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
        target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
        target.fl01 = Utils.findRequiredViewAsType(source, R.id.fl_01, "field 'fl01'", FrameLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCardActivity target = this.target;
        // The local copy lets the fields be cleared after this.target is reset, and that reset
        // makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPersonal = null;
        target.tvMerchant = null;
        target.iv01 = null;
        target.iv02 = null;
        target.fl01 = null;
        target.viewpager = null;

        // Listeners are removed through the stored views, not through the activity's fields, which
        // were nulled just above.
        personalView.setOnClickListener(null);
        personalView = null;
        merchantView.setOnClickListener(null);
        merchantView = null;
    }
}
