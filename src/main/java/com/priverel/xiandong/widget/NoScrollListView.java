/*
 * ListView that measures to its full content height so that every item shows inside a scrolling
 * parent.
 */
package com.priverel.xiandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	
	public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	
	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public NoScrollListView(Context context) {
		super(context);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its mode bits;
		// AT_MOST with it lets the list grow to all its items.
		int expandSpec=View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}

	
	
}
