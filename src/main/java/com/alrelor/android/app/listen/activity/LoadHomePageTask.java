/*
 * Runnable that loads the fixed home-page URL by starting PageLoadTask on a new thread.
 */
package com.alrelor.android.app.listen.activity;

final class LoadHomePageTask implements Runnable {
    final PageActivity activity;

    LoadHomePageTask(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Thread(new PageLoadTask(activity, "http://www.app-home.example/mxml/mobileIndex.jsp")).start();
    }
}
