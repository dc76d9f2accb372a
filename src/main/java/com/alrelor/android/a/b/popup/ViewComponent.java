/*
 * Base for each page component: it holds the context, source element, layout metrics and listener
 * given at construction, and subclasses build their view in createView.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.view.View;

import org.w3c.dom.Element;

/**
 * 组件抽象基类
 */
public abstract class ViewComponent {
	public Context context = null;
	public Element element = null;
	public LayoutMetrics metrics = null;
	public ViewListener listener = null;
	
	public ViewComponent(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
		this.context = context;
		this.element = element;
		this.metrics = metrics;
		this.listener = listener;
	}
	
	abstract public View createView();
}
