/*
 * Mutable record for one downloadable item with source and destination paths, byte counts, status
 * and version fields; DOWNLOAD_PATH is computed once from the external storage directory when the
 * class loads.
 */
package com.renvitro.download;

import android.os.Environment;

/**
 * 取得视频实体类
 *  
 */
public class DownloadInfo {

	public static final String DOWNLOAD_PATH  = Environment.getExternalStorageDirectory() + "/media/ikan/file/";
	public     int fileId;				        // 文件ID
	public	   String fileName;		            // 文件名称
	public     String destLocalPath;		        // 目的地本地路径
	public     String srcPath;		            // 源路径
	public	   int fileSize = 0;		        // 总长度
	public     int downloadSize = 0;       			    // 下载长度
	public     int updateType = 0;  // 升级类型
	public     boolean isNeedDownLoad = false;   // 是否需要下载
	public     String version;		 	    // 版本号
	public     String desc;    		 	    // 描述
	public     int status;                          //状态
	public     String updateTime;				// 更新时间

	

}
