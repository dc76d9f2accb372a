/*
 * A ProgressBar that draws an optional text label centered over itself after its normal drawing.
 * The label defaults to empty, so nothing extra is drawn unless it is set. Because onDraw builds a
 * new Paint from color and textSize on every draw, changes to those fields show on the next draw.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgress extends ProgressBar {

	private String label = "";
	private Paint paint = null;
	private int color = Color.BLACK;
	/**
	 * Paint.setTextSize takes pixels, so 12 is 12 pixels, not scaled for screen density.
	 */
	private int textSize = 12;

	public MyProgress(Context context) {
		super(context);
	}

	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initPaint() {
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(textSize);
	}

	private void setColor(int color) {
		this.color = color;
	}

	private void setPaint(Paint paint) {
		this.paint = paint;
	}

	private void setLabel(String label) {
		this.label = label;
	}

	private String getLabel() {
		return label;
	}

	private void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	private Paint getPaint() {
		return paint;
	}

	private int getColor() {
		return color;
	}

	private int getTextSize() {
		return textSize;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (label != null && label.length() > 0) {
			// This replaces the paint field on each labeled draw, so a Paint given through
			// setPaint does not outlast the next draw.
			paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			paint.setTextSize(textSize);
			Rect bounds = new Rect();
			paint.getTextBounds(label, 0, label.length(), bounds);

			// getTextBounds measures relative to the baseline origin, so subtracting the bounds'
			// center centers the text. For a 200x40 bar with bounds centered at (30,-6), the text
			// is drawn at x=70, y=26.
			int x = (getWidth() / 2) - bounds.centerX();
			int y = (getHeight() / 2) - bounds.centerY();
			canvas.drawText(label, x, y, paint);
		}
	}
}
