// Stand-in for PictureSelector 2.2's PictureMimeType: media kinds (1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
