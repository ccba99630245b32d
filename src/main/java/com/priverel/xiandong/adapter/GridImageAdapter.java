/*
 * Drives a grid of chosen photos, videos and audio clips, plus an add cell that asks the host to
 * pick more, up to a limit of 9 by default. getItemCount and isAddPosition decide whether an extra
 * add cell sits after the last media item. bindItem then either wires that cell to the add
 * listener or shows the media with a delete button and a duration label. Deleting changes the
 * media list in place and sends notices so the add cell comes back when the grid drops below the
 * limit.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnAddClickListener addListener;
    private int maxSelectNum;
    private LayoutInflater inflater;
    /**
     * The list starts empty so getItemCount works before setMedias. setMedias keeps the caller's
     * list by reference, so deletes here remove entries from that list too.
     */
    private List<LocalMedia> medias = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    public GridImageAdapter(Context context, OnAddClickListener addListener) {
        this.maxSelectNum = 9;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    // one extra cell for the add button while below the limit
    @Override
    public int getItemCount() {
        // With the default limit of 9, three items give four cells, the last being the add cell.
        // Nine items give nine cells and no add cell.
        return this.medias.size() < this.maxSelectNum ? this.medias.size() + 1 : this.medias.size();
    }

    // type 1 is the add button, type 2 a selected media item
    @Override
    public int getItemViewType(int position) {
        return this.isAddPosition(position) ? 1 : 2;
    }

    public GridImageAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.gv_filter_image, parent, false);
        GridImageAdapter.ViewHolder holder = new GridImageAdapter.ViewHolder(view);
        return holder;
    }

    private boolean isAddPosition(int position) {
        // The add cell sits at index medias.size(), right after the last media item. With 9 of 9
        // items that index is never reached, because the count stops at 9.
        return position == (this.medias.size() == 0 ? 0 : this.medias.size());
    }

    public void bindItem(final ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.mipmap.addphoto);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GridImageAdapter.this.addListener.onAddClick();
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier deletions shift cells. -1
                    // (NO_POSITION) means the holder is no longer laid out, so the click is
                    // ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != -1) {
                        // Fullness is checked before removing. With a limit of 9 and nine items,
                        // deleting one leaves eight, and the add cell is inserted at index 8.
                        boolean wasFull = GridImageAdapter.this.medias.size() == GridImageAdapter.this.maxSelectNum;
                        GridImageAdapter.this.medias.remove(adapterPosition);
                        GridImageAdapter.this.notifyItemRemoved(adapterPosition);
                        if (wasFull) {
                            // The add cell comes back once the list drops below the limit.
                            GridImageAdapter.this.notifyItemInserted(GridImageAdapter.this.medias.size());
                        }
                        // Cells from the removed index onward are rebound, with a count equal to
                        // the new list size, so they show their shifted items.
                        GridImageAdapter.this.notifyItemRangeChanged(adapterPosition, GridImageAdapter.this.medias.size());
                    }

                }
            });
            LocalMedia media = (LocalMedia) this.medias.get(position);
            int mimeType = media.getMimeType();
            String path = null;
            // Chooses the image to show. A cut but uncompressed item uses the cut path, any
            // compressed item uses the compressed path, and the rest use the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }

            // The logs report the compressed size in kilobytes and the stored paths; for example,
            // 2,560,000 bytes divided by 1024 logs as 2500k. They do not change the cell.
            if (media.isCompressed()) {
                Log.i("compress image result:", (new File(media.getCompressPath())).length() / 1024L + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            long duration = media.getDuration();
            // The duration label shows when isPictureType returns 2 and, below, always for audio.
            // Its icon is the audio drawable for audio and the video drawable otherwise.
            holder.durationView.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            }

            holder.durationView.setText(DateUtils.timeParse(duration));
            // Audio shows a fixed placeholder. Other media load from the chosen path with Glide,
            // center-cropped, white until loaded and cached on disk.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = (new RequestOptions()).centerCrop().placeholder(R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.imageView);
            }

            // The item click handler is attached only if a listener is already set when the cell
            // binds, so a listener set later reaches only cells bound after that.
            if (this.listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        GridImageAdapter.this.listener.onItemClick(adapterPosition, view);
                    }
                });
            }

        }
    }

    protected GridImageAdapter.OnItemClickListener listener;
    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteView;
        TextView durationView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.fiv);
            this.deleteView = view.findViewById(R.id.ll_del);
            this.durationView = view.findViewById(R.id.tv_duration);
        }
    }
}
