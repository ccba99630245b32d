/*
 * Connects FeaturedFragment's annotated fields to views in its layout and routes taps on the plan
 * image and the ranking label to onViewClicked; unbind reverses all of this. The constructor looks
 * up each id with ButterKnife's required lookups, which throw when a view is missing or of the
 * wrong type, so the layout and the fields must stay in step. The two clickable views are also
 * kept here, so their listeners can be detached after the fragment's fields are nulled.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.NoScrollGridView;
import com.priverel.xiandong.widget.NoScrollListView;
import com.youth.banner.Banner;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  private View viewIvPlan;

  private View viewTvRanking;

  @UiThread
  public FeaturedFragment_ViewBinding(final FeaturedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'ivPlan' and method 'onViewClicked'");
    target.ivPlan = Utils.castView(view, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    viewIvPlan = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a quick double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.listview01 = Utils.findRequiredViewAsType(source, R.id.listview01, "field 'listview01'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking' and method 'onViewClicked'");
    target.tvRanking = Utils.castView(view, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    viewTvRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview02 = Utils.findRequiredViewAsType(source, R.id.listview02, "field 'listview02'", NoScrollListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's response callbacks detect a destroyed view and skip
    // their updates.
    target.ivPlan = null;
    target.seekbar = null;
    target.tvTime = null;
    target.gridview = null;
    target.tvNum = null;
    target.listview01 = null;
    target.tvRanking = null;
    target.listview02 = null;
    target.banner = null;
    target.scrollView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;

    // Removes the listeners so these views stop referring to the fragment.
    viewIvPlan.setOnClickListener(null);
    viewIvPlan = null;
    viewTvRanking.setOnClickListener(null);
    viewTvRanking = null;
  }
}
