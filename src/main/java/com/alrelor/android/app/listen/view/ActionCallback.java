package com.alrelor.android.app.listen.view;

/**
 * Callback with no arguments or result; callers learn only that the action happened.
 */
public interface ActionCallback
{
    void onAction();
}
