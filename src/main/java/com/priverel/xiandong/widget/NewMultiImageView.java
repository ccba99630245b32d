/*
 * Lays out a list of image addresses as Glide-loaded ImageViews stacked one per row at full width.
 * setList and onMeasure work as a pair around the shared static containerWidth: the width is
 * learned on the first nonzero measure and setList is then replayed to build the views. Since
 * columnCount stays 1, each image gets its own row, with gap padding above every row after the
 * first. A lone image is added on its own at match-parent width. Each image passes its index to
 * the click listener.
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

public class NewMultiImageView extends LinearLayout {

    //静态变量，NewMultiImageView的容器宽度，为0时在onMeasure中计算
    public static int containerWidth = 0;

    //单张图片宽度
    private int imageSize = 0;


    private LayoutParams singleImageParams;//单张图片的属性
    private LayoutParams spacedImageParams;

    /**
     * Full width with height from content; every stacked image uses these params.
     */
    private LayoutParams imageParams;

    //图片见空隙 3dp
    private int gap = DensityUtils.dipToPxRounded(3f);

    //每行显示的个数
    private int columnCount = 1;

    //每行的容器
    private LayoutParams rowParams;


    private ItemClickListener itemClickListener;


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //图片的url集合
    private List<String> imageUrls;
    /**
     * Set in setList to two thirds of containerWidth.
     */
    private int singleImageSize;


    public NewMultiImageView(Context context) {
        super(context);
    }

    public NewMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws on null. Before containerWidth is known the layout params stay unset and only a
     * placeholder view is added.
     */
    public void setList(List<String> lists) {

        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = lists;

        if (containerWidth > 0) {
            imageSize = (containerWidth - gap * 2) / 3;
            singleImageSize=containerWidth*2/3;
            initLayoutParams();
        }
        layoutImages();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while the width shared by all instances is unset; the first instance measured
        // fixes it for the rest.
        if (containerWidth == 0) {
            int width = resolveSpecSize(widthMeasureSpec);
            if (width > 0) {
                // Padding is taken off the measured width, and setList is replayed so a list given
                // before the first measure gets laid out.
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
        singleImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //图片属性
        imageParams = new LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        spacedImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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

        // With one column the row count equals the image count, so 5 images give 5 rows of one
        // image each.
        columns = columnCount;
        rows = imgSize / columns + (imgSize % columns > 0 ? 1: 0);
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(rowParams);
            if (row != 0) {
                rowLayout.setPadding(0, gap, 0, 0);
            }
            // With one column the remainder is always 0, so every row, the last included, holds
            // one image.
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

    private ImageView createImageView(final int pos, boolean isMultiImage) {
        String url = imageUrls.get(pos);
        if (!TextUtils.isEmpty(imageUrls.get(pos))) {
            url = imageUrls.get(pos);
        }
        ImageView imageView = new ImageView(getContext());
        // Every position modulo 1 is 0, so each stacked image takes imageParams and is
        // center-cropped.
        if(isMultiImage){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(pos % columnCount == 0 ? imageParams : spacedImageParams);
        }else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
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
        // Memory and disk caching are both turned off, so each rebuild loads the images again.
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
