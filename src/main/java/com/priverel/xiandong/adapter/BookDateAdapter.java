/*
 * Shows a row of selectable booking dates, each with a weekday label and a date. The selection
 * state lives in each BookDateModel's isSelected flag, not in the adapter. A selected row shows
 * the underline image and uses the accent text color. A tap only reports the row's position to
 * OnDateSelectListener, so the caller must update the flags and refresh the adapter to move the
 * highlight.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.BookDateModel;

import java.util.List;

public class BookDateAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BookDateModel> dates;
    private LayoutInflater inflater;
    private OnDateSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Receives the adapter position of the tapped date.
     */
    public interface OnDateSelectListener{
        void onDateSelected(int position);
    }

    public BookDateAdapter(Context context, List<BookDateModel> dates,OnDateSelectListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_date, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        BookDateModel date = dates.get(position);
        // Both branches set the line image and both text colors, so a reused holder never carries
        // another date's highlight.
        if (date.isSelected == true) {
            holder.ivLine.setVisibility(View.VISIBLE);
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
            holder.tvWhich.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
        }else {
           holder.ivLine.setVisibility(View.GONE);
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
            holder.tvWhich.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        }
        holder.tvWhich.setText(date.week_str);
        holder.tvDate.setText(date.date);
        // The click listener is replaced on each bind and reports the position captured at that
        // bind.
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; a tap is then ignored.
                if(null != listener){
                    listener.onDateSelected(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dates == null ? 0 : dates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_which)
        TextView tvWhich;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
