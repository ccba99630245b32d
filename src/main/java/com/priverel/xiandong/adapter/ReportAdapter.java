/*
 * Shows a list of report entries in a RecyclerView; each row holds a title, a time label and
 * icons. Tapping a row opens a web page, and long presses are reported to a listener. Rows are
 * inflated in createHolder and filled in bindViewHolder, which compares each entry's time with the
 * previous entry's so the time label appears only where the time changes. A tap packs a WebModel
 * and the entry itself into a Bundle and starts WebviewActivity through the stored Context.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.SystemReportModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SystemReportModel> reports;
    private LayoutInflater inflater;
    /**
     * Optional. When null, long presses are still consumed but nothing is reported.
     */
    private OnItemLongClickListener longClickListener;

    public ReportAdapter(Context context, List<SystemReportModel> reports) {
        this.context = context;
        this.reports = reports;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Receives the adapter position and the entry id of the long-pressed row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, int id);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds this adapter's ViewHolder.
        bindViewHolder((ViewHolder)holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.systemnotice_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    /**
     * Time of the entry before the one being bound, or null for the first row; it is rewritten on
     * every bind.
     */
    private String lastDate;
    public void bindViewHolder(ViewHolder holder, final int position) {

        final SystemReportModel report = reports.get(position);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.ivIcon.getLayoutParams();
        lastDate = position > 0 ? reports.get(position - 1).time : null;
        // Consecutive entries with equal time share one visible label. For times A, A, B, the
        // second row hides its label and gets a 15dp top margin on the icon, and the third row
        // shows B with a 40dp margin to leave room for the label. Position 0 compares against
        // null, so its label is shown.
        if (report.time.equals(lastDate) ) {
            holder.tvDate.setVisibility(View.GONE);
            params.setMargins(0, AppUtils.dipToPx(context, 15), 0, 0);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(report.time);
            params.setMargins(0, AppUtils.dipToPx(context, 40), 0, 0);
        }
        // The params object is changed in place, then set back so the icon picks up the new
        // margin.
        holder.ivIcon.setLayoutParams(params);
        holder.ivIcon.setImageResource(R.mipmap.img_notice_presentation);

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.img_notice_trainingreports);

        Glide.with(App.getAppContext())
                .load("")
                .apply(options)
                .into(holder.image);
        holder.tvTitle.setText(report.title);
        holder.tvDate.setText(report.time);
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msg is split at its first ':'; everything after it is the page URL
                String msg[] = report.msg.split(":", 2);
                // e.g. "k:a:b:c" gives "a:b:c"; without any ':' the whole msg is used.
                WebModel web = new WebModel(report.title, msg[msg.length - 1], 0);

                Bundle bundle = new Bundle();
                bundle.putSerializable("web_key",web);
                bundle.putSerializable("report_key",report);
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The position is the one captured when the row was bound. Returning true consumes the
        // press, so no click follows it.
        holder.rlClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position, report.id);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return reports == null ? 0 : reports.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
