/*
 * Fills the view fields of a BuyCourseAdapter.ViewHolder from an inflated course row, and later
 * clears them. The constructor looks up each field under source by resource id and type. unbind
 * nulls the same six fields and may succeed only once per binding.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class BuyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyCourseAdapter.ViewHolder target;

  @UiThread
  public BuyCourseAdapter$ViewHolder_ViewBinding(BuyCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has a different
    // type; the quoted field name only labels that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // v1 needs no cast because its field is declared as a plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, which makes repeated clearing an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvCourse = null;
    target.tvTimes = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.v1 = null;
  }
}
