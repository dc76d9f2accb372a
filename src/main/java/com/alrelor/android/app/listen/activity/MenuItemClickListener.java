/*
 * Opens another activity for a tapped top-menu cell: positions 2 and 3 slide forward to
 * WebListenActivity and WebActivity, and position 0 slides back to MainActivity.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final PageActivity activity;

    MenuItemClickListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1, the underlined cell in MenuGridAdapter, and any other unlisted position fall
        // through with no action.
        switch (position) {
            case 2: {
                Intent intent = new Intent(this.activity, WebListenActivity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                break;
            }
            case 3: {
                Intent intent = new Intent(this.activity, WebActivity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                break;
            }
            case 0: {//主页
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                // The animation pair is the reverse of the other cases, so returning home slides
                // in from the left.
                this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
                break;
            }
        }
    }
}
