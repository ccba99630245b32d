/*
 * Connects the views of ModifyPwdActivity's layout to its fields and routes clicks on the confirm
 * button and the forget link to its onViewClicked. The constructor looks up each view by id and
 * fails if a required one is absent or of the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears the target's fields and may run only once.
 */
package com.priverel.xiandong.ui.activity.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks the bindings as cleared.
   */
  private ModifyPwdActivity target;

  private View btnConfirmView;

  private View tvForgetView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'etConfirmpwd'", EditText.class);
    // btn_confirm is both a field and a click source, so it is found as a plain View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_forget has only a click method and no field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws here instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldpwd = null;
    target.cbPwd = null;
    target.etPwd = null;
    target.etConfirmpwd = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
