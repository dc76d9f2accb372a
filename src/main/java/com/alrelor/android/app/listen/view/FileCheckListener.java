package com.alrelor.android.app.listen.view;

import android.widget.CompoundButton;

/**
 * Writes checkbox changes back to the FileItem at a fixed list position.
 */
final class FileCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FileListAdapter adapter;
  private final int position;
  
  FileCheckListener(FileListAdapter paramFileListAdapter, int paramInt)
  {
	  adapter = paramFileListAdapter;
	  position = paramInt;
  }
  
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    ((FileItem)adapter.popup.items.get(this.position)).checked = paramBoolean;
  }
}
