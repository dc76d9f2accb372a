/*
 * Builds and immediately shows an alert dialog with a fixed icon. One variant has a single button
 * that only closes the dialog; the other has OK and cancel buttons that run caller-supplied
 * UrlActions. Both then tie the dialog to the Activity passed in.
 */
package com.alrelor.android.app.listen.audio3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.alrelor.android.app.listen.qqssxhy.R;

/**
 * 提示对话框显示
 */
public final class MessageDialogs
{
	/** 显示消息提示对话框 */
	public static void showDialog(final Context context, String title, String msg,
			           String okMsg)
	{
		// context must be an Activity, since any other Context makes this cast throw
		// ClassCastException.
		Log.d("", "对话框的状态:" + ((Activity) context).isFinishing());
		
		// 参数都设置完成了，创建并显示出来
		AlertDialog dialog = (new AlertDialog.Builder(context))
										.setTitle(title)// 标题
										.setIcon(R.drawable.resend_normal)// 图标
										.setMessage(msg)// 提示语
										.setPositiveButton(okMsg, new NullActionClickListener()) // 确定按钮
										.show();// 构造对话框并显示
		// 设置该对话框依附于构造它的 Activity
		dialog.setOwnerActivity(((Activity) context));
	}
	
	/**
	 * 显示用户点击时需要处理动作的对话框，提醒警告
	 */
	public static void showDialogWithActions(final Context context, String title,
			                                 String msg, String okMsg, UrlAction okAction, 
			                                 String cancelMsg, UrlAction cancelAction)
	{
		Log.d("", "对话框的状态:" + ((Activity) context).isFinishing());

		// Either action may be null, and then that button only closes the dialog.
		AlertDialog dialog = (new AlertDialog.Builder(context))
										.setTitle(title)
										.setIcon(R.drawable.resend_normal)
										.setMessage(msg)
										.setPositiveButton(okMsg, new PositiveClickListener(okAction))
										.setNegativeButton(cancelMsg, new NegativeClickListener(cancelAction))
										.show();
		// 设置该对话框依附于构造它的 Activity
		dialog.setOwnerActivity(((Activity) context));
	}
}
