/*
 * Binds OrderManageActivity's three tab text views, three indicator images and the pager from a
 * root view, and clears them in unbind. Each tab view is looked up once, stored in its field
 * through castView, kept in a private reference and given a debouncing click listener that
 * forwards to onViewClicked. unbind clears the target first, then the fields, and then detaches
 * the three listeners.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  private View allView;
  private View completedView;
  private View undoneView;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    // A private reference is kept so unbind can still reach the view to remove its listener after
    // the field is nulled.
    allView = view;
    // Debounced, so repeated quick taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted' and method 'onViewClicked'");
    target.tvCompleted = Utils.castView(view, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undone, "field 'tvUndone' and method 'onViewClicked'");
    target.tvUndone = Utils.castView(view, R.id.tv_undone, "field 'tvUndone'", TextView.class);
    undoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no handlers.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageActivity target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvCompleted = null;
    target.tvUndone = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.viewpager = null;

    // Listeners are detached last, through the private references, because the activity fields are
    // already null.
    allView.setOnClickListener(null);
    allView = null;
    completedView.setOnClickListener(null);
    completedView = null;
    undoneView.setOnClickListener(null);
    undoneView = null;
  }
}
