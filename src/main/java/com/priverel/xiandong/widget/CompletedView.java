/*
 * Draws a circular progress indicator: a filled disc, a full ring drawn just outside it, and, when
 * progress is above zero, an arc running clockwise from the top in proportion to progress over
 * max, with the number written in the centre. At zero or below, a prompt text is centred instead.
 * Radius, stroke width and the three colours are read once from styled attributes, and the paints
 * are built from them. setProgress stores the value and requests a redraw.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;

/**
 * description：自定义圆圈
 */
public class CompletedView extends View {
    private Paint progressPaint;
    private Paint textPaint;
    private Paint circlePaint;
    private Paint unfinishedPaint;

    private int centerX;
    private int centerY;
    private float radius;
    private float strokeWidth;
    private float arcRadius;

    /**
     * Compared against max (100) for the arc; values above zero switch the centre text from the
     * prompt to this number.
     */
    private int progress;//进度
    private int max = 100;

    private float textWidth;
    private float textHeight;
    private int bgColor;
    private int progressColor;
    private int unfinishedColor;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * 接收属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TasksCompletedView,
                0, 0
        );
        // Attributes are read by position in the TasksCompletedView styleable array; defaults are
        // 80 px for the radius, 10 px for the stroke and opaque white for each colour.
        radius = a.getDimension(1, 80);//半径
        strokeWidth = a.getDimension(4, 10);//宽度
        bgColor = a.getColor(0, 0xFFFFFFFF);
        progressColor = a.getColor(3, 0xFFFFFFFF);
        unfinishedColor = a.getColor(2, 0xFFFFFFFF);
        a.recycle();
        // A stroke is centred on its path, so this places the ring's inner edge on the disc's
        // edge, e.g. radius 80 and stroke 10 give 85, and the ring covers 80 to 90.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(bgColor);
        circlePaint.setStyle(Paint.Style.FILL);

        unfinishedPaint = new Paint();
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setColor(unfinishedColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#343434"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw, so it follows the current view size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        RectF oval = new RectF();
        oval.left = centerX - arcRadius;
        oval.top = centerY - arcRadius;
        // Equal to centerX + arcRadius, which makes the bounds a square of side 2 × arcRadius
        // centred on the view.
        oval.right = arcRadius * 2 + (centerX - arcRadius);
        oval.bottom = arcRadius * 2 + (centerY - arcRadius);
        canvas.drawArc(oval, 0, 360, false, unfinishedPaint);
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = centerX - arcRadius;
            oval2.top = centerY - arcRadius;
            oval2.right = arcRadius * 2 + (centerX - arcRadius);
            oval2.bottom = arcRadius * 2 + (centerY - arcRadius);
            // The float cast avoids integer division, e.g. progress 25 of 100 sweeps 90 degrees;
            // the start angle −90 puts the arc's origin at the top.
            canvas.drawArc(oval2, -90, (float) progress / max * 360, false, progressPaint);
            textPaint.setTextSize(AppUtils.dipToPx(getContext(), 70));
            String text = String.valueOf(progress);
            textWidth = textPaint.measureText(text, 0, text.length());
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            textHeight = bounds.height();
            // Bold stays set on the shared text paint for later draws, including the prompt
            // branch.
            textPaint.setFakeBoldText(true);
            // Horizontal centring uses the measured width, and the baseline sits half the
            // text-bounds height below the centre, so the glyphs sit roughly centred vertically.
            canvas.drawText(text, centerX - textWidth / 2f, centerY + textHeight / 2f, textPaint);
        } else {
            textPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
            String text = "立即评分";
            textWidth = textPaint.measureText(text, 0, text.length());
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            textHeight = bounds.height();
            canvas.drawText(text, centerX - textWidth / 2f, centerY + textHeight / 2f, textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets this be called from threads other than the UI thread.
        postInvalidate();
    }
}
