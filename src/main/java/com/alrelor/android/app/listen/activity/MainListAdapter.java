/*
 * List adapter over the activity's items, one CourseInfo per row. Each getView call inflates a new
 * row, fills the cover, title, file count, last-study text and tag, and wires up the three book
 * listeners. The count is zero while items is null. getItem returns the position itself rather
 * than the book.
 */
package com.alrelor.android.app.listen.activity;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.qqssxhy.R;

final class MainListAdapter extends BaseAdapter
{
	MainListAdapter(LocalListenActivity localListenActivity)
    {
        // The byte argument only selects the private constructor and is not used.
        this(localListenActivity, (byte)0);
    }

    private MainListAdapter(LocalListenActivity localListenActivity, byte byte0)
    {
        activity = localListenActivity;
    }

    @Override
    public final int getCount()
    {
        // A null items list gives zero rows, so getView is not called for it.
        if(activity.items != null)
            return activity.items.size();
        else
            return 0;
    }

    @Override
    public final Object getItem(int position)
    {
        // Callers get the boxed position, not the CourseInfo; to reach the book they index
        // activity.items themselves.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        CourseInfo courseinfo; 
        TextView dateTv;
        ImageView coverImage;
        ImageView downloadIcon;
        TextView titleTv;
        TextView contentTv;
        TextView totalTv;
        // Requires items to hold at least position+1 entries; items and getCount must stay in step.
        courseinfo = (CourseInfo)activity.items.get(position);
        // Each call inflates a new row. With a null parent, the root's layout params from the XML
        // are not applied.
        view = LayoutInflater.from(activity).inflate(R.layout.item_list_local_listen_book, null);
        
        coverImage = (ImageView)view.findViewById(R.id.imageView1);
        downloadIcon	= (ImageView)view.findViewById(R.id.imageView2);
        titleTv = (TextView)view.findViewById(R.id.textView1);
        contentTv = (TextView)view.findViewById(R.id.textView2);
        totalTv	= (TextView)view.findViewById(R.id.textView3);
        dateTv	= (TextView)view.findViewById(R.id.textView4);
        // use the stored cover image if there is one, otherwise a built-in cover
        if(courseinfo.getSubtitle() != null)
            try {
                // BitmapFactory.decodeFile returns null, rather than throwing, when a file cannot
                // be decoded, so the fallback cover here is used only when an exception is thrown.
                coverImage.setImageBitmap(BitmapFactory.decodeFile(courseinfo.getSubtitle()));
            } catch (Exception e) {
                // The fallback cover cycles through COVER_IDS by position. With 3 entries, for
                // example, position 7 gets index 7 % 3 = 1.
                coverImage.setImageResource(LocalListenActivity.COVER_IDS[position % LocalListenActivity.COVER_IDS.length]);
            }
            else
                coverImage.setImageResource(LocalListenActivity.COVER_IDS[position % LocalListenActivity.COVER_IDS.length]);
            coverImage.setPadding(1, 1, 1, 1);
            // Cover size comes from layoutMetrics' coverWidth and coverHeight, so both must be set before
            // rows are bound.
            coverImage.setLayoutParams(new RelativeLayout.LayoutParams(activity.layoutMetrics.coverWidth, activity.layoutMetrics.coverHeight));
            // The icon's listener gets the icon view itself, so the animation can start from that
            // icon's screen position.
            downloadIcon.setOnClickListener(new LocalListenBookImageClickListener(this, courseinfo, downloadIcon));
            titleTv.setText(courseinfo.getTitle());
            // The item count comes from getItems().size(), so getItems must not return null for
            // any book shown in the list.
            contentTv.setText((new StringBuilder(String.valueOf(courseinfo.getItems().size()))).append("\u4E2A\u8BFE\u4EF6").toString());
            // The text after the label comes from StorageUtils.describeTimeAgo applied to the
            // book's getTotal value.
            totalTv.setText((new StringBuilder("\u6700\u540E\u5B66\u4E60\u65F6\u95F4 : ")).append(StorageUtils.describeTimeAgo(courseinfo.getTotal())).toString());
            // Setting an empty string for a missing tag makes the date field empty.
            if(courseinfo.getTag() != null)
                dateTv.setText(courseinfo.getTag());
            else
                dateTv.setText("");
            // Both listeners hold this row's CourseInfo, so a click or long press acts on the book
            // that was bound here.
            view.setOnClickListener(new LocalListenBookItemClickListener(this, courseinfo));
            view.setOnLongClickListener(new LocalListenBookLongClickListener(this, courseinfo));
        return view;
    }

    final LocalListenActivity activity;
}
