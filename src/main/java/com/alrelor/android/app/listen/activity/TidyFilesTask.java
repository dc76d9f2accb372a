/*
 * Moves each file returned by ListenFiles.listDzdFiles for the listen directory into a subfolder
 * named after the part of its name before the first underscore, creating the folder if needed. A
 * .mp3 with the same base name is moved along with it, and a single finish toast is shown through
 * the owning listener's activity.
 */
package com.alrelor.android.app.listen.activity;

import android.widget.Toast;

import java.io.File;

import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;

final class TidyFilesTask implements Runnable {

    @Override
    public final void run()
    {
        java.util.List files = ListenFiles.listDzdFiles(StorageUtils.getListenDir());
        for(int i = 0; files != null && i < files.size(); i++)
        {
            File file = (File)files.get(i);
            Logger.debug((new StringBuilder("\u5904\u7406\u6587\u4EF6:")).append(file.getPath()).toString());
            // index > 0 skips names with no underscore (-1) or with one at the start (0); e.g.
            // ab_cd.ext moves to parent/ab/ab_cd.ext.
            int index = file.getName().indexOf("_");
            if(index > 0)
            {
                try
                {
                    String folderName = file.getName().substring(0, index);
                    File folder = new File((new StringBuilder(String.valueOf(file.getParent()))).append(File.separator).append(folderName).toString());
                    // mkdirs returns false when the folder already exists; the result is not
                    // checked, so later files with the same prefix reuse that folder.
                    folder.mkdirs();
                    File destFile = new File((new StringBuilder(String.valueOf(folder.getPath()))).append(File.separator).append(file.getName()).toString());
                    Logger.debug((new StringBuilder("\u79FB\u52A8\u5230\u65B0\u7684\u4F4D\u7F6E:")).append(destFile.getPath()).toString());
                    // renameTo reports failure only through its return value, which is not
                    // checked, so a failed move leaves the file where it was.
                    file.renameTo(destFile);
                    
                    //移动声音文件
                    File mp3File = new File((new StringBuilder(String.valueOf(file.getParent()))).append(File.separator).append(ListenFiles.getBaseName(file)).append(".mp3").toString());
                    // The mp3 is looked up beside the original location, so it is moved even if
                    // the rename above failed.
                    if (mp3File.exists()) {
                    	File desMp3File = new File((new StringBuilder(String.valueOf(folder.getPath()))).append(File.separator).append(ListenFiles.getBaseName(file)).append(".mp3").toString());
                    	mp3File.renameTo(desMp3File);
                    }
                }
                catch(Exception ex) { }
            }
         }
        

        // Shown once after the loop, however many files were moved; exceptions inside the loop are
        // swallowed file by file.
        Toast.makeText(owner.activity, "\u6574\u7406\u7ed3\u675f", Toast.LENGTH_SHORT).show();
    }

    final TidyFilesPreferenceClickListener owner;
    TidyFilesTask(TidyFilesPreferenceClickListener preferenceclicklistener)
    {
		super();
    	this.owner = preferenceclicklistener;
    }
   
}
