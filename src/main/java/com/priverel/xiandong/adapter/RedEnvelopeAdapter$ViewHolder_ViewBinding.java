/*
 * Connects the fields of RedEnvelopeAdapter.ViewHolder to the views of one inflated envelope row,
 * and clears them on unbind. Each lookup searches source by id and casts the view to the given
 * class. It throws if the view is missing or is of another class, and the quoted text names the
 * field in that error.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.ExpandTextView;

public class RedEnvelopeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeAdapter.ViewHolder target;

  @UiThread
  public RedEnvelopeAdapter$ViewHolder_ViewBinding(RedEnvelopeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // llExpand is an ExpandTextView despite its prefix, so the layout must hold that class under
    // this id.
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", ExpandTextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind clears anything and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.llExpand = null;
    target.llClick = null;
  }
}
