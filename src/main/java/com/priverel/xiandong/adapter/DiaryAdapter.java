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
import com.priverel.xiandong.model.DiaryModel;

import java.util.List;

/**
 * Diary list adapter. A row shows its date header only when its date differs from the date of the
 * row just before it in the list.
 */
public class DiaryAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<DiaryModel> diaries;
    /**
     * With the start value "0", the first entry shows its header unless its date string is
     * exactly "0".
     */
    private String lastDate = "0";

    public DiaryAdapter(Context context,List<DiaryModel> diaries) {
        this.diaries = diaries;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the date that the first row is compared with. If the first row's date equals it, that
     * row hides its header.
     */
    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    public ViewHolder createItem(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.diary_item, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {

        // The header decision depends only on the previous list item, not on the bind order.
        final DiaryModel diary = diaries.get(position);
        String prevDate = position > 0 ? diaries.get(position - 1).getDate_str() : lastDate;
        // The date header is shown only when the date changes from the previous entry
        if (diary.getDate_str().equals(prevDate)) {
            holder.tvDate.setVisibility(View.GONE);
        }
        else {
            holder.tvDate.setText(diary.getDate_str());
            holder.tvDate.setVisibility(View.VISIBLE);
        }
        // Example: a start time of "08:30" and 20 mins give "08:30 本次训练20分钟".
        holder.tvTime.setText(diary.getStart_time()+" 本次训练"+diary.getMins()+"分钟");
        holder.tvComfort.setText(String.valueOf(diary.getComfort()));
        holder.tvHeartrate.setText(String.valueOf(diary.getHeart_rate()));
        holder.tvWeight.setText(diary.getWeight());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return diaries == null ? 0 : diaries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_heartrate)
        TextView tvHeartrate;
        @BindView(R.id.tv_comfort)
        TextView tvComfort;

        ViewHolder(View view) {super(view); ButterKnife.bind(this, view); }


    }
}
