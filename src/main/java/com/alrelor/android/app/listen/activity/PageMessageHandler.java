/*
 * Handles PageActivity's page messages. pageList works as a back stack of raw page bytes: 4097
 * pushes a newly loaded page and renders it, and 4098 drops the top page and renders the one
 * below. 4099 and 4100 show and hide the loading bar, 4101 and 4102 show the content or the error
 * view, and 4103 opens LocalListenActivity.
 */
package com.alrelor.android.app.listen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alrelor.android.app.listen.qqssxhy.R;

final class PageMessageHandler extends Handler {
    final PageActivity activity;

    /**
     * 构造方法
     */
    public PageMessageHandler(PageActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 消息的分派
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4097:
                activity.showContent();

                Bundle bundle = msg.getData();

                if (bundle != null &&
                        bundle.getByteArray("PAGE_DATA") != null &&
                        bundle.getByteArray("PAGE_DATA").length > 0) {

                    // The page is pushed before parsing, so bytes that fail to render still become
                    // a back-stack entry.
                    activity.pageList.add(bundle.getByteArray("PAGE_DATA"));

                    View view = activity.pageLoader.createView(bundle.getByteArray("PAGE_DATA"));

                    if (view != null) {
                        activity.contentLayout.removeAllViews();
                        activity.contentLayout.addView(view);
                    } else {
                        activity.showPageErrorView();
                        Toast.makeText(activity, "页面数据有误,解析失败!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.showPageErrorView();
                    Toast.makeText(activity, "读取页面信息失败!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4098:
                activity.showContent();
                // Going back needs at least two pages: with [A, B, C], page B is rendered and C is
                // removed, leaving [A, B]. With one page or none, the error view is shown and the
                // list is unchanged.
                if (activity.pageList.size() > 1) {
                    View pageView = activity.pageLoader.createView(
                            (byte[]) activity.pageList.get(activity.pageList.size() - 2));
                    // The removal happens before the null check, so the newer entry is dropped
                    // even when the older page fails to render.
                    activity.pageList.remove(activity.pageList.size() - 1);

                    if (pageView != null) {
                        activity.contentLayout.removeAllViews();
                        activity.contentLayout.addView(pageView);
                    } else {
                        activity.showPageErrorView();
                        Toast.makeText(activity, "页面数据有误,解析失败!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.showPageErrorView();
                }
                break;
            case 4099:
                activity.loadingBar.setVisibility(View.VISIBLE);//显示进度条
                break;
            case 4100:
                activity.loadingBar.setVisibility(View.GONE);//隐藏进度条
                break;
            case 4101:
                activity.showContent();
                break;
            case 4102:
                activity.showPageErrorView();
                break;
            case 4103:
                Intent localListenIntent = new Intent(activity, LocalListenActivity.class);
                activity.startActivity(localListenIntent);
                activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                break;
        }
    }
}
