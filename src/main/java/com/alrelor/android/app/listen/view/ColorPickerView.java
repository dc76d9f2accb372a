package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Palette of the dialog: hue runs left to right and brightness top to bottom, down to black. A
 * tap reports the colour under the finger and closes the dialog.
 */
final class ColorPickerView extends View {
	/**
	 * Red at both ends lets the hue wrap from 360 back to 0. The six gaps are 60° each.
	 */
	private static final int[] HUES = new int[] { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED };
	final ColorPickerDialog dialog;
	private final int height;
	private final int width;
	private final Paint huePaint = new Paint();
	private final Paint shadePaint = new Paint();

	ColorPickerView(ColorPickerDialog dialog, Context context, int height, int width) {
		super(context);
		this.dialog = dialog;
		this.height = height;
		this.width = width;
		huePaint.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
		// Transparent at the top to black at the bottom, drawn over the hues.
		shadePaint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always the fixed size given, whatever the measure specs.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, width, height, huePaint);
		canvas.drawRect(0, 0, width, height, shadePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Clamped to the view, so a release outside still gives an edge colour.
			float x = Math.max(0, Math.min(event.getX(), width));
			float y = Math.max(0, Math.min(event.getY(), height));
			// x maps to hue and y to brightness 1..0. For example, x = width/2 gives hue 180, and
			// y = height/4 gives value 0.75. x = width wraps to red.
			int color = Color.HSVToColor(new float[] { 360F * x / width % 360F, 1F, 1F - y / height });
			dialog.callback.colorChanged(color);
			dialog.dismiss();
		}
		return true;
	}
}
