/*
 * Lists orders in a RecyclerView, one ordermanage_item row per OrderManagerModel, and opens a
 * screen for an order when its row is tapped. onBindViewHolder writes the date on two lines, then
 * the user name and avatar, then a status text chosen from getPayed. The tap handler passes the
 * same order to OrderDetailActivity when getPayed is 1, and to ConfirmOrderActivity otherwise. The
 * divider v1 is forced visible on the first row and restored to its layout visibility on every
 * other row.
 */
package com.priverel.xiandong.adapter;

import android.app.Activity;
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
import com.priverel.xiandong.model.OrderManagerModel;
import com.priverel.xiandong.ui.activity.mine.ConfirmOrderActivity;
import com.priverel.xiandong.ui.activity.mine.OrderDetailActivity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity because the click handler starts activities from it.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Held as given. A null list shows no rows.
     */
    private List<OrderManagerModel> orders;


    public OrderAdapter(Activity context, List<OrderManagerModel> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ordermanage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns this ViewHolder, so the test passes for every row.
        if (viewHolder instanceof ViewHolder) {

            // The first row always shows v1. Other rows get back the visibility v1 had when
            // inflated, so a recycled holder that once showed row 0 does not keep v1 visible.
            if (position == 0)
                ((ViewHolder) viewHolder).v1.setVisibility(View.VISIBLE);
            else
                ((ViewHolder) viewHolder).v1.setVisibility(((ViewHolder) viewHolder).v1Visibility);
            // order stays effectively final because the click listener below reads it.
            OrderManagerModel order = orders.get(position);
            String dateStr = order.getDate();
            int splitAt = dateStr.indexOf("月");
            splitAt++;
            // Example: for "3月15日", indexOf gives 1, so splitAt is 2 and the text becomes "3月" + "\n" +
            // "15日". Without the character, splitAt becomes 0 and the newline goes in front.
            dateStr = dateStr.substring(0, splitAt) + "\n" + dateStr.substring(splitAt, dateStr.length());
            ((ViewHolder) viewHolder).tvDate.setText(dateStr);
            ((ViewHolder) viewHolder).tvNickname.setText(order.getUsername());
            /**
             *  已完成：1；其余：未完成
             */
            if (order.getPayed()==1){
                ((ViewHolder) viewHolder).tvStatus.setText("已完成");
            }else{
                ((ViewHolder) viewHolder).tvStatus.setText("未完成");
            }
            AppUtils.loadAvatar(((ViewHolder) viewHolder).ivAvatar, order.getAvatar());
            ((ViewHolder) viewHolder).rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order travels as a Serializable extra under the key managermodel.
                    // putSerializable only accepts it because OrderManagerModel is Serializable.
                    Intent intent=new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("managermodel",order);
                    intent.putExtras(bundle);
                    // Same test as the status text: 1 leads to OrderDetailActivity, and any other
                    // value to ConfirmOrderActivity.
                    if (order.getPayed()==1){
                        intent .setClass(context, OrderDetailActivity.class);
                        context.startActivity( intent );
                    }else{
                        intent.setClass(context, ConfirmOrderActivity.class);
                        context.startActivity( intent );
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;

        @BindView(R.id.tv_nickname)
        TextView tvNickname;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        @BindView(R.id.v1)
        View v1;

        /**
         * Visibility of v1 as inflated, read once in the constructor and reused for every row
         * after the first.
         */
        int v1Visibility;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            v1Visibility = v1.getVisibility();
        }
    }
}
