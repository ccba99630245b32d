/*
 * Toggles between the soft keyboard and an emoji panel for one text field, set up through Builder.
 * setEmojiView, bindToContent and bindToEditText must all be called before any listener fires,
 * because the handlers use those views directly. A switch pins the content view at its current
 * height, swaps the panels, then restores the original height and weight 200 ms later, so the
 * content does not resize while the keyboard animates. The panel takes the last measured keyboard
 * height, 260dp until one is measured.
 */
package com.priverel.xiandong.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches between the soft keyboard and an emoji panel (the view holding the EmojiconsFragment).
 * While switching, the content view keeps its height so the screen does not jump.
 */
public class EmojiPopup {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emojiView;
    private View contentView;
    private EditText editText;
    /**
     * Starts at 260dp and is replaced by the measured keyboard height whenever the panel opens
     * while the keyboard is up.
     */
    private int keyboardHeight;

    private EmojiPopup(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.keyboardHeight = AppUtils.dipToPx(activity, 260);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void hideEmojiView() {
        emojiView.setVisibility(View.GONE);
    }

    public void showSoftInput() {
        editText.setCursorVisible(true);
        editText.requestFocus();
        // Posted so that the show request runs after the focus request has been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    public void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void showEmojiView() {
        // Measured before the keyboard is hidden, because afterwards the visible frame no longer
        // reflects it. A result of 0 keeps the previous height.
        int softInputHeight = getSoftInputHeight();
        if (softInputHeight > 0) {
            keyboardHeight = softInputHeight;
        }
        hideSoftInput();
        emojiView.getLayoutParams().height = keyboardHeight;
        emojiView.setVisibility(View.VISIBLE);
    }

    private int getSoftInputHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The root view's height is used because it covers the whole window, while the visible
        // frame shrinks when the keyboard is open.
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int height = screenHeight - rect.bottom;
        // The gap counts as a keyboard only if it exceeds a fifth of the screen. On a 1920px
        // screen the cutoff is 384, so a gap of 120 returns 0 and a gap of 800 returns 800.
        return height > screenHeight / 5 ? height : 0;
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Pins the current measured height and zeroes any LinearLayout weight, which would
        // otherwise stretch the view again while the keyboard or panel changes.
        params.height = contentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        contentView.setLayoutParams(params);
    }

    /**
     * Restores the height and weight saved by switchPanel after 200 ms, once the keyboard has
     * shown or hidden. It posts on editText, so bindToEditText must have been called.
     */
    private void unlockContentHeightDelayed(final int height, final float weight) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = height;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = weight;
                }
                contentView.setLayoutParams(params);
            }
        }, 200L);
    }

    private void switchPanel(boolean toEmoji) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The original height and weight are captured before locking, because lockContentHeight
        // overwrites both.
        int height = params.height;
        float weight = params instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) params).weight : 0;
        lockContentHeight();
        if (toEmoji) {
            showEmojiView();
        } else {
            hideEmojiView();
            showSoftInput();
        }
        unlockContentHeightDelayed(height, weight);
    }

    public static class Builder {
        private final EmojiPopup popup;

        Builder(Activity activity) {
            popup = new EmojiPopup(activity);
        }

        public Builder setEmojiView(View emojiView) {
            popup.emojiView = emojiView;
            return this;
        }

        public Builder bindToContent(View contentView) {
            popup.contentView = contentView;
            return this;
        }

        public Builder bindToEditText(EditText editText) {
            popup.editText = editText;
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP while the panel is visible switches back to the keyboard.
                    // Returning false lets the EditText still handle the touch itself, for example
                    // placing the cursor.
                    if (event.getAction() == MotionEvent.ACTION_UP && popup.emojiView.isShown()) {
                        popup.switchPanel(false);
                    }
                    return false;
                }
            });
            return this;
        }

        public Builder bindToEmojiButton(View emojiButton) {
            emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are three cases. An open panel switches to the keyboard. An open
                    // keyboard switches to the panel with the height lock. With neither open, the
                    // panel is shown directly without a lock, since no keyboard is resizing the
                    // window.
                    if (popup.emojiView.isShown()) {
                        popup.switchPanel(false);
                    } else if (popup.getSoftInputHeight() > 0) {
                        popup.switchPanel(true);
                    } else {
                        // In this branch getSoftInputHeight is 0, so showEmojiView keeps the
                        // previous or default panel height.
                        popup.showEmojiView();
                    }
                }
            });
            return this;
        }

        public EmojiPopup build() {
            return popup;
        }
    }
}
