/*
 * Connects the settings screen's views to fields of a SettingActivity and sends clicks on six of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by id in
 * source and stores a typed reference on the target. It also keeps its own reference to every
 * clickable view so that unbind can detach their listeners later. unbind may run only once; it
 * clears both the target's fields and the click listeners.
 */
package com.priverel.xiandong.ui.activity.mine;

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
import com.priverel.xiandong.widget.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, which makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners.
   */
  private View clearCacheView;
  private View aboutView;
  private View helpView;
  private View checkView;
  private View logoutView;
  private View modifyView;

  /**
   * Runs on the UI thread because it touches views. Each required-view lookup throws with its
   * quoted description if the id is missing, so the layout must contain all ten ids used here.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchView.class);
    target.tvCachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tvCachesize'", TextView.class);
    View view;
    // The view is fetched once without a type so that the same reference can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache' and method 'onViewClicked'");
    target.rlClearcache = Utils.castView(view, R.id.rl_clearcache, "field 'rlClearcache'", RelativeLayout.class);
    clearCacheView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onViewClicked once. All six views share that handler, and it receives the
    // clicked view so it can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rlCheck' and method 'onViewClicked'");
    target.rlCheck = Utils.castView(view, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Only a listener is attached here: the modify row has no field on the target, so the lookup
    // is untyped and modifyView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters here. target is nulled first so that a repeated call fails fast. Then the nine
   * target fields and the six listeners are released, so neither the activity nor its views are
   * held after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
    target.tvCachesize = null;
    target.rlClearcache = null;
    target.rlAbout = null;
    target.rlHelp = null;
    target.tvVersion = null;
    target.rlCheck = null;
    target.btnLogout = null;
    target.tvMobile = null;

    // Setting the listener to null drops the anonymous listener from each view, and with it the
    // view's reference to the target.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
