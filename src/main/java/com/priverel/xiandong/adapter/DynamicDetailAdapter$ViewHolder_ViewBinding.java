/*
 * Fills the ten view fields of a moment-detail row holder. It finds each id in the row view and
 * casts it to the declared type: a circular avatar, text views, icons, the tappable comment and
 * report areas, and the non-scrolling comment list. On unbind it sets them all back to null. Every
 * lookup is required: the description string names the field in the error raised when the view is
 * missing or has another type.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.NoScrollListView;

public class DynamicDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdapter.ViewHolder target;

  @UiThread
  public DynamicDetailAdapter$ViewHolder_ViewBinding(DynamicDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    // The comment list is cast to NoScrollListView, the type the holder declares for it, so the
    // detail adapter can set the reply adapter on it.
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once. The target field is nulled before the views, so a second
    // unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvLike = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivComment = null;
    target.rlComment = null;
    target.ivReport = null;
    target.rlReport = null;
    target.listComment = null;
  }
}
