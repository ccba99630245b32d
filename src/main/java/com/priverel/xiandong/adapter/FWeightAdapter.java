/*
 * Shows a ranked list of members and the weight each has lost, one row per entry, with the rank
 * taken from the row's position. getView reuses a recycled row's holder through the view tag,
 * fills in avatar, name and loss text, tints the top three ranks and makes the whole row open that
 * member's home screen. A font is loaded from assets once in the constructor and applied to the
 * loss text on every bind.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.model.WeightBoardModel;
import com.priverel.xiandong.ui.activity.trend.MineHomeActivity;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class FWeightAdapter extends BaseAdapter {

    private Context context;
    private List<WeightBoardModel> models;
    private LayoutInflater inflater;
    private Typeface typeface;

    public FWeightAdapter(Context context, List<WeightBoardModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        // Loading the font here rather than per row means the asset is read once for each adapter
        // instance.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bahnschrift.ttf");
    }


    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.featureslim_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item is read once and reused for every field below, while the click handler reads
        // the list again when it is tapped.
        final WeightBoardModel item = models.get(position);
        AppUtils.loadAvatar(viewHolder.ivAvatar, item.avatar);

        viewHolder.tvNickname.setText(item.username);
        viewHolder.tvLose.setTypeface(typeface);
        viewHolder.tvLose.setText(item.lose_weight);
        // the first three ranks get their own colours
        if (position == 0) {
            viewHolder.tvRank.setTextColor(context.getResources().getColor(R.color.txt_FF9A00));
        } else if (position == 1) {
            viewHolder.tvRank.setTextColor(context.getResources().getColor(R.color.txt_A2A2A2));
        } else if (position == 2) {
            viewHolder.tvRank.setTextColor(context.getResources().getColor(R.color.txt_976300));
        }
        // The rank is the position plus one, so position 0 shows 1 and position 9 shows 10. It
        // depends only on list order, not on any value in the item.
        viewHolder.tvRank.setText(String.valueOf(position + 1));

        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineHomeActivity.class);
                Bundle bundle = new Bundle();
                // The member id is looked up by position at click time, so if the list changes
                // between bind and click, a different member may open.
                bundle.putInt("member_key", models.get(position).member_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
