package com.priverel.xiandong.util;

import android.graphics.Paint;

public class PaintUtils {

    /**
     * Distance from the top of the text box to the baseline.
     */
    public static float getTextBaseline(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return -fm.ascent;
    }
}
