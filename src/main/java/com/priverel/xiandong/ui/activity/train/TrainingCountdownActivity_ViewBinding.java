/*
 * Connects TrainingCountdownActivity's time text, shutdown button and tip text to its layout and
 * sends shutdown clicks to onViewClicked. unbind clears these once and throws if called again.
 */
package com.priverel.xiandong.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class TrainingCountdownActivity_ViewBinding implements Unbinder {
  private TrainingCountdownActivity target;

  private View btnShutdownView;

  @UiThread
  public TrainingCountdownActivity_ViewBinding(TrainingCountdownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingCountdownActivity_ViewBinding(final TrainingCountdownActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shutdown, "field 'btnShutdown' and method 'onViewClicked'");
    target.btnShutdown = Utils.castView(view, R.id.btn_shutdown, "field 'btnShutdown'", TextView.class);
    btnShutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, because that handler doesn't take the clicked view.
        target.onViewClicked();
      }
    });
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCountdownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnShutdown = null;
    target.tv02 = null;

    // Removing the listener drops its reference to the activity.
    btnShutdownView.setOnClickListener(null);
    btnShutdownView = null;
  }
}
