/*
 * A click on the right-hand button opens the activity's options menu through openOptionsMenu.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;

final class RightClickListener
  implements android.view.View.OnClickListener
{
	RightClickListener(LocalListenActivity localListenActivity)
    {
        activity = localListenActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openOptionsMenu();
    }

    final LocalListenActivity activity;
}
