/*
 * Wires Login02Activity to its layout. It assigns the country code label, phone and password
 * fields, the show-password checkbox and the login button. Clicks on the country code label, the
 * login button and the register and forget links all go to onViewClicked with the tapped view.
 * unbind nulls the fields and removes all four listeners, and it may run only once.
 */
package com.priverel.xiandong.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Login02Activity_ViewBinding implements Unbinder {
  private Login02Activity target;

  private View viewTvCountrycode;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewTvForget;

  @UiThread
  public Login02Activity_ViewBinding(final Login02Activity target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the typed field and the view that gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = Utils.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The register and forget links get listeners only. The activity has no fields for them, so
    // this class keeps the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewTvForget = view;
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
    Login02Activity target = this.target;
    // The target is cleared before the fields, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountrycode = null;
    target.etPhonenum = null;
    target.cbPwd = null;
    target.etPwd = null;
    target.btnLogin = null;

    // All four listeners are removed through the saved views, including the two links that the
    // activity never stored.
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
