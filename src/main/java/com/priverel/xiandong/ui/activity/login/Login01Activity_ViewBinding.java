/*
 * Wires Login01Activity to its layout. The constructor finds the login button and the register
 * text by id, casts them to their declared types and routes a click on either to onViewClicked
 * with the tapped view. unbind nulls both fields and removes both listeners, and it may run only
 * once because the target is nulled before anything is cleared.
 */
package com.priverel.xiandong.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Login01Activity_ViewBinding implements Unbinder {
  private Login01Activity target;

  private View viewBtnLogin;

  private View viewTvRegister;

  @UiThread
  public Login01Activity_ViewBinding(final Login01Activity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. The string names the field and
    // method in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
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
    Login01Activity target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.tvRegister = null;

    // Listeners are detached through the saved view references, because the activity fields are
    // null by this point.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
