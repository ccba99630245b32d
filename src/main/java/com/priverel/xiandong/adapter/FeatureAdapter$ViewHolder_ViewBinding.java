/*
 * Binds the seven views of a shared ranking row to the holder used by the feature list and clears
 * them on unbind. Each lookup fails immediately if the id is absent from the inflated layout or
 * the view is of another class, so the layout must contain all seven. After unbind the target is
 * null, and a second unbind throws an IllegalStateException instead of doing nothing.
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

public class FeatureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeatureAdapter.ViewHolder target;

  @UiThread
  public FeatureAdapter$ViewHolder_ViewBinding(FeatureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // a holder to work on.
    FeatureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvUnit = null;
    target.tvLose = null;
    target.tvCity = null;
    target.rlItem = null;
  }
}
