// Stand-in for PictureSelector 2.2's tools.DateUtils: formats a media duration.
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    public static String timeParse(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
