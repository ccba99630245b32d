/*
 * Connects WeightActivity to its layout. The constructor looks up rl_back, tv_weight, btn_next,
 * tv_unit and tv_01 in the source view and stores them in the activity's fields. Clicks on rl_back
 * and btn_next are routed to onViewClicked through a debouncing listener. unbind nulls the fields,
 * removes both listeners and may run only once.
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

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View rlBackClickView;
  private View btnNextClickView;

  @UiThread
  public WeightActivity_ViewBinding(WeightActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The clicked view is kept because unbind needs it to remove the listener.
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // Both bound buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightActivity target = this.target;
    // Clearing target first means any later unbind call fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvWeight = null;
    target.btnNext = null;
    target.tvUnit = null;
    target.tv01 = null;

    // Listeners are detached so the views stop referencing the activity after unbinding.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
