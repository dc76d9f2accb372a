/*
 * Clickable span tied to a MyEditText; its click handler only writes a debug log entry.
 */
package com.alrelor.android.app.listen.view;

import android.text.style.ClickableSpan;
import android.view.View;

import com.alrelor.android.app.listen.audio3.Logger;

final class WordClickSpan extends ClickableSpan {

    final MyEditText editText;

    WordClickSpan(MyEditText myEditText)
    {
        editText = myEditText;
    }

    public final void onClick(View view)
    {
        Logger.debug("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
    }
}
