/*
 * Runs the operation chosen in the popup's grid, by position. Position 0 adds the ticked files and
 * closes the popup, while 1 inverts and 2 selects all, both leaving the popup open.
 */
package com.alrelor.android.app.listen.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class OperationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FileOpenPopup popup;
  private final FileOpenCallback callback;

  OperationItemClickListener(FileOpenPopup paramFileOpenPopup, FileOpenCallback paramFileOpenCallback)
  {
	  popup = paramFileOpenPopup;
	  callback = paramFileOpenCallback;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong)
  {
    switch (position)
    {
    default:
      break;
    case 0:
      int added = popup.addCheckedFiles();
      // The count is taken before dismissing, then onFinish and the toast follow.
      popup.dismiss();
      if (callback != null) {
        callback.onFinish();
      }
      // For example, 3 added files give the message 成功添加了 3 个文件!.
      Toast.makeText(popup.context, "成功添加了 " + added + " 个文件!", Toast.LENGTH_SHORT).show();
      break;
    case 1:
      popup.invertSelection();
      break;
    case 2:
      popup.selectAll();
    }
  }
}
