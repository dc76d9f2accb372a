/*
 * Inflates a section title row showing the element's title attribute. When the element's onclick
 * attribute is exactly link, a second text view is enabled as a "more" link. Tapping it sends the
 * title's own element to the ViewListener through TitleMoreClickListener.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

import org.w3c.dom.Element;

/**
 * 標題
 */
public final class TitleView extends ViewComponent {

	/**
	 * Full width and content height, set on the inflated root because it has no parent to supply
	 * params.
	 */
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	public TitleView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);
	}

	private View buildView() {
		View view = LayoutInflater.from(this.context).inflate(R.layout.plugins_title, null);
		view.setLayoutParams(this.params);
		
		TextView textView  = (TextView)view.findViewById(R.id.textView1);
		textView.setText(this.element.getAttribute("title"));
		
		if (this.element.getAttribute("onclick") != null && 
				"link".equals(this.element.getAttribute("onclick"))) {
			TextView moreText  = (TextView)view.findViewById(R.id.textView2);
			moreText.setEnabled(true);
			moreText.setText("更多..");
			moreText.setOnClickListener(new TitleMoreClickListener(this));
		}
		
		return view;
	}
	
	/* (non-Javadoc)
	 * @see com.alrelor.android.a.b.popup.ViewComponent#createView()
	 */
	@Override
	public final View createView() {
		View view = LayoutInflater.from(this.context).inflate(R.layout.plugins_title, null);
		view.setLayoutParams(this.params);
		
		TextView textView  = (TextView)view.findViewById(R.id.textView1);
		textView.setText(this.element.getAttribute("title"));
		
		// Only the exact value link enables the second text view; any other value, or no
		// attribute, leaves it as the layout defines it.
		if (this.element.getAttribute("onclick") != null && 
				"link".equals(this.element.getAttribute("onclick"))) {
			TextView moreText  = (TextView)view.findViewById(R.id.textView2);
			moreText.setEnabled(true);
			moreText.setText("更多..");
			moreText.setOnClickListener(new TitleMoreClickListener(this));
		}
		
		return view;
	}
}
