/*
 * Connects MineFragment's fields and click handling to its inflated layout. The constructor looks
 * up each id in the root view, casts it to the field's type and assigns it to the fragment, and
 * attaches a debounced listener that forwards to onViewClicked on the nine clickable views. unbind
 * undoes this by nulling the fragment's fields and detaching every listener; it works once per
 * binding and throws if called again. A missing id or wrong view type fails in the constructor,
 * before the fragment uses any view.
 */
package com.priverel.xiandong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.NoScrollGridView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null in unbind, which also marks this binding as spent.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including tv_record and
   * btn_appointment, which have no field in the fragment.
   */
  private View viewIvAvatar;

  private View viewTv01;

  private View viewTvDuration;

  private View viewRlDuration;

  private View viewRlFrequency;

  private View viewRlWeight;

  private View viewRlHas;

  private View viewTvRecord;

  private View viewBtnAppointment;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // A debounced listener suppresses a rapid second tap, so one quick double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the combined lookup and cast in one call.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridview1'", NoScrollGridView.class);
    target.gridview2 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview2'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'onViewClicked'");
    target.tv01 = Utils.castView(view, R.id.tv_01, "field 'tv01'", TextView.class);
    viewTv01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    viewTvDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rlDuration' and method 'onViewClicked'");
    target.rlDuration = Utils.castView(view, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    viewRlDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_frequency, "field 'rlFrequency' and method 'onViewClicked'");
    target.rlFrequency = Utils.castView(view, R.id.rl_frequency, "field 'rlFrequency'", RelativeLayout.class);
    viewRlFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v1 and v2 are typed as plain View, so no cast is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvGymname = Utils.findRequiredViewAsType(source, R.id.tv_gymname, "field 'tvGymname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_has, "field 'rlHas' and method 'onViewClicked'");
    target.rlHas = Utils.castView(view, R.id.rl_has, "field 'rlHas'", RelativeLayout.class);
    viewRlHas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    target.tvRetime = Utils.findRequiredViewAsType(source, R.id.tv_retime, "field 'tvRetime'", TextView.class);
    // Only a listener is attached here, because the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment, "method 'onViewClicked'");
    viewBtnAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called by MineFragment.onDestroyView through its stored Unbinder; onCreateView makes a new
   * binding each time the view is created.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind on the same binding fails here instead of running into null view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the guard above trips on any later call.
    this.target = null;

    // These are the fields whose nulling the fragment's response callbacks test for.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvFans = null;
    target.gridview1 = null;
    target.gridview2 = null;
    target.tv01 = null;
    target.tvDuration = null;
    target.rlDuration = null;
    target.tvFrequency = null;
    target.rlFrequency = null;
    target.tvWeight = null;
    target.rlWeight = null;
    target.v1 = null;
    target.v2 = null;
    target.scrollView = null;
    target.ivLogo = null;
    target.tvGymname = null;
    target.tvDate = null;
    target.rlHas = null;
    target.rlNo = null;
    target.tvRetime = null;

    // Removing the listeners drops each view's reference to the fragment that the forwarding
    // listeners held.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTv01.setOnClickListener(null);
    viewTv01 = null;
    viewTvDuration.setOnClickListener(null);
    viewTvDuration = null;
    viewRlDuration.setOnClickListener(null);
    viewRlDuration = null;
    viewRlFrequency.setOnClickListener(null);
    viewRlFrequency = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlHas.setOnClickListener(null);
    viewRlHas = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewBtnAppointment.setOnClickListener(null);
    viewBtnAppointment = null;
  }
}
