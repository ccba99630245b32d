/*
 * Connects WaitActivity to its layout. The constructor finds each required view in the source view
 * and stores it in the activity's package-visible fields. Taps on rl_back and btn_start go to
 * onViewClicked through a debouncing listener. unbind undoes all of this once.
 */
package com.priverel.xiandong.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class WaitActivity_ViewBinding implements Unbinder {
  private WaitActivity target;

  private View rlBackClickView;
  private View btnStartClickView;

  @UiThread
  public WaitActivity_ViewBinding(WaitActivity target) {
    // With only the activity given, the window's decor view is searched, so setContentView must
    // run before binding, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitActivity_ViewBinding(final WaitActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The clicked view is kept so unbind can detach its listener later.
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartClickView = view;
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
    WaitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tv2 = null;
    target.tv1 = null;
    target.btnStart = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous listener.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnStartClickView.setOnClickListener(null);
    btnStartClickView = null;
  }
}
