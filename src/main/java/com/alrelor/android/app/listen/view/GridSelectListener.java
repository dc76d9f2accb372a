/*
 * Callback that receives a clicked grid position and returns a boolean.
 */
package com.alrelor.android.app.listen.view;

public interface GridSelectListener
{

    boolean onItemClicked(int position);
}
