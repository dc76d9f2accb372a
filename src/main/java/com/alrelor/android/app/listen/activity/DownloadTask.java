/*
 * Runnable that starts a download into the listen directory under the file name plus ".td". It
 * passes DownloadCompleteCallback both that path and the final path, so the callback can rename
 * and unpack the file when the download completes.
 */
package com.alrelor.android.app.listen.activity;

import java.io.File;

import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.http.DownloadProvider;

final class DownloadTask implements Runnable {
    final LinkClickHandler owner;
    private final String fileName;
    private final String fileUrl;
    private final long fileSize;

    DownloadTask(LinkClickHandler owner, String fileName, String fileUrl, long fileSize) {
        this.owner = owner;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
    }

    @Override
    public final void run() {
        // The ".td" suffix keeps a partial download apart from the finished file until
        // DownloadCompleteCallback renames it.
        File downloadFile = new File(StorageUtils.getListenDir() + File.separator + this.fileName + ".td");
        File targetFile = new File(StorageUtils.getListenDir() + File.separator + this.fileName);
        DownloadProvider.downloadFile(owner.activity,
                this.fileUrl,
                downloadFile.getPath(),
                this.fileSize,
                new DownloadCompleteCallback(this, downloadFile, targetFile));
    }
}
