/*
 * Recording callback for the step screen. Text messages go to the uiHandler as code 4113 with the
 * text under MSG. A successful result reloads the record map for the service's current file from
 * the Record folder in the listen directory, then sends 4102.
 */
package com.alrelor.android.app.listen.activity;

import android.os.Bundle;
import android.os.Message;

import com.alrelor.android.app.listen.audio2.MessageCallback;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.StorageUtils;

import java.io.File;

/**
 * 录音消息回调
 */
final class StepMessageListener implements MessageCallback {
    final StepListenActivity activity;

    StepMessageListener(StepListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String msg) {
        Message message = new Message();
        message.what = 4113;
        Bundle data = new Bundle();
        data.putString("MSG", msg);
        message.setData(data);
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void onResult(boolean result) {
        // 刷新录音文件列表
        if (result == true) {
            try {
                // 4102 is sent only when loading succeeds; a failure, including a null service, is
                // printed and nothing is sent.
                activity.recordMap = ListenFiles.loadRecordMap(StorageUtils.getListenDir() + File.separator + "Record", activity.listenService.getFileName());
                activity.uiHandler.sendEmptyMessage(4102);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
