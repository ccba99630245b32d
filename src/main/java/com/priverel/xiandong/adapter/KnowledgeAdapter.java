/*
 * Lists ArticlesModel entries in a RecyclerView using item_trainingknowledge rows and opens the
 * tapped article in WebviewActivity. Each bind fills the texts and installs a click listener that
 * builds a WebModel with the detail address for article.id. It then loads article.pic with Glide
 * into the icon, with rounded corners and a fixed size. The WebModel and the article travel as
 * Serializable extras, so both types must stay serializable.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.util.DensityUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArticlesModel> articles;
    private LayoutInflater inflater;

    public KnowledgeAdapter(Context context, List<ArticlesModel> articles) {
        this.context = context;
        this.articles = articles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KnowledgeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_trainingknowledge, parent, false);
        return new KnowledgeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((KnowledgeAdapter.ViewHolder) holder, position);
    }

    public void bindHolder(KnowledgeAdapter.ViewHolder holder, final int position) {
        final ArticlesModel article = articles.get(position);
        holder.tvTitle.setText(article.title);
        holder.tvContent.setText(article.title);
        // The listener reads the article captured for this bind, so a recycled holder always opens
        // the article it now shows.
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address ends with the article id as the id query value; for example, id 17
                // ends it with ?id=17.
                WebModel webModel = new WebModel("文章详情", "http://app.example/v1/mine/articleDetail?id="+article.id,0);
                Bundle bundle = new Bundle();
                // WebviewActivity must read these extras under the same keys, web_key and
                // article_key.
                bundle.putSerializable("web_key",webModel);
                bundle.putSerializable("article_key",article);
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // RoundedCorners(20) rounds the corners by 20 pixels. Both override dimensions come from
        // the same DensityUtils call on 130.0F, so the requested image is square and Glide decodes
        // it at that size instead of the source size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(DensityUtils.dipToPxRoundedWithContext(context, 130.0F), DensityUtils.dipToPxRoundedWithContext(context, 130.0F));
        Glide.with(context).load(article.pic).apply(options).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_click)
        LinearLayout rlClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
