/*
 * Connects CourseActivity to its layout: the constructor finds each required view in source by id,
 * stores it in the activity's fields, and gives the seven day click areas click listeners that
 * forward to onViewClicked. The click views are also kept here so unbind can detach their
 * listeners. unbind clears the activity's view fields, removes the listeners and drops every
 * reference, and a second call throws IllegalStateException.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  private CourseActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached in the constructor.
   */
  private View click01;
  private View click02;
  private View click03;
  private View click04;
  private View click05;
  private View click06;
  private View click07;

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails binding with an exception whose message
    // uses the given field description.
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    // The marker fields are plain Views, so no type check or cast is needed.
    target.v01 = Utils.findRequiredView(source, R.id.v_01, "field 'v01'");
    target.v02 = Utils.findRequiredView(source, R.id.v_02, "field 'v02'");
    target.v03 = Utils.findRequiredView(source, R.id.v_03, "field 'v03'");
    target.v04 = Utils.findRequiredView(source, R.id.v_04, "field 'v04'");
    target.v05 = Utils.findRequiredView(source, R.id.v_05, "field 'v05'");
    target.v06 = Utils.findRequiredView(source, R.id.v_06, "field 'v06'");
    target.v07 = Utils.findRequiredView(source, R.id.v_07, "field 'v07'");
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The local view variable is reused for each of the seven click areas.
    view = Utils.findRequiredView(source, R.id.ll_click01, "method 'onViewClicked'");
    click01 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click02, "method 'onViewClicked'");
    click02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click03, "method 'onViewClicked'");
    click03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click04, "method 'onViewClicked'");
    click04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click05, "method 'onViewClicked'");
    click05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click06, "method 'onViewClicked'");
    click06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click07, "method 'onViewClicked'");
    click07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call hits the guard above.
    this.target = null;

    // Nulling the activity's fields releases its references to the layout's views.
    target.ivCourse = null;
    target.seekbar = null;
    target.tvTime = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.v01 = null;
    target.v02 = null;
    target.v03 = null;
    target.v04 = null;
    target.v05 = null;
    target.v06 = null;
    target.v07 = null;
    target.tvDuration = null;
    target.tvWeight = null;
    target.tvInfo = null;

    // Detaching the listeners breaks their link to the activity, which they capture through
    // target.
    click01.setOnClickListener(null);
    click01 = null;
    click02.setOnClickListener(null);
    click02 = null;
    click03.setOnClickListener(null);
    click03 = null;
    click04.setOnClickListener(null);
    click04 = null;
    click05.setOnClickListener(null);
    click05 = null;
    click06.setOnClickListener(null);
    click06 = null;
    click07.setOnClickListener(null);
    click07 = null;
  }
}
