/*
 * Polls the clipboard through deviceInfo every 500 ms in a loop. It stops when the text differs
 * from lastText, when cancel() is called, or when the retry count runs out. On a change it first
 * calls the ChangeCallback, then sends message 4355 with the new text to MyActivity's
 * messageHandler, which opens a dictionary search.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

final class TextPollTask implements Runnable {
    final MyActivity activity;
	//是否停止轮询
	private boolean stopped;
	
	//轮询时的过去一次取值的时间间隔，默认为N毫秒取一次值
	private int intervalMillis;
	//限制停止轮询的最大次数
	private int remainingRetries;
	//上次设置的值
	private String lastText;
	
	//属性更改回调
	private ChangeCallback callback;

	//构造方法
	public TextPollTask(MyActivity activity, String lastText, ChangeCallback callback){
		this.activity = activity;
		this.stopped = false;
		this.intervalMillis = 500;
		this.remainingRetries = 10;
		this.lastText = null;
		this.callback = null;
		this.remainingRetries = 50;
		this.lastText = (lastText == null)? "" : lastText;
		this.callback = callback;
	}
	
	//停止轮询
	public final void cancel(){
		this.stopped = true;
	}
	
	@Override
	public final void run(){
		// run doubles the count before looping: the constructor's 50 becomes 100 unchanged polls,
		// about 50 seconds at 500 ms each.
		int times = this.remainingRetries;
		remainingRetries = times * 2;
		while((!stopped) && (this.remainingRetries > 0)){
			//取当前的值，并判断是否已经修改了
			try {
				Thread.sleep(intervalMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(this.lastText.equals(activity.deviceInfo.getClipboardText())){
				this.remainingRetries--;
			}else{
				if(this.callback != null){
					this.callback.notifyChanged();
				}
				//修改正确
				this.lastText = activity.deviceInfo.getClipboardText();
				
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("text", this.lastText);
				message.setData(bundle);
				message.what = 4355;
				activity.messageHandler.sendMessage(message);
				return;
			}
		}
	}
}
