/*
 * Supplies ListPlugin2's ListView with one row per item element; the count is the length of
 * owner.items, or 0 when that list is null. Each row is inflated afresh and shows the item's
 * title, info and fileUpdateTime attributes. It also shows a cover image from the item's img
 * attribute, loaded through the owner's shared loader, with a placeholder until ListImageCallback2
 * delivers the bitmap.
 */
package com.alrelor.android.a.b.popup;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelor.android.app.listen.qqssxhy.R;
import com.alrelor.android.app.listen.audio3.Logger;

import org.w3c.dom.Element;

/**
 * 列表数据适配器
 */
final class ListAdapter extends BaseAdapter {
    final ListPlugin2 owner;

    ListAdapter(ListPlugin2 owner) { this.owner = owner; }

    @Override
    public final int getCount() {
        return owner.items != null ? owner.items.getLength() : 0;
    }

    @Override
    public final Object getItem(int location) {
        // Item and id are both the position; a click looks the element up in owner.items by that
        // same position.
        return location;
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        if (owner.items != null && position < owner.items.getLength()) {
            Element item = (Element) owner.items.item(position);
            Logger.debug("\u6807\u9898:" + item.getAttribute("title"));
            // A new row is inflated for each valid position rather than reusing convertView.
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.plugins_item_list_image, null);
            ((TextView) convertView.findViewById(R.id.textView1)).setText(item.getAttribute("title"));
            ((TextView) convertView.findViewById(R.id.textView2)).setText(item.getAttribute("info"));
            ((TextView) convertView.findViewById(R.id.textView3)).setText("\u66f4\u65b0\u65f6\u95f4\uff1a" + item.getAttribute("fileUpdateTime"));
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            Bitmap bitmap = owner.imageLoader.load(owner.context, item.getAttribute("img"), new ListImageCallback2(this, imageView));
            if(bitmap == null) {
                imageView.setImageResource(R.drawable.page_load_item_image);
            } else {
                imageView.setImageBitmap(bitmap);
            }
            // Cover size comes from metrics.coverWidth and coverHeight, with params made for a
            // RelativeLayout parent.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(owner.metrics.coverWidth, owner.metrics.coverHeight));
        }
        return convertView;
    }
}
