/*
 * Turns a tap on a list row into a listener call with the item element at that position, indexing
 * owner.items the same way ListAdapter builds rows.
 */
package com.alrelor.android.a.b.popup;

import android.view.View;
import android.widget.AdapterView;

import org.w3c.dom.Element;

/**
 * 列表点击事件监听器
 */
final class ListItemClickListener3 implements AdapterView.OnItemClickListener {
    final ListPlugin2 owner;

    ListItemClickListener3(ListPlugin2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.listener.onItemClick((Element) owner.items.item(position));
    }
}
