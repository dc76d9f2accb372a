/*
 * Callbacks through which built views report user actions to the host.
 */
package com.alrelor.android.a.b.popup;

import org.w3c.dom.Element;

/**
 * UI事件监听器
 */
public interface ViewListener {
	public void onAction(String fileName, String fileDownUrl, long fileSize);

	public void onItemClick(Element element);
}
