/*
 * Fills the thirteen view fields of CommentOrderDeatailActivity from its layout and sets them back
 * to null in unbind. Each field is looked up by id under the source view and checked against its
 * declared type. No click listeners are attached, so unbind only clears fields. The target
 * reference is cleared first, so a second unbind throws instead of running again.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;

public class CommentOrderDeatailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind.
   */
  private CommentOrderDeatailActivity target;

  @UiThread
  public CommentOrderDeatailActivity_ViewBinding(CommentOrderDeatailActivity target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView; any other view type under iv_avatar makes the lookup
    // throw.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The remaining detail fields all bind as TextView and stay empty until showDetail fills them
    // after a successful detail request.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUseequipment = Utils.findRequiredViewAsType(source, R.id.tv_useequipment, "field 'tvUseequipment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvWeightloss = Utils.findRequiredViewAsType(source, R.id.tv_weightloss, "field 'tvWeightloss'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'tvPayer'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvInstitution = Utils.findRequiredViewAsType(source, R.id.tv_institution, "field 'tvInstitution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and its field nulled before the views are cleared, so any
    // later unbind fails fast.
    CommentOrderDeatailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAmount = null;
    target.tvUseequipment = null;
    target.tvStatus = null;
    target.tvDuration = null;
    target.tvWeightloss = null;
    target.tvHeartrate = null;
    target.tvOrdernum = null;
    target.tvOrdertime = null;
    target.tvPayer = null;
    target.tvPaytype = null;
    target.tvInstitution = null;
  }
}
