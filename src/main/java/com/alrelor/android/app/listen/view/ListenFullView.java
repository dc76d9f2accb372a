/*
 * Displays subtitles as a vertically scrolling column that keeps the current line centred and
 * drawn in the highlight colour. setSubtitles places the rows between two half-screen blank rows,
 * so child i + 1 holds subtitle i. Layout fills lineOffsets, which scrollToLine uses to centre a
 * row once onWindowFocusChanged has set laidOut. When a drag passes SCROLL_SLOP, a divider and a
 * time label appear and the row at the centre is highlighted as it passes. On release, that row's
 * subtitle index goes to the WordLookupListener.
 */
package com.alrelor.android.app.listen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio.SubtitleViewFactory;
import com.alrelor.android.app.listen.audio3.ListenManager;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.MyApplication;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import java.util.HashMap;
import java.util.List;

public class ListenFullView extends RelativeLayout implements android.view.View.OnTouchListener
{
	public final static int SCROLL_SLOP = 50;

	// View IDs
	public final static int ID_DIVIDER = 0x00001001;
	/**
	 * Fixed IDs let the time label's RelativeLayout ABOVE rule refer to the divider.
	 */
	public final static int ID_TIME	= 0x00001002;

	private Context context 					= null;
	private ListenManager deviceInfo 				= null;
	private SubtitleViewFactory viewFactory 		= null;

	ScrollView scrollView						= null;
	private LinearLayout lineContainer 	= null;
	private LinearLayout divider 		= null;
	private TextView timeView					= null;
	
	private int [] lineOffsets					= null;
	/**
	 * Set only in onWindowFocusChanged; until then highlightLine and scrollToLine do nothing.
	 */
	private boolean laidOut 					= false;
	WordLookupListener listener 				= null;
	/**
	 * True while the drag bar is shown; scrollToLine is ignored then, so programmatic scrolls do
	 * not fight the user's drag.
	 */
	private boolean showing 					= false;
	private int scrollStart 					= 0;
	/**
	 * Subtitle index at the centre during a drag, or -1. It is reset whenever the bar shows or
	 * hides, so a release reports only a line reached during this drag.
	 */
	private int highlightedLine					= -1;
	/**
	 * Kept even when scrollToLine returned early, so onWindowFocusChanged can replay it.
	 */
	private int currentLine						= 0;
	
	public ListenFullView(Context context)
	{
		super(context);
		
		this.context = context;
		init();
	}

	public ListenFullView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		init();
	}

	public ListenFullView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.context = context;
		init();
	}

	/**
	 * line is a child index. The previously highlighted row is the view stored in lineContainer's
	 * tag; it returns to the theme colours, and the new row is highlighted and becomes the tag.
	 * Blank rows carry no start-time tag, so unboxing fails and the catch leaves the time label
	 * unchanged.
	 */
	private void highlightLine(int line)
	{
		if (laidOut) {
			MyApplication TheApp = (MyApplication) context.getApplicationContext();

			View oldView = (View)lineContainer.getTag();
			if(oldView != null) {
				TextView TheEnSubView = (TextView)oldView.findViewById(SubtitleViewFactory.ID_TEXT_ONE);
				if(TheEnSubView != null)
					TheEnSubView.setTextColor(TheApp.getEnglishFontColor());
				
				TextView TheCnSubView = (TextView)oldView.findViewById(SubtitleViewFactory.ID_TEXT_TWO);
				if(TheCnSubView != null)
					TheCnSubView.setTextColor(TheApp.getChineseFontColor());
			}
			
			View view = lineContainer.getChildAt(line);

			if (view != null) {
				try {
					int iStartTime = (Integer)view.getTag();
					timeView.setText(StorageUtils.formatDuration(iStartTime));
				}
				catch(Exception ex) { }
				
				lineContainer.setTag(view);
				
				TextView TheEnSubView = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_ONE);
				if(TheEnSubView != null)
					TheEnSubView.setTextColor(TheApp.getHighlightColor());
				
				TextView TheCnSubView = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_TWO);
				if(TheCnSubView != null)
					TheCnSubView.setTextColor(TheApp.getHighlightColor());
			}
		}
	}

	/**
	 * Needs real child heights, so it is only meaningful after layout. lineOffsets is rebuilt on
	 * every layout and from onWindowFocusChanged. The extra last entry is the total height, so a row's height is
	 * lineOffsets[i + 1] - lineOffsets[i].
	 */
	private void computeLineOffsets()
	{
		int count = lineContainer.getChildCount();
		int y = 0;

		lineOffsets = new int[count + 1];

		for (int i = 0; i < count; i++) {
			int height = lineContainer.getChildAt(i).getHeight();

			// Rows of height 400, 60 and 80 give offsets 0, 400, 460 and 540.
			lineOffsets[i] = y;
			y += height;
		}

		lineOffsets[count] = y;
	}
	
	private void init()
	{
		MyApplication TheApp = (MyApplication) context.getApplicationContext();
		deviceInfo = new ListenManager(context);
		viewFactory = new SubtitleViewFactory(context, deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight());

		// Constructing new layouts
		FrameLayout.LayoutParams TheLayout1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		lineContainer = new LinearLayout(context);
		lineContainer.setOrientation(LinearLayout.VERTICAL);
		lineContainer.setLayoutParams(TheLayout1);
		lineContainer.setGravity(Gravity.CENTER_VERTICAL);

		scrollView = new ScrollView(context);
		scrollView.setLayoutParams(TheLayout1);
		scrollView.addView(lineContainer);
		scrollView.setOnTouchListener(this);

		// A 2-pixel line across the vertical centre marks where updateHighlight measures; it
		// starts hidden along with the time label.
		RelativeLayout.LayoutParams TheLayout2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		TheLayout2.addRule(RelativeLayout.CENTER_VERTICAL);
		
		divider = new LinearLayout(context);
		divider.setId(ID_DIVIDER);
		divider.setBackgroundColor(TheApp.getHighlightColor());
		divider.setLayoutParams(TheLayout2);
		divider.setVisibility(View.GONE);

		RelativeLayout.LayoutParams TheLayout3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TheLayout3.addRule(RelativeLayout.ABOVE, ID_DIVIDER);

		timeView = new TextView(context);
		timeView.setId(ID_TIME);
		timeView.setText("00:00");
		timeView.setTextColor(TheApp.getHighlightColor());
		timeView.setLayoutParams(TheLayout3);
		timeView.setVisibility(View.GONE);

		this.addView(scrollView);
		this.addView(divider);
		this.addView(timeView);
	}
	
	private void showTimeBar()
	{
		// Clearing highlightedLine on each transition means a release just after the bar appears
		// reports nothing until updateHighlight finds a row.
		if(showing == false) {
			highlightedLine = -1;
			showing = true;
			divider.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideTimeBar()
	{
		if(showing == true) {
			highlightedLine = -1;
			showing = false;
			divider.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Scans from the last subtitle row up for the last row whose top is above the viewport centre.
	 * The loop stops at 1, so neither blank row is ever chosen. highlightedLine stores i - 1, the
	 * subtitle index.
	 */
	private void updateHighlight()
	{
		int center = getHeight() / 2;

		for (int i = lineOffsets.length - 3; i > 0; i--)
		{
			if (lineOffsets[i] - center < scrollView.getScrollY())
			{
				if (highlightedLine != i - 1)
				{
					highlightedLine = i - 1;
					// highlightLine takes the child index, while highlightedLine keeps the
					// subtitle index.
					highlightLine(i);
				}

				break;
			}
		}
	}
	
	/**
	 * Resets every row to the English and Chinese colours, then highlights the tagged row again,
	 * so a theme change keeps the current line marked.
	 */
	public final void applyTheme() {
		if (lineContainer == null)
			return;
		
		MyApplication TheApp = (MyApplication) context.getApplicationContext();
		for (int index = 0; index < lineContainer.getChildCount(); index++) {
			View view = lineContainer.getChildAt(index);

			if (view != null) {
				TextView TheEnText = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_ONE);
				if(TheEnText != null)
					TheEnText.setTextColor(TheApp.getEnglishFontColor());
				
				TextView TheCnText = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_TWO);
				if(TheCnText != null)
					TheCnText.setTextColor(TheApp.getChineseFontColor());
			}
		}

		View view = (View)lineContainer.getTag();

		if(view != null) {
			TextView TheEnText = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_ONE);
			if(TheEnText != null)
				TheEnText.setTextColor(TheApp.getHighlightColor());
			
			TextView TheCnText = (TextView)view.findViewById(SubtitleViewFactory.ID_TEXT_TWO);
			if(TheCnText != null)
				TheCnText.setTextColor(TheApp.getHighlightColor());
		}
		
		
		divider.setBackgroundColor(TheApp.getHighlightColor());
		timeView.setTextColor(TheApp.getHighlightColor());
	}

	public final void scrollToLine(int index)
	{
		currentLine = index;
		
		index += 1; /* 加上顶部空行 */
		
		// if we haven't been laid out yet we don't have line offsets
		// (and nothing to scroll to)
		if (!laidOut || showing) {
			return;
		}
		
		// Requires lineOffsets[index + 1] to exist, which rejects indices beyond the rows.
		if ((index + 1) >= lineOffsets.length) {
			return;
		}

		highlightLine(index);
		
		// scroll to the new line
		int height = lineOffsets[index + 1] - lineOffsets[index];
		// With view height 800, row top 1200 and row height 100, center is 350 and newY is 850,
		// which puts the row's middle at the viewport's middle; rows near the top clamp to 0.
		int center = (getHeight() - height) / 2;
		int oldY = scrollView.getScrollY();
		int newY = Math.max(lineOffsets[index] - center, 0);

		// the scrolling itself is done by a runnable posted to the UI thread
		if (newY != oldY)
			post(new ScrollRunnable(this, newY));
	}
	
	public final void setListener(WordLookupListener listener)
	{
		this.listener = listener;
	}

	/**
	 * lineOffsets stays stale until the next layout. A subtitle counts as marked when hashMarks
	 * holds any value at its index, even false. Each row's tag is its start time, which
	 * highlightLine reads back.
	 */
	public final void setSubtitles(List listSubtitles, HashMap<Integer,Boolean> hashMarks) {
		lineContainer.removeAllViews();
		
		/* 加上顶部和底部的空行 */
		LinearLayout blankTopRow = new LinearLayout(context);
		LinearLayout blankBottomRow = new LinearLayout(context);

		// Each blank row is half the screen height, so the first and last subtitles can still
		// scroll to the centre.
		blankTopRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, deviceInfo.getScreenHeight() / 2));
		blankBottomRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, deviceInfo.getScreenHeight() / 2));

		lineContainer.addView(blankTopRow);
		// ---
		
		for ( int i = 0; listSubtitles != null && i < listSubtitles.size(); i++) {
			View view = viewFactory.createSubtitleListItemView((SubtitlesBean)listSubtitles.get(i), (hashMarks == null)? false : ((hashMarks.get(i) == null)? false : true));
			view.setTag(((SubtitlesBean)listSubtitles.get(i)).getStartTime());
			
			MyLinkTextView TheTextView = (MyLinkTextView)view.findViewById(SubtitleViewFactory.ID_TEXT_ONE);
			if(TheTextView != null)
				TheTextView.setClickListener(new ListenTextForwarder(this));

			ImageView TheImageView = (ImageView)view.findViewById(SubtitleViewFactory.ID_VOLUME);
			if(TheImageView != null)
				TheImageView.setOnClickListener(new ImageClickListener(this, view, i));
			
			ImageView TheLightImageView = (ImageView)view.findViewById(SubtitleViewFactory.ID_LIGHT);
			if(TheLightImageView != null)
				TheLightImageView.setOnClickListener(new SubtitleClickListener(this, listSubtitles, i));
			
			lineContainer.addView(view);
		}
		
		// ---
		lineContainer.addView(blankBottomRow);
	}


	public final int getCurrentIndex() {
		return currentLine;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ACTION_UP reports a selection only if the bar was showing and a row was found, and then
		// hides the bar. Returning false lets the ScrollView receive the same events and scroll.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrollStart = scrollView.getScrollY();
				break;
				
			case MotionEvent.ACTION_MOVE:
				// The bar appears once scrollY has moved more than 50 pixels since ACTION_DOWN;
				// after that, every move updates the highlight.
				if(showing || Math.abs(scrollView.getScrollY() - scrollStart) > SCROLL_SLOP) {
					showTimeBar();
					updateHighlight();
				}

				break;
				
			case MotionEvent.ACTION_UP:
				if(showing && listener != null && highlightedLine >= 0)
					listener.onPositionSelected(highlightedLine);
				
				hideTimeBar();
				break;

		}

		// propagate
		return false;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		computeLineOffsets();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		
		// Set on any focus change, gained or lost; the recorded currentLine is then scrolled to
		// with fresh offsets.
		laidOut = true;
		computeLineOffsets();
		scrollToLine(currentLine);
	}
}
