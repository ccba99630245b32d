/*
 * Connects MainActivity to the views of its inflated layout: a CustomViewPager, five tab labels
 * and five tab containers. The constructor looks up each view by id, stores it in the activity's
 * fields, and gives each of the five containers a click listener that passes the tapped view to
 * MainActivity.onViewClicked. unbind reverses this by nulling the activity's fields and removing
 * the listeners. It may run only once per binding.
 */
package com.priverel.xiandong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how a second unbind call
   * is detected.
   */
  private MainActivity target;

  /**
   * Each container is also kept here, apart from target.rlTab01 and the others, so that unbind can
   * still detach its listener after the activity fields have been nulled.
   */
  private View viewRlTab01;

  private View viewRlTab02;

  private View viewRlTab03;

  private View viewRlTab04;

  private View viewRlTab05;

  /**
   * Must run on the UI thread. It throws if any id is absent from source or if a view is not the
   * declared type, so layout and field types must stay in step.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and the quoted description only goes into the
    // exception message when lookup fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tv_tab01, "field 'tvTab01'", TextView.class);
    // The view is fetched once as a plain View because it serves two bindings: the typed rlTab01
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_tab_01, "field 'rlTab01' and method 'onViewClicked'");
    target.rlTab01 = Utils.castView(view, R.id.rl_tab_01, "field 'rlTab01'", RelativeLayout.class);
    viewRlTab01 = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. All five tabs share the same handler and pass
    // the tapped view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tv_tab02, "field 'tvTab02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_02, "field 'rlTab02' and method 'onViewClicked'");
    target.rlTab02 = Utils.castView(view, R.id.rl_tab_02, "field 'rlTab02'", RelativeLayout.class);
    viewRlTab02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab03 = Utils.findRequiredViewAsType(source, R.id.tv_tab03, "field 'tvTab03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_03, "field 'rlTab03' and method 'onViewClicked'");
    target.rlTab03 = Utils.castView(view, R.id.rl_tab_03, "field 'rlTab03'", RelativeLayout.class);
    viewRlTab03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab04 = Utils.findRequiredViewAsType(source, R.id.tv_tab04, "field 'tvTab04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_04, "field 'rlTab04' and method 'onViewClicked'");
    target.rlTab04 = Utils.castView(view, R.id.rl_tab_04, "field 'rlTab04'", RelativeLayout.class);
    viewRlTab04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab05 = Utils.findRequiredViewAsType(source, R.id.tv_tab05, "field 'tvTab05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_05, "field 'rlTab05' and method 'onViewClicked'");
    target.rlTab05 = Utils.castView(view, R.id.rl_tab_05, "field 'rlTab05'", RelativeLayout.class);
    viewRlTab05 = view;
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
    MainActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing the null stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer refers to the activity, even if a
    // later step throws.
    this.target = null;

    target.viewpager = null;
    target.tvTab01 = null;
    target.rlTab01 = null;
    target.tvTab02 = null;
    target.rlTab02 = null;
    target.tvTab03 = null;
    target.rlTab03 = null;
    target.tvTab04 = null;
    target.rlTab04 = null;
    target.tvTab05 = null;
    target.rlTab05 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    viewRlTab01.setOnClickListener(null);
    viewRlTab01 = null;
    viewRlTab02.setOnClickListener(null);
    viewRlTab02 = null;
    viewRlTab03.setOnClickListener(null);
    viewRlTab03 = null;
    viewRlTab04.setOnClickListener(null);
    viewRlTab04 = null;
    viewRlTab05.setOnClickListener(null);
    viewRlTab05 = null;
  }
}
