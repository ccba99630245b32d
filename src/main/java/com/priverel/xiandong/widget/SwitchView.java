/*
 * A drawn on/off switch: a rounded track, green when checked and light grey when not, with a white
 * knob at the right or left end. A click asks the listener to open or close the switch but does
 * not change the state, so the listener must call setChecked to commit it. With no listener set, a
 * click toggles the state directly. The switch starts checked, and each setChecked call triggers a
 * redraw.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A toggle switch. A tap reports the wanted state to the listener, which commits it with
 * setChecked; without a listener the tap flips the switch itself. Starts opened.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked = true;
    private OnSwitchStateListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnSwitchStateListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (listener == null) {
            setChecked(!checked);
        } else if (checked) {
            listener.onSwitchClosed(this);
        } else {
            listener.onSwitchOpened(this);
        }
        // super.performClick still runs after the state handling, so a plain OnClickListener and
        // the accessibility click event still happen.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 50x30 dp; resolveSize keeps it only as far as the parent's measure
        // spec allows.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // r is half the height, so the track's ends are semicircles.
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits r in from the right or left edge. Its radius, r - h/15, leaves a
        // margin: at h = 60 px, r is 30 and the knob radius is 26.
        canvas.drawCircle(checked ? w - r : r, r, r - h / 15, paint);
    }

    public interface OnSwitchStateListener {
        void onSwitchOpened(SwitchView v);

        void onSwitchClosed(SwitchView v);
    }
}
