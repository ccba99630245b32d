/*
 * Binds CollectModel entries to keep_item rows in a RecyclerView, showing an image, the content
 * and the time. Tapping a row opens DynamicDetailsActivity for that post. The delete button hands
 * the post's moment_id to deleteCollect, which reads the member id from PreferenceStore, sends the
 * request through RequestBuilder, and on success edits the shared collects list and redraws.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.CollectModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.trend.DynamicDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Lists saved posts. Deleting a post sends a delete request and removes the post from the list
 * once the server accepts it.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself: deleteCollect removes entries from it, so the caller's list
     * shrinks too. When it is null, getItemCount reports 0.
     */
    private List<CollectModel> collects;
    private LayoutInflater inflater;

    public CollectAdapter(Context context, List<CollectModel> collects) {
        this.context = context;
        this.collects = collects;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params without
        // adding the view, because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.keep_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // collect is final so the two click listeners below capture this position's model; each
        // bind replaces the listeners left on a recycled holder.
        final CollectModel collect = collects.get(position);
        RequestOptions options = new RequestOptions();
        // If loading pics fails, Glide shows this placeholder image in iv01 instead.
        options.error(R.mipmap.img_dynamic_introduction_locationchart);
        Glide.with(App.getAppContext()).load(collect.pics).apply(options).into(holder.iv01);

        holder.tvContent.setText(collect.content);
        holder.tvDate.setText(collect.time);

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is removed and the list redrawn only once the server accepts the
                // request, so a failed request leaves the post in the list.
                deleteCollect(collect.moment_id);
            }
        });

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DynamicDetailsActivity.class);
                Bundle bundle = new Bundle();
                // DynamicDetailsActivity receives the post text under content_key and its id under
                // moment_id_key.
                bundle.putString("content_key", collect.content);
                bundle.putInt("moment_id_key", collect.moment_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collects == null ? 0 : collects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_01)
        ImageView iv01;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.btn_del)
        Button btnDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //删除收藏夹里的收藏动态
    private void deleteCollect(final int momentId) {
        ApiInterface.delCollect service = RetrofitFactory.get().create(ApiInterface.delCollect.class);
        // The member id is read at each delete, so the request uses whichever member is stored at
        // that moment.
        int memberId = PreferenceStore.factory.getStore(context).getInt("member_key");
        new RequestBuilder<Response<Object>>()
                .call(service.get(memberId, momentId))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        // A response that reports failure returns without touching the list, and
                        // onError below is empty, so a network error leaves the list as it was.
                        if (!response.isSucess()) {
                            return;
                        }
                        // The row is found by moment_id, not by the bound position, because
                        // earlier removals may have shifted positions. Only the first match is
                        // removed, and break stops the loop right after remove shifts the later
                        // indices down.
                        for (int i = 0; i < collects.size(); i++) {
                            if (collects.get(i).moment_id == momentId) {
                                collects.remove(i);
                                // notifyDataSetChanged rebinds every row, which also refreshes the
                                // positions captured by the click listeners.
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                })
                .send();
    }

}
