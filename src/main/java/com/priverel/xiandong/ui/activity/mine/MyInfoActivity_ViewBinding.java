/*
 * Connects MyInfoActivity's annotated view fields and click handler to views in the inflated
 * layout, and later disconnects them. The constructor looks up each id in source, assigns the
 * typed view to the activity's field, and gives each of the seven clickable rows a listener that
 * forwards to onViewClicked. It also keeps its own reference to each clickable row, so unbind can
 * detach the listener after the activity's fields are gone. unbind may run only once: it nulls
 * every field on the activity, then removes and drops each listener.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, which allows unbinding only once.
   */
  private MyInfoActivity target;

  /**
   * These row references are held apart from the activity's fields because unbind clears those
   * fields first and still needs the views to remove their listeners.
   */
  private View rlModifyView;

  private View rlNickView;

  private View rlBirthdayView;

  private View rlCityView;

  private View rlCareerView;

  private View rlIndustryView;

  private View rlCoachView;

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source or the view is not the given
    // class; the string names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = Utils.castView(view, R.id.rl_modify, "field 'rlModify'", RelativeLayout.class);
    rlModifyView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so one tap
    // on a row starts one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = Utils.castView(view, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_career, "field 'rlCareer' and method 'onViewClicked'");
    target.rlCareer = Utils.castView(view, R.id.rl_career, "field 'rlCareer'", RelativeLayout.class);
    rlCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartrate'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onViewClicked'");
    target.rlIndustry = Utils.castView(view, R.id.rl_industry, "field 'rlIndustry'", RelativeLayout.class);
    rlIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'tvCoach'", TextView.class);
    // The coach row is looked up only for its click; MyInfoActivity declares no field for it, so
    // nothing is assigned and the error text names only the method.
    view = Utils.findRequiredView(source, R.id.rl_coach, "method 'onViewClicked'");
    rlCoachView = view;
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
    MyInfoActivity target = this.target;
    // A second unbind fails loudly instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field on the activity is null, so activity code that touches
    // them after unbind would throw.
    target.ivAvatar = null;
    target.rlModify = null;
    target.tvNickname = null;
    target.rlNick = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvCareer = null;
    target.rlCareer = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvHeartrate = null;
    target.tvBmi = null;
    target.tvIndustry = null;
    target.rlIndustry = null;
    target.tvCoach = null;

    // Removing each listener drops the anonymous listener's reference back to the activity held by
    // the view.
    rlModifyView.setOnClickListener(null);
    rlModifyView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlCareerView.setOnClickListener(null);
    rlCareerView = null;
    rlIndustryView.setOnClickListener(null);
    rlIndustryView = null;
    rlCoachView.setOnClickListener(null);
    rlCoachView = null;
  }
}
