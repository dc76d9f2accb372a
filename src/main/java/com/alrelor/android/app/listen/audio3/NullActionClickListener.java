/*
 * Its action field is always null, so onClick never performs anything and the button only closes
 * the dialog.
 */
package com.alrelor.android.app.listen.audio3;

import android.content.DialogInterface;

/** 空动作处理器 */
final class NullActionClickListener implements DialogInterface.OnClickListener {
    private final UrlAction action = null;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	if (action != null)
	    action.perform();
    }
}
