/*
 * Fetches one page in the background: it posts the device's form data to the URL through
 * HttpFetcher with retries and reports back to PageActivity with message 4097. The response body
 * goes into the Bundle under "PAGE_DATA" only when it is non-empty, so PageMessageHandler treats a
 * missing key as a failed load.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.http.HttpFetcher;
import com.alrelor.android.http.HttpResponse;

final class PageLoadTask implements Runnable {
    final PageActivity activity;
    private String url = null;

    public PageLoadTask(PageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        // 需要发送的消息
        Message message = new Message();
        // The message is sent whether or not the fetch succeeds, so the handler always gets to
        // call showContent.
        message.what = 4097;

        //读取远程的xml内容
        HttpResponse response = HttpFetcher.fetchWithRetry(
                activity,
                this.url,
                null,
                activity.deviceInfo.getPostData(),
                "application/x-www-form-urlencoded",
                0L,
                HttpFetcher.getRedirectPatterns(),
                500L,
                5
        );

        // 判断是否有正确的返回
        if ((response != null) &&
                (response.getBody() != null) &&
                (response.getBody().length > 0)) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("PAGE_DATA", response.getBody());
            message.setData(bundle);
        }
        // 读取完成，发送消息
        activity.pageHandler.sendMessage(message);
    }
}
