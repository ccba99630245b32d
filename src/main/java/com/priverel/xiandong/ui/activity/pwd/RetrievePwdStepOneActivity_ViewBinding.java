/*
 * Connects RetrievePwdStepOneActivity's phone, code, get-code and next views to its fields. Clicks
 * on the get-code text and the next button go to its onViewClicked, which tells them apart by id.
 * References to both clickable views are kept so that unbind can remove their listeners after
 * clearing the target's fields.
 */
package com.priverel.xiandong.ui.activity.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class RetrievePwdStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RetrievePwdStepOneActivity target;

  private View tvGetcodeView;

  private View btnNextView;

  @UiThread
  public RetrievePwdStepOneActivity_ViewBinding(final RetrievePwdStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found as a View first because it serves both as the tvGetcode field and as a click source
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // Quick repeated taps are debounced here, on top of the disabling done in requestVerifyCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button follows the same pattern; the click passes the view so the activity can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    RetrievePwdStepOneActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.btnNext = null;

    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
