/*
 * Holds one course's display data (title, subtitle, cover image, tag and a declared total) along
 * with a list of its resource files. The list is handed out and replaced by reference, so the
 * caller and this object share the same list.
 */
package com.alrelor.android.app.listen.bean;

import java.util.ArrayList;
import java.util.List;

public final class CourseInfo {
	/** 具体的资源文件 */
	private List items = new ArrayList();
	/** 标题 */
	private String title = null;
	/** 副标题 */
	private String subtitle = null;
	/** 总数 */
	private int total = 0;
	/**
	 * These three counters have only private setters and getters, so code outside this class can
	 * neither read nor change them.
	 */
	private int done = 0;
	private int position = 0;
	private int count = 0;
	/**
	 * Appends to whichever list is held at the time, so after setItems it writes into the caller's
	 * list.
	 */
	private void addItem(CoursewareFile item) {
		items.add(item);
	}
	/** 封面 */
	private String cover = null;
	private String tag = null;
	
	private final void setDone(int done) {
		this.done = done;
	}
	private final void setPosition(int position) {
		this.position = position;
	}
	private final void setCount(int count) {
		this.count = count;
	}
	private final int getDone() {
		return done;
	}
	private final int getPosition() {
		return position;
	}
	private final int getCount() {
		return count;
	}
	/**
	 * Returns the live list, not a copy, so changes made through it show up here.
	 */
	public final List getItems() {
		return items;
	}
	public final void setTotal(int total) {
		this.total = total;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setItems(List items) {
		this.items = items;
	}
	public final String getTitle() {
		return title;
	}
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * The total is stored separately and is never computed from items, so it can differ from
	 * items.size().
	 */
	public final int getTotal() {
		return total;
	}
	public final void setCover(String cover) {
		this.cover = cover;
	}
	public final String getSubtitle() {
		return subtitle;
	}
	public final void setTag(String tag) {
		this.tag = tag;
	}
	public final String getCover() {
		return cover;
	}
	public final String getTag() {
		return tag;
	}
}
