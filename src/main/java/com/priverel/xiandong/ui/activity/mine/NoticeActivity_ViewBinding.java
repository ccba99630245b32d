/*
 * Wires NoticeActivity's annotated fields and tab clicks to the views under a given root view, and
 * undoes that wiring in unbind. The constructor looks up each required view by id, checks it
 * against the field's type, and then attaches a debouncing click listener to each of the four tab
 * rows; each listener forwards to onViewClicked. The row views are kept so unbind can detach their
 * listeners. unbind clears the target first, so a second call throws.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private NoticeActivity target;

  /**
   * Kept so unbind can remove the click listeners, because these rows have no fields on the
   * activity.
   */
  private View rlTab01View;
  private View rlTab02View;
  private View rlTab03View;
  private View rlTab04View;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", LinearLayout.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvCount01 = Utils.findRequiredViewAsType(source, R.id.tv_count01, "field 'tvCount01'", TextView.class);
    target.tvCount02 = Utils.findRequiredViewAsType(source, R.id.tv_count02, "field 'tvCount02'", TextView.class);
    target.tvCount03 = Utils.findRequiredViewAsType(source, R.id.tv_count03, "field 'tvCount03'", TextView.class);
    target.tvCount04 = Utils.findRequiredViewAsType(source, R.id.tv_count04, "field 'tvCount04'", TextView.class);
    View view;
    // The description string names the handler method and appears in the error if the row is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_tab01, "method 'onViewClicked'");
    rlTab01View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one selectTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab02, "method 'onViewClicked'");
    rlTab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab03, "method 'onViewClicked'");
    rlTab03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab04, "method 'onViewClicked'");
    rlTab04View = view;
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
    NoticeActivity target = this.target;
    // Guards against a double unbind; the target is cleared before the fields, so any repeat call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.viewpager = null;
    target.tvCount01 = null;
    target.tvCount02 = null;
    target.tvCount03 = null;
    target.tvCount04 = null;

    // Removing the listeners stops the rows from holding the anonymous listeners, which capture
    // target.
    rlTab01View.setOnClickListener(null);
    rlTab01View = null;
    rlTab02View.setOnClickListener(null);
    rlTab02View = null;
    rlTab03View.setOnClickListener(null);
    rlTab03View = null;
    rlTab04View.setOnClickListener(null);
    rlTab04View = null;
  }
}
