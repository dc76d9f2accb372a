/*
 * Dispatcher for MyActivity that turns message codes into UI actions. 4353 shows a two-button
 * dialog built from Bundle strings, 4354 a plain notice dialog, 4355 a dictionary search for text
 * posted by TextPollTask, and 4356 a short toast. Any other code only reaches the base Handler.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.MessageDialogs;

final class MessageDispatchHandler extends Handler {
    final MyActivity activity;

    /**
     * 构造方法
     */
    public MessageDispatchHandler(MyActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 消息的分派
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4353:
                // Message.getData() creates an empty Bundle when none was set, so a missing key
                // gives a null string here rather than an exception.
                Bundle data = msg.getData();
                String title = data.getString("title");
                String body = data.getString("content");
                String determineText = data.getString("determineText");
                String cancelText = data.getString("cancelText");
                // The confirm button opens determineUrl in a viewer; the cancel button posts the
                // device data to cancelUrl through PostFormAction.
                String determineUrl = data.getString("determineUrl");
                String cancelUrl = data.getString("cancelUrl");

                //显示更新消息框
                MessageDialogs.showDialogWithActions(
                        activity,
                        title,
                        body,
                        determineText,
                        new ViewUrlAction(this, determineUrl),
                        cancelText,
                        new PostFormAction(this, cancelUrl)
                );
                break;
            case 4354:
                Bundle content = msg.getData();
                String body2 = content.getString("content");

                MessageDialogs.showDialog(activity, "提示", body2, "确定");
                break;
            case 4355:
                Bundle bundle = msg.getData();
                // Both checks make sure a message without text never opens a search.
                if (bundle != null && bundle.getString("text") != null) {
                    activity.openDictSearch(bundle.getString("text"));
                }
                break;
            case 4356:
                Bundle data2 = msg.getData();
                if (data2.getString("BUNDLE_MSG_TEXT_KEY") != null) {
                    Toast.makeText(activity, data2.getString("BUNDLE_MSG_TEXT_KEY"),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
