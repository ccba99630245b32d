package com.priverel.xiandong.widget.loopview;

/**
 * Told by LoopView the index of the item that stopped in the middle.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
