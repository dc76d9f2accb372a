/*
 * Callback run by the dialog click listeners when their button is pressed.
 */
package com.alrelor.android.app.listen.audio3;

/**
 * 对话框按钮被点击时执行的动作接口。
 */
public interface UrlAction {
	void perform();
}
