/*
 * Connects the views of a SystemAdapter row to the eight fields of SystemAdapter.ViewHolder and
 * releases them in unbind. ButterKnife.bind in the holder's constructor creates it with the row
 * view. Each lookup fails with an exception naming the field when the id is absent from the layout
 * or has the wrong type.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class SystemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemAdapter.ViewHolder target;

  @UiThread
  public SystemAdapter$ViewHolder_ViewBinding(SystemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // v1 is bound as a plain View, so no type check applies to it.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.image = null;
    target.rlClick = null;
    target.ivIcon = null;
    target.v1 = null;
    target.tvMore = null;
    target.ll01 = null;
  }
}
