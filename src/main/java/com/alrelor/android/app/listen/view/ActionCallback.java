package com.alrelor.android.app.listen.view;

/**
 * Called once a gallery page has settled; it carries no arguments or result.
 */
public interface ActionCallback
{
    void onPageSettled();
}
