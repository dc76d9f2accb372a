/*
 * Mutable record of one download task: id, title, source URL, local path, MD5, size and a status
 * code. Strings start empty rather than null and numbers start at zero.
 */
package com.alrelor.android.app.listen.bean;

public final class TaskInfo {
	/**下载任务编号*/
	private long id = 0;
	/**文件标题*/
	private String title = "";
	/**下载地址*/
	private String url = "";
	/**保存到本地的路径，保存包括文件名在内的路径*/
	private String path = "";
	/**文件的MD5值*/
	private String md5 = "";
	/**文件的大小，文件大小字节数*/
	private long size = 0;
	/**下载任务的状态*/
	private int status = 0;

	/**下载任务编号*/
	public final long getId() {
		return id;
	}

	/**设置下载任务的状态*/
	public final void setStatus(int status) {
		// Any int is stored, and the meaning of each status value is not defined here.
		this.status = status;
	}

	/**下载任务编号*/
	public final void setId(long id) {
		this.id = id;
	}

	/**文件标题*/
	public final void setTitle(String title) {
		this.title = title;
	}

	/**文件的标题*/
	public final String getTitle() {
		return title;
	}

	/**文件的大小，文件大小字节数*/
	public final void setSize(long size) {
		// The size is a long, so sizes above Integer.MAX_VALUE bytes fit.
		this.size = size;
	}

	/**文件的下载地址*/
	public final void setUrl(String url) {
		this.url = url;
	}

	/**文件的下载地址*/
	public final String getUrl() {
		return url;
	}

	/**文件的本地路径，包括文件名在内*/
	public final void setPath(String path) {
		this.path = path;
	}

	/**文件的本地路径，包括文件名在内*/
	public final String getPath() {
		return path;
	}

	/**文件MD5校验值*/
	public final void setMd5(String md5) {
		// Stored as given, with no format or case enforced, and nothing here checks it against the
		// file.
		this.md5 = md5;
	}

	/**文件MD5校验值*/
	public final String getMd5() {
		return md5;
	}

	/**文件的大小，单位字节*/
	public final long getSize() {
		return size;
	}

	/**获取下载任务的状态*/
	public final int getStatus() {
		return status;
	}
}
