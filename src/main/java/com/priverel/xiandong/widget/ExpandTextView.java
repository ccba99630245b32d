/*
 * Shows a block of text clipped to a fixed number of lines and animates its height open and shut
 * when the show-more area is tapped. The constructor reads text, color, size, line count, arrow
 * image and animation time from layout attributes, then initView inflates the layout and pins the
 * text view's height to the collapsed size. The collapsed height comes from a detached TextView
 * set to minVisibleLines lines and measured at the text view's width. The full height comes from
 * measuring the text view itself. toggleContent flips the expanded flag, rotates the arrow, calls
 * the listener and animates the layout height between the two heights.
 */
package com.priverel.xiandong.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.DensityUtils;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView contentView;
    private ImageView arrowImage;
    private RelativeLayout showMoreLayout;
    private ReadMoreListener readMoreListener;

    /**
     * Measuring textView used to measure collapse height
     */
    private TextView measuringTextView;
    private int animationDuration;
    /**
     * False at start; each toggle flips it before animating, so it tells which direction the next
     * tap will run.
     */
    private boolean expanded;
    private String content;
    private Drawable indicateImage;
    private int minVisibleLines;
    private int contentTextColor;
    /**
     * Held in pixels: the attribute value is used as is, while setContentTextSize converts its dp
     * argument first.
     */
    private float contentTextSize;


    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Each read below falls back to a default when the attribute is absent, for example 4
        // lines, 600 ms and a 14 dp text size converted to pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);

        content = ta.getString(1);
        contentTextColor = ta.getColor(5, 0xDE000000);
        indicateImage = ta.getDrawable(3);
        minVisibleLines = ta.getInt(4, 4);
        contentTextSize = ta.getDimension(2, DensityUtils.dipToPxTruncated(14.0F));
        animationDuration = ta.getInt(0, 600);
        // Every value has been copied into fields by now, so the array is not read after it is
        // recycled.
        ta.recycle();
        initView();

    }


    private void initView() {
        // Must run before any setter is used, since the setters write into the child views found
        // here.
        View.inflate(context, R.layout.expand_text_view, this);
        contentView = findViewById(R.id.tv_content);
        arrowImage = findViewById(R.id.iv_arrow_more);
        showMoreLayout = findViewById(R.id.rl_show_more);

        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setTextColor(contentTextColor);
        if (indicateImage == null) {
            // Fallback arrow image for when the layout gave none.
            indicateImage = getResources().getDrawable(R.mipmap.icon_open);
        }
        arrowImage.setImageDrawable(indicateImage);
        showMoreLayout.setOnClickListener(this);
        // The collapsed height goes into the layout params so the text starts clipped; it is
        // measured at contentView's current measured width, which is 0 until a layout pass has
        // measured that view.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = getMinMeasureHeight();
        contentView.setLayoutParams(params);
    }

    public String getContent() {
        return content;
    }

    /**
     * Replaces only the text; the height held in the layout params stays as it is until the next
     * toggle.
     */
    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(@ColorInt int color) {
        this.contentTextColor = color;
        contentView.setTextColor(color);

    }

    public Drawable getIndicateImage() {
        return indicateImage;
    }

    public void setIndicateImage(@SuppressLint("SupportAnnotationUsage") @DrawableRes Drawable drawable) {
        this.indicateImage = drawable;
        arrowImage.setImageDrawable(indicateImage);
    }

    public void setIndicateImage(@DrawableRes int resId) {
        this.indicateImage = getResources().getDrawable(resId);
        arrowImage.setImageDrawable(indicateImage);
    }

    public int getMinVisibleLines() {
        return minVisibleLines;
    }

    /**
     * Clearing the cached measuring view makes getMinMeasureHeight build a new one with the new
     * line count, and the new collapsed height is applied at once.
     */
    public void setMinVisibleLines(int minVisibleLines) {
        this.minVisibleLines = minVisibleLines;
        measuringTextView = null;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = getMinMeasureHeight();
        contentView.setLayoutParams(params);
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    /**
     * Takes dp and stores pixels, so getContentTextSize returns a different unit from the one
     * passed in.
     */
    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = DensityUtils.dipToPxTruncated(contentTextSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.contentTextSize);
        // The cached measuring view still holds the old size; clearing it makes the next measure
        // rebuild it.
        measuringTextView = null;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = getMinMeasureHeight();
        contentView.setLayoutParams(params);
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public ReadMoreListener getReadMoreListener() {
        return readMoreListener;
    }

    public void setOnReadMoreListener(ReadMoreListener readMoreListener) {
        this.readMoreListener = readMoreListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_show_more) {
            toggleContent();
        }

    }

    /**
     * Measures the text view at its current width with up to 3000 px of room, so the result is the
     * height of the whole text, capped at 3000.
     */
    public int getMaxMeasureHeight() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        return contentView.getMeasuredHeight();
    }

    /**
     * Measures an empty TextView fixed to minVisibleLines lines with the same text size and 6 dp
     * of extra line spacing. Because setLines fixes the line count, the text does not matter, and
     * the result is the collapsed height, capped at 1000 px.
     */
    public int getMinMeasureHeight() {
        // Built once and reused until setMinVisibleLines or setContentTextSize clears it.
        if (measuringTextView == null) {
            measuringTextView = new TextView(context);
            measuringTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            measuringTextView.setLineSpacing(AppUtils.dipToPx(context, 6), 1);
            measuringTextView.setLines(minVisibleLines);
        }
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // keep the original layout params
        measuringTextView.setLayoutParams(contentView.getLayoutParams());
        measuringTextView.measure(widthMeasureSpec, heightMeasureSpec);
        return measuringTextView.getMeasuredHeight();
    }


    private void toggleContent() {
        int from;
        int to;
        if (!expanded) {
            expanded = true;
            from = getMinMeasureHeight();
            to = getMaxMeasureHeight();
            // Text shorter than the collapsed height would make expanding shrink the view; the
            // clamp keeps the height still instead, so 240 to 180 becomes 240 to 240.
            if (to < from) {
                to = from;
            }
            // add rotate animation to the indicate image
            ObjectAnimator.ofFloat(arrowImage, "rotation", 0, 180).start();
            // The listener is told when the toggle starts, before any height frame is drawn.
            if (readMoreListener != null) {
                readMoreListener.onExpand();
            }
        } else {
            expanded = false;
            from = getMaxMeasureHeight();
            to = getMinMeasureHeight();
            // The same clamp for collapsing: the start height is never allowed below the collapsed
            // height.
            if (from < to) {
                from = to;
            }
            ObjectAnimator.ofFloat(arrowImage, "rotation", -180, 0).start();
            if (readMoreListener != null) {
                readMoreListener.onCollapse();
            }
        }
        // A negative duration is replaced by 600 ms and kept in the field for later toggles.
        if (animationDuration < 0) {
            animationDuration = 600;
        }
        // This one params object is changed on every frame and reapplied, so each layout pass
        // picks up the new height.
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: expanding from 240 to 600 px over 600 ms writes an eased value in that
                // range on each frame, slow at both ends and faster in the middle.
                layoutParams.height = (int) animation.getAnimatedValue();
                contentView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }
}
