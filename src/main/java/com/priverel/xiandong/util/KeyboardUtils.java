/*
 * Hides the soft keyboard for the window that the given view is attached to, reaching the input
 * method service through the application context.
 */
package com.priverel.xiandong.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priverel.xiandong.base.App;

public class KeyboardUtils {
    public static void hideKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
