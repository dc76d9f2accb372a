/*
 * Single-method callback that runs one action on request.
 */
package com.alrelor.android.app.listen.activity;

public interface ExecuteCallback {
    abstract void execute();
}
