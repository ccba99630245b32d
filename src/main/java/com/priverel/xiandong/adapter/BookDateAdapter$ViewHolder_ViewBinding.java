/*
 * Connects the four views of a date-picker row to the fields of BookDateAdapter.ViewHolder and
 * releases them again. The constructor finds each view by id under source and casts it to its
 * field type, throwing if a view is missing or has the wrong class. unbind clears its own
 * reference first, so a second call throws IllegalStateException, and then it nulls all four
 * fields.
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

public class BookDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookDateAdapter.ViewHolder target;

  @UiThread
  public BookDateAdapter$ViewHolder_ViewBinding(BookDateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWhich = Utils.findRequiredViewAsType(source, R.id.tv_which, "field 'tvWhich'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDateAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWhich = null;
    target.tvDate = null;
    target.ivLine = null;
    target.rlClick = null;
  }
}
