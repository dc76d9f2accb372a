/*
 * Turns an XML page description into an Android view tree. createView parses the bytes into a DOM
 * root element. inflateElement then builds a vertical LinearLayout, wrapped in a ScrollView when
 * the root's type is manifold. addChildViews maps each <view> element's type to a ViewComponent
 * subclass and appends the view it creates, in document order. Parse failures and exceptions while
 * inflating both end in a null view rather than a thrown exception.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 视构建器
 */
public final class ViewBuilder {
	public static final String ATTR_FILE_TYPE = "fileType";
	public static final String ATTR_FILE_NAME = "fileName";
	public static final String ATTR_FILE_IMG = "fileImg";
	public static final String ATTR_FILE_SIZE = "fileSize";
	public static final String ATTR_FILE_DOWN_URL = "fileDownUrl";
	public static final String ATTR_FILE_SCORE = "fileScore";
	public static final String ATTR_FILE_DOWN_NUMBER = "fileDownNumber";
	public static final String ATTR_FILE_IS_FINE = "fileIsFine";
	public static final String ATTR_FILE_UPDATE_TIME = "fileUpdateTime";
	public static final String ATTR_FILE_MESSAGE = "fileMessage";
	public static final String ATTR_COLUMNS = "columns";
	/**
	 * Values of the root element's type attribute: manifold selects a scrolling page and anything
	 * else a fixed one.
	 */
	public static final String TYPE_MANIFOLD = "manifold";
	public static final String TYPE_SINGLE = "single";
	
	/**
	 * Values of a <view> element's type attribute; addChildViews dispatches on them with exact,
	 * case-sensitive matches.
	 */
	public static final String TYPE_IMAGE_VIEW_PAGER = "ImageViewPager";
	public static final String TYPE_IMAGE_GROUP = "ImageGroup";
	//文字组
	public static final String TYPE_TEXT_GROUP = "TextGroup";
	//图标链接
	public static final String TYPE_ICON_GROUP = "IconGroup";
	public static final String TYPE_IMAGE_GALLERY = "ImageGallery";
	//标题
	public static final String TYPE_TITLE_VIEW = "TitleView";
	//图片
	public static final String TYPE_IMAGE_VIEW = "ImageView";
	//加载更多	
	public static final String TYPE_MORE_VIEW = "MoreView";	
	//标题与内容
	public static final String TYPE_INFO_VIEW = "InfoView";
	
	//图标网格
	public static final String TYPE_IMAGE_GRID = "ImageGrid";
	
	//图标列表
	public static final String TYPE_IMAGE_LIST_VIEW = "ImageListView";
	//文字列表
	public static final String TYPE_TEXT_LIST_VIEW = "TextListView";
	
	public static final String ATTR_INFO = "info";
	/**
	 * Values expected in an onclick attribute; TitleView compares against link.
	 */
	public static final String ACTION_LINK = "link";
	public static final String ACTION_DOWN = "down";
	public static final String ACTION_EXPLORER = "explorer";
	public static final String ACTION_WEB_VIEW = "webViw";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_ONCLICK = "onclick";
	public static final String ATTR_ONCLICK_URL = "onclickUrl";
	public static final String ATTR_ONCLICK_NAME = "onclickName";
	public static final String ATTR_IMG = "img";
	public static final String ATTR_TITLE = "title";
	public static final String ATTR_INFO_TEXT = "info";	
	public static final String ATTR_EXT = "ext";
	
	/**
	 * Shared by the ScrollView and its inner LinearLayout so that both fill their parent.
	 */
	FrameLayout.LayoutParams fullLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	private Context context = null;

	private LayoutMetrics metrics = null;

	private ViewListener listener = null;

	public ViewBuilder(Context context, LayoutMetrics metrics, ViewListener listener) {
		this.context = context;
		this.metrics = metrics;
		this.listener = listener;
	}

	/**
	 * Same as createView but reads the XML from a file; a parse failure gives a null element and
	 * so a null view.
	 */
	private View inflateFile(File file) {
		Element element = ViewBuilder.parseFile(file);
		return inflateElement(element);
	}

	private View inflateElement(Element element) {
		try {
			// Reached when parsing failed; the caller gets null instead of a view.
			if (element == null) {
				return null;
			}

			View view = null;

			// A root whose type is not exactly manifold, including one with no type, gets the
			// non-scrolling layout.
			if (ViewBuilder.TYPE_MANIFOLD.equals(element.getAttribute(ViewBuilder.ATTR_TYPE))) {
				ScrollView scrollView = new ScrollView(this.context);
				view = scrollView;
				scrollView.setLayoutParams(this.fullLayoutParams);

				LinearLayout layout = new LinearLayout(this.context);
				layout.setLayoutParams(this.fullLayoutParams);
				layout.setOrientation(LinearLayout.VERTICAL);

				// Children are added before the layout goes into the ScrollView; a ScrollView
				// takes only one direct child, so every component lives in this single layout.
				addChildViews(layout, element);
				scrollView.addView(layout);
			}
			else {
				LinearLayout layout = new LinearLayout(this.context);
				view = layout;
				layout.setLayoutParams(this.fullLayoutParams);
				layout.setOrientation(LinearLayout.VERTICAL);

				addChildViews(layout, element);
			}

			return view;
		}
		catch (Exception ex) {
			// An exception from any component while building discards the whole page.
			return null;
		}
	}

	private void addChildViews(LinearLayout layout, Element element) {
		// getElementsByTagName searches all descendants, not only direct children, so <view>
		// elements nested inside another <view> are also added to this layout, flat and in
		// document order.
		NodeList childElements = element.getElementsByTagName("view");

		for (int i = 0; childElements != null && i < childElements.getLength(); i++) {
			Element childElement = (Element) childElements.item(i);
			String type = childElement.getAttribute(ViewBuilder.ATTR_TYPE);

			// An unknown or missing type adds nothing for that element, and the loop moves on.
			if (ViewBuilder.TYPE_IMAGE_VIEW_PAGER.equals(type)) {
				layout.addView((new ImageViewPagerView(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if (ViewBuilder.TYPE_IMAGE_GROUP.equals(type)) {
				layout.addView((new ImageListPlugin(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_ICON_GROUP.equals(type)){
				layout.addView((new ListPlugin(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_TEXT_GROUP.equals(type)){
				layout.addView((new TextGroupView(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if (ViewBuilder.TYPE_IMAGE_GALLERY.equals(type)) {				
				layout.addView((new GalleryPlugin(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_TITLE_VIEW.equals(type)){
				layout.addView((new TitleView(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_IMAGE_VIEW.equals(type)){
				layout.addView((new ImagePlugin(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_MORE_VIEW.equals(type)){
				layout.addView((new PluginMoreView(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_INFO_VIEW.equals(type)){
				layout.addView((new PluginInfoView(this.context, childElement, this.metrics, this.listener)).createView());
			}	else if(ViewBuilder.TYPE_IMAGE_GRID.equals(type)){
				layout.addView((new GridPlugin(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_IMAGE_LIST_VIEW.equals(type)){
				layout.addView((new ListPlugin2(this.context, childElement, this.metrics, this.listener)).createView());
			}
			else if(ViewBuilder.TYPE_TEXT_LIST_VIEW.equals(type)){
				layout.addView((new TextListView(this.context, childElement, this.metrics, this.listener)).createView());
			}
			
		}
	}

	/**
	 * Returns the document's root element, or null after printing the stack trace when the file
	 * can't be read or isn't well-formed XML.
	 */
	private static Element parseFile(File file) {
		Element element = null;

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document document = builder.parse(file);
			element = document.getDocumentElement();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			element = null;
		}

		return element;
	}

	/**
	 * Same as parseFile but reads from an in-memory byte array; a null array also ends in null
	 * through the catch.
	 */
	private static Element parseBytes(byte[] pageData) {
		Element element = null;

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(pageData));
			element = document.getDocumentElement();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			element = null;
		}

		return element;
	}
	
	/**
	 * Public entry point: parses pageData and inflates it, returning null for unparsable data or a
	 * failed build, so callers must check before adding the view.
	 */
	public final View createView(byte[] pageData) {
		Element element = ViewBuilder.parseBytes(pageData);
		
		return inflateElement(element);
	}
}
