/*
 * Builds the views that show one subtitle line: a full-page view with a position counter, and a
 * list-row view. Both read their display settings from the MyApplication: the showText mode,
 * whether pictures are shown, colours and font size. An optional image, then the text views for
 * the chosen mode, go into a vertical LinearLayout, which sits inside a RelativeLayout root with
 * optional volume and bulb icons on top. Child views get the fixed ids declared here, which is how
 * the page view finds its text views to recolour them.
 */
package com.alrelor.android.app.listen.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.bean.MyApplication;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.view.MyLinkTextView;

public final class SubtitleViewFactory {
	/**
	 * Fixed view ids used by both builders.
	 */
	public static final int ID_ROOT = 4097;
	public static final int ID_LINE = 4098;
	public static final int ID_IMAGE = 4113;
	public static final int ID_TEXT_ONE = 4114;
	public static final int ID_TEXT_TWO = 4115;
	public static final int ID_VOLUME = 4116;
	public static final int ID_LIGHT = 4117;
	public static final int DEFAULT_PADDING = 5;
	/**
	 * Full-width, wrap-height params reused by every text view that has text.
	 */
	LinearLayout.LayoutParams wrapParams;
	/**
	 * Full-width, zero-height params given to text views whose text is empty, so the view stays in
	 * the layout but takes no height.
	 */
	LinearLayout.LayoutParams weightParams;
	private Context context = null;
	private int screenWidth = 320;
	private int screenHeight = 480;

	public SubtitleViewFactory(Context context, int screenWidth, int screenHeight) {
		// screenHeight is stored, while screenWidth sizes the images.
		this.wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.weightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	private View createLinkTextView(MyApplication application, String text) {
		MyLinkTextView linkTextView = new MyLinkTextView(this.context);
		linkTextView.setId(ID_TEXT_ONE);
		// Text that is only whitespace counts as empty.
		if ((text != null) && (text.trim().length() > 0)) {
			linkTextView.setLayoutParams(this.wrapParams);
			linkTextView.setPadding(0, 0, 0, 0);
			linkTextView.setGravity(Gravity.CENTER);
			linkTextView.setLinkText(text);
			linkTextView.setTextColor(application.getEnglishFontColor());
			linkTextView.setTextSize(application.getFontSize());
		} else {
			linkTextView.setLayoutParams(this.weightParams);
		}
		return linkTextView;
	}

	private View createImageView(byte[] imageData) {
		// The image spans the screen width less the 5-pixel margins on each side.
		int width = this.screenWidth - 5 * 2;
		ImageView imageView = new ImageView(this.context);
		imageView.setId(ID_IMAGE);
		if ((imageData != null) && (imageData.length > 0)) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			int bitmapWidth = bitmap.getWidth();
			// The height keeps the bitmap's aspect ratio. A 400x300 bitmap on a 320-wide screen
			// gets width 310 and height 300*310/400 = 232 after integer division.
			int height = bitmap.getHeight() * width / bitmapWidth;
			imageView.setImageBitmap(bitmap);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			layoutParams.setMargins(5, 2, 5, 2);
			imageView.setLayoutParams(layoutParams);
			return imageView;
		}
		// Both callers only pass non-empty data, so this null is never added.
		return null;
	}

	private View createTextView(MyApplication application, String text) {
		TextView textView = new TextView(this.context);
		textView.setId(ID_TEXT_TWO);
		if ((text != null) && (text.trim().length() > 0)) {
			textView.setLayoutParams(this.wrapParams);
			textView.setGravity(Gravity.CENTER);
			textView.setText(text);
			textView.setTextColor(application.getChineseFontColor());
			textView.setTextSize(application.getFontSize());
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			textView.setLayoutParams(this.weightParams);
		}
		return textView;
	}

	private View createPlainTextView(MyApplication application, String text) {
		TextView textView = new TextView(this.context);
		textView.setLayoutParams(this.wrapParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		// An alpha of 5 out of 255 leaves the text almost transparent, so the line keeps its
		// height but is barely seen; this view has no id, so the highlight lookup skips it.
		textView.setTextColor(Color.argb(5, 0, 0, 0));
		textView.setTextSize(application.getFontSize());
		return textView;
	}

	public final View createSubtitleView(SubtitlesBean sbtbean, int position, int count, boolean visible) {
		RelativeLayout rootLayout = null;
		if (sbtbean != null) {
			MyApplication application = (MyApplication) this.context.getApplicationContext();
			// Falls back to a fresh MyApplication so the settings getters can still be called.
			if (application == null) {
				application = new MyApplication();
			}
			// Mode 1 shows the getEnText link view and the getCnText view, 2 only the link view, 3
			// only the getCnText view and 4 the faint plain view; any other value adds no text.
			int showText = application.getShowText();
			FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			rootLayout = new RelativeLayout(this.context);
			rootLayout.setId(ID_ROOT);
			rootLayout.setLayoutParams(rootParams);
			rootLayout.setBackgroundColor(application.getBackgroundColor());
			RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Places the index counter in the top-left corner.
			indexParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			indexParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			indexParams.setMargins(15, 10, 0, 0);
			TextView indexTextView = new TextView(this.context);
			// Shows the counter as given, for example position 3 and count 20 give "3/20".
			indexTextView.setText(new StringBuilder(String.valueOf(position)).append("/").append(count).toString());
			indexTextView.setTextSize(16.0F);
			indexTextView.setTextColor(Color.argb(250, 0, 0, 0));
			indexTextView.setBackgroundColor(Color.argb(100, 204, 204, 204));
			indexTextView.setPadding(10, 0, 10, 0);
			indexTextView.setLayoutParams(indexParams);

			LinearLayout linearLayout = new LinearLayout(this.context);
			linearLayout.setId(ID_LINE);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout.setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
			linearLayout.setLayoutParams(rootParams);
			// The image appears only when it has bytes and pictures are enabled, and always comes
			// above the text.
			if ((sbtbean.getImage() != null) && (sbtbean.getImage().length > 0) && (application.getShowPictures())) {
				linearLayout.addView(createImageView(sbtbean.getImage()));
			}
			switch (showText) {
			case 1:
				linearLayout.addView(createLinkTextView(application, sbtbean.getEnText()));
				linearLayout.addView(createTextView(application, sbtbean.getCnText()));
				break;
			case 2:
				linearLayout.addView(createLinkTextView(application, sbtbean.getEnText()));
				break;
			case 3:
				linearLayout.addView(createTextView(application, sbtbean.getCnText()));
				break;
			case 4:
				linearLayout.addView(createPlainTextView(application, sbtbean.getEnText()));
				break;
			}
			// Both text views are recoloured after creation, so on this page the highlight colour
			// replaces the font colours set in their builders.
			TextView textOneView = (TextView) linearLayout.findViewById(ID_TEXT_ONE);
			if (textOneView != null) {
				textOneView.setTextColor(application.getHighlightColor());
			}
			TextView textTwoView = (TextView) linearLayout.findViewById(ID_TEXT_TWO);
			if (textTwoView != null) {
				textTwoView.setTextColor(application.getHighlightColor());
			}
			rootLayout.addView(linearLayout);
			// The volume animation goes in the top-right corner only when the caller asks for it.
			if (visible) {
				RelativeLayout.LayoutParams volumeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Places the volume animation in the top-right corner.
				volumeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				volumeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				volumeParams.setMargins(0, 10, 15, 0);
				ImageView volumeView = new ImageView(this.context);
				volumeView.setId(ID_VOLUME);
				volumeView.setImageResource(R.anim.anim_volume_frame);
				volumeView.setLayoutParams(volumeParams);
				rootLayout.addView(volumeView);
			}
			// The bulb is added only when the extra text is non-blank.
			if ((sbtbean.getExtra() != null) && (sbtbean.getExtra().trim().length() > 0)) {
				RelativeLayout.LayoutParams lightParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				// Places the bulb vertically centred on the left.
				lightParams.addRule(RelativeLayout.CENTER_VERTICAL);
				lightParams.setMargins(5, 2, 0, 0);
				ImageView lightView = new ImageView(this.context);
				lightView.setPadding(10, 10, 10, 10);
				lightView.setId(ID_LIGHT);
				lightView.setImageResource(R.drawable.lightbulb);
				lightView.setLayoutParams(lightParams);
				lightView.setBackgroundResource(R.drawable.selector_default_button_bg);
				rootLayout.addView(lightView);
			}
			// Added last so the counter is drawn above the other children of the RelativeLayout.
			rootLayout.addView(indexTextView);

		}
		return rootLayout;
	}

	/**
	 * Unlike the page view, the row wraps its height and gets no background colour, highlight
	 * recolouring or counter; it returns null when the bean is null.
	 */
	public final View createSubtitleListItemView(SubtitlesBean bean, boolean hasRecord) {
		RelativeLayout rootLayout = null;
		if (bean != null) {
			MyApplication application = (MyApplication) this.context.getApplicationContext();
			if (application == null) {
				application = new MyApplication();
			}
			int showText = application.getShowText();
			AbsListView.LayoutParams paramsLine = new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rootLayout = new RelativeLayout(this.context);
			rootLayout.setId(ID_ROOT);
			rootLayout.setLayoutParams(paramsRoot);
			LinearLayout linearLayout = new LinearLayout(this.context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(paramsLine);
			// Rows get 10 pixels of vertical padding against 5 on the sides.
			linearLayout.setPadding(DEFAULT_PADDING, 10, DEFAULT_PADDING, 10);
			if ((bean.getImage() != null) && (bean.getImage().length > 0) && (application.getShowPictures())) {
				linearLayout.addView(createImageView(bean.getImage()));
			}
			switch (showText) {
			case 1:
				linearLayout.addView(createLinkTextView(application, bean.getEnText()));
				linearLayout.addView(createTextView(application, bean.getCnText()));
				break;
			case 2:
				linearLayout.addView(createLinkTextView(application, bean.getEnText()));
				break;
			case 3:
				linearLayout.addView(createTextView(application, bean.getCnText()));
				break;
			case 4:
				linearLayout.addView(createPlainTextView(application, bean.getEnText()));
				break;
			}
			rootLayout.addView(linearLayout);
			// The recording indicator sits tighter in the corner than on the page view, with
			// 2-pixel margins.
			if (hasRecord) {
				RelativeLayout.LayoutParams volumeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				volumeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				volumeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				volumeParams.setMargins(0, 2, 2, 0);
				ImageView volumeView = new ImageView(this.context);
				volumeView.setId(ID_VOLUME);
				volumeView.setImageResource(R.anim.anim_volume_frame);
				volumeView.setLayoutParams(volumeParams);
				rootLayout.addView(volumeView);
			}
			if ((bean.getExtra() != null) && (bean.getExtra().trim().length() > 0)) {
				RelativeLayout.LayoutParams lightParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lightParams.addRule(RelativeLayout.CENTER_VERTICAL);
				lightParams.setMargins(5, 2, 0, 0);
				ImageView lightView = new ImageView(this.context);
				lightView.setPadding(10, 10, 10, 10);
				lightView.setId(ID_LIGHT);
				lightView.setImageResource(R.drawable.lightbulb);
				lightView.setLayoutParams(lightParams);
				lightView.setBackgroundResource(R.drawable.selector_default_button_bg);
				rootLayout.addView(lightView);
			}
		}
		return rootLayout;
	}
}
