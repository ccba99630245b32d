// Stand-in for PictureSelector 2.2's PictureSelector: picking goes to Android's own gallery and camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static PictureSelectionModel pending;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        PictureSelectionModel model = new PictureSelectionModel(this, PictureMimeType.ofImage(), false);
        model.themeStyleId = themeStyleId;
        return model;
    }

    /**
     * Reads URIs from the returned intent and takes the options from the model that forResult left
     * in pending, whereas the library reads back the list its own activity put in the extras. With
     * compress set, the file is only copied to the cache, not compressed.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || pending == null) {
            return result;
        }
        Context context = pending.selector.activity.getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return result;
            }
            uris.add(Uri.fromFile(file));
        }
        for (int i = 0; i < uris.size() && i < pending.maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String type = context.getContentResolver().getType(uri);
            result.add(new LocalMedia(uri.toString(), type != null ? type : "image/jpeg",
                    pending.compress ? localPath(context, uri, i) : null));
        }
        return result;
    }

    private static String localPath(Context context, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
