/*
 * Finds each of the seven views that DynamicDetailsActivity marks with @BindView in the given root
 * view and assigns it to the activity's field. findRequiredViewAsType fails when a view is missing
 * or has another type, and the quoted field name goes into that error. unbind nulls the same seven
 * fields and can run only once.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  private DynamicDetailsActivity target;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etContent'", EmojiconEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrecyclerview = null;
    target.ivEmoji = null;
    target.etContent = null;
    target.tvSend = null;
    target.flEmoji = null;
    target.rlLeft = null;
    target.tvCenter = null;
  }
}
