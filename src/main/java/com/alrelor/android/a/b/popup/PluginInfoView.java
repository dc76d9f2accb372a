package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.w3c.dom.Element;

/**
 * 标题与内容
 */
public final class PluginInfoView extends ViewComponent {

	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	public PluginInfoView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);
	}

	/**
	 * Stacks the title above the info text, both read from the element's attributes, inside a
	 * full-width vertical layout.
	 */
	@Override
	public final View createView() {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setLayoutParams(this.params);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The same padding goes on all four sides, taken from the shared metrics.
		layout.setPadding(this.metrics.unitPadding, this.metrics.unitPadding, this.metrics.unitPadding, this.metrics.unitPadding);

		TextView titleView = new TextView(this.context);
		titleView.setText(this.element.getAttribute(ViewBuilder.ATTR_TITLE));
		layout.addView(titleView);

		TextView infoView = new TextView(this.context);
		infoView.setText(this.element.getAttribute(ViewBuilder.ATTR_INFO_TEXT));
		layout.addView(infoView);
		return layout;
	}
}
