/*
 * Loads a .dzd subtitle file through the MebookKJ reader and turns its items into SubtitlesBean
 * entries on the inherited ListenItem fields. All the work happens in the constructor. init checks
 * the directory and the file, opens the reader, copies each item's start time, texts and extra
 * data, and then closes the reader. When an .mp3 with the same base name sits beside the file,
 * each subtitle also gets an audio offset range taken from consecutive start times. The outcome is
 * left in status, and close clears the loaded data.
 */
package com.alrelor.android.app.listen.jni;

import com.dzd.Mebook.MebookKJ;
import com.alrelor.android.app.listen.audio2.ListenItem;
import com.alrelor.android.app.listen.audio3.AudioFile;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.Marker;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.file.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class DzdFileJni extends ListenItem implements Marker {

    MebookKJ reader = new MebookKJ();

    public DzdFileJni(String parent, String name, String extra) {
        init(parent, name, extra);
    }

    static {
        // Runs once when the class is initialised, so a missing native library fails on first use
        // of this class, before any reader call.
        System.loadLibrary("AndroidMebook");
    }

    /**
     * 获取文件显示名称
     */
    public static String getListenFileName(String path) {
        return MebookKJ.GetKJ_Title(path);
    }

    /**
     * status becomes -1 when the parent is not a directory or the file is missing, and -2 when the
     * name does not end in .dzd (case-insensitive). OpenKJ returning 1, 2 or 3 gives -3, -4 or -5,
     * and success gives 1; any other non-zero return leaves status unchanged.
     */
    private void init(String parent, String filePath, String extra) {
        File parentFile = new File(parent);

        if (!parentFile.exists() || !parentFile.isDirectory()) {
            status = -1;
            return;
        }
        File dzdFile = new File(parentFile.getPath() + File.separator + filePath);

        if (!dzdFile.exists()) {
            status = -1;
            return;
        }
        fileParent = parentFile.getPath();
        fileName = dzdFile.getName();
        haveCnText = false;

        if (dzdFile.getName().toLowerCase().endsWith(".dzd")) {
            int ret = reader.OpenKJ(dzdFile.getPath(), null);
            if (ret == 0) {
                // The sound path swaps the extension for .mp3 in the same directory, so lesson.dzd
                // gives lesson.mp3. duration is not touched when that file is absent, and the
                // offset block below only runs while duration is positive.
                soundFilePath = dzdFile.getParent() + File.separator
                        + ListenFiles.getBaseName(dzdFile) + ".mp3";

                AudioFile audioFile = new AudioFile(soundFilePath);

                if (audioFile.exists() && audioFile.isFile())
                    duration = audioFile.getDuration();

                name = reader.strKJ_Name;
                list = new ArrayList<>();
                for (int i = 0; i < reader.m_TheItems.size(); i++) {
                    SubtitlesBean subtitle = new SubtitlesBean();
                    subtitle.setStartTime(reader.m_TheItems.get(i).startTime);
                    subtitle.setEnText(reader.m_TheItems.get(i).enText);
                    subtitle.setCnText(reader.m_TheItems.get(i).cnText);
                    subtitle.setExtra(reader.m_TheItems.get(i).extra);
                    if(i == 6000000){
                        subtitle.setEnText("Monday's report said economic grown in the Asia - Pacific region may slow down by a full percentage point, from 8.2 percent in 2011 to 7.2 percent this year, before recovering to 7.6 percent in 2013.Monday's report said economic grown in the Asia - Pacific region may slow down by a full percentage point, from 8.2 percent in 2011 to 7.2 percent this year, before recovering to 7.6 percent in 2013.");
                        subtitle.setCnText("这份星期一发布的报告说，亚太地区今年的经济增长率将下跌一个百分点，从2011年的8.2%下降到7.2%，但将于2013年反弹到7.6%。");
                        subtitle.setImage(FileUtil.readFile(StorageUtils.getListenDir()+"/test.jpg"));
                    }
                    // Each subtitle's audio runs up to the next subtitle's offset, and the last
                    // runs to the end of the audio data; offsets 1000 and 5000 for items 0 and 1
                    // give item 0 a length of 4000.
                    if (duration > 0) {
                        int audioStart = audioFile.toAudioOffset(reader.m_TheItems.get(i).startTime);
                        int audioLength = 0;
                        if ((i + 1) < reader.m_TheItems.size()) {
                            audioLength = audioFile.toAudioOffset(reader.m_TheItems.get(i + 1).startTime) - audioStart;
                        } else {
                            audioLength = (int) (audioFile.getDataOffset() + audioFile.getAudioLength() - audioStart);
                        }

                        subtitle.setAudioStart(audioStart);
                        subtitle.setAudioLength(audioLength);
                    }

                    // Becomes true at the first item with non-blank Chinese text and is never
                    // cleared again here.
                    if (haveCnText == false && subtitle.getCnText() != null && subtitle.getCnText().trim().length() > 0) {
                        haveCnText = true;
                    }

                    list.add(subtitle);
                }

                status = 1;
            } else {
                if (ret == 1)
                    status = -3;
                if (ret == 2)
                    status = -4;
                if (ret == 3)
                    status = -5;
            }

            // Reached after both a successful and a failed open.
            try {
                reader.CloseKJ(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            status = -2;
        }
    }

    /**
     * fileParent and haveCnText keep their values.
     */
    public void close() {
        name = null;
        fileName = null;
        soundFilePath = null;
        duration = 0;
        list = null;
        status = 0;
    }
}
