/*
 * Handles taps on rows of the file list, reading the tapped File from the view tag that
 * FileListAdapter sets. A tap on a directory records the list's scroll point and opens that
 * directory, and a tap on a file changes nothing.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FileOpenPopup popup;
  private final FileOpenCallback callback;
  
  FileItemClickListener(FileOpenPopup paramFileOpenPopup, FileOpenCallback paramFileOpenCallback)
  {
	  popup = paramFileOpenPopup;
	  callback = paramFileOpenCallback;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    File localFile = (File)paramView.getTag();
    if (localFile != null) {
      if (localFile.isDirectory())
      {
        // This is saved before loadDirectory replaces currentDir, so the index is filed under the
        // directory being left and is restored when it is opened again.
        popup.scrollPositions.put(popup.currentDir, Integer.valueOf(popup.fileList.getFirstVisiblePosition()));
        popup.loadDirectory(localFile);
      }
      else if ((localFile.isFile()) && (callback != null))
      {
        // tapping a single file does nothing
      }
    }
  }
}
