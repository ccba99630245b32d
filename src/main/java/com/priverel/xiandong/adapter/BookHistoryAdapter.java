/*
 * Lists past booking records, each showing a status label, an institution name and an info string.
 * The RecyclerView callbacks hand off to createItemHolder and bindViewHolder. bindViewHolder maps
 * the numeric status to a Chinese label: 1 is trained and uses the accent color; 0 is pending
 * training, -1 is cancelled by the system, and -2 is cancelled manually, all three in the neutral
 * color.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.BookHistoryModel;

import java.util.List;

public class BookHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BookHistoryModel> histories;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public BookHistoryAdapter(Context context, List<BookHistoryModel> histories) {
        this.context = context;
        this.histories = histories;
        inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_appointmenthistory, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {


        BookHistoryModel history = histories.get(position);
        // A status outside 1, 0, -1 and -2 matches no branch, so tvStatus keeps whatever text and
        // color the reused holder last had.
        if (history.status == 1) {
            holder.tvStatus.setText("已训练");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
        } else if (history.status == 0) {
            holder.tvStatus.setText("待训练");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        } else if (history.status == -1) {
            holder.tvStatus.setText("系统取消");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        } else if (history.status == -2) {
            holder.tvStatus.setText("手动取消");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        }
        holder.tvGymname.setText(history.institution);
        holder.tvTime.setText(history.info);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return histories == null ? 0 : histories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_gymname)
        TextView tvGymname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
