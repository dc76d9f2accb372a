/*
 * Behaves as a plain ScrollView: onTouchEvent only passes each event to ScrollView. The
 * context-only constructor is private, so instances come only from the two constructors that take
 * XML attributes.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
	  private final int touchSlop = 20;
	  private int lastTouchX = -1;
	  private int lastTouchY = -1;


	  /**
	   * 在代码里面实例化时使用
	   * 
	   * @param context
	   */
	  private MyScrollView(Context context)
	  {
	    super(context);
	  }

	  public MyScrollView(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	  }

	public MyScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
