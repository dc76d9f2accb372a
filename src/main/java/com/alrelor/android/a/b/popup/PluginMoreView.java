package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.w3c.dom.Element;

/**
 * 加载更多：一行可点的文字，点击交给监听器（通常是 link）
 */
public final class PluginMoreView extends ViewComponent {

	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	public PluginMoreView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);
	}

	/**
	 * A single centred, full-width text line. A tap goes to TitleMoreClickListener with this
	 * component.
	 */
	@Override
	public final View createView() {
		TextView textView = new TextView(this.context);
		textView.setLayoutParams(this.params);
		textView.setGravity(Gravity.CENTER);
		// Horizontal padding is zero because the text is centred across the full width.
		textView.setPadding(0, this.metrics.unitPadding, 0, this.metrics.unitPadding);
		textView.setText("加载更多");
		textView.setOnClickListener(new TitleMoreClickListener(this));
		return textView;
	}
}
