/*
 * Binds Register02Activity's views after its layout is set. Each required view is looked up by id
 * and cast into an activity field. The back and next views also get debounced click listeners, and
 * both route to the activity's single onViewClicked. unbind clears those fields and detaches the
 * listeners. It may run once only; a second call throws because target is already null.
 */
package com.priverel.xiandong.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Register02Activity_ViewBinding implements Unbinder {
  private Register02Activity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View rlBackView;
  private View btnNextView;

  @UiThread
  public Register02Activity_ViewBinding(Register02Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails when the views are bound rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountrycode = Utils.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register02Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call hits the check above instead of running the
    // clean-up twice.
    this.target = null;

    target.rlBack = null;
    target.tvCountrycode = null;
    target.etPhonenum = null;
    target.btnNext = null;

    // Detaching the listeners stops them from keeping the activity reachable through the anonymous
    // classes that call target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
