/*
 * Connects the price, count and discount views of a card-option row, plus its clickable container,
 * to the fields of BuyCardAdapter.ViewHolder. The constructor finds each view by id under source
 * and casts it to the field type. unbind drops the holder reference before nulling the five
 * fields, so calling it twice throws IllegalStateException.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class BuyCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyCardAdapter.ViewHolder target;

  @UiThread
  public BuyCardAdapter$ViewHolder_ViewBinding(BuyCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvActual1 = Utils.findRequiredViewAsType(source, R.id.tv_actual1, "field 'tvActual1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount1, "field 'tvDiscount1'", TextView.class);
    target.rlClick01 = Utils.findRequiredViewAsType(source, R.id.rl_click01, "field 'rlClick01'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCardAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; clearing the reference first is what makes a
    // repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActual1 = null;
    target.tvPrice1 = null;
    target.tvCount1 = null;
    target.tvDiscount1 = null;
    target.rlClick01 = null;
  }
}
