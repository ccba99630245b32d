/*
 * Fills a RecyclerView with album entries, each row showing a date header, a time, text content
 * and an optional picture grid. onBindViewHolder decides whether the header shows by comparing the
 * entry's date with the entry above it, falling back to currentDate for the first row. Tapping a
 * picture rebuilds previewMedia from all of that entry's picture names and opens the
 * picture-selector preview at the tapped index. previewMedia is one list shared by every row, so
 * it only ever holds the pictures of the most recent bind or tap.
 */
package com.priverel.xiandong.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.model.AlbumModel;
import com.priverel.xiandong.widget.MultiImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists album entries with a date header that is shown only when an entry's date differs from the
 * entry above it.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<AlbumModel> albumList;

    /**
     * Date of the last bound row that showed its header; "00" holds until the first bind.
     * setCurrentDate seeds it.
     */
    private String currentDate = "00"; // 用来标记当前时间
    private LayoutInflater inflater;

    /**
     * Style resource passed to the picture-selector preview; it is fixed in the constructor and
     * not changed afterwards.
     */
    private int themeStyle;

    public AlbumAdapter(Activity activity,List<AlbumModel> albumList){
        this.activity = activity;
        this.albumList = albumList;
        this.inflater = LayoutInflater.from(activity);
        themeStyle = R.style.picture_default_style;
        // Paddings are converted from dp to pixels once here and then applied to every row's item
        // layout on bind.
        paddingStart = AppUtils.dipToPx(activity, 24);
        paddingEnd = AppUtils.dipToPx(activity, 12);

    }

    public void setCurrentDate(String date){
        this.currentDate = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.album_item,parent,false);
        return new ViewHolder(view);
    }

    private int paddingStart, paddingEnd;
    /**
     * Shared by all rows: it is cleared on each bind and refilled inside the click handler right
     * before the preview opens.
     */
    private List<LocalMedia> previewMedia = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlbumModel album = albumList.get(position);
        previewMedia.clear();
        if (holder instanceof ViewHolder) {
            final ViewHolder holder2 = (ViewHolder) holder;
            // Padding is reapplied on every bind because holders are reused between rows.
            holder2.llItem.setPadding(paddingStart, 0, paddingEnd, 0);

            // Compares with the row above, so which headers show does not depend on bind order.
            String previousDate = position > 0 ? albumList.get(position - 1).getDate() : currentDate;
            // A null previous date shows the header. For example, dates 06-01, 06-01, 06-02 give
            // headers on rows 0 and 2 only: row 0 differs from the initial "00", row 1 equals row
            // 0, and row 2 differs from row 1.
            if(previousDate != null && previousDate.equals(album.getDate())){
                holder2.tvDate.setVisibility(View.GONE);
            }else {
                // currentDate records the last header shown, but it is only read again when row 0
                // is bound.
                currentDate = album.getDate();
                holder2.tvDate.setVisibility(View.VISIBLE);
                holder2.tvDate.setText(currentDate);
            }

            // Row 0 shows its header even when its date equals currentDate, overriding the GONE
            // set above.
            if (position == 0) {
                holder2.tvDate.setVisibility(View.VISIBLE);
                holder2.tvDate.setText(album.getDate());
            }

            holder2.tvTime.setText(album.getTime());
            holder2.tvContent.setText(album.getContent());
            // The grid is hidden when there are no pictures, so a reused holder never keeps an
            // earlier entry's pictures on screen.
            if(album.getPics()!=null && album.getPics().size()>0){
                holder2.ivNine.setVisibility(View.VISIBLE);
                holder2.ivNine.setList(album.getPics());
                // The listener is replaced on every bind, so each tap acts on the album captured
                // for this row.
                holder2.ivNine.setOnItemClickListener(new MultiImageView.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int subPosition) {
                        previewMedia.clear();
                        for(String url:album.getPics()){
                            LocalMedia localMedia = new LocalMedia();
                            // Each stored picture name is appended to a fixed base URL to form the
                            // preview path.
                            localMedia.setPath("http://img.example/" + url);
                            previewMedia.add(localMedia);
                        }
                        // subPosition indexes previewMedia directly, because both the grid and
                        // previewMedia follow the order of album.getPics().
                        PictureSelector.create(activity)
                                .themeStyle(themeStyle)
                                .openExternalPreview(subPosition,previewMedia);
                    }
                });
            }else{
                holder2.ivNine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return albumList == null?0:albumList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_nine)
        MultiImageView ivNine;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. The layout must contain every bound id or
            // binding fails here.
            ButterKnife.bind(this,itemView);
        }
    }
}
