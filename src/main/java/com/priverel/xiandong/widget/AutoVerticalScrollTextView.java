/*
 * A TextSwitcher whose text changes scroll vertically: the outgoing line slides away by one view
 * height while the incoming line slides from one view height offset back to its place, both over
 * 500 ms with an accelerating curve. The switcher builds its two child TextViews through makeView,
 * and the slide animations are created once and installed at construction. restoreAnimations puts
 * those stored animations back if other code has set different ones.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * 入场动画
     */
    private SlideAnimation inAnimation;
    /**
     * 出场动画
     */
    private SlideAnimation outAnimation;
    private Context context;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initAnimations because setFactory makes the switcher build its child views
        // through makeView, which needs this context.
        this.context = context;
        initAnimations();
    }

    /**
     * 初始化
     */
    private void initAnimations() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 创建动画
     *
     * @param isIn 入场
     * @param isUp true 向上 false 向下
     */
    private SlideAnimation createAnimation(boolean isIn, boolean isUp) {
        SlideAnimation animation = new SlideAnimation(isIn, isUp);
        animation.setDuration(500);
        // The transformation is not kept after the animation ends, so each view returns to its
        // layout position.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        //设置初始对齐方式
        textView.setGravity(Gravity.LEFT);
        //设置文本的大小
        textView.setTextSize(16);
        //设置是否单行显示
        textView.setSingleLine(true);
        //设置显示的位置
        textView.setGravity(Gravity.CENTER_VERTICAL);
        //截取
        textView.setEllipsize(TextUtils.TruncateAt.END);
        //设置字体颜色
        textView.setTextColor(Color.parseColor("#444444"));
        return textView;
    }

    /**
     * Compares by identity, so it only reinstalls when some other animation object has replaced
     * the one created here.
     */
    public void restoreAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    /**
     * 可以自定义当前显示的方向及入场、出场
     */
    class SlideAnimation extends Animation {
        private float viewWidth;
        private float viewHeight;
        private Camera camera;
        private final boolean isIn;
        private final boolean isUp;

        public SlideAnimation(boolean isIn, boolean isUp) {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        /**
         * getHeight and getWidth here belong to the enclosing switcher, since Animation has no
         * size of its own, so the slide distance is the switcher's height rather than the passed
         * width and height.
         */
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            viewHeight = getHeight();
            viewWidth = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float y = viewWidth;
            float z = viewHeight;
            Camera camera = this.camera;
            int direction = isUp ? 1 : -1;
            Matrix matrix = t.getMatrix();
            // save and restore keep the reused Camera free of state carried over from the previous
            // frame.
            camera.save();
            if (isIn) {
                camera.translate(0, direction * viewHeight * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, direction * viewHeight * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // The two translations wrap the camera matrix around the point (width, height); with
            // only a translation applied, the pivot does not change the resulting offset.
            matrix.preTranslate(-y, -z);
            matrix.postTranslate(y, z);
        }
    }
}
