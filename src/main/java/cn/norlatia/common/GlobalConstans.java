/*
 * Holds shared constants: storage directory paths, a file name prefix, size units, play and
 * download mode codes, and the five download state codes, with a static map from each state code
 * to its display text.
 */
package cn.norlatia.common;

import java.util.HashMap;

public class GlobalConstans {
	public static final String IMAGE_DIR = "/media/ikan/album/";
	public static final String ALBUM_IMAGE_DIR = "/ikan/AlbumCache/";
	public static final String VIDEO_DIR = "/media/ikan/";
	public static final String FILE_DIR = "/media/ikan/file/";
	public static final int MAX_DOWNLOAD_COUNT = 1;
	public static final String FILE_NAME = "ikan_";
	/**
	 * Equals 1024 * 1024 bytes.
	 */
	public static final int MB = 1048576;
	public static final int MAX_BUFFER_SIZE = 1024;
	public static final int STATUS_PLAY = 1;
	public static final int STATUS_DOWNLOAD = 2;

	public static final int WAITFORDOWNLOAD = 0;// 等待下载
	public static final int DOWNLOADING = 1;// 正在下载
	public static final int PAUSE = 2;// 暂停
	public static final int COMPLETE = 3;// 完成
	public static final int DOWNLOADERROR = 4;// 下载出错

	/**
	 * Filled once in the static block when the class loads, with keys 0 to 4 from the state codes
	 * above.
	 */
	public static final HashMap<Integer, String> statusMap = new HashMap<Integer, String>(
			5);
	static {
		statusMap.put(WAITFORDOWNLOAD, "等待下载");
		statusMap.put(DOWNLOADING, "正在下载");
		statusMap.put(PAUSE, "暂停下载");
		statusMap.put(COMPLETE, "下载完成");
		statusMap.put(DOWNLOADERROR, "下载出错");
	}
}
