/*
 * Callback interface with one method, onCompletion, taking no arguments and returning nothing.
 */
package com.alrelor.android.app.listen.view;

public interface EditTextSelectListener {
    void onCompletion();
}
