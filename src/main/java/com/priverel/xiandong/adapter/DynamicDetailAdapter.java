/*
 * Lists the detail entries of a moment in a RecyclerView, one trenddetail_item row per
 * MomentDetailModel, with sender, text, time, like count, avatar and, when present, nested replies
 * in a non-scrolling list. Taps are handed to callbacks: likes and the comment area go to
 * LikeCommentListener with the row position and the tapped view, the report area to
 * ReportListener, and a tapped reply to CommentClickListener with that reply's id. The like and
 * comment callbacks come through the constructor. The report callback is optional and is set later
 * with setReportListener.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.MomentDetailModel;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.widget.CircleImageView;
import com.priverel.xiandong.widget.NoScrollListView;

import java.util.List;

public class DynamicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<MomentDetailModel> details;
    /**
     * Holds only the reply adapter of the row bound most recently; each bind that has replies
     * replaces it.
     */
    private CommentAdapter commentAdapter;
    private LayoutInflater inflater;
    private LikeCommentListener likeListener;
    private ReportListener reportListener;
    private CommentClickListener commentListener;


    public DynamicDetailAdapter(Context context, List<MomentDetailModel> details,
                                LikeCommentListener likeListener, CommentClickListener commentListener) {
        this.context = context;
        this.details = details;
        inflater = LayoutInflater.from(this.context);
        this.likeListener = likeListener;
        this.commentListener = commentListener;
    }

    /**
     * Can be called after rows are bound, since each report click reads this field at the moment
     * of the tap.
     */
    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.trenddetail_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // The row position is final so the listeners below can capture it; they report the
            // position this row had when it was bound.
            final MomentDetailModel detail = details.get(position);
            holder.tvNickname.setText(detail.from_member);
            holder.tvContent.setText(detail.content);
            holder.tvTime.setText(detail.time);
            holder.tvLike.setText(String.valueOf(detail.likes));
            AppUtils.loadAvatar(holder.ivAvatar,detail.avatar);
            // Replies are shown only for a non-null, non-empty _child. Otherwise the list is
            // hidden, which also hides replies a recycled row showed for an earlier entry.
            if (detail._child != null && detail._child.size() > 0) {
                // Each reply adapter gets the parent entry's sender name along with the replies.
                commentAdapter = new CommentAdapter(context, detail.from_member,detail._child);
                holder.listComment.setAdapter(commentAdapter);
                holder.listComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (commentListener != null)
                            commentListener.onCommentClick(detail._child.get(position).id);
                    }
                });
                holder.listComment.setVisibility(View.VISIBLE);
            }
            else
                holder.listComment.setVisibility(View.GONE);
            // Like taps and comment taps go to the same callback; the view passed, tvLike or
            // rlComment, is what tells the listener which was pressed.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null)
                        likeListener.onLikeOrComment(position,holder.tvLike);
                }
            });
            holder.rlReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report taps are dropped while no report listener has been set.
                    if (reportListener != null)
                        reportListener.onReport(position);
                }
            });
            holder.rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null)
                        likeListener.onLikeOrComment(position,holder.rlComment);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return details == null ? 0 : details.size();
    }


    public interface  LikeCommentListener{

        void onLikeOrComment(int position, View view);

    }
    public interface  ReportListener{

        void onReport(int position);

    }
    public interface  CommentClickListener{

        void onCommentClick( int commentId);
    }

    /**
     * Row views are bound by id through ButterKnife in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.iv_report)
        ImageView ivReport;
        @BindView(R.id.rl_report)
        RelativeLayout rlReport;
        @BindView(R.id.list_comment)
        NoScrollListView listComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
