/*
 * Feeds article rows to a list view. getView either reuses a recycled row with the holder stored
 * in its tag, or inflates article_item and binds a new holder. It then fills the picture, title
 * and summary from the ArticlesModel at that position. Tapping a row opens a web page for that
 * article, passing both a WebModel and the article itself.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FArticleAdapter extends BaseAdapter {
    private List<ArticlesModel> articles;
    private Context context;
    private LayoutInflater inflater;

    public FArticleAdapter(Context context, List<ArticlesModel> articles) {
        this.context = context;
        this.articles = articles;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ArticlesModel at the position, or null when no list was given.
        return articles == null ? null : articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than articles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.article_item,null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the row's tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);


        }
        else
            holder = (ViewHolder)convertView.getTag();
        // Recycled rows must get their divider back; only the row at position 1 hides it
        if (position== 1)
            holder.view.setVisibility(View.GONE);
        else
            holder.view.setVisibility(View.VISIBLE);
        final ArticlesModel article = articles.get(position);
        RequestOptions options = new RequestOptions();
        // If the picture fails to load, a fixed mipmap image is shown in its place.
        options.error(R.mipmap.img_dynamic_introduction_locationchart);
        // The load goes through the application context, so the request is not tied to the
        // adapter's own context.
        Glide.with(App.getAppContext()).load(article.pic).apply(options).into(holder.ivPic);
        holder.tvTitel.setText(article.title);
        holder.tvContent.setText(article.ex_title);
        // Each bind replaces the listener, so a recycled row opens the article bound to it now.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page gets a fixed title, and its address is an article-detail endpoint with
                // this article's id appended as the id query parameter.
                WebModel model = new WebModel("文章详情", "http://server.example/v1/mine/articleDetail?id="+article.id,0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("web_key",model);
                bundle.putSerializable("article_key",article);
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife from the row's root view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_titel)
        TextView tvTitel;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.v1)
        View view;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
