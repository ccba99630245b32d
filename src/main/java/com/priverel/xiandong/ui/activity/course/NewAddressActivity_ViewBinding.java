/*
 * Connects NewAddressActivity to its four input views and makes the rl_click row call
 * onViewClicked through a debounced listener. The row is kept only here, with no activity field,
 * so unbind can detach its listener after nulling the activity fields; a second unbind throws.
 */
package com.priverel.xiandong.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View viewRlClick;

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    // Bound for its click alone: no activity field is assigned, and the handler takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edMobile = null;
    target.edCity = null;
    target.edAddress = null;

    // Without this the listener, which captures target, would stay on the view.
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
  }
}
