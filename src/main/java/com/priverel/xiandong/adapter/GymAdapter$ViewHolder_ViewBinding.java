/*
 * Looks up the five child views of a gym list row in the given root view and stores them in the
 * holder's fields, then clears them again in unbind. The constructor fills the holder, and unbind
 * can run only once per instance, because a second call finds the target already cleared and
 * throws.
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
import com.priverel.xiandong.widget.OvalImageView;

public class GymAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GymAdapter.ViewHolder target;

  @UiThread
  public GymAdapter$ViewHolder_ViewBinding(GymAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the quoted field if the id is missing from
    // the row or the view has another class, so the holder fields and the layout must change
    // together.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", OvalImageView.class);
    target.tvGymname = Utils.findRequiredViewAsType(source, R.id.tv_gymname, "field 'tvGymname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvGymname = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.rlClick = null;
  }
}
