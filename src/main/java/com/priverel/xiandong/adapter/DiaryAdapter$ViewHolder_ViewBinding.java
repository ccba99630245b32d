/*
 * Binds the five text views of a diary row holder by finding each view id in the row's view and
 * casting it to TextView, and sets them back to null on unbind. Each binding can be unbound only
 * once; a second call throws.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class DiaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiaryAdapter.ViewHolder target;

  @UiThread
  public DiaryAdapter$ViewHolder_ViewBinding(DiaryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.tvComfort = Utils.findRequiredViewAsType(source, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryAdapter.ViewHolder target = this.target;
    // The target is read into a local and the field nulled before the views are cleared, so a
    // repeated unbind finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvWeight = null;
    target.tvHeartrate = null;
    target.tvComfort = null;
  }
}
