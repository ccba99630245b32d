/*
 * Fills the six view fields of a UsedStatsAdapter row holder from a source view by id, and nulls
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the
 * id is absent or the view has another type. A binding can be cleared just once.
 */
package com.priverel.xiandong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;
import com.priverel.xiandong.widget.CircleImageView;

public class UsedStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being bound; null after unbind, which marks the bindings as cleared.
	 */
	private UsedStatsAdapter.ViewHolder target;

	@UiThread
	public UsedStatsAdapter$ViewHolder_ViewBinding(UsedStatsAdapter.ViewHolder target, View source) {
		this.target = target;

		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
		target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
		target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
		target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
		target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UsedStatsAdapter.ViewHolder target = this.target;
		// A second unbind call fails here, because the first call nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivAvatar = null;
		target.tvNickname = null;
		target.tvFrequency = null;
		target.tvUnit = null;
		target.tvLose = null;
		target.rlClick = null;
	}
}
