/*
 * Fills a square view with a diagonal band or triangle in backgroundColor and writes one line of
 * text rotated 45 degrees across it. readAttributes loads size, colours, text and mode and then
 * builds both paints, so it must run before the first draw. onDraw builds the shape for the mode
 * with one of eight path builders. computeTextPlacement then centres the text in a square shrunk
 * by half the corner size and shifted toward that shape, and returns the pivot and angle for the
 * rotation. Modes 0 to 3 draw a strip whose width follows cornerSize; modes 4 to 7 fill half the
 * square.
 */
package com.priverel.xiandong.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.priverel.xiandong.R;

@SuppressWarnings("unused")
public class SlantedTextView extends View {

    /**
     * In pixels once read. It sets the strip width in modes 0 to 3 and, halved, how far the text
     * square is shrunk and shifted.
     */
    private float cornerSize = 40f;

    /**
     * getDimension converts the attribute to pixels, while the default 16 is used as pixels
     * unconverted.
     */
    private float textSize = 16f;

    private int backgroundColor = 0;

    private int textColor = Color.WHITE;

    private String text = "";

    /**
     * Chooses both the shape and the text placement; the pairs 0/4, 1/5, 2/6 and 3/7 share one
     * placement.
     */
    private int mode = 0;

    private Paint backgroundPaint;

    private TextPaint textPaint;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @TargetApi(21)
    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.SlantedTextView);
        // Attributes are read by index into R.styleable.SlantedTextView, and each one falls back
        // to the field's current value when it is absent.
        textSize = typedArray.getDimension(5, textSize);
        textColor = typedArray.getColor(4, textColor);
        cornerSize = typedArray.getDimension(1, cornerSize);
        backgroundColor = typedArray.getColor(0, backgroundColor);
        if (typedArray.hasValue(3)) {
            // Text is replaced only when the attribute is present; otherwise it keeps the empty
            // default.
            text = typedArray.getString(3);
        }
        if (typedArray.hasValue(2)) {
            mode = typedArray.getInt(2, 0);
        }
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // SRC_OVER draws the text colour over the pixels beneath, blending only by its alpha.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        textPaint.setColor(textColor);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        drawSlantBackground(canvas);
        drawText(canvas);
    }

    private void drawSlantBackground(Canvas canvas) {

        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        // The 45 degree geometry assumes a square, so any other size throws on the first draw
        // instead of drawing a skewed band.
        if (width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");
        }

        // Builders that start with lineTo begin at the path's default start point, the origin. An
        // unknown mode leaves the path empty, so nothing is filled.
        switch (mode) {
            case 0: path = topLeftCorner(path, width, height); break;
            case 1: path = topRightCorner(path, width, height); break;
            case 2: path = bottomLeftCorner(path, width, height); break;
            case 3: path = bottomRightCorner(path, width, height); break;
            case 4: path = bottomLeftDiagonal(path, width, height); break;
            case 5: path = topRightDiagonal(path, width, height); break;
            case 6: path = bottomRightDiagonal(path, width, height); break;
            case 7: path = topLeftDiagonal(path, width, height); break;
            default:
        }

        path.close();
        canvas.drawPath(path, backgroundPaint);
        canvas.save();
    }


    /**
     * Goes down the anti-diagonal from the top-right corner to the bottom-left corner, then back
     * along a parallel edge cornerSize in, giving a strip on the top-left side of that diagonal.
     */
    private Path topLeftCorner(Path path, int width, int height) {
        path.moveTo(width, 0);
        path.lineTo(0, height);
        path.lineTo(0, height - cornerSize);
        path.lineTo(width - cornerSize, 0);
        return path;
    }

    /**
     * Goes from the origin along the main diagonal to the bottom-right corner, then back along a
     * parallel edge cornerSize toward the top-right.
     */
    private Path topRightCorner(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width, height - cornerSize);
        path.lineTo(cornerSize, 0);
        return path;
    }

    /**
     * Mirrors the previous strip onto the bottom-left side of the main diagonal, with the parallel
     * edge meeting the left side at y = cornerSize.
     */
    private Path bottomLeftCorner(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width - cornerSize, height);
        path.lineTo(0, cornerSize);
        return path;
    }

    /**
     * Strip on the bottom-right side of the anti-diagonal, with its inner edge meeting the bottom
     * at cornerSize and the right side at cornerSize.
     */
    private Path bottomRightCorner(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(cornerSize, height);
        path.lineTo(width, cornerSize);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * This builder and the next two start at the origin and fill the top-left, top-right and
     * bottom-left halves in turn; topLeftDiagonal moves to the bottom-left corner first and fills
     * the bottom-right half.
     */
    private Path bottomLeftDiagonal(Path path, int width, int height) {
        path.lineTo(0, height);
        path.lineTo(width, 0);
        return path;
    }

    private Path topRightDiagonal(Path path, int width, int height) {
        path.lineTo(width, 0);
        path.lineTo(width, height);
        return path;
    }

    private Path bottomRightDiagonal(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(0, height);
        return path;
    }

    private Path topLeftDiagonal(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        return path;
    }

    private void drawText(Canvas canvas) {

        // Placement works in a square cornerSize / 2 smaller than the canvas; a 100 px view with
        // cornerSize 40 gives an 80 px square and an offset of 20.
        float[] params = computeTextPlacement(canvas, (int)(canvas.getWidth() - cornerSize / 2), (int)(canvas.getHeight() - cornerSize / 2));
        float x = params[0];
        float y = params[1];
        float px = params[2];
        float py = params[3];
        float ro = params[4];

        // Rotating the canvas about the pivot and then drawing at unrotated coordinates tilts the
        // text by ro degrees around the placement square's centre.
        canvas.rotate(ro, px, py);
        canvas.drawText(text, x, y, textPaint);
    }


    private float[] computeTextPlacement(Canvas canvas, int width, int height) {
        final float[] params = new float[5];
        // The text square is moved by this much to the right in modes 1/5, down in 2/6, and both
        // ways in 3/7.
        int offset = (int)(cornerSize / 2);
        switch (mode) {

            case 0:
            case 4:
            {
                Rect rect = new Rect(0, 0, width, height);
                RectF rectF = new RectF(rect);

                // right and bottom are reused to hold the text width and line height. left and top
                // then move in from the square's corner by half the free space, which centres the
                // text.
                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();

                rectF.left += (rect.width() - rectF.right) / 2.0f;
                rectF.top += (rect.height() - rectF.bottom) / 2.0f;

                params[0] = rectF.left;
                // Subtracting the negative ascent turns the box's top into a baseline. In the 80
                // px square, text 60 px wide and 20 px tall gets x 10 and a top of 30, so the
                // baseline lies below 30 by the ascent's size.
                params[1] = rectF.top - textPaint.ascent();
                params[2] = width / 2;
                params[3] = height / 2;
                params[4] = -45;
            } break;
            case 1:
            case 5:
            {
                Rect rect = new Rect(offset, 0, width + offset, height);
                RectF rectF = new RectF(rect);

                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();

                rectF.left += (rect.width() - rectF.right) / 2.0f;
                rectF.top += (rect.height() - rectF.bottom) / 2.0f;

                params[0] = rectF.left;
                params[1] = rectF.top - textPaint.ascent();
                // The pivot is the centre of the shifted square, (60, 40) in the 100 px example,
                // and +45 turns the text clockwise so it runs down to the right along the main
                // diagonal.
                params[2] = offset + width / 2;
                params[3] = height / 2;
                params[4] = 45;

            } break;
            case 2:
            case 6:
            {
                Rect rect = new Rect(0, offset, width, height + offset);
                RectF rectF = new RectF(rect);

                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();

                rectF.left += (rect.width() - rectF.right) / 2.0f;
                rectF.top += (rect.height() - rectF.bottom) / 2.0f;

                params[0] = rectF.left;
                params[1] = rectF.top - textPaint.ascent();
                params[2] = width / 2;
                params[3] = offset + height / 2;
                params[4] = 45;
            } break;
            case 3:
            case 7:
            {
                Rect rect = new Rect(offset, offset, width + offset, height + offset);
                RectF rectF = new RectF(rect);

                rectF.right = textPaint.measureText(text, 0, text.length());
                rectF.bottom = textPaint.descent() - textPaint.ascent();

                rectF.left += (rect.width() - rectF.right) / 2.0f;
                rectF.top += (rect.height() - rectF.bottom) / 2.0f;

                params[0] = rectF.left;
                params[1] = rectF.top - textPaint.ascent();
                params[2] = offset + width / 2;
                params[3] = offset + height / 2;
                // -45 turns the text counter-clockwise so it runs up to the right along the
                // anti-diagonal that modes 3 and 7 border.
                params[4] = -45;
            } break;
        }
        // An unrecognised mode leaves all five entries at 0, so the text is drawn at the origin
        // without rotation.
        return params;
    }


    public String getText() {
        return text;
    }

    public int getMode() {
        return mode;
    }

}
