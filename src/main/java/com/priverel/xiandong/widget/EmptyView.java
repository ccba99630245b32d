/*
 * A RelativeLayout that inflates the empty-state layout into itself and shows a hint in its status
 * text view; setEmptyHint replaces that text.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priverel.xiandong.R;

public class EmptyView extends RelativeLayout {
    private TextView hintView;
    private String hint;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the inflated children its own, so the findViewById below
        // finds the status view straight away.
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this, true);

        hintView = findViewById(R.id.tv_common_status);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        }
    }

    /**
     * hintView is set in the constructor, so this can be called any time after construction.
     */
    public void setEmptyHint(String hintText) {
        hintView.setText(hintText);
    }
}
