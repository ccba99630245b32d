/*
 * ButterKnife binding for GuideActivity. The constructor looks up the pager, the three indicator
 * texts and btnGo in source, assigns them to the activity's fields, and routes btnGo clicks to
 * onViewClicked. unbind nulls those fields and detaches the click listener.
 */
package com.priverel.xiandong.ui.activity.splash;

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

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so that unbind can clear the click listener on the same view.
   */
  private View btnGoView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;
    target.viewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv01 = Utils.findRequiredViewAsType(source,R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source,R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source,R.id.tv_03, "field 'tv03'", TextView.class);
    View view;
    // Looked up as a plain View first, because it serves both the btnGo field and the click
    // listener.
    view = Utils.findRequiredView(source,R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view,R.id.btn_go, "field 'btnGo'", ImageView.class);
    btnGoView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.btnGo = null;

    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
