package com.priverel.xiandong.widget;

/**
 * Told by ExpandTextView when its text expands or collapses.
 */
public interface ReadMoreListener {
    void onExpand();

    void onCollapse();
}
