/*
 * Connects Perfect01Activity's seven view fields by id and routes clicks from five views (four
 * rows and the continue button) to its onViewClicked, which tells them apart by view id. The
 * clickable views are kept in fields here so unbind can detach their listeners. unbind may run
 * only once, because it nulls target first and a repeat call throws.
 */
package com.priverel.xiandong.ui.activity.perfect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class Perfect01Activity_ViewBinding implements Unbinder {
  private Perfect01Activity target;

  /**
   * Held so unbind can remove the listeners, since the activity has no fields for these five
   * views.
   */
  private View llClick01;

  private View llClick02;

  private View llClick03;

  private View llClick04;

  private View btnGoon;

  @UiThread
  public Perfect01Activity_ViewBinding(Perfect01Activity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.rgMaleFemale = Utils.findRequiredViewAsType(source, R.id.rg_male_female, "field 'rgMaleFemale'", RadioGroup.class);
    target.tvDateofbirth = Utils.findRequiredViewAsType(source, R.id.tv_dateofbirth, "field 'tvDateofbirth'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.editCoach = Utils.findRequiredViewAsType(source, R.id.edit_coach, "field 'editCoach'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    View view;
    // Click-only views use findRequiredView without a cast, because the activity keeps no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.ll_click01, "method 'onViewClicked'");
    llClick01 = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so a fast
    // double tap cannot open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click02, "method 'onViewClicked'");
    llClick02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click03, "method 'onViewClicked'");
    llClick03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click04, "method 'onViewClicked'");
    llClick04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goon, "method 'onViewClicked'");
    btnGoon = view;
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
    Perfect01Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them once
    // unbound.
    target.rgMaleFemale = null;
    target.tvDateofbirth = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.editCoach = null;
    target.rbMale = null;
    target.rbFemale = null;

    // Removing each listener stops a later click from calling onViewClicked on the unbound
    // activity.
    llClick01.setOnClickListener(null);
    llClick01 = null;
    llClick02.setOnClickListener(null);
    llClick02 = null;
    llClick03.setOnClickListener(null);
    llClick03 = null;
    llClick04.setOnClickListener(null);
    llClick04 = null;
    btnGoon.setOnClickListener(null);
    btnGoon = null;
  }
}
