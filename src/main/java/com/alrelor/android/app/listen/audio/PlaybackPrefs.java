/*
 * Remembers the parent directory and file name of the last played file in a private
 * SharedPreferences file. It works through one instance bound to the first Context given. Getters
 * return null when nothing was saved.
 */
package com.alrelor.android.app.listen.audio;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlaybackPrefs
{
  /**
   * Name of the preferences file both keys live in.
   */
  public static final String PREFS_NAME = "EolearnHideSettings";
  public static final String KEY_LAST_PARENT = "last_file_parent";
  public static final String KEY_LAST_NAME = "last_file_name";
  private static PlaybackPrefs instance = null;
  private SharedPreferences prefs = null;
  
  private PlaybackPrefs(Context context)
  {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
  
  private static synchronized PlaybackPrefs getInstance(Context context)
  {
    if (instance == null)
      instance = new PlaybackPrefs(context); 
    return instance;
  }
  
  /**
   * 获取最后一次播放的父目录
   */
  private String getLastParent ()
  {
    return prefs.getString(KEY_LAST_PARENT, null);
  }
  
  /**
   * 保存最后一次播放的父目录
   * @param parentPath
   */
  private void saveLastParent (String parentPath)
  {
    // Null or empty input is ignored, so the previously saved value stays.
    if(parentPath != null && parentPath.length() > 0)
	{
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(KEY_LAST_PARENT, parentPath);
      // commit writes synchronously, blocking until the value is stored.
      editor.commit();
    }
  } 
  
  /**
   * 获取最后一次播放的文件名称
   */
  private String getLastName ()
  {
    return prefs.getString(KEY_LAST_NAME, null);
  }
  
  /**
   * 保存最后一次播放的文件名称
   * @param fileName
   */
  private void saveLastName (String fileName)
  {
    if(fileName != null && fileName.length() > 0)
	{
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(KEY_LAST_NAME, fileName);
      editor.commit();
    }
  }
}
