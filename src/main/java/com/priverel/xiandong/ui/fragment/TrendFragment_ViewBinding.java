/*
 * Binds TrendFragment's two tab labels, pager and indicator images to its fields, and routes
 * clicks on both labels to one onViewClicked method. The method gets the clicked view and tells
 * the tabs apart by its id. unbind clears the fields and both listeners, and throws if called a
 * second time.
 */
package com.priverel.xiandong.ui.fragment;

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

public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  /**
   * Both label views are kept so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View tvFeaturedView;

  private View tvTrendView;

  @UiThread
  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_featured, "field 'tvFeatured' and method 'onViewClicked'");
    target.tvFeatured = Utils.castView(view, R.id.tv_featured, "field 'tvFeatured'", TextView.class);
    tvFeaturedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked switch on the view's id to pick the featured or the trend
        // page.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend, "field 'tvTrend' and method 'onViewClicked'");
    target.tvTrend = Utils.castView(view, R.id.tv_trend, "field 'tvTrend'", TextView.class);
    tvTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeatured = null;
    target.tvTrend = null;
    target.viewpager = null;
    target.iv01 = null;
    target.iv02 = null;

    // Detaching the listeners stops clicks from reaching the fragment after its views are
    // released.
    tvFeaturedView.setOnClickListener(null);
    tvFeaturedView = null;
    tvTrendView.setOnClickListener(null);
    tvTrendView = null;
  }
}
