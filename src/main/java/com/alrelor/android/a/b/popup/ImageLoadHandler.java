/*
 * Delivers a downloaded bitmap to one ImageLoadCallback2 on the thread that created the handler.
 * ImageLoadTask sends the bitmap as message.obj, and the URL saved here is passed along with it.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

//图片下载处理器
final class ImageLoadHandler extends Handler	{
	
    ImageLoadHandler(ImageLoader imageLoader, ImageLoadCallback2 callback, String url)
    {
        super();
        loader = imageLoader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message message)
    {
        callback.onBitmapLoaded((Bitmap)message.obj, url);
    }

	//图片加载
    final ImageLoader loader;
    private final ImageLoadCallback2 callback;
    private final String url;//图片地址
    
    
}
