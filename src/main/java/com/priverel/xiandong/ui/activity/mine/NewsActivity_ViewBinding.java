/*
 * Binds NewsActivity's tvNum view and wires the notice and system rows to onViewClicked through
 * debouncing listeners. unbind, allowed once, clears tvNum and detaches both listeners.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View rlNoticeView;

  private View rlSystemView;

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Neither row has a field on the activity, so only the click is wired; the reference is kept
    // here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onViewClicked'");
    rlSystemView = view;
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
    NewsActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;

    // Both listeners are removed before the references are dropped, so the views no longer reach
    // the activity.
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
  }
}
