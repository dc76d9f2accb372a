/*
 * UrlAction used for the cancel button of MessageDispatchHandler's dialog: it posts the activity's
 * device form data to the given URL through DownloadProvider.
 */
package com.alrelor.android.app.listen.activity;

import com.alrelor.android.app.listen.audio3.UrlAction;
import com.alrelor.android.http.DownloadProvider;

final class PostFormAction implements UrlAction {
    final MessageDispatchHandler owner;
    private final String url;

    PostFormAction(MessageDispatchHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void perform() {
        // A null or empty URL sends no request.
        if (url != null && url.length() > 0) {
            DownloadProvider.sendRequest(
                    this.owner.activity,
                    this.url,
                    null,
                    owner.activity.deviceInfo.getPostData(),
                    "application/x-www-form-urlencoded",
                    0L
            );
        }
    }
}
