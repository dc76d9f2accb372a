/*
 * Shows FileOpenPopup's items list, reading it live through the popup, so calling
 * notifyDataSetChanged after loadDirectory or a selection change is enough to refresh. Each row
 * shows an icon, the name and the last-modified time. For files only, it also shows a checkbox
 * bound to that item's checked flag.
 */
package com.alrelor.android.app.listen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.qqssxhy.R;

import java.io.File;

final class FileListAdapter
  extends BaseAdapter
{
  final FileOpenPopup popup;
  
  FileListAdapter(FileOpenPopup paramFileOpenPopup) {
	  popup = paramFileOpenPopup;
  }
  
  public final int getCount()
  {
    // A null list counts as empty.
    return popup.items != null ? popup.items.size() : 0;
  }
  
  public final Object getItem(int paramInt)
  {
    // Returns the position itself rather than the FileItem; the tap handler gets the file from the
    // row's view tag instead.
    return Integer.valueOf(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is inflated on every call, and paramView is not reused.
    View localView = LayoutInflater.from(popup.context).inflate(R.layout.item_list_popup_open_file, null);
    // A position past the end of the list yields a blank row instead of an exception.
    if ((popup.items == null) || (position >= popup.items.size())) {
      return localView;
    }
    ImageView localImageView = (ImageView)localView.findViewById(R.id.imageView1);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.textView1);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.textView2);
    CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.checkBox1);
    File localFile = ((FileItem)popup.items.get(position)).file;
    boolean checked = ((FileItem)popup.items.get(position)).checked;
    // FileItemClickListener finds the tapped file through this tag.
    localView.setTag(localFile);
    if (localFile.isDirectory())
    {
      localImageView.setImageResource(R.drawable.folder_blue);
      localCheckBox.setVisibility(View.GONE);
    }
    else
    {
      localImageView.setImageResource(R.drawable.file_green);
      localCheckBox.setVisibility(View.VISIBLE);
      // This runs before the listener below is attached, so restoring the stored state does not
      // trigger a write back.
      localCheckBox.setChecked(checked);
    }
    // The listener is attached for directories too, though their checkbox is hidden.
    localCheckBox.setOnCheckedChangeListener(new FileCheckListener(this, position));
    localTextView1.setText(localFile.getName());
    // lastModified is in milliseconds and is formatted by StorageUtils with this pattern.
    localTextView2.setText(StorageUtils.formatDate(localFile.lastModified(), "yyyy-MM-dd HH:mm:ss"));
    return localView;
  }
}
