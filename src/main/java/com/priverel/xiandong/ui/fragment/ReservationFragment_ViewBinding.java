/*
 * ButterKnife view binding for ReservationFragment. It finds the map view and the two image
 * buttons in the layout, assigns them to the fragment, and sends both buttons' clicks to
 * onViewClicked through debouncing listeners. unbind nulls those fields and removes the listeners,
 * and calling it a second time throws.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.baidu.mapapi.map.MapView;

public class ReservationFragment_ViewBinding implements Unbinder {
  private ReservationFragment target;

  /**
   * The button views are kept so that unbind can remove the click listeners set here.
   */
  private View ivLocateView;
  private View ivMoreView;

  @UiThread
  public ReservationFragment_ViewBinding(final ReservationFragment target, View source) {
    this.target = target;

    View view;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_locate, "field 'ivLocate' and method 'onViewClicked'");
    target.ivLocate = Utils.castView(view, R.id.iv_locate, "field 'ivLocate'", ImageView.class);
    ivLocateView = view;
    // The debouncing listener drops taps that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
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
    ReservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.ivLocate = null;
    target.ivMore = null;

    // Removing the listeners lets the views drop their reference to the fragment.
    ivLocateView.setOnClickListener(null);
    ivLocateView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
