/*
 * Builds a scrolling list for a list element. The constructor gathers the element's item elements
 * and gets the shared image loader. createView then returns a full-width, content-height ListView
 * whose rows come from ListAdapter and whose taps go to ListItemClickListener3. Both helpers read
 * items, imageLoader, context, metrics and listener through their owner reference.
 */
package com.alrelor.android.a.b.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alrelor.android.app.listen.audio3.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 单列表视图加载器
 */
public final class ListPlugin2 extends ViewComponent {
    FrameLayout.LayoutParams layoutParams = null; //布局控件对象
    NodeList items = null;
    ImageLoader imageLoader = null;

    public ListPlugin2(Context context, Element element, LayoutMetrics metrics, ViewListener listener) {
        super(context, element, metrics, listener);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // getElementsByTagName matches item elements at any depth, in document order; an element
        // with none gives an empty list and no rows.
        items = element.getElementsByTagName("item"); //读取列表项
        Logger.debug("\u52a0\u8f7d\u5217\u8868\u89c6\u56fe");
        imageLoader = ImageLoader.getInstance(); //初始化图片加载器
    }

    private ListView createListView() {
        ListView listView = new ListView(context);
        listView.setLayoutParams(layoutParams);
        // A transparent cache colour hint keeps the list from drawing black while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT); //设置缓存的颜色提示，默认颜色会显示有黑色
        // Alpha 0 makes the 6 px divider an invisible gap between rows.
        listView.setDivider(new ColorDrawable(Color.argb(0, 255, 255, 255)));
        listView.setDividerHeight(6);
        listView.setPadding(10, 5, 10, 5);
        listView.setAdapter(new ListAdapter(this));
        listView.setOnItemClickListener(new ListItemClickListener3(this));
        return listView;
    }

    @Override
    public final View createView() {
        return createListView();
    }
}
