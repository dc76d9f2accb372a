/*
 * Handles clicks on page elements by dispatching on each element's "onclick" attribute. Page links
 * and downloads first show the loading bar, then run their work 100 ms later through a Handler.
 * "explorer" opens the URL in the system browser and "webViw" opens it in WebActivity. onAction
 * offers the same download path for a URL and file path passed in directly.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.a.b.popup.ViewListener;

import org.w3c.dom.Element;

final class LinkClickHandler implements ViewListener {
    final PageActivity activity;


    LinkClickHandler(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Element e) {
        String onclickType = e.getAttribute("onclick");

        // "info" elements are display-only, and any value not matched below also does nothing.
        if ("info".equals(onclickType)) {
            return;
        }

        if ("link".equals(onclickType)) {//链接打开
            activity.pageHandler.sendEmptyMessage(4099);

            //加载页面
            Handler handler1 = new Handler();
            handler1.postDelayed(new LinkUrlLoader(this, e), 100);
        } else if ("down".equals(onclickType)) {
            //点击后,下载文件
            String onclickUrl = e.getAttribute("fileDownUrl");
            String fileName = e.getAttribute("fileName");
            String fileSizeStr = e.getAttribute("fileSize");

            // A missing or unparseable size becomes 0 and is rejected here, before the loading bar
            // is shown, so no bar is left showing for a bad entry.
            int fileSize = StorageUtils.parseIntOrDefault(fileSizeStr, 0);
            if (fileSize <= 0) {
                Toast.makeText(activity, "文件的大小有误,下载失败!", Toast.LENGTH_SHORT).show();
                return;
            }

            activity.pageHandler.sendEmptyMessage(4099);

            //下载文件
            Handler handler1 = new Handler();
            // new Handler() binds to the calling thread's looper, so the download task runs on
            // that thread after 100 ms.
            handler1.postDelayed(new DownloadTask(this, fileName, onclickUrl, fileSize), 100);
        } else if ("explorer".equals(onclickType)) {
            //调用系统的浏览器打开
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(e.getAttribute("onclickUrl"));
            intent.setData(uri);
            activity.startActivity(intent);
        } else if ("webViw".equals(onclickType)) {
            //应用程序内的浏览器打开
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("WEB_URL", e.getAttribute("onclickUrl"));
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onAction(String url, String filePath, long fileSize) {
        activity.pageHandler.sendEmptyMessage(4099);

        //下载文件
        Handler handler1 = new Handler();
        handler1.postDelayed(new DownloadTask(this, filePath, url, fileSize), 100);
    }
}
