/*
 * Looks up the name, identity icon, phone number and dial icon of a manager row and assigns them
 * to ManagerDetailAdapter.ViewHolder, then nulls all four in unbind. unbind works once per
 * instance; a repeat throws IllegalStateException.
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

public class ManagerDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerDetailAdapter.ViewHolder target;

  @UiThread
  public ManagerDetailAdapter$ViewHolder_ViewBinding(ManagerDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", ImageView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    // Each lookup fails at once with an error naming its field if the id is missing from the row
    // layout, so the layout and the holder fields must change together.
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIdentity = null;
    target.tvPhonenum = null;
    target.ivTel = null;
  }
}
