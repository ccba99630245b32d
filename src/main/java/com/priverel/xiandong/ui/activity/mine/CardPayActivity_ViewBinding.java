/*
 * Fills the bound fields of CardPayActivity from its layout and sends taps on the confirm and get
 * buttons to onViewClicked. The constructor resolves each id under the source view. The two
 * clickable views are also held here, so unbind can detach their listeners after nulling the
 * activity's fields. unbind clears the target reference first, so calling it twice throws.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class CardPayActivity_ViewBinding implements Unbinder {
  private CardPayActivity target;

  /**
   * Held alongside the activity's btnConfirm field so the listener can still be removed once that
   * field is set to null.
   */
  private View viewBtnConfirm;

  private View viewBtnGet;

  @UiThread
  public CardPayActivity_ViewBinding(final CardPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // Quick repeated taps are dropped by the debouncing listener, which matters here because the
    // confirm button starts a payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // btn_get is bound as a TextView to match the btnGet field, though it is clicked like a
    // button; castView throws if the layout's view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.ivCard = null;
    target.tvTitel = null;
    target.tvCount = null;
    target.btnGet = null;
    target.tv = null;
    target.tvTip = null;
    target.tvValidity = null;
    target.ll01 = null;

    // Detaching the listeners drops their references to the activity, which the anonymous listener
    // classes capture as target.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
  }
}
