/*
 * Connects the five views of a weight board row to its holder's fields and releases them again.
 * The constructor finds each view by id and fails at once if one is absent or has the wrong type.
 * unbind drops the target reference first, so a second call throws. It then nulls each field so
 * the holder no longer keeps the row's views.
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

public class FWeightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FWeightAdapter.ViewHolder target;

  @UiThread
  public FWeightAdapter$ViewHolder_ViewBinding(FWeightAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FWeightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvLose = null;
    target.rlItem = null;
  }
}
