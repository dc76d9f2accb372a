/*
 * Single-method callback that asks its receiver to dismiss itself.
 */
package com.alrelor.android.app.listen.activity;

public interface DismissCallback {
	abstract void dismiss();
}
