/*
 * Converts dp values to pixels, either with the static scale field or with a context's display
 * density. scale starts at 1.0, so the context-free methods return the dp value unchanged until
 * other code sets it.
 */
package com.priverel.xiandong.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

/**
 * 尺寸转换
 */
public class DensityUtils {

	public static float scale = 1.0f;
	public static int defaultSize = 15;
	private static Class cachedClass = null;
	private static Method cachedMethod = null;
	private static Method cachedOtherMethod = null;
	public static float defaultMinValue = -1.0f;
	public static float defaultMaxValue = -1.0f;
	public static int dipToPxRounded(float dipValue) {
		// Adding 0.5 before the int cast rounds positive values: at scale 2.75, 10 dp gives 28
		// here but 27 from dipToPxTruncated.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int dipToPxRoundedWithContext(Context context, float dipValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int) (dm.density * dipValue + 0.5f);
	}

	public static int dipToPxTruncated(float dipValue) {
		return (int) (dipValue * scale);
	}

	public DensityUtils() {
	}
}
