/*
 * Shows notices in a RecyclerView, one notice_item row per entry, where an entry is either a
 * NoticeLikeModel or a NoticeModel. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to inflateHolder and bindHolder. bindHolder fills the row
 * by the entry's class and by mode, which is set through setMode and picks one of three ways (1, 2
 * or 3) to show a NoticeLikeModel. In mode 3 the row's button calls followMember. On success,
 * followMember flips the entry's type in the shared items list and redraws every row.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.NoticeLikeModel;
import com.priverel.xiandong.model.NoticeModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Entries of either model class. The list reference is held as given, so changes the owner
     * makes show up on the next bind, and followMember writes into it.
     */
    private List<?> items;
    private LayoutInflater inflater;
    /**
     * Stays 0 until setMode is called. With no match among 1, 2 and 3, a NoticeLikeModel row gets
     * only its avatar and time.
     */
    private int mode;
    /**
     * Loaded once here, then placed at the end of tvContent for every mode 2 row.
     */
    private Drawable likeIcon;

    public NoticeAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        likeIcon = this.context.getResources().getDrawable(R.mipmap.icon_notifications_goodpoint);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * type is ignored, so every row uses the same layout.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.notice_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {

        // Holders are reused, so each bind sets the padding both ways. The first row gets none,
        // and other rows get back the padding recorded when the holder was made. Setting only
        // position 0 would leave a recycled holder without padding.
        if (position == 0)
            holder.llItem.setPadding(0, 0, 0, 0);
        else
            holder.llItem.setPadding(holder.itemPadding[0], holder.itemPadding[1], holder.itemPadding[2], holder.itemPadding[3]);

        if(this.items.get(position) instanceof NoticeLikeModel)
        {
            final NoticeLikeModel likeModel = (NoticeLikeModel) this.items.get(position);

            if (mode == 2) {
                holder.tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, likeIcon, null);
                holder.tvContent.setText(likeModel.comment);
            } else if (mode == 1) {
                holder.tvContent.setText("评论了你：" + likeModel.comment);
            } else if (mode == 3) {
                holder.rlBottom.setVisibility(View.GONE);
                holder.btnFollow.setVisibility(View.VISIBLE);
                holder.tvContent.setText("关注了你");
                holder.tvNickname.setText(likeModel.username);

                // A type of -1 shows the button unselected and 1 shows it selected. Any other
                // value leaves the button's state and text from the previous bind.
                if (likeModel.type == -1) {
                    holder.btnFollow.setSelected(false);
                    holder.btnFollow.setText("已关注");
                }
                else if (likeModel.type == 1) {
                    holder.btnFollow.setSelected(true);
                    holder.btnFollow.setText("关注");
                }

                // The listener captures this bind's position and entry, and the next bind of the
                // holder replaces it.
                holder.btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry's current type goes with the request, and followMember uses it
                        // to pick the new value on success.
                        followMember(Integer.valueOf(likeModel.from_member), likeModel.type, position);
                    }
                });
            }

            AppUtils.loadAvatar(holder.ivAvatar, likeModel.avatar);
            holder.tvTime.setText(likeModel.time);

            RequestOptions requestOptions = new RequestOptions();

            // Only modes 1 and 2 fill the moment text and picture. If loading pics fails, Glide
            // shows the fallback image set just above.
            if (mode == 1 || mode == 2) {
                holder.tvNickname.setText(likeModel.from_member);
                holder.tvCont.setText(likeModel.moment_content);
                requestOptions.error(R.mipmap.img_dynamic_introduction_locationchart);
                Glide.with(App.getAppContext()).load(likeModel.pics).apply(requestOptions).into(holder.ivIcon);
            }
        }
        else if(this.items.get(position) instanceof NoticeModel)
        {
            // A NoticeModel row shows only its time and message, and its bottom area is hidden.
            NoticeModel model=(NoticeModel)this.items.get(position);
            holder.tvTime.setText(model.time);
            holder.tvContent.setText(model.msg);
            holder.rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Posts the member_key stored in preferences together with the target id and type. The
     * server's message is always shown as a toast, whether or not the request succeeded.
     */
    private void followMember(int id, final int type, final int position) {
        ApiInterface.follow api = RetrofitFactory.get().create(ApiInterface.follow.class);
        new RequestBuilder().call(api.post(PreferenceStore.factory.getStore(context).getInt("member_key"), id, type))
                .listener(new RequestBuilder.ResponseListener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();

                        // On success the type is swapped, -1 to 1 and 1 to -1. For example, an
                        // entry at -1 ("已关注") becomes 1 and rebinds as "关注". The instanceof test
                        // is made against the list as it is when the reply arrives, and
                        // notifyDataSetChanged then rebinds every row.
                        if (response.isSucess()) {
                            if (items.get(position) instanceof NoticeLikeModel) {
                                if (type == -1)
                                    ((NoticeLikeModel) items.get(position)).type = 1;
                                else if (type == 1)
                                    ((NoticeLikeModel) items.get(position)).type = -1;
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).send();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;

        @BindView(R.id.tv_nickname)
        TextView tvNickname;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.btn_follow)
        Button btnFollow;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_cont)
        TextView tvCont;

        @BindView(R.id.rl_bottom)
        RelativeLayout rlBottom;

        @BindView(R.id.ll_item)
        LinearLayout llItem;

        /**
         * Left, top, right and bottom padding of llItem as inflated. bindHolder uses it to restore
         * rows after the first.
         */
        final int[] itemPadding;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields. This must run before itemPadding reads llItem.
            ButterKnife.bind(this, itemView);
            itemPadding = new int[]{llItem.getPaddingLeft(), llItem.getPaddingTop(), llItem.getPaddingRight(), llItem.getPaddingBottom()};
        }
    }
}
