/*
 * Callback that receives an Intent delivered as a result.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;

public interface IntentResultCallback {
    public abstract void onIntentResult(Intent intent);
}
