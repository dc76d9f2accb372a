/*
 * Receives notices from the file popup; onFinish follows its dismissal by Back at the root or by
 * the add operation.
 */
package com.alrelor.android.app.listen.view;

public abstract interface FileOpenCallback
{
  public abstract void onStart();
  
  public abstract void onFinish();
}
