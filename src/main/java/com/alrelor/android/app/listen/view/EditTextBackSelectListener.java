/*
 * Callback interface with one method, onReset, taking no arguments and returning nothing.
 */
package com.alrelor.android.app.listen.view;

public interface EditTextBackSelectListener {
    void onReset();
}
