/*
 * Reports and clears the app's cache: always the internal cache directory, and the external cache
 * directory when external storage is mounted. Size comes from a recursive walk that adds up file
 * lengths. formatSize then turns the byte count into a short string with 1024-based units.
 * Clearing deletes depth-first, so each directory is already empty when its own delete runs.
 */
package com.priverel.xiandong.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFileSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }

        return formatSize(cacheSize);
    }

    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDirectory(File dir) {
        boolean flag = false;

        // Children are removed before the directory itself. The first child that fails stops the
        // walk and returns false, leaving the rest in place. The final delete also removes plain
        // files and the top-level cache directory passed in by clearCache.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return flag;
                }
            }
        }
        // 目录此时为空，可以删除
        flag = dir != null && dir.delete();
        return flag;
    }

    public static long getFileSize(File dir) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // exception is caught and the size gathered so far is returned.
            File flist[] = dir.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1, printing
        // the unit before it. For example, 1,572,864 bytes is 1536K, then 1.5M, then below 1 in
        // GB, so the result is "1.50M". Anything under 1024 bytes is shown as "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
