/*
 * Lists orders that are waiting for a rating. The RecyclerView callbacks hand off to
 * createItemHolder and bindViewHolder, which inflate the row and fill in the order's name, minutes
 * and logo. Tapping the row opens the order detail screen with the order stored in the intent
 * extras under "order_key". Tapping the button passes the order to the OnEvaluateListener given at
 * construction. A row's position decides whether v1 shows and how far v2 is indented.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DensityUtils;
import com.priverel.xiandong.model.CommentOrderModel;
import com.priverel.xiandong.ui.activity.mine.CommentOrderDeatailActivity;
import com.priverel.xiandong.widget.CircleImageView;

import java.util.List;

public class BeEvaluatedAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommentOrderModel> orders;
    private LayoutInflater inflater;
    private OnEvaluateListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders for this adapter.
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Callback for the rate button; it receives the order of the row whose button was tapped.
     */
    public interface OnEvaluateListener{
        void onEvaluate(CommentOrderModel order);
    }

    public BeEvaluatedAdapter(Context context, List<CommentOrderModel> orders,OnEvaluateListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.beevaluated_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        // v1 shows only on row 0. Both branches set the visibility so that a recycled holder never
        // keeps the wrong state.
        if(position == 0){
            holder.v1.setVisibility(View.VISIBLE);
        }else{
            holder.v1.setVisibility(View.GONE);
        }
        // The margins are changed on the view's existing params object and then set back on the
        // view so the change takes effect. Every bind sets one of the two margins, so reused
        // holders never keep a stale margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.v2.getLayoutParams();
        // the last row's divider spans the full width
        if (position == orders.size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Every row except the last is indented 12 dp on the left. The last row keeps a margin
            // of zero.
            layoutParams.setMargins(DensityUtils.dipToPxRounded(12.0F), 0, 0, 0);
        }
        holder.v2.setLayoutParams(layoutParams);

        final CommentOrderModel order = orders.get(position);

        holder.tv01.setText(order.name);
        // The number of minutes is followed by the Chinese word for minutes.
        holder.tv02.setText(order.mins + "分钟");

        AppUtils.loadAvatar(holder.ivAvatar,order.logo);

        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CommentOrderDeatailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires CommentOrderModel to be Serializable; the detail screen
                // reads the order back under the same "order_key".
                bundle.putSerializable("order_key",order);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.btnEvaluated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null listener.
                listener.onEvaluate(order);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null order list yields zero rows.
        return orders == null ? 0 : orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_01)
        TextView tv01;
        @BindView(R.id.tv_02)
        TextView tv02;
        @BindView(R.id.v1)
        View v1;
        @BindView(R.id.v2)
        View v2;
        @BindView(R.id.btn_evaluated)
        Button btnEvaluated;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
