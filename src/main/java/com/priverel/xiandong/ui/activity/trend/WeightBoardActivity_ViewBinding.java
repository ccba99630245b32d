/*
 * Wires WeightBoardActivity's two @BindView fields, the recycler view and the empty view, to views
 * found under a given root and nulls them on unbind. Both ids must exist under the root with the
 * right types, and unbind may run only once per instance before it throws.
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

public class WeightBoardActivity_ViewBinding implements Unbinder
{
  private WeightBoardActivity target;

  @UiThread
  public WeightBoardActivity_ViewBinding(WeightBoardActivity paramWeightBoardActivity, View paramView)
  {
    this.target = paramWeightBoardActivity;
    // Throws if R.id.xrecyclerview is missing under the root or is not an XRecyclerView.
    paramWeightBoardActivity.xrecyclerview = Utils.findRequiredViewAsType(paramView, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    paramWeightBoardActivity.empty = Utils.findRequiredViewAsType(paramView, R.id.empty, "field 'empty'", EmptyView.class);
  }

  @CallSuper
  public void unbind()
  {
    WeightBoardActivity localWeightBoardActivity = this.target;
    // Null after the first unbind, so repeated calls fail here.
    if (localWeightBoardActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localWeightBoardActivity.xrecyclerview = null;
    localWeightBoardActivity.empty = null;
  }
}
