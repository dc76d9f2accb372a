/*
 * Handles a click on a book row's icon. It starts playback of that book through playByName, then
 * reads the screen positions of the icon and of the play bar. From those positions it runs an
 * animation that travels from the row towards the play bar.
 */
package com.alrelor.android.app.listen.activity;

import android.view.View;
import android.widget.ImageView;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

final class LocalListenBookImageClickListener
  implements android.view.View.OnClickListener
{

	LocalListenBookImageClickListener(MainListAdapter mainlistadapter, CourseInfo bookinfo1, ImageView imageview)
    {
        adapter = mainlistadapter;
        book = bookinfo1;
        imageView = imageview;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.playByName(book);
        // animate from the clicked icon towards the play bar
        int iconLocation[] = new int[2];
        // getLocationOnScreen fills the array as [x, y] in screen pixels; only the y value is used
        // for the animation, while x is logged.
        imageView.getLocationOnScreen(iconLocation);
        Logger.debug((new StringBuilder("x1:")).append(iconLocation[0]).append(" y1:").append(iconLocation[1]).toString());
        int playBarLocation[] = new int[2];
        adapter.activity.playBar.getLocationOnScreen(playBarLocation);
        Logger.debug((new StringBuilder("x2:")).append(playBarLocation[0]).append(" y2:").append(playBarLocation[1]).toString());
        // The animation starts at half the screen width rather than at the icon's x, and ends at
        // the play bar's x. Vertically it runs from the icon's y to the play bar's y.
        adapter.activity.animateBackButton(adapter.activity.findViewById(R.id.activityRootView), adapter.activity.screenWidth / 2, playBarLocation[0], iconLocation[1], playBarLocation[1]);
    }

    final MainListAdapter adapter;
    private final CourseInfo book;
    private final ImageView imageView;
}
