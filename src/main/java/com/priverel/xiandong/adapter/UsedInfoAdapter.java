/*
 * Lists device usage records in a RecyclerView; each row shows the user's avatar, name, time and
 * minutes of use. Rows are inflated in createHolder and filled in bindViewHolder. Tapping a row
 * opens DeviceUsedDetailActivity with the record passed as a Serializable extra under
 * "infomodel_key", so DeviceUsedInfoModel must stay Serializable.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.priverel.xiandong.model.DeviceUsedInfoModel;
import com.priverel.xiandong.ui.activity.mine.DeviceUsedDetailActivity;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class UsedInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DeviceUsedInfoModel> infos;
    private LayoutInflater inflater;

    public UsedInfoAdapter(Context context, List<DeviceUsedInfoModel> infos) {

        this.context = context;
        this.infos = infos;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.useddetail_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // v1 shows only above the first row. The else branch resets recycled rows that were once
        // at position 0.
        if (position == 0) {
            holder.v1.setVisibility(View.VISIBLE);
        } else {
            holder.v1.setVisibility(View.GONE);
        }

        final DeviceUsedInfoModel info = infos.get(position);
        AppUtils.loadAvatar(holder.ivAvatar,info.avatar);
        holder.tvDate.setText(info.time);
        holder.tvNickname.setText(info.username);
        // The font file is read from assets on every bind and applied only to the minutes figure.
        // The file must exist at this path.
        Typeface fontType = Typeface.createFromAsset(context.getAssets(),"fonts/bahnschrift.ttf");
        holder.tvDuration.setTypeface(fontType);
        // mins is shown as a bare number, with no unit appended here.
        holder.tvDuration.setText(String.valueOf(info.mins));

        // The listener captures this record. Rebinding a recycled row replaces it with a listener
        // for the new record.
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeviceUsedDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("infomodel_key", info);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return infos == null ? 0 : infos.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;
        @BindView(R.id.v1)
        View v1;
        /**
         * The fields stay null until ButterKnife.bind fills them here.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
