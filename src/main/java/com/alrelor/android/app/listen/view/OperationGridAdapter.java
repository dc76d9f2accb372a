/*
 * Feeds the popup's operation grid, with one cell per entry in FileOpenPopup.operationNames, each
 * labelled with that name. The cell index is the position that OperationItemClickListener switches
 * on, so the names must stay in the same order as its cases.
 */
package com.alrelor.android.app.listen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;

final class OperationGridAdapter
  extends BaseAdapter
{
  final FileOpenPopup popup;
  
  OperationGridAdapter(FileOpenPopup paramFileOpenPopup) {
	 popup = paramFileOpenPopup;
  }
  
  public final int getCount()
  {
    return FileOpenPopup.operationNames.length;
  }
  
  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(popup.context).inflate(R.layout.item_grid_open_file_popup, null);
    // The view id is set to its position, matching getItemId and getItem.
    localView.setId(paramInt);
    ((TextView)localView.findViewById(R.id.textView1)).setText(FileOpenPopup.operationNames[paramInt]);
    return localView;
  }
}
