/*
 * Connects CourseFragment's annotated fields and click method to the views of its layout. The
 * constructor looks up each view by id, checks its type and stores it in the fragment; for
 * clickable views it installs a debouncing listener that forwards to onViewClicked and keeps the
 * view in a field here. unbind reverses this once: it nulls the fragment's fields, detaches the
 * listeners and clears its own references.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.NoScrollListView;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that to reject a second call.
   */
  private CourseFragment target;

  /**
   * Clickable views are kept in these fields so unbind can remove their listeners.
   */
  private View flClickView;

  private View ivStartView;

  private View btnBuyView;

  private View ivBeginView;

  private View ivZoomView;

  private View tvAgreementView;

  private View tvCheckView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.ivCouse = Utils.findRequiredViewAsType(source, R.id.iv_couse, "field 'ivCouse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_click, "field 'flClick' and method 'onViewClicked'");
    target.flClick = Utils.castView(view, R.id.fl_click, "field 'flClick'", RelativeLayout.class);
    flClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main looper runs the
    // re-enable it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_begin, "field 'ivBegin' and method 'onViewClicked'");
    target.ivBegin = Utils.castView(view, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
    ivBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_zoom, "field 'ivZoom' and method 'onViewClicked'");
    target.ivZoom = Utils.castView(view, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    ivZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The agreement link has no field in the fragment, only the click method, so this binding
    // holds the only reference used for detaching it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks in setUserVisibleHint and in the network reply rely on these
    // fields becoming null here.
    target.ivCouse = null;
    target.flClick = null;
    target.tvName = null;
    target.tvRemark = null;
    target.listview = null;
    target.tvCheck = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvInfo = null;
    target.videoview = null;
    target.ivStart = null;
    target.btnBuy = null;
    target.ivBegin = null;
    target.seekbar = null;
    target.ivZoom = null;
    target.llPlay = null;
    target.tvTime = null;

    // Detaching each listener stops the view from referencing this binding and, through it, the
    // fragment.
    flClickView.setOnClickListener(null);
    flClickView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivBeginView.setOnClickListener(null);
    ivBeginView = null;
    ivZoomView.setOnClickListener(null);
    ivZoomView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
