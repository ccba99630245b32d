/*
 * Lays out a list of image addresses as a grid of ImageViews loaded by Glide. setList stores the
 * list and, once the shared static containerWidth is known, derives a cell size for three columns
 * and a lone-image size of two thirds of the width, then rebuilds the children. onMeasure fills
 * containerWidth the first time a nonzero width arrives and then replays setList. One image is
 * shown on its own, four make a 2 by 2 grid, and other counts fill rows of three. Each image
 * passes its index to the click listener.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priverel.xiandong.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MultiImageView extends LinearLayout {

    //静态变量，MultiImageView的容器宽度，为0时在onMeasure中计算
    public static int containerWidth = 0;

    //单张图片宽度
    private int imageSize = 0;


    private LayoutParams singleImageParams;//单张图片的属性
    /**
     * Cell params with a left margin of gap, used by each cell that does not start a row.
     */
    private LayoutParams spacedImageParams;

    /**
     * Cell params with no margin, used by the first cell of each row.
     */
    private LayoutParams imageParams;

    //图片见空隙 3dp
    private int gap = DensityUtils.dipToPxRounded(3f);

    //每行显示的个数
    private int columnCount = 3;

    //每行的容器
    private LayoutParams rowParams;


    private ItemClickListener itemClickListener;


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //图片的url集合
    private List<String> imageUrls;
    /**
     * Two thirds of containerWidth; the width and the maximum height of a lone image.
     */
    private int singleImageSize;


    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws on null. Until containerWidth is known the layout params stay unset and layoutImages
     * adds only a placeholder view.
     */
    public void setList(List<String> lists) {

        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = lists;

        if (containerWidth > 0) {
            // Example: containerWidth 900 and gap 6 give cells of (900 - 12) / 3 = 296 and a lone
            // image 600 wide.
            imageSize = (containerWidth - gap * 2) / 3;
            singleImageSize=containerWidth*2/3;
            initLayoutParams();
        }
        layoutImages();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while the width shared by all instances is unset; once one instance sets it,
        // later measures skip this.
        if (containerWidth == 0) {
            int width = resolveSpecSize(widthMeasureSpec);
            if (width > 0) {
                // Padding is taken off so the cells fit inside it; setList is replayed so a list
                // given before the first measure gets real cells.
                containerWidth = width - getPaddingLeft() - getPaddingRight();
                if (imageUrls != null && imageUrls.size() > 0) {
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, and 0 leaves
     * containerWidth unset.
     */
    private int resolveSpecSize(int measureSpec){
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
        }
        return result;
    }

    private void initLayoutParams() {

        //单张图片属性
        singleImageParams = new LayoutParams(singleImageSize, LayoutParams.WRAP_CONTENT);
        //图片属性
        imageParams = new LayoutParams(imageSize, imageSize);
        spacedImageParams = new LayoutParams(imageSize,imageSize);
        spacedImageParams.setMargins(gap, 0, 0, 0);
        //行容器
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds every child from scratch on each call.
     */
    private void layoutImages() {
        setOrientation(VERTICAL);
        removeAllViews();


        //空导致的宽度为0，显示一个空的占位view
        if (containerWidth == 0) {
            addView(new View(getContext()));
            return;
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        if (imageUrls.size() == 1) {
            addView(createImageView(0, false));
            return;
        }
        int imgSize = imageUrls.size();
        int rows,columns;

        // Four images make a 2 by 2 grid; other counts use three columns with rows rounded up, so
        // 7 images give rows of 3, 3 and 1.
        if(imgSize == 4){
            columns = 2;
            rows = 2;
        } else {
            columns = 3;
            rows = imgSize / columns + (imgSize % columns > 0 ? 1: 0);
        }
        // Stored so createImageView can tell which positions start a row.
        columnCount = columns;
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(rowParams);
            if (row != 0) {
                rowLayout.setPadding(0, gap, 0, 0);
            }
            // The last row holds the remainder, or a full row when the count divides evenly.
            int lastRowCount = imgSize % columns == 0 ? columns : imgSize % columns;
            int rowCount = row != rows - 1 ? columns : lastRowCount;//计算每行的长度
            addView(rowLayout);
            int start = row * columns;
            for (int i = 0; i < rowCount; i++) {
                ImageView imageView = createImageView(i + start, true);
                rowLayout.addView(imageView);
            }
        }
    }

    /**
     * Grid cells are center-cropped to the fixed square params; a lone image keeps its aspect
     * ratio, aligned to the start and no taller than singleImageSize.
     */
    private ImageView createImageView(final int pos, boolean isMultiImage) {
        String url = imageUrls.get(pos);
        if (!TextUtils.isEmpty(imageUrls.get(pos))) {
            url = imageUrls.get(pos);
        }
        ImageView imageView = new ImageView(getContext());
        if(isMultiImage){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(pos % columnCount == 0 ? imageParams : spacedImageParams);
        }else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setMaxHeight(singleImageSize);
            imageView.setLayoutParams(singleImageParams);
        }
        // The view id is the image's index in the list.
        imageView.setId(pos);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        // Memory and disk caching are both turned off, so each rebuild of the grid loads the
        // images again.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(getContext())
                .load("http://app.example/" + url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
        return imageView;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
