/*
 * Connects ScoreActivity's annotated fields to views in its layout and sends clicks on the frame,
 * the questionnaire row and the submit button to onViewClicked. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and listeners and may run only once.
 */
package com.priverel.xiandong.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  private View flView;
  private View rlClickView;
  private View btnSubmitView;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    flView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rlClick' and method 'onViewClicked'");
    target.rlClick = Utils.castView(view, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQuestitle = Utils.findRequiredViewAsType(source, R.id.tv_questitle, "field 'tvQuestitle'", TextView.class);
    target.tvQuescontent = Utils.findRequiredViewAsType(source, R.id.tv_quescontent, "field 'tvQuescontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fl = null;
    target.rlClick = null;
    target.btnSubmit = null;
    target.tvQuestitle = null;
    target.tvQuescontent = null;

    // Removing the listeners stops the views from holding references back to the activity.
    flView.setOnClickListener(null);
    flView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
