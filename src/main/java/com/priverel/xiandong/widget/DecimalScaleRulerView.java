/*
 * A horizontal ruler picker: ticks sit tickSpacing pixels apart, one tick per tenth of a step,
 * with a mid tick every 5 and a long, labelled tick every 10. scrollOffset, kept between
 * minScrollOffset and 0, shifts the ticks, and the tick under the centre gives value. Drags move
 * the offset through dragBy; on release, snapToTick aligns to the nearest tick and fling may start
 * the Scroller, which computeScroll feeds back through dragBy until it finishes and snaps again.
 * The listener hears every value change. setScale must be called first to set tickCount, which
 * starts at 0 so nothing is drawn.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.priverel.xiandong.util.DensityUtils;
import com.priverel.xiandong.util.PaintUtils;

public class DecimalScaleRulerView extends View {
    private int viewWidth;
    private int viewHeight;
    private int tickSpacing;

    private int longTickHeight;
    private int midTickHeight;
    private int shortTickHeight;

    private int lineWidth;
    private int textOffset;
    private float textBaseline;

    private Paint textPaint;
    private Paint linePaint;

    /**
     * Horizontal shift of tick 0 from the centre, in pixels; more negative means a larger value is
     * under the centre.
     */
    private float scrollOffset;
    private int tickCount;
    private int minScrollOffset;
    private int minFlingVelocity;

    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private int lastX;
    /**
     * Pixels to subtract from scrollOffset on the next dragBy; finger or scroller movement toward
     * the left gives a positive delta and a larger value.
     */
    private int scrollDelta;

    private float value = 50.0f;
    private float maxValue = 100.0f;
    private float minValue = 0.0f;
    private int step = 1;


    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        tickSpacing = DensityUtils.dipToPxRounded(14);

        lineWidth = DensityUtils.dipToPxRounded(1);
        longTickHeight = DensityUtils.dipToPxRounded(42);
        midTickHeight = DensityUtils.dipToPxRounded(31);
        shortTickHeight = DensityUtils.dipToPxRounded(17);
        textOffset = DensityUtils.dipToPxRounded(11);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.dipToPxTruncated(16));
        textPaint.setColor(0x80222222);

        textBaseline = PaintUtils.getTextBaseline(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(0x80222222);

    }

    /**
     * 设置刻度范围
     *
     * @param step 步长
     */
    public void setScale(float value, float minValue, float maxValue, int step) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.step = step;
        // The int cast applies before the division by step; e.g. min 0, max 100, step 1 gives 1000
        // / 1 + 1 = 1001 ticks, each worth 0.1.
        tickCount = (int) (maxValue * 10.0f - minValue * 10.0f) / step + 1;
        // The offset at which the last tick sits under the centre, e.g. −1000 × tickSpacing for
        // 1001 ticks.
        minScrollOffset = -(tickCount - 1) * tickSpacing;
        // Places the tick for value under the centre: min 0, value 50, step 1 gives −500 spacings,
        // and tick i is centred when i = 500.
        scrollOffset = (minValue - value) / step * tickSpacing * 10;
        invalidate();
        setVisibility(VISIBLE);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so the last real size is kept.
        if (w > 0 && h > 0) {
            this.viewWidth = w;
            this.viewHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int centerX = viewWidth / 2;
        for (int i = 0; i < tickCount; i++) {
            // Tick i is drawn at centre + scrollOffset + i × spacing; ticks outside the view are
            // skipped.
            float x = scrollOffset + centerX + i * tickSpacing;
            if (x < 0 || x > viewWidth) {
                continue;
            }
            float tickHeight = 0;
            if (i % 10 == 0) {
                tickHeight = longTickHeight;
            } else if (i % 5 == 0) {
                tickHeight = midTickHeight;
            } else {
                tickHeight = shortTickHeight;
            }

            // Fades ticks quadratically away from the centre: halfway to an edge percent is 0.5
            // and alpha is 0.5 × 127.5, truncated to 63, while at the centre it is 255.
            float percent = 1.0f - Math.abs(x - centerX) / centerX;
            int alpha = (int) (percent * (255 * percent));

            linePaint.setAlpha(alpha);
            canvas.drawLine(x, 0, x, tickHeight, linePaint);

            if (i % 10 == 0) {
                // Uses integer arithmetic; at every tenth tick step × i / 10 divides exactly, e.g.
                // min 0, step 1, i 30 gives the label 30.
                String text = String.valueOf((int) (minValue + step * i / 10));
                textPaint.setAlpha(alpha);
                canvas.drawText(text, x - textPaint.measureText(text) / 2, tickHeight + textOffset + textBaseline - DensityUtils.dipToPxRounded(3), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling so the finger takes over from the current position.
                scroller.forceFinished(true);
                lastX = x;
                scrollDelta = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                scrollDelta = lastX - x;
                dragBy();
                lastX = x;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapToTick();
                fling();
                velocityTracker.recycle();
                velocityTracker = null;
                // Returning false here skips the lastX update below; the velocity tracker is
                // released after fling has read it.
                return false;
        }
        lastX = x;
        return true;
    }

    private void fling() {
        // Velocity in pixels per second; only a speed above the system's minimum fling speed
        // starts a fling.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();

        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The fling has no bounds of its own; dragBy clamps the offset and stops the scroller
            // at either end.
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private void snapToTick() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }

        lastX = 0;
        scrollDelta = 0;

        // Rounds to the nearest tick index, e.g. a 28 px spacing and an offset of −290 give 10.36,
        // so index 10, and the offset is reset to −280.
        int offsetWidth = Math.round(Math.abs(scrollOffset) * 1.0f / tickSpacing);
        value = minValue + offsetWidth * step / 10f;
        // Equivalent to −index × tickSpacing, which leaves the chosen tick exactly under the
        // centre.
        scrollOffset = (minValue - value) * 10 / step * tickSpacing;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Unlike snapToTick, this leaves the offset between ticks so movement stays smooth, while
     * value already reports the nearest tick.
     */
    private void dragBy() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset;
            scrollDelta = 0;
            // Hitting either end also cancels any fling, so computeScroll stops feeding movement.
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            scrollDelta = 0;
            scroller.forceFinished(true);
        }
        int offsetWidth = Math.round(Math.abs(scrollOffset) * 1.0f / tickSpacing);
        value = minValue + offsetWidth * step / 10f;
        notifyValueChanged();
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void notifyValueChanged() {
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToTick();
            } else {
                int currX = scroller.getCurrX();
                // lastX was set to 0 by snapToTick before the fling began, matching the scroller's
                // starting x of 0.
                scrollDelta = lastX - currX;
                dragBy();
                lastX = currX;
            }
        }
    }
}
