/*
 * Runs the cancel action given to the constructor when the negative button is clicked, and does
 * nothing when that action is null.
 */
package com.alrelor.android.app.listen.audio3;

import android.content.DialogInterface;

/** 取消按钮动作处理器。 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    NegativeClickListener(UrlAction cancelAction) {
	action = cancelAction;
    }

    private final UrlAction action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	if (action != null)
	    action.perform();
    }
}
