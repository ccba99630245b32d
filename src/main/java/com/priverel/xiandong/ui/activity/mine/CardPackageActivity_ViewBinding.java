/*
 * Wires views from CardPackageActivity's layout into the activity's fields and routes taps on the
 * personal and merchant views to its onViewClicked. The constructor looks up each required view
 * under the given source view and stores it in the target's field. For the two clickable views it
 * also keeps the view here, so unbind can remove the click listener later. unbind may run only
 * once per binding: a second call finds target null and throws.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class CardPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CardPackageActivity target;

  /**
   * The tv_personal view, held here so its click listener can still be removed in unbind after the
   * activity's field has been nulled.
   */
  private View viewTvPersonal;

  private View viewTvMerchant;

  @UiThread
  public CardPackageActivity_ViewBinding(final CardPackageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    viewTvPersonal = view;
    // The debouncing listener drops a second tap that follows the first too quickly; both views
    // forward to the same onViewClicked, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant' and method 'onViewClicked'");
    target.tvMerchant = Utils.castView(view, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    viewTvMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup throws with the field name in its message if the id is absent or the view has
    // another type, instead of leaving the field null.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.fl01 = Utils.findRequiredViewAsType(source, R.id.fl_01, "field 'fl01'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonal = null;
    target.tvMerchant = null;
    target.iv01 = null;
    target.iv02 = null;
    target.fl01 = null;
    target.viewpager = null;

    // Listeners are removed through the views held here because the target's fields are already
    // null at this point.
    viewTvPersonal.setOnClickListener(null);
    viewTvPersonal = null;
    viewTvMerchant.setOnClickListener(null);
    viewTvMerchant = null;
  }
}
