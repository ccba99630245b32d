/*
 * Binds six views of a device usage row to the fields of UsedInfoAdapter.ViewHolder and clears
 * them in unbind. ButterKnife.bind in the holder's constructor creates this object with the row
 * view. Each lookup throws, naming the field, if the id is missing or of the wrong type.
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
import com.priverel.xiandong.widget.CircleImageView;

public class UsedInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UsedInfoAdapter.ViewHolder target;

  @UiThread
  public UsedInfoAdapter$ViewHolder_ViewBinding(UsedInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    // The avatar view must be the project's CircleImageView, not a plain ImageView, for this
    // lookup to succeed.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvDate = null;
    target.tvDuration = null;
    target.rlClick = null;
  }
}
