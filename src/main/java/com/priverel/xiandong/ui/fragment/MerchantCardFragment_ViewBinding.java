/*
 * Connects MerchantCardFragment's annotated fields to views in its layout and sends taps on
 * btn_get and rl_click01 to onViewClicked. Each lookup throws if its id is missing or its view has
 * the wrong type, so the layout must supply all nine views. unbind nulls the fields, detaches both
 * click listeners and refuses to run a second time.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class MerchantCardFragment_ViewBinding implements Unbinder {
  private MerchantCardFragment target;

  private View viewBtnGet;

  private View viewRlClick01;

  @UiThread
  public MerchantCardFragment_ViewBinding(final MerchantCardFragment target, View source) {
    this.target = target;

    View view;
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Clickable views are also kept in fields so unbind can later remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click01, "field 'rlClick01' and method 'onViewClicked'");
    target.rlClick01 = Utils.castView(view, R.id.rl_click01, "field 'rlClick01'", RelativeLayout.class);
    viewRlClick01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantCardFragment target = this.target;
    // Clearing target before the fields are nulled makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.tvTitel = null;
    target.tvCount = null;
    target.btnGet = null;
    target.tvCount1 = null;
    target.rlClick01 = null;
    target.tvValidity = null;
    target.ll01 = null;
    target.tv01 = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through
    // onViewClicked.
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
    viewRlClick01.setOnClickListener(null);
    viewRlClick01 = null;
  }
}
