/*
 * Shows system articles and messages in a RecyclerView, reusing the report row layout in two
 * shapes chosen by each entry's notice_type. Entries of type "msg" show only title and time in a
 * short card with no tap action. Every other type shows a picture loaded by Glide, a "more" label
 * and a divider, and a tap opens the article in WebviewActivity. Long presses go to an optional
 * listener that uses the interface declared in ReportAdapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.SystemArcsModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SystemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SystemArcsModel> arcs;
    private LayoutInflater inflater;

    /**
     * Same callback type as in ReportAdapter, so one listener can serve both lists. When null,
     * long presses are consumed without a report.
     */
    private ReportAdapter.OnItemLongClickListener longClickListener;

    public SystemAdapter(Context context, List<SystemArcsModel> arcs) {
        this.context = context;
        this.arcs = arcs;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemLongClickListener(ReportAdapter.OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Same row layout as ReportAdapter. The binding of this ViewHolder requires v1, tv_more
        // and ll_01 to be present in it.
        View view = inflater.inflate(R.layout.systemnotice_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    public void bindViewHolder(ViewHolder holder, final int position) {
        final SystemArcsModel arc = arcs.get(position);
        holder.tvTitle.setText(arc.title);
        holder.tvDate.setText(arc.time);
        // ll01 must sit directly in a RelativeLayout, or this cast fails. The height set below is
        // applied at the end of the method.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.ll01.getLayoutParams();
        // notice_type must be non-null because equals is called on it. Rows are recycled, so each
        // branch sets every state the other one changes: visibility, single-line mode, height and
        // click listener.
        if (arc.notice_type.equals("msg")) {
            holder.image.setVisibility(View.GONE);
            holder.v1.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvTitle.setSingleLine(false);
            // A msg card is 115dp tall, against 196dp for an article card, which needs room for
            // the picture.
            params.height = AppUtils.dipToPx(context, 115);
            // Clears any click listener left over from an article previously bound to this
            // recycled row.
            holder.rlClick.setOnClickListener(null);
        } else {
            params.height = AppUtils.dipToPx(context, 196);
            holder.tvTitle.setSingleLine(true);
            holder.image.setVisibility(View.VISIBLE);
            holder.v1.setVisibility(View.VISIBLE);
            holder.tvMore.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            // If the picture fails to load, this local image is shown instead.
            options.error(R.mipmap.img_dynamic_introduction_locationchart);
            Glide.with(App.getAppContext())
                    .load(arc.pic)
                    .apply(options)
                    .into(holder.image);

            holder.rlClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article is located by appending article_id to a fixed detail address.
                    // Unlike in ReportAdapter, the entry itself is not added to the bundle.
                    WebModel web = new WebModel(arc.title, "http://service.example/v1/system/sysArcsDetail?article_id="+arc.article_id, 0);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("web_key",web);
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        holder.ll01.setLayoutParams(params);

        // Set for both kinds, so msg cards can be long-pressed even though they have no tap
        // action.
        holder.rlClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position, arc.id);
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arcs == null ? 0 : arcs.size();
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
        @BindView(R.id.v1)
        View v1;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.ll_01)
        LinearLayout ll01;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
