/*
 * Wires VideoActivity to its layout. It assigns the player, seek bar, time label, play bar and
 * four clickable views, and routes each click to onViewClicked(View) with the tapped view so that
 * the activity can switch on its id. Every listener is ButterKnife's DebouncingOnClickListener,
 * which calls doClick for the accepted click. unbind nulls the same fields and removes every
 * listener, and it may run once only.
 */
package com.priverel.xiandong.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * References to the four clickable views, kept so that unbind can detach their listeners even
   * after the activity's own fields are cleared.
   */
  private View viewIvBegin;

  private View viewIvStart;

  private View viewIvZoom;

  private View viewRlClick;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    // Looks the view up once and uses it for both the typed field and the click listener. The
    // description text is the label used if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_begin, "field 'ivBegin' and method 'onViewClicked'");
    target.ivBegin = Utils.castView(view, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
    viewIvBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers need only a typed lookup.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zoom, "field 'ivZoom' and method 'onViewClicked'");
    target.ivZoom = Utils.castView(view, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    viewIvZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_click, "field 'rlClick' and method 'onViewClicked'");
    target.rlClick = Utils.castView(view, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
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
    VideoActivity target = this.target;
    // The target is nulled first, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
    target.ivBegin = null;
    target.seekbar = null;
    target.tvTime = null;
    target.ivZoom = null;
    target.llPlay = null;
    target.rlClick = null;
    target.ivStart = null;

    // Listeners are removed from the saved views, because the activity's fields were already
    // nulled above.
    viewIvBegin.setOnClickListener(null);
    viewIvBegin = null;
    viewIvZoom.setOnClickListener(null);
    viewIvZoom = null;
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
  }
}
