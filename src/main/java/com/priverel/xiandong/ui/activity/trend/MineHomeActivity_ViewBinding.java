/*
 * Wires MineHomeActivity's two @BindView fields to views found under a given root and clears them
 * on unbind. The constructor must run before the activity touches xrecyclerview or empty, and each
 * instance may be unbound only once.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineHomeActivity_ViewBinding implements Unbinder
{
  private MineHomeActivity target;

  @UiThread
  public MineHomeActivity_ViewBinding(MineHomeActivity paramMineHomeActivity, View paramView)
  {
    this.target = paramMineHomeActivity;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    paramMineHomeActivity.xrecyclerview = Utils.findRequiredViewAsType(paramView, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    paramMineHomeActivity.empty = Utils.findRequiredViewAsType(paramView, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @CallSuper
  public void unbind()
  {
    MineHomeActivity localMineHomeActivity = this.target;
    // target is nulled by the first unbind, so any second call ends in this exception.
    if (localMineHomeActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localMineHomeActivity.xrecyclerview = null;
    localMineHomeActivity.empty = null;
  }
}
