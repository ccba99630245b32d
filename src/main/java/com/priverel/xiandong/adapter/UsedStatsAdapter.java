/*
 * RecyclerView adapter listing per-member usage rows: avatar, nickname, a use count and a
 * weight-loss figure. onCreateViewHolder delegates to createItemView, which inflates usedata_item,
 * and ViewHolder fills its fields through ButterKnife. onBindViewHolder delegates to bindItem,
 * which writes the model's values into the row. bindItem also attaches a click handler that opens
 * VipManageDetailActivity with the member id and nickname as extras.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.model.UsedStatsModel;
import com.priverel.xiandong.ui.activity.mine.VipManageDetailActivity;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class UsedStatsAdapter extends RecyclerView.Adapter<UsedStatsAdapter.ViewHolder> {
	private Context context;
	private List<UsedStatsModel> items;
	private LayoutInflater inflater;
	public UsedStatsAdapter(Context context,List<UsedStatsModel> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createItemView(parent,viewType);
	}

	@Override
	public void onBindViewHolder( final ViewHolder holder, int position) {
		bindItem(holder,position);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * The second parameter receives the view type from onCreateViewHolder, despite its name.
	 */
	public ViewHolder createItemView(ViewGroup parent, int position) {
		// The parent is passed so its layout params apply, with false so RecyclerView attaches the
		// view itself.
		View view = inflater.inflate(R.layout.usedata_item, parent, false);

		return new ViewHolder(view);
	}

	public void bindItem(ViewHolder holder, int position) {
		// The model is final so the click listener below can capture it.
		final UsedStatsModel model = items.get(position);
		AppUtils.loadAvatar(holder.ivAvatar,model.avatar);
		holder.tvNickname.setText(model.username);
		// A count of 12 displays as "12次".
		holder.tvFrequency.setText(model.count+"次");
		holder.tvLose.setText(String.valueOf(model.lose_weight));
		holder.rlClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, VipManageDetailActivity.class);
				Bundle bundle=new Bundle();
				// The detail screen receives the member id under "member_key" and the nickname
				// under "nick_key".
				bundle.putInt("member_key",model.member);
				bundle.putString("nick_key",model.username);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_avatar)
		CircleImageView ivAvatar;
		@BindView(R.id.tv_nickname)
		TextView tvNickname;
		@BindView(R.id.tv_frequency)
		TextView tvFrequency;
		@BindView(R.id.tv_unit)
		TextView tvUnit;
		@BindView(R.id.tv_lose)
		TextView tvLose;
		@BindView(R.id.rl_click)
		RelativeLayout rlClick;

		ViewHolder(View itemview) {
			super(itemview);
			// This bind call fills the @BindView fields above through the generated
			// UsedStatsAdapter$ViewHolder_ViewBinding.
			ButterKnife.bind(this, itemview);
		}
	}
}
