/*
 * Callback that asks its receiver to refresh.
 */
package com.alrelor.android.app.listen.activity;

public interface RefreshCallback {
    abstract void refresh();
}
