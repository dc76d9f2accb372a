/*
 * Writes a checkbox's new state into the FileItem at a fixed position, so ticks live in the
 * popup's list rather than in the row views. The position refers to popup.items as it was when the
 * row was built.
 */
package com.alrelor.android.app.listen.view;

import android.widget.CompoundButton;

final class FileCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FileListAdapter adapter;
  private final int position;
  
  FileCheckListener(FileListAdapter adapter, int position)
  {
	  this.adapter = adapter;
	  this.position = position;
  }
  
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked)
  {
    ((FileItem)adapter.popup.items.get(this.position)).checked = isChecked;
  }
}
