/*
 * Runs the OK action given to the constructor when the positive button is clicked, and skips it
 * when null.
 */
package com.alrelor.android.app.listen.audio3;

import android.content.DialogInterface;

/** 确认按钮动作处理器。 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    PositiveClickListener(UrlAction okAction) {
	action = okAction;
    }

    private final UrlAction action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	if (action != null)
	    action.perform();
    }
}
