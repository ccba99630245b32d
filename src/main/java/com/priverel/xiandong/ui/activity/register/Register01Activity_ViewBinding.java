/*
 * Connects Register01Activity's six fields to views in a given root and sends clicks on each of
 * them to onViewClicked. The constructor performs the same steps for every view in turn: find the
 * required view, cast it into the target field, keep a reference, and attach a debouncing click
 * listener. unbind nulls the target's fields, removes all six listeners and drops its references.
 * It can run only once.
 */
package com.priverel.xiandong.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Register01Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private Register01Activity target;

  private View rlBackView;
  private View btnRegisterView;
  private View rlQqView;
  private View rlWechatView;
  private View tvSView;
  private View tvPView;

  /**
   * Runs on the UI thread. A missing view id fails immediately, with a message naming both the
   * field and onViewClicked.
   */
  @UiThread
  public Register01Activity_ViewBinding(Register01Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Rapid repeated taps are merged into one call, so for example two quick taps on the register
    // button do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
    target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s, "field 'tvS' and method 'onViewClicked'");
    target.tvS = Utils.castView(view, R.id.tv_s, "field 'tvS'", TextView.class);
    tvSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p, "field 'tvP' and method 'onViewClicked'");
    target.tvP = Utils.castView(view, R.id.tv_p, "field 'tvP'", TextView.class);
    tvPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register01Activity target = this.target;
    // Throws on a second call instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.btnRegister = null;
    target.rlQq = null;
    target.rlWechat = null;
    target.tvS = null;
    target.tvP = null;

    // Detaching each listener stops the views from keeping this binding, and through it the
    // activity, alive.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvSView.setOnClickListener(null);
    tvSView = null;
    tvPView.setOnClickListener(null);
    tvPView = null;
  }
}
