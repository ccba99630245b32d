/*
 * Turns horizontal drags and flings into a value that changes in whole steps, drawn as a tick
 * ruler under a fixed centre pointer. Each touch move adds to a pixel offset in scrollOffset.
 * updateScrollOffset turns each whole tick width of that offset into a change of value, keeps the
 * remainder for drawing, and clamps the value to the range. On release, snapToValue rounds the
 * leftover offset into value, then fling starts the Scroller. computeScroll feeds the Scroller's
 * positions back through the same offset path until the fling ends and snaps again. drawScale
 * places ticks for value ± i around the centre, shifted by whatever offset remains.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 水平滑动刻度尺
 * <p/>
 * 简单使用：
 * <com.priverel.xiandong.widget.ScaleRulerView
 * android:id="@+id/srv"
 * android:layout_width="match_parent"
 * android:layout_height="41dp" />
 * <p/>
 * 关键设置方法: setValueRange(默认值, 最大值, 最小值)
 * 如果需要监听改变：setValueChangeListener(ValueChangeListener l)
 * 如果需要获取当前值：getValue()
 */

public class ScaleRulerView  extends View {
    private Scroller scroller;

    private VelocityTracker velocityTracker;

    /**
     * Previous x, used to turn each touch or scroller position into a pixel delta; it is set to 0
     * whenever the offset is folded into value.
     */
    private int lastTouchX;

    private int minFlingVelocity;

    /**
     * Pixels moved but not yet turned into whole ticks; a positive offset moves toward higher
     * values. After updateScrollOffset it is smaller than one tick width, or 0 when clamping
     * clears it.
     */
    private int scrollOffset;// 偏移量

    /**
     * Moves only in whole steps from its starting value, so a fractional starting value makes the
     * modulo test in drawScale never choose a long tick.
     */
    private float value = 50;// 当前值

    private float maxValue = 100;// 最大值

    private float minValue = 0;// 最小值

    private int majorInterval = 5;// 刻度尺每5格刻度的大刻度

    private int tickSpacing = 12;// 刻度的间隔(12dp)

    private float density;// 屏幕密度

    private Paint scalePaint = new Paint();

    private Paint indicatorPaint = new Paint();

    private int viewWidth; // 尺子的长度

    private int viewHeight; // 尺子的高度

    private int indicatorStrokeWidth = 8; // 指针的宽度

    private int scaleStrokeWidth = 4;// 刻度的宽度

    private String indicatorColor = "#B7297D";

    private String scaleColor = "#E8E8E8";

    private ValueChangeListener valueChangeListener;

    public ScaleRulerView(Context context) {
        this(context, null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public ScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    protected void init(Context context) {
        scroller = new Scroller(context);
        density = context.getResources().getDisplayMetrics().density;
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * 设置刻度尺的属性
     *
     * @param value         默认值
     * @param maxValue      最大值
     * @param minValue      最小值
     */

    public void setValueRange(float value, float maxValue, float minValue) {
        // Arguments come as current, maximum, minimum. The value is not clamped here, and the
        // listener receives it as given.
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;

        invalidate();
        //重置初始属性
        lastTouchX = 0;
        scrollOffset = 0;

        //设置当前值
        notifyValueChanged();
    }

    /**
     * 设置值改变监听器
     */
    public void setValueChangeListener(ValueChangeListener l) {
        this.valueChangeListener = l;
    }

    /**
     * 获取当前值
     */
    public float getValue() {
        return value;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
        drawIndicator(canvas);
    }

    /**
     * 画刻度
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        // 初始化画笔
        scalePaint.setStrokeWidth(scaleStrokeWidth);
        scalePaint.setColor(Color.parseColor(scaleColor));
        // 设置文字的大小
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(18 * density);
        Layout.getDesiredWidth("0", textPaint);// 文字宽度
        int i = 0;
        // distance is an int, so each float step is truncated. At density 3 a tick is 36 px and the
        // step is 72 px; with a 1080 px width the loop runs 61 times, drawing ticks 0..60 on each
        // side, which reaches 2160 px past the centre and beyond either edge.
        for (int distance = 0; distance <= viewWidth * 4; distance += (tickSpacing * 2 * density)) {// 从中心向左右两侧绘制第i条刻度线
            // Tick i on the right shows value + i, placed i tick widths right of centre and pulled
            // back by scrollOffset. It is skipped past the right padding or above maxValue.
            float rightTickX = viewWidth / 2 - scrollOffset + +i * tickSpacing * density;
            if (rightTickX + getPaddingRight() < viewWidth && value + i <= maxValue) {
                // Every majorInterval-th value gets a 36 dp line and the rest get 25 dp, all
                // rising from the bottom edge.
                if ((value + i) % majorInterval == 0) {
                    // 长刻度线
                    canvas.drawLine(rightTickX, getHeight(), rightTickX,
                            getHeight() - 36 * density, scalePaint);
                } else {
                    canvas.drawLine(rightTickX, getHeight(), rightTickX,
                            getHeight() - 25 * density, scalePaint);
                }
            }
            // Mirror of the right side for value - i, dropped at the left padding or below
            // minValue. At i = 0 both sides draw the same centre tick.
            float leftTickX = viewWidth / 2 - scrollOffset - i * tickSpacing * density;
            if (leftTickX > getPaddingLeft() && value - i >= minValue) {
                if ((value - i) % majorInterval == 0) {//余数为0绘制长线
                    // 长刻度线
                    canvas.drawLine(leftTickX, getHeight(), leftTickX,
                            getHeight() - 36 * density, scalePaint);
                } else {
                    canvas.drawLine(leftTickX, getHeight(), leftTickX,
                            getHeight() - 25 * density, scalePaint);
                }
            }
            i++;
        }
        canvas.restore();
    }

    /**
     * 画指针
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        indicatorPaint.setStrokeWidth(indicatorStrokeWidth);
        indicatorPaint.setColor(Color.parseColor(indicatorColor));
        // 绘制中间的指针线
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2,
                viewHeight, indicatorPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 按下  0
                scroller.forceFinished(true);// 按下时停止滚动
                lastTouchX = x;// 记录上一坐标
                // A new drag starts aligned to value, which drops any part-tick offset left by an
                // interrupted fling.
                scrollOffset = 0;// 滚动距离
                break;
            case MotionEvent.ACTION_MOVE:// 移动 2
                // Moving the finger left lowers x, which raises the offset and so the value; going
                // from x 500 to x 460 adds 40 px.
                scrollOffset = scrollOffset + lastTouchX - x;
                updateScrollOffset();
                break;
            case MotionEvent.ACTION_UP:// 抬起 1
            case MotionEvent.ACTION_CANCEL:// 取消
                // Snapping first folds the leftover offset into value and sets lastTouchX to 0,
                // which is the same origin the Scroller in fling starts from.
                snapToValue();
                fling(event);
                velocityTracker.recycle();
                velocityTracker = null;
                return false;
            default:
                break;
        }
        lastTouchX = x;
        return true;
    }

    /**
     * 抛动事件
     */
    private void fling(MotionEvent event) {
        // 计算当前速率
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();//当前速度(负数代表左滑)
        // Velocity is in pixels per second, matching the threshold. The Scroller runs unbounded
        // from x 0, because updateScrollOffset applies the range and stops the scroller at either
        // end.
        if (Math.abs(xVelocity) > minFlingVelocity) {
            // 开始滚动 滚动器
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * 更新ScrollOffset
     */
    private void updateScrollOffset() {
        // The cast truncates toward zero, so only whole ticks change the value. At 36 px per tick,
        // an offset of 80 gives 2: value rises by 2 and 8 px remain. An offset of -30 gives 0 and
        // nothing changes.
        int tickMove = (int) (scrollOffset / (tickSpacing * density));
        if (Math.abs(tickMove) > 0) {// 大于1格就回调
            value += tickMove;
            scrollOffset = (int) (scrollOffset - tickMove * tickSpacing * density);
            // 超出范围时限制取值并强制停止滚动
            if (value <= minValue || value > maxValue) {
                // Reaching either end pins value there, drops the remainder and stops any fling.
                value = value <= minValue ? minValue : maxValue;
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
            notifyValueChanged();
        }
        postInvalidate();
    }

    /**
     * 取整
     */
    private void snapToValue() {
        // Math.round carries a leftover of more than half a tick to the next value: 20 px at 36 px
        // per tick rounds 0.56 to 1, while 15 px rounds to 0.
        value = value + Math.round(scrollOffset / (tickSpacing * density));
        value = value <= minValue ? minValue : value;
        value = value > maxValue ? maxValue : value;
        // 重置初始属性
        lastTouchX = 0;
        scrollOffset = 0;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 通知ValueChanged
     */
    private void notifyValueChanged() {
        if (valueChangeListener != null) {
            // The listener is called only while majorInterval is 5 and a listener is set.
            if (majorInterval == 5) {
                valueChangeListener.onValueChanged(value);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // 滚动结束
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToValue();
            } else {
                // 还在滚动中
                int currX = scroller.getCurrX();
                // Scroller x grows during a rightward fling, so the delta is negative and the
                // value falls, matching the drag direction.
                scrollOffset = scrollOffset + lastTouchX - currX;
                updateScrollOffset();
                lastTouchX = currX;
            }
        }
    }
}
