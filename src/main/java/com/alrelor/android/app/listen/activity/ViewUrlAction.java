/*
 * UrlAction for the confirm button of MessageDispatchHandler's dialog: it opens the URL with an
 * ACTION_VIEW intent, so whichever app handles that URI takes it.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.net.Uri;

import com.alrelor.android.app.listen.audio3.UrlAction;

final class ViewUrlAction implements UrlAction {
    final MessageDispatchHandler owner;
    private final String url;

    ViewUrlAction(MessageDispatchHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void perform() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        owner.activity.startActivity(intent);
    }
}
