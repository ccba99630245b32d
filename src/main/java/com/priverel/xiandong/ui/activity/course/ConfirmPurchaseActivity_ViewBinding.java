/*
 * Connects ConfirmPurchaseActivity to the views of its inflated layout. The constructor finds
 * fourteen views by id, assigns them to the activity's fields, and routes taps on the Alipay and
 * WeChat options, the pay button and the address row to ConfirmPurchaseActivity.onViewClicked. The
 * clickable views are also kept here so unbind can detach their listeners after nulling the
 * activity fields. unbind may run only once.
 */
package com.priverel.xiandong.ui.activity.course;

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
import com.priverel.xiandong.widget.NoScrollListView;

public class ConfirmPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null here marks the binding as already released.
   */
  private ConfirmPurchaseActivity target;

  /**
   * These four fields are exactly the views that received listeners below; unbind uses them to
   * remove those listeners.
   */
  private View viewTvAlipay;

  private View viewTvWechatpay;

  private View viewBtnPay;

  private View viewRlClick01;

  @UiThread
  public ConfirmPurchaseActivity_ViewBinding(final ConfirmPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both looks the view up and casts it, and the quoted name
    // only appears in the failure message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Fetched as a plain View first because it is used twice, for the typed field and for the
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    viewTvAlipay = view;
    // Four views share onViewClicked, which tells them apart by the id of the tapped view. The
    // debouncer drops a repeat tap that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechatpay, "field 'tvWechatpay' and method 'onViewClicked'");
    target.tvWechatpay = Utils.castView(view, R.id.tv_wechatpay, "field 'tvWechatpay'", TextView.class);
    viewTvWechatpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click01, "field 'rlClick01' and method 'onViewClicked'");
    target.rlClick01 = Utils.castView(view, R.id.rl_click01, "field 'rlClick01'", RelativeLayout.class);
    viewRlClick01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
    // v1 is declared as a plain View, so it needs no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPurchaseActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.listview = null;
    target.tvFare = null;
    target.tvAmount = null;
    target.tvAlipay = null;
    target.tvWechatpay = null;
    target.btnPay = null;
    target.rlClick01 = null;
    target.rl02 = null;
    target.v1 = null;
    target.tv01 = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer refer to the activity.
    viewTvAlipay.setOnClickListener(null);
    viewTvAlipay = null;
    viewTvWechatpay.setOnClickListener(null);
    viewTvWechatpay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewRlClick01.setOnClickListener(null);
    viewRlClick01 = null;
  }
}
