/*
 * Fills an article row holder's picture, title, summary, divider and clickable area by finding
 * each id in the row view. Each view is cast to its expected type, except the divider, which stays
 * a plain View. On unbind all of them are nulled; the first unbind clears the target field, so any
 * later call throws.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

public class FArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FArticleAdapter.ViewHolder target;

  @UiThread
  public FArticleAdapter$ViewHolder_ViewBinding(FArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The divider is fetched without a type cast because the holder keeps it as a plain View.
    target.view = Utils.findRequiredView(source, R.id.v1, "field 'view'");
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitel = null;
    target.tvContent = null;
    target.view = null;
    target.rlItem = null;
  }
}
