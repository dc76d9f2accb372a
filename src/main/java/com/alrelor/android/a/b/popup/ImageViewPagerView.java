/*
 * Builds an auto-advancing image banner. There is one ImageView per <item> descendant of the
 * component element, shown in a ViewPager with a strip of indicator dots overlaid at the bottom
 * centre. The constructor builds all page views and the initial dot state up front. createView
 * then wires ImagePagerAdapter, PageChangeListener and IndicatorAdapter, which all read the shared
 * views, items, drawableIds and indicatorGrid fields. The update receiver is registered while the
 * returned view is attached to a window, and each qualifying broadcast moves the pager to the next
 * page.
 */
package com.alrelor.android.a.b.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrelor.android.app.listen.qqssxhy.R;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 联播图（左右滑动。。。）
 */
public final class ImageViewPagerView extends ViewComponent implements View.OnAttachStateChangeListener {
	ViewPager pager;
	/**
	 * Background drawable id for each dot: the white one at the selected index, the black one
	 * everywhere else; IndicatorAdapter reads it.
	 */
	int[] drawableIds;
	private ImageLoader imageLoader = null;
	GridView indicatorGrid = null;
	/**
	 * Page that the next update broadcast advances from; only UpdateReceiver changes it, so manual
	 * swipes do not move it.
	 */
	int currentIndex = 0;
	/**
	 * Prebuilt page views indexed like items; the pager adapter adds and removes these same
	 * instances.
	 */
	ArrayList views;
	NodeList items;

	BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	public ImageViewPagerView(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		super(context, element, metrics, listener);

		this.items = this.element.getElementsByTagName("item");
		this.imageLoader = ImageLoader.getInstance();

		if (this.items != null) {
			int length = this.items.getLength();
			// Marks dot 0 as selected so IndicatorAdapter has a count before any page change.
			this.updateIndicators(length, 0);
			
			// Filled with nulls first so that set(i, ...) below has a slot; an ArrayList with
			// capacity alone has size 0, and set would throw.
			this.views = new ArrayList(length);
			for (int i = 0; i < length; i++)
				views.add(null);

			for (int i = 0; i < length; i++) {
				// 注意初始化时已有views建立
				Element item = (Element) this.items.item(i);
				ImageView imageView = new ImageView(context);
				
				// A non-null return is shown at once; on null the placeholder resource is shown
				// until the ImageLoadCallback puts in the loaded bitmap.
				Bitmap bitmap = this.imageLoader.load(context, item.getAttribute(ViewBuilder.ATTR_IMG),
					new ImageLoadCallback(this, imageView));
				
				if (bitmap == null) {
					imageView.setImageResource(R.drawable.page_load_ad_image);
				}
				else {
					imageView.setImageBitmap(bitmap);
				}
				
				imageView.setLayoutParams(new RelativeLayout.LayoutParams(metrics.screenWidth, metrics.bannerHeight));
				imageView.setOnClickListener(new ImageItemClickListener(this, item));

				this.views.set(i, imageView);
			}
		}
	}

	private View createImage(NodeList items, int index){
		Element element = (Element) items.item(index);
		ImageView imageView = new ImageView(this.context);
		
		Bitmap bitmap = this.imageLoader.load(this.context, element.getAttribute(ViewBuilder.ATTR_IMG),
			new ImageLoadCallback(this, imageView));
		
		if (bitmap == null) {
			imageView.setImageResource(R.drawable.page_load_ad_image);
		}
		else {
			imageView.setImageBitmap(bitmap);
		}
		
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.metrics.screenWidth, this.metrics.bannerHeight));
		imageView.setOnClickListener(new ImageItemClickListener(this, element));
		
		return imageView;
	}

	/**
	 * Rebuilds drawableIds with length entries; e.g. length 3 and selectedIndex 1 gives black,
	 * white, black. An index outside 0..length-1 leaves every dot black.
	 */
	void updateIndicators(int length, int selectedIndex) {
		this.drawableIds = new int[length];

		for (int i = 0; i < drawableIds.length; i++) {
			if (i == selectedIndex) {
				this.drawableIds[i] = R.drawable.yuan_white;
			}
			else {
				this.drawableIds[i] = R.drawable.yuan_black;
			}
		}
	}

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		// UpdateReceiver checks this same action string, so the two must match for the banner to
		// advance.
		filter.addAction("听说王发送的UI更新广播");
		this.context.registerReceiver(this.updateReceiver, filter);
	}

	// The receiver is held while the view is on screen, so a discarded page's banner lets go of it.
	@Override
	public final void onViewAttachedToWindow(View view) {
		registerUpdateReceiver();
	}

	@Override
	public final void onViewDetachedFromWindow(View view) {
		this.context.unregisterReceiver(this.updateReceiver);
	}

	/**
	 * Builds the same layout as createView but does not add this as an attach listener, so its
	 * view never registers the update receiver.
	 */
	private View buildView() {
		RelativeLayout view = new RelativeLayout(this.context);
		this.pager = new ViewPager(this.context);
		this.pager.setFocusable(false);
		this.pager.setLayoutParams(new RelativeLayout.LayoutParams(this.metrics.screenWidth, this.metrics.bannerHeight));
		this.pager.setAdapter(new ImagePagerAdapter(this));
		this.pager.setOnPageChangeListener(new PageChangeListener(this));
		this.indicatorGrid = new GridView(this.context);
		RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(this.metrics.quarterWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gridLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		gridLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.indicatorGrid.setLayoutParams(gridLayoutParams);
		this.indicatorGrid.setNumColumns(this.items.getLength());
		int[] indicators = new int[this.items.getLength()];

		for (int i = 0; i < this.items.getLength(); i++) {
			if (i == 0) {
				indicators[i] = R.drawable.yuan_white;
			}
			else {
				indicators[i] = R.drawable.yuan_black;
			}
		}

		this.indicatorGrid.setAdapter(new IndicatorAdapter(this));
		view.addView(pager);
		view.addView(indicatorGrid);

		return view;
	}

	/* (non-Javadoc)
	 * @see com.alrelor.android.a.b.popup.ViewComponent#createView()
	 */
	@Override
	public final View createView() {
		RelativeLayout view = new RelativeLayout(this.context);
		this.pager = new ViewPager(this.context);
		this.pager.setFocusable(false);
		this.pager.setLayoutParams(new RelativeLayout.LayoutParams(this.metrics.screenWidth, this.metrics.bannerHeight));
		this.pager.setAdapter(new ImagePagerAdapter(this));
		this.pager.setOnPageChangeListener(new PageChangeListener(this));
		this.indicatorGrid = new GridView(this.context);
		RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(this.metrics.quarterWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gridLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		gridLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.indicatorGrid.setLayoutParams(gridLayoutParams);
		// One column per item keeps all dots on a single row inside the quarter-width strip.
		this.indicatorGrid.setNumColumns(this.items.getLength());
		int[] indicators = new int[this.items.getLength()];

		for (int i = 0; i < this.items.getLength(); i++) {
			if (i == 0) {
				indicators[i] = R.drawable.yuan_white;
			}
			else {
				indicators[i] = R.drawable.yuan_black;
			}
		}

		this.indicatorGrid.setAdapter(new IndicatorAdapter(this));
		view.addView(pager);
		view.addView(indicatorGrid);
		// Ties the update receiver's registration to the banner being attached to a window.
		view.addOnAttachStateChangeListener(this);

		return view;
	}
}
