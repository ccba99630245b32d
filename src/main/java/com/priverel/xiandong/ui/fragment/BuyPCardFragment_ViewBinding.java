/*
 * Wires the fragment's annotated view fields to views found in the inflated layout and routes
 * buy-button clicks to onViewClicked; the object then serves as the fragment's Unbinder. The
 * constructor fills every field, and unbind nulls them and detaches the click listener. Because
 * unbind clears its target reference, it can run only once.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.NoScrollGridView;

public class BuyPCardFragment_ViewBinding implements Unbinder {
  private BuyPCardFragment target;

  private View btnBuyView;

  @UiThread
  public BuyPCardFragment_ViewBinding(final BuyPCardFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the quoted text naming the field in the error.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    // The button is looked up once, cast for the field, and kept in btnBuyView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap starts at
    // most one confirm screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPCardFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.ivCard = null;
    target.tvTitel = null;
    target.tvType = null;
    target.tvValidity = null;
    target.gridview = null;
    target.btnBuy = null;
    target.tvContent = null;

    // Removing the listener drops the view's reference back to the fragment.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
