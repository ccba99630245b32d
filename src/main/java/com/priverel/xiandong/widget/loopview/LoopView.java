/*
 * A vertical wheel picker that draws text rows around a centre band marked by two lines; the row
 * in that band is the selection. The shown position is initPosition plus totalScrollY in pixels.
 * Each settle folds the scroll into initPosition and resets totalScrollY to zero. Drags change
 * totalScrollY directly, while flings run a decaying per-frame task. Both end in smoothScroll,
 * which aligns the nearest row. Only one frame task runs at a time, because scheduling a new one
 * cancels the old one.
 */
package com.priverel.xiandong.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items scroll past a middle row, looping around unless looping is off. When a
 * drag or fling ends, SmoothScrollTask moves the nearest item into the middle (message 1000 redraws
 * each step) and message 3000 reports its index to the OnItemSelectedListener.
 */
public class LoopView extends View {
    /**
     * Only the preferred height depends on this: seven rows of itemHeight.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * The delay between frame-task runs, in milliseconds. It is also the time step of the fling.
     */
    private static final int FRAME_DELAY = 10;
    /**
     * The fling speed cap, in pixels per second.
     */
    private static final float MAX_VELOCITY = 5000f;

    /**
     * Bound to the main looper, so frame tasks and messages 1000 and 3000 run on the UI thread.
     */
    Handler handler;
    /**
     * Pixels scrolled since the last settle. Positive values move later items up toward the
     * centre: dragging the finger up increases it.
     */
    int totalScrollY;

    private List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    /**
     * The index shown in the middle when totalScrollY is 0.
     */
    private int initPosition;
    private final int itemHeight;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private Runnable scrollTask;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    invalidate();
                } else if (msg.what == 3000) {
                    settle();
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        stopScroll();
        this.items = items;
        totalScrollY = 0;
        // A stale initPosition is pulled into the new list; an empty list sets it to 0.
        if (initPosition >= items.size()) {
            initPosition = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions are ignored. When the list is empty, every position is ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        stopScroll();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Back to the first item, which is reported as selected.
     */
    public void resetScroll() {
        stopScroll();
        initPosition = 0;
        totalScrollY = 0;
        // settle reports index 0 to the listener unless the list is empty.
        settle();
    }

    public void disableLoop() {
        if (!items.isEmpty()) {
            // The current scroll is folded into initPosition while the looping rule still applies,
            // so the same item stays in the middle after the rule changes. clampScroll then
            // measures its limits from that index.
            initPosition = selectedIndex();
            totalScrollY = 0;
        }
        loop = false;
        invalidate();
    }

    public void enableLoop() {
        loop = true;
        invalidate();
    }

    void stopScroll() {
        if (scrollTask != null) {
            // Removing the pending post stops the next run. Clearing scrollTask also keeps a run
            // in progress from re-posting, through the identity check in schedule.
            handler.removeCallbacks(scrollTask);
            scrollTask = null;
        }
    }

    private void settle() {
        invalidate();
        if (items.isEmpty()) {
            return;
        }
        // selectedIndex reads totalScrollY, so it has to run before the reset.
        initPosition = selectedIndex();
        totalScrollY = 0;
        if (listener != null) {
            listener.onItemSelected(initPosition);
        }
    }

    private int selectedIndex() {
        int size = items.size();
        // Math.round picks the nearest row. With itemHeight 80, initPosition 2 and totalScrollY
        // -130: -1.625 rounds to -2, giving index 0.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight);
        if (loop) {
            // Java's % keeps the sign, so negative results are shifted up. With size 5, -3 % 5 is
            // -3, which becomes 2.
            index %= size;
            return index < 0 ? index + size : index;
        }
        // Without looping, the index is held within 0 to size-1.
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Without looping, keeps the scroll between the first and the last item.
     */
    private boolean clampScroll() {
        if (loop || items.isEmpty()) {
            return false;
        }
        // These limits put the first or the last item in the middle. With initPosition 2,
        // itemHeight 80 and 5 items, the range is -160 to 160.
        int min = -initPosition * itemHeight;
        int max = (items.size() - 1 - initPosition) * itemHeight;
        if (totalScrollY < min) {
            totalScrollY = min;
            return true;
        }
        if (totalScrollY > max) {
            totalScrollY = max;
            return true;
        }
        return false;
    }

    /**
     * Runs the task every frame until stopScroll() or another scheduled task replaces it.
     */
    private void schedule(final Runnable task) {
        stopScroll();
        scrollTask = new Runnable() {
            @Override
            public void run() {
                task.run();
                // task.run may itself call schedule, as the fling does through smoothScroll. When
                // that happens, scrollTask is the new wrapper, so this one stops re-posting.
                if (scrollTask == this) {
                    handler.postDelayed(this, FRAME_DELAY);
                }
            }
        };
        // The first run is posted immediately; later runs follow every FRAME_DELAY ms.
        handler.post(scrollTask);
    }

    private void smoothScroll() {
        // rest is the distance past the row boundary above, made non-negative. With itemHeight 80,
        // totalScrollY -30 gives -30 % 80 = -30, which becomes 50.
        int rest = totalScrollY % itemHeight;
        if (rest < 0) {
            rest += itemHeight;
        }
        // Past half a row, the offset moves forward to the next boundary; otherwise it moves back.
        // With rest 50 over a half of 40, the offset is +30, taking -30 to 0. With rest 30, the
        // offset is -30.
        int offset = rest > itemHeight / 2 ? itemHeight - rest : -rest;
        schedule(new SmoothScrollTask(this, offset));
    }

    private void fling(float velocityY) {
        // The velocity is negated because a downward fling must lower totalScrollY. It is capped
        // at ±5000 px/s and kept in a one-element array so the runnable can change it.
        final float[] velocity = {Math.max(-MAX_VELOCITY, Math.min(MAX_VELOCITY, -velocityY))};
        schedule(new Runnable() {
            @Override
            public void run() {
                // Below 200 px/s, the fling hands over to smoothScroll, whose schedule call
                // replaces this task.
                if (Math.abs(velocity[0]) < 200) {
                    smoothScroll();
                    return;
                }
                // Each frame moves velocity × 10 ms, so 5000 px/s moves 50 px. The speed then
                // decays by 8% per frame.
                totalScrollY += (int) (velocity[0] * FRAME_DELAY / 1000f);
                velocity[0] *= 0.92f;
                // Reaching an end zeroes the speed, so the next frame snaps to a row.
                if (clampScroll()) {
                    velocity[0] = 0;
                }
                handler.sendEmptyMessage(1000);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed.
        if (items.isEmpty()) {
            return false;
        }
        // onFling returns true on the final event, so a fling returns here and skips the
        // smoothScroll in the switch below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getRawY();
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is truncated to an int. lastY moves by that int only, so the fractional
                // remainder carries into the next move instead of being lost.
                int dy = (int) (lastY - event.getRawY());
                lastY -= dy;
                totalScrollY += dy;
                clampScroll();
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is seven rows unless the height spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        int size = items.size();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // floor splits negative scrolls correctly, keeping rest within 0 to itemHeight. With
        // itemHeight 80, totalScrollY -30 gives steps -1 and rest 50.
        int steps = (int) Math.floor((float) totalScrollY / itemHeight);
        int rest = totalScrollY - steps * itemHeight;
        // Rows drawn on each side of the centre. A 280 px view with 40 px rows gives 4, so i runs
        // from -4 to 5. The extra row at the bottom fills the gap that opens as rest shifts rows
        // up.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = initPosition + steps + i;
            if (loop) {
                index %= size;
                if (index < 0) {
                    index += size;
                }
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // Only the row within half a row of the centre uses the dark paint; all others use the
            // grey one.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // vertical middle on y.
            canvas.drawText(items.get(index), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
