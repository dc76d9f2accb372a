/*
 * Receiver for an Intent that is handed over to be handled.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

public interface IntentConsumer {
    void handleIntent(Intent intent);
}
