/*
 * Renders one row layout for three kinds of entries held in a single untyped list: members, weight
 * board entries and VIP entries. onBindViewHolder picks the look by checking each item's runtime
 * class, hiding or filling the rank, loss, unit and city views as needed. The click handler
 * repeats the same class check to choose which screen to open and which extras to send.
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
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.model.VipModel;
import com.priverel.xiandong.model.WeightBoardModel;
import com.priverel.xiandong.ui.activity.mine.VipManageDetailActivity;
import com.priverel.xiandong.ui.activity.trend.MineHomeActivity;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is declared List<?> so one adapter can take lists of different models. An item's
     * type is known only through the instanceof checks at bind and click time.
     */
    private List<?> items;
    private LayoutInflater inflater;
    private Typeface typeface;

    public FeatureAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bahnschrift.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the RecyclerView can lay it
        // out with the parent's layout params.
        View view = inflater.inflate(R.layout.slim_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever makes this adapter's ViewHolder class, so this check passes
        // for every holder it hands out.
        if (holder instanceof ViewHolder) {
            // Member and VIP rows hide the rank, loss and unit views and show the city view. VIP
            // rows reuse the city view for a training summary built from count and mins.
            if (items.get(position) instanceof MemberModel) {
                MemberModel item = (MemberModel) items.get(position);
                ((ViewHolder) holder).tvRank.setVisibility(View.GONE);
                ((ViewHolder) holder).tvLose.setVisibility(View.GONE);
                ((ViewHolder) holder).tvUnit.setVisibility(View.GONE);
                ((ViewHolder) holder).tvCity.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvCity.setText(item.city);
                ((ViewHolder) holder).tvNickname.setText(item.username);
                AppUtils.loadAvatar(((ViewHolder) holder).ivAvatar, item.avatar);
            } else if (items.get(position) instanceof WeightBoardModel) {
                WeightBoardModel item = (WeightBoardModel) items.get(position);
                // Ranks 1 to 3 get distinct colours and every later rank gets the hint colour.
                // Because a colour is set in every case, a recycled row never keeps a top-three
                // colour.
                if (position == 0) {
                    ((ViewHolder) holder).tvRank.setTextColor(context.getResources().getColor(R.color.txt_FF9A00));
                } else if (position == 1) {
                    ((ViewHolder) holder).tvRank.setTextColor(context.getResources().getColor(R.color.txt_A2A2A2));
                } else if (position == 2) {
                    ((ViewHolder) holder).tvRank.setTextColor(context.getResources().getColor(R.color.txt_976300));
                } else {
                    ((ViewHolder) holder).tvRank.setTextColor(context.getResources().getColor(R.color.hint));
                }
                ((ViewHolder) holder).tvRank.setText(String.valueOf(position + 1));
                AppUtils.loadAvatar(((ViewHolder) holder).ivAvatar, item.avatar);

                ((ViewHolder) holder).tvNickname.setText(item.username);
                ((ViewHolder) holder).tvLose.setTypeface(typeface);
                ((ViewHolder) holder).tvLose.setText(item.lose_weight);
            } else if (items.get(position) instanceof VipModel) {
                VipModel item = (VipModel) items.get(position);
                ((ViewHolder) holder).tvRank.setVisibility(View.GONE);
                ((ViewHolder) holder).tvLose.setVisibility(View.GONE);
                ((ViewHolder) holder).tvUnit.setVisibility(View.GONE);
                ((ViewHolder) holder).tvCity.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).tvNickname.setText(item.username);
                AppUtils.loadAvatar(((ViewHolder) holder).ivAvatar, item.avatar);
                ((ViewHolder) holder).tvCity.setText("完成 " + item.count + " 次 " + item.mins + " 分钟的训练");
            }

            ((ViewHolder) holder).rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target screen and the extras are chosen at click time from the item then
                    // at position, not from what was bound.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (items.get(position) instanceof MemberModel) {
                        intent.setClass(context, MineHomeActivity.class);
                        // Member and weight board entries both open the home screen, with the
                        // member id under member_key.
                        bundle.putInt("member_key", ((MemberModel) items.get(position)).member_id);
                    } else if (items.get(position) instanceof WeightBoardModel) {
                        intent.setClass(context, MineHomeActivity.class);
                        bundle.putInt("member_key", ((WeightBoardModel) items.get(position)).member_id);
                    } else if (items.get(position) instanceof VipModel) {
                        // VIP entries open the VIP detail screen. They send the member field under
                        // member_key and the username under nick_key.
                        intent.setClass(context, VipManageDetailActivity.class);
                        bundle.putInt("member_key", ((VipModel) items.get(position)).member);
                        bundle.putString("nick_key", ((VipModel) items.get(position)).username);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever runs against it.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView, after super has stored
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
