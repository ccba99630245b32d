/*
 * Wires SelectAddressActivity to its layout and detaches it again. The constructor finds each
 * required view by id in the source view, stores it on the activity and routes taps on the add
 * button to the activity's no-argument onViewClicked. unbind clears the same fields and the
 * listener. It can run once only, because the target reference is nulled before the clearing
 * starts.
 */
package com.priverel.xiandong.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * Holds the add button only so that unbind can remove its listener, since the activity keeps no
   * field for that button.
   */
  private View viewBtnAdd;

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.rl01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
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
    SelectAddressActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.listview = null;
    target.rl01 = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
