package com.alrelor.android.app.listen.audio2;

import android.os.Handler;

import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.http.DownloadProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// a simple file download task
public final class DownloadTask implements Runnable {

	private String authToken = null;

	private String downloadUrl = null;
	private String localPath = null;
	private String targetPath = null;

	private Handler handler = null;

	// whether is running now
	private boolean running = false;

	// keep downloading
	private boolean keepDownloading = true;

	// expected total length, -1 if unknown
	private int totalLength = 0;

	// current downloaded length
	private int downloadedLength = 0;

	public final boolean isRunning() {
		return running;
	}

	public final void cancel() {
		keepDownloading = false;
	}

	public final long getTotalLength() {
		return totalLength;
	}

	public final long getDownloadedLength() {
		return downloadedLength;
	}

	public DownloadTask(String authToken, String downloadUrl,
			String localPath, String targetPath, Handler handler) {
		super();
		this.authToken = authToken;
		this.downloadUrl = downloadUrl;
		this.localPath = localPath;
		this.targetPath = targetPath;
		this.handler = handler;
	}

	/**
	 * Resumes a download into localPath by appending to whatever is already there, or starts it
	 * over when the server sends the whole file. It sends message 4097 after renaming the file to
	 * targetPath on completion, and 4098 on failure.
	 */
	@Override
	public final void run() {
		running = true;
		 URL url = null;
	     HttpURLConnection urlConn = null;
	     InputStream inputStream = null;
	     FileOutputStream fos = null;
	     FileInputStream fis = null;

	     try {
	    	 File dFile = new File(localPath);
             // 检查文件是否存在
             if (!dFile.exists()) {
            	 // 创建新文件
            	 dFile.createNewFile();
             }

             // 以追加方法打开文件输出流
             fos = new FileOutputStream(dFile, true);
 			 // The file's existing size is taken from a separate input stream. It becomes the
 			 // resume offset sent in the RANGE header.
 			 fis = new FileInputStream(dFile);

 			 downloadedLength = fis.available();

 			Logger.debug(">>>>>> 开始下载文件: " + downloadUrl);
            Logger.debug(">>>>>> 下载到: " + localPath + " 已有文件长度:" + downloadedLength);

 			 url = new URL(downloadUrl);
 			 // 打开url连接
             urlConn = DownloadProvider.openConnection(authToken, url);
             if (urlConn == null) {
            	 Logger.debug("获取 connection 失败");
            	 handler.sendEmptyMessage(4098);	// 下载失败
             } else {
	             // 设置user-agent
	             urlConn.setRequestProperty("User-Agent", "NetFox");
	             // 设置继续点
	             urlConn.setRequestProperty("RANGE", "bytes=" + downloadedLength + "-");

	             urlConn.setConnectTimeout(30000);       //连接超时
	             urlConn.setReadTimeout(30000);          //读取超时

	             // A server that ignores the range answers 200 with the whole file, so the partial
	             // file is emptied and the download starts over.
	             if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	            	 fos.getChannel().truncate(0);
	            	 downloadedLength = 0;
	             }

	             // The reported content length covers only the remaining range, so the bytes
	             // already on disk are added back. -1 (unknown) is left unchanged.
	             totalLength = urlConn.getContentLength();
	             if (totalLength != -1) {
	            	 totalLength += downloadedLength;
	             }

	             Logger.debug(">>>>>> 文件总长度:" + totalLength);

	             int nRead = 0;
	             byte[] bytes = new byte[1024];

	             try {
	            	 inputStream = urlConn.getInputStream();

	                 // 读取内容
	                 if (inputStream != null) {

	                 	// Clearing keepDownloading through cancel stops the loop between reads.
	                 	// The partial file stays at localPath, so a later run resumes from it.
	                 	while (keepDownloading) {
	                 		nRead = inputStream.read(bytes);
	                 		if (nRead == -1) {
	                 			break;
	                 		}

	                 		fos.write(bytes, 0, nRead);
	                 		downloadedLength += nRead;

	                 		try {
								// A 10 ms pause after every 1024-byte chunk caps throughput at
								// roughly 100 KB/s.
								Thread.sleep(10);
							} catch (Exception e) {
								// no-op;
							}
	                 	}	// while (keepDownloading) end
	                 }	// if (inputStream != null) end
	             } catch (Exception e) {
	            	 Logger.debug(" >>>>>>>>>>>>>>>>>> 下载失败了 . <<<<<<<<<<<<<<<<<<<<");
	            	 // After a read failure, execution continues to the completion check below. A
	            	 // second 4098 may follow if that check throws.
	            	 handler.sendEmptyMessage(4098);
	             }
             }	// if (urlConn == null) else end

             Logger.debug(">>>>>> 下载中: " + downloadedLength + " 总长度:" + totalLength);

             if (downloadedLength > 0) {	// 下载完成后
            	 // When the total is unknown, completion is confirmed by asking the server for the
            	 // full remote length. A partial or cancelled download is neither renamed nor
            	 // reported.
            	 if (totalLength == downloadedLength || (totalLength == -1 &&
            			 downloadedLength == DownloadProvider.getRemoteFileLength(authToken, downloadUrl))) {
            		 Logger.debug(" >>>>>>>>>>>>>>>>>>>下载完成！  执行回调函数! <<<<<<<<<<<<<<<<<<<<");
            		 // The rename result is not checked, so 4097 is sent even if the rename fails.
            		 dFile.renameTo(new File(targetPath));
            		 handler.sendEmptyMessage(4097);	// 下载成功
            	 }
             }	// if (downloadedLength > 0) end

	     } catch (Exception e) {
	    	 Logger.debug(" >>>>>>>>>>>>>>>>>> 下载失败了 .. <<<<<<<<<<<<<<<<<<<<");
    		 handler.sendEmptyMessage(4098);	// 下载失败
         } finally {	 // try ... catch .... finally end
        	if (inputStream != null) {
     			try {
     				inputStream.close();
     			} catch (Exception ex) {
     				ex.printStackTrace();
     			}
     		}

     		if (fis != null) {
     			try {
     				fis.close();
     			} catch (Exception ex) {
     				ex.printStackTrace();
     			}
     		}

     		if (fos != null) {
     			try {
     				fos.close();
     			}  catch (Exception ex) {
     				ex.printStackTrace();
     			}
     		}
         }	// try ... catch .... finally end

         running = false;
	}

}
