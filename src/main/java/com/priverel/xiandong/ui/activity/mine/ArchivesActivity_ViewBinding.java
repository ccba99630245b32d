/*
 * Connects an ArchivesActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the matching activity field, and sends taps on the manager row to
 * onViewClicked. unbind reverses this by nulling the activity's fields and removing the click
 * listener, and it may run only once.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class ArchivesActivity_ViewBinding implements Unbinder {
    private ArchivesActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on, after the
     * activity's own field has been cleared.
     */
    private View managerLayoutView;

    @UiThread
    public ArchivesActivity_ViewBinding(final ArchivesActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field that needed it.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.manager_layout, "field 'managerLayout' and method 'onViewClicked'");
        target.managerLayout = Utils.castView(view, R.id.manager_layout, "field 'managerLayout'", RelativeLayout.class);
        managerLayoutView = view;
        // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchivesActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvAdmin = null;
        target.managerLayout = null;

        managerLayoutView.setOnClickListener(null);
        managerLayoutView = null;
    }
}
