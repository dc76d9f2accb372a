/*
 * Back-key handler for the download popup. On the key-down of Back, it cancels any running
 * listLoader, dismisses POPUP_DOWNLOAD and redraws the second list.
 */
package com.alrelor.android.app.listen.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

final class PopupKeyListener
  implements android.view.View.OnKeyListener
{

	PopupKeyListener(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(activity.listLoader != null)
                activity.listLoader.cancel();
            activity.dismissPopup(LocalListenActivity.POPUP_DOWNLOAD);
            ((BaseAdapter)activity.secondListView.getAdapter()).notifyDataSetChanged();
        }
        // Returning false leaves the event unconsumed, so default key handling still runs, and the
        // key-up of Back is not matched by the check above.
        return false;
    }

    final LocalListenActivity activity;
}
