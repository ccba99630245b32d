/*
 * Wires ConfirmOrderActivity's twelve view fields to a layout and routes clicks on the five
 * payment and packet views to its onViewClicked. The constructor looks up each view and casts it
 * to its field type. It keeps the five clickable views so that unbind can later clear both the
 * activity fields and those listeners. Binding runs on the UI thread, and unbinding is allowed
 * only once.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners; the activity's own fields
   * hold the same views.
   */
  private View tvAlipayView;

  private View rlClickView;

  private View tvPayView;

  private View tvCardpayView;

  private View tvWechatpayView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSerialnumber = Utils.findRequiredViewAsType(source, R.id.tv_serialnumber, "field 'tvSerialnumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    // castView checks that the view is a TextView and throws with the same description if it is
    // not.
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    tvAlipayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so taps that arrive together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechatpay, "field 'tvWechatpay' and method 'onViewClicked'");
    target.tvWechatpay = Utils.castView(view, R.id.tv_wechatpay, "field 'tvWechatpay'", TextView.class);
    tvWechatpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cardpay, "field 'tvCardpay' and method 'onViewClicked'");
    target.tvCardpay = Utils.castView(view, R.id.tv_cardpay, "field 'tvCardpay'", TextView.class);
    tvCardpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRed1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.tvRed2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rlClick' and method 'onViewClicked'");
    target.rlClick = Utils.castView(view, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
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
    ConfirmOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first. Each kept view then loses its listener, so it can no
    // longer call into the activity.
    target.ivIcon = null;
    target.tvSerialnumber = null;
    target.tvTotal = null;
    target.tvAlipay = null;
    target.tvWechatpay = null;
    target.tvPay = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvCardpay = null;
    target.tvRed1 = null;
    target.tvRed2 = null;
    target.rlClick = null;

    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvWechatpayView.setOnClickListener(null);
    tvWechatpayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCardpayView.setOnClickListener(null);
    tvCardpayView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
