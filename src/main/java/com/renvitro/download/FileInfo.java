/*
 * Mutable record for one video file as stored in FileDownlog, with an album id and an optional
 * Album reference; its constructors match the column sets that DownloadDBUtil reads.
 */
package com.renvitro.download;

/**
 * 文件实体类
 *  
 */
public class FileInfo {
	public     int fileId;				        // 文件ID
	public	   String fileTitle;		        // 文件名称
	public	   String fileName;		            // 本地文件名
	public     String filePath;		            // 路径
	public	   int fileSize = 0;		        // 总长度
	public     int downloadSize = 0;       		// 下载长度
	public     int status;                      //状态
	public     int albumId;		   		        // 专辑ID
	public     Album album;

	/**
	 * Only this constructor creates an Album; the others leave album null.
	 */
	public FileInfo() {
		album = new Album();
	}

	public FileInfo(int fileId, int downsize, int filesize,
			String filetitle, String filename, String filepath,
			int status) {
		this.fileId = fileId;
		this.fileSize = filesize;
		this.downloadSize = downsize;
		this.fileTitle = filetitle;
		this.fileName = filename;
		this.filePath = filepath;
		this.status = status;
	}

	public FileInfo(int fileid,String filetitle, String filename) {
		fileId = fileid;
		fileTitle = filetitle;
		fileName = filename;
	}
	public FileInfo(String filepath) {
		filePath = filepath;
	}
}
