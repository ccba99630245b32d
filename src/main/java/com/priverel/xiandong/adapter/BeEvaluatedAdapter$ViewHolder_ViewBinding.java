/*
 * Connects the seven views of a rating-list row to the fields of BeEvaluatedAdapter.ViewHolder and
 * clears them again. The constructor finds each view by id under source and casts it to its field
 * type, except v1 and v2, which are kept as plain View. unbind drops the holder reference before
 * nulling every field, and it throws IllegalStateException if it runs a second time.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;

public class BeEvaluatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeEvaluatedAdapter.ViewHolder target;

  @UiThread
  public BeEvaluatedAdapter$ViewHolder_ViewBinding(BeEvaluatedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    // v1 and v2 use findRequiredView without a type check, because their fields are declared as
    // plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.btnEvaluated = Utils.findRequiredViewAsType(source, R.id.btn_evaluated, "field 'btnEvaluated'", Button.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeEvaluatedAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; the reference is cleared before the fields so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tv01 = null;
    target.tv02 = null;
    target.v1 = null;
    target.v2 = null;
    target.btnEvaluated = null;
    target.rlClick = null;
  }
}
