/*
 * Binds the six text views and two row layouts of NoticeFragment1 into its fields, and gives both
 * rows click listeners that forward to onViewClicked. The row views are kept in fields so unbind
 * can remove those listeners and the fragment references together.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class NoticeFragment1_ViewBinding implements Unbinder {
  private NoticeFragment1 target;

  /**
   * Kept only so unbind can clear the listener set on the system row.
   */
  private View systemView;
  private View noticeView;

  @UiThread
  public NoticeFragment1_ViewBinding(final NoticeFragment1 target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    // The message names both the field and the click method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rlSystem' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.rlSystem = Utils.castView(view, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    systemView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment1 target = this.target;
    // A second call throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvContent = null;
    target.tvTime1 = null;
    target.tvContent1 = null;
    target.tvNum1 = null;
    target.tvTime2 = null;
    target.rlSystem = null;
    target.rlNotice = null;

    // Removing the listeners stops clicks after unbind from reaching a fragment whose fields are
    // now null.
    systemView.setOnClickListener(null);
    systemView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
