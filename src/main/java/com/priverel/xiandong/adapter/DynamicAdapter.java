/*
 * Shows a feed of sport posts in a RecyclerView, one trend_item row per SportModel, and wires
 * three taps. Tapping a picture opens a full-screen preview of all the post's pictures. Tapping
 * the avatar opens the poster's home screen with their member id, and tapping the row opens the
 * post's details with its content and id. All rows use one holder type, and every row shares the
 * preview list mediaList, which is rebuilt on each picture tap.
 */
package com.priverel.xiandong.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.SportModel;
import com.priverel.xiandong.ui.activity.trend.DynamicDetailsActivity;
import com.priverel.xiandong.ui.activity.trend.MineHomeActivity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.MultiImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every row: each picture tap clears and refills it, so it holds only the pictures
     * of the post tapped last.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Style resource handed to the picture preview; set once in the constructor.
     */
    private int pictureStyle;
    private List<SportModel> sports;

    public DynamicAdapter(Activity activity, List<SportModel> sports) {
        this.activity = activity;
        this.sports = sports;
        this.inflater = LayoutInflater.from(activity);
        pictureStyle = R.style.picture_default_style;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.trend_item, parent, false);
        DynamicViewHolder holder = new DynamicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The check guards the cast below; onCreateViewHolder creates only DynamicViewHolder, and
        // any other holder is left untouched.
        if (viewHolder instanceof DynamicViewHolder) {
            final SportModel sport = sports.get(position);
            final DynamicViewHolder holder = (DynamicViewHolder)viewHolder;
            // A null or empty picture list hides the grid. Holders are recycled, so the GONE
            // branch keeps a row reused from a post with pictures from showing its old images.
            if (sport.getPics() != null && sport.getPics().size() > 0) {
                ((DynamicViewHolder) viewHolder).images.setList(sport.getPics());
                ((DynamicViewHolder) viewHolder).images.setVisibility(View.VISIBLE);
            }
            else
                ((DynamicViewHolder) viewHolder).images.setVisibility(View.GONE);
            holder.nickname.setText(sport.getUsername());
            holder.comments.setText("" + sport.getComments());
            holder.time.setText(sport.getTime());
            holder.likes.setText("" + sport.getLikes());
            String share = activity.getResources().getString(R.string.share);
            // Any placeholder in the share label is filled with an empty string, so only the label
            // text is shown.
            holder.share.setText(String.format(share, ""));
            holder.content.setText(sport.getContent());
            // The cast assumes the grid sits in a LinearLayout; the returned params object is
            // changed and then set back on the grid.
            LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams)((DynamicViewHolder) viewHolder).images.getLayoutParams();
            // With no text the grid gets a 20 dp negative top margin and is pulled upward; with
            // text it sits 15 dp below. The margin is set on every bind because a recycled row
            // keeps the margin of its earlier post.
            if (TextUtils.isEmpty(sport.getContent()))
                params.setMargins(0,AppUtils.dipToPx(activity,-20),0,0);
            else
                params.setMargins(0,AppUtils.dipToPx(activity,15),0,0);
            ((DynamicViewHolder) viewHolder).images.setLayoutParams(params);
            AppUtils.loadAvatar(holder.avatar,sport.getAvatar());
            //图片点击事件
            holder.images.setOnItemClickListener(new MultiImageView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the index of the tapped picture within the grid, shadowing
                    // the row position; it becomes the preview's starting page.
                    mediaList.clear();
                    for(String url : sport.getPics()) {
                        LocalMedia media = new LocalMedia();
                        // Each stored picture path is prefixed with a fixed server base before it
                        // is handed to the preview.
                        media.setPath("http://server.example/" + url);
                        mediaList.add(media);
                    }
                    PictureSelector.create(activity).themeStyle(pictureStyle).openExternalPreview(position, mediaList);
                }
            });
            //头像点击
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The poster's member id is passed under "member_key" to the home screen.
                    bundle.putInt("member_key",sport.getMember_id());
                    Intent intent = new Intent(activity, MineHomeActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the post that was captured as final when this row was bound.
                    showDetails(sport);
                }
            });

        }
    }
    /**
     * Starts the details screen with the post's text under "content_key" and its id under
     * "moment_id_key".
     */
    private void showDetails(SportModel sport) {
        Bundle bundle =new Bundle();
        bundle.putString("content_key",sport.getContent());
        bundle.putInt("moment_id_key",sport.getId());
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until data is supplied.
        return sports == null ? 0 : sports.size();
    }

    /**
     * Holds the row's views, each looked up once by id when the row is created.
     */
    static class DynamicViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView time;
        TextView content;
        TextView comments;
        TextView likes;
        TextView share;
        LinearLayout item;
        LinearLayout bottom;
        View divider;
        MultiImageView images;

        public DynamicViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            nickname = view.findViewById(R.id.tv_nickname);
            time = view.findViewById(R.id.tv_time);
            content = view.findViewById(R.id.tv_content);
            images = view.findViewById(R.id.iv_nine);
            likes = view.findViewById(R.id.tv_like);
            comments = view.findViewById(R.id.tv_comment);
            share = view.findViewById(R.id.tv_share);
            item = view.findViewById(R.id.rl_item);
            bottom = view.findViewById(R.id.ll_bottom);
            divider = view.findViewById(R.id.v1);
        }
    }

}
