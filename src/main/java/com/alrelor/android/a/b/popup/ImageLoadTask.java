package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A single download whose result is passed to every handler waiting on the same URL.
 */
final class ImageLoadTask implements Runnable {
	//图片加载
	final ImageLoader loader;
	public ImageLoadTask(ImageLoader imageLoader, Context context, Handler handler, String imageUrl ) {
		loader = imageLoader;
		handlers = new ArrayList<Handler>();
		//是否加载
		loading = false;
		this.context = context;
		
		//图片的地址
		url = imageUrl;
		
		handlers.add( handler );
	}
	
	
	/**
	 * Extra requests for the same URL join this task instead of starting a new download.
	 */
	public final synchronized void addHandler(Handler handler) {
		
		handlers.add( handler );
		
		
	}
	
	//下载图片
	@Override
	public final void run() {
		// The flag stops a second run from downloading again while one is in progress.
		if( loading == false) {
			loading = true;
			
			Bitmap bitmap = ImageLoader.downloadBitmap(context, url);
			// Handlers join under the same lock as the loop, and the task leaves the map first, so a
			// later request for the URL starts a new download.
			synchronized (this) {
			//移除
			loader.tasks.remove(url);
		//通知所有 handler
			for (Iterator<Handler> iterator = handlers.iterator(); iterator.hasNext();) {
				Handler handler = iterator.next();
				// A null bitmap is sent too, so every waiter is answered even when the download
				// fails.
				handler.sendMessage(handler.obtainMessage(0, bitmap));
				
			}
			}
			
			loading = false;
		}
	}	
	//是否正在加载
    private boolean loading;
	//图片的地址
    private String url;
	//回调的处理
    private List handlers;
    private Context context;
}
