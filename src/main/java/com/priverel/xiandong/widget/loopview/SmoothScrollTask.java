/*
 * Eases a LoopView by a given pixel offset: each run moves totalScrollY by one tenth of the
 * distance still left, and at least one pixel toward it. Each step posts message 1000 to the
 * view's handler. Once the distance left reaches zero, the run stops the scroll and posts message
 * 3000.
 */
package com.priverel.xiandong.widget.loopview;

final class SmoothScrollTask implements Runnable {
    final LoopView loopView;
    int realTotalOffset;
    int realOffset;
    int offset;

    SmoothScrollTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        this.offset = offset;
        // Integer.MAX_VALUE marks a task that has not run yet, so the first run loads offset as
        // the distance left.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    public final void run() {
        if (this.realTotalOffset == Integer.MAX_VALUE) {
            this.realTotalOffset = this.offset;
        }

        // The product is truncated toward zero. For offset 25 the steps are 2, 2, 2, ..., then 1
        // each once fewer than 20 pixels remain.
        this.realOffset = (int) (this.realTotalOffset * 0.1F);
        if (this.realOffset == 0) {
            if (this.realTotalOffset < 0) {
                this.realOffset = -1;
            } else {
                this.realOffset = 1;
            }
        }

        if (Math.abs(this.realTotalOffset) <= 0) {
            this.loopView.stopScroll();
            this.loopView.handler.sendEmptyMessage(3000);
        } else {
            this.loopView.totalScrollY = this.loopView.totalScrollY + this.realOffset;
            this.loopView.handler.sendEmptyMessage(1000);
            this.realTotalOffset -= this.realOffset;
        }

    }
}
