/*
 * A TextView that turns each space-separated word of its text into a LinkClickSpan, which holds
 * this view and the word's start and end offsets. Every constructor installs LinkMovementMethod,
 * which is what lets the spans receive taps. setClickListener stores an OnLinkClickListener in the
 * clickListener field.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyLinkTextView extends TextView {

	OnLinkClickListener clickListener=null;
	
	public MyLinkTextView(Context context) {
		super(context);
		enableLinkMovement();
	}

	public MyLinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		enableLinkMovement();
	}

	public MyLinkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		enableLinkMovement();
	}

	private void enableLinkMovement(){
		this.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public final void setClickListener(final OnLinkClickListener listener){
		this.clickListener=listener;
	}
	
	public final void setLinkText(String text){
		SpannableString ss = new SpannableString(text);
		
		// one link span per space-separated word
		int start = 0;
		int index;
	    // Example: "go to" gets spans [0,2) and [3,5). Two spaces in a row give an empty span
	    // where start equals index.
	    while ((index = text.indexOf(' ', start)) != -1) {
	    	ss.setSpan(new LinkClickSpan(this,start,index), start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	start = index + 1;
	    }
		// A trailing space leaves start equal to the length, so no final span is added; empty text
		// gets no spans.
		if(start < text.length()) {
			ss.setSpan(new LinkClickSpan(this, start, text.length()), start, text.length(),
			            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		this.setText(ss);
	}
	
	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
	}
}
