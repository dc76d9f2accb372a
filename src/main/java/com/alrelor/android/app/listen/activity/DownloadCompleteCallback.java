/*
 * Finishes a download started by DownloadTask. It renames the temporary ".td" file to its final
 * name, unzips it into the listen directory, then posts page messages that hide the loading bar
 * and open LocalListenActivity. A failed rename or an error during extraction shows a toast and
 * posts 4101, which makes PageActivity show its content again. Entries that resolve outside the
 * listen directory are skipped, and an existing file is replaced only when it is shorter than 128
 * bytes.
 */
package com.alrelor.android.app.listen.activity;

import android.widget.Toast;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.HttpCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class DownloadCompleteCallback implements HttpCallback {
    final DownloadTask task;
    private final File downloadedFile;
    private final File targetFile;

    DownloadCompleteCallback(DownloadTask task, File downloadedFile, File targetFile) {
        this.task = task;
        this.downloadedFile = downloadedFile;
        this.targetFile = targetFile;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onProgress(long downloaded, long total) {

    }

    @Override
    public final void onFailure() {
        Toast.makeText(task.owner.activity, "下载失败!", Toast.LENGTH_SHORT).show();
        task.owner.activity.pageHandler.sendEmptyMessage(4101);
    }

    @Override
    public final void onComplete() {
        // A failed rename counts as a failed download, so nothing is extracted from a file that
        // still has the temporary name.
        if (!this.downloadedFile.renameTo(this.targetFile)) {
            onFailure();
            return;
        }
        //解压缩
        File file = this.targetFile;
        String targetDir = StorageUtils.getListenDir();
        ZipInputStream istr = null;
        try {
            // A missing, non-regular or empty archive, or a null listen directory, skips
            // extraction but still falls through to the success toast and messages.
            if ((file != null) && (targetDir != null) &&
                    file.exists() && file.isFile() && (file.length() > 0)) {
                istr = new ZipInputStream(new FileInputStream(file));
                ZipEntry entry;
                File f = null;
                while ((entry = istr.getNextEntry()) != null) {
                    f = new File(targetDir + File.separator + entry.getName());
                    // An entry such as "../x" resolves outside the target directory, so it is
                    // skipped and never written.
                    if (!isInsideDir(new File(targetDir), f)) {
                        Logger.debug("解压,路径不在目录内,跳过." + entry.getName());
                        continue;
                    }
                    if (entry.isDirectory()) {
                        //是一个目录
                        Logger.debug("解压,是目录." + f.getPath());
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        continue;
                    }
                    //如果是文件,就先创建一个文件,然后用io流把内容copy过去
                    Logger.debug("解压:" + f.getPath());
                    // An existing file under 128 bytes is deleted and extracted again; a larger
                    // existing file is kept, and this entry's bytes are not read.
                    if (f.exists() && (f.length() < 128)) {
                        f.delete();
                    }

                    //创建一个文件
                    if (!f.exists()) {
                        // an archive may hold a folder's files without an entry for the folder
                        f.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(f);
                        try {
                            int b;
                            byte[] buffer = new byte[1024];
                            // On a ZipInputStream, read returns -1 at the end of the current
                            // entry, so this loop copies only this entry.
                            while ((b = istr.read(buffer)) != -1) {
                                fos.write(buffer, 0, b);
                            }
                        } finally {
                            fos.close();
                        }
                    } else {
                        Logger.debug("文件已经存在,不解压了.");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure();
            return;
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Toast.makeText(task.owner.activity, "下载成功!", Toast.LENGTH_SHORT).show();
        task.owner.activity.pageHandler.sendEmptyMessage(4100);
        // 打开本地收听
        task.owner.activity.pageHandler.sendEmptyMessage(4103);
    }

    /**
     * Returns true when f resolves to base itself or to a path beneath it. Adding the separator
     * stops a sibling such as /data/listen2 from counting as inside /data/listen.
     */
    private static boolean isInsideDir(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = f.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }
}
