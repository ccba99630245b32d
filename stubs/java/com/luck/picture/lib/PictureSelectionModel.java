// Stand-in for PictureSelector 2.2's PictureSelectionModel: keeps the options and starts Android's own picker or camera.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    final int mimeType;
    final boolean camera;
    int themeStyleId;
    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean previewImage;
    boolean isCamera;
    boolean zoomAnim;
    boolean enableCrop;
    boolean compress;
    boolean synOrAsy;
    int overrideWidth;
    int overrideHeight;
    int aspectRatioX;
    int aspectRatioY;
    boolean freeStyleCropEnabled;
    boolean circleDimmedLayer;
    boolean showCropFrame;
    boolean showCropGrid;
    boolean previewEggs;
    int minimumCompressSize;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /**
     * Unlike the library, which opens its own picker activity, this hands off to the system camera
     * or document picker and ignores mimeType, crop, theme and the other stored options; only
     * selectionMode is read here, while maxSelectNum and compress are applied later in
     * obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        }
        PictureSelector.pending = this;
        selector.activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the path in whatever system app handles ACTION_VIEW, not in the library's own preview
     * screen.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(medias.get(position).getPath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        selector.activity.startActivity(intent);
    }
}
