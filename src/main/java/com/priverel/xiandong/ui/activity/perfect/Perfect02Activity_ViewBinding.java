/*
 * Connects Perfect02Activity's three clickable views (back row, location button and save button),
 * each to both a typed field and its onViewClicked handler, and undoes this in unbind. Each view
 * is looked up once, cast to the field's type and kept here so its listener can be removed later.
 * unbind may run only once, because it nulls target first and a repeat call throws.
 */
package com.priverel.xiandong.ui.activity.perfect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Perfect02Activity_ViewBinding implements Unbinder {
  private Perfect02Activity target;

  private View rlBackView;

  private View btnGetlocationView;

  private View btnSaveView;

  @UiThread
  public Perfect02Activity_ViewBinding(Perfect02Activity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and castView throws if the view is not the field's
    // type. Both errors name the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced so a fast double tap does not post or start location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getlocation, "field 'btnGetlocation' and method 'onViewClicked'");
    target.btnGetlocation = Utils.castView(view, R.id.btn_getlocation, "field 'btnGetlocation'", Button.class);
    btnGetlocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    Perfect02Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.btnGetlocation = null;
    target.btnSave = null;

    // Listeners are cleared so clicks after unbind never reach the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnGetlocationView.setOnClickListener(null);
    btnGetlocationView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
