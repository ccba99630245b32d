// Stand-in for PictureSelector 2.2's LocalMedia: one picked or previewed picture.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    /**
     * Never set in this stub, so isCut stays false and getCutPath null, unlike the library, which
     * fills them in after a crop.
     */
    private boolean cut;
    private int mimeType = PictureMimeType.ofImage();
    private String pictureType = "image/jpeg";
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, String compressPath) {
        this.path = path;
        this.pictureType = pictureType;
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }
}
