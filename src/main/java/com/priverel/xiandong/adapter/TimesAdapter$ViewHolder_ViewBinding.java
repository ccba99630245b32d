/*
 * Binds the single period label of a TimesAdapter row to its ViewHolder field and clears it in
 * unbind. ButterKnife.bind in the holder's constructor creates this object, and the lookup throws
 * if tv_period is missing or not a TextView.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesAdapter.ViewHolder target;

  @UiThread
  public TimesAdapter$ViewHolder_ViewBinding(TimesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeriod = null;
  }
}
