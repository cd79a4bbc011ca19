/*
 * Reads and writes download bookkeeping in the "FileDownload" database: FileDownlog rows for video
 * files, Album rows with each album's name and cover path, and Watched rows holding a playback
 * point per file. Every method opens its own database handle from the SQLite helper and closes it
 * before returning, so nothing is cached between calls. Deleting a file removes both its row and
 * the video under "/media/ytsp/" on external storage. deleteFilesOfAlbum chains those deletions
 * with removal of the album row, and getAll joins files to albums and returns them grouped by
 * album id.
 */
package com.renvitro.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.renvitro.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缓存操作实体类
 * 
 */
public class DownloadDBUtil {
	/** 数据库操作类对象 */
	private SQLite dbHelper;

	/**
	 * 构造函数
	 * 
	 * @param context  调用者环境
	 */
	public DownloadDBUtil(Context context) {
		// Created once and reused; each method takes a fresh handle from it.
		dbHelper = new SQLite(context, "FileDownload");
	}
	/**
	 * 文件路径是否存在
	 * 
	 * @param filepath 文件路径
	 * @return true / false
	 */
	public boolean isExistFilePath(String filepath){
		boolean isExist = true;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// count(0) always returns one row, so the loop reads it once; downpath must equal the
		// given string exactly.
		Cursor c = db.rawQuery("select count(0) from FileDownlog where downpath=?", new String[]{filepath});
		int count = 0;
		while(c.moveToNext()){
			count = c.getInt(0);
		}
		c.close();
		db.close();		
		if (count > 0){
			isExist = true;
		}else{
			isExist = false;
		}
		return isExist;
	}
	/**
	 * 保存文件的信息到数据库中
	 * 
	 * @param info 文件信息
	 * @return
	 */
	public long save(FileInfo info) {
		// insert returns the new row id, or -1 if the insert fails.
		long id = 0;
		//得到SQLiteDatabase对象实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		//设置ContentValues对象
		ContentValues values = new ContentValues();
		values.put("downpath", info.filePath);
		values.put("downsize", info.downloadSize);
		values.put("filesize", info.fileSize);
		values.put("filetitle", info.fileTitle);
		values.put("filename", info.fileName);
		values.put("status", info.status);
		values.put("albumid", info.albumId);
		
		//执行insert语句,插入数据,返回行ID
		id = db.insert("FileDownlog", null, values);
		//关闭数据库操作类
		db.close();
		return id;
	}

	/**
	 * 专辑是否存在
	 * 
	 * @param albumid 专辑ID
	 * @return true / false
	 */
	public boolean isExistAlbum(int albumid){
		boolean isExist = true;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select count(0) from Album where albumid=?",
				new String[]{String.valueOf(albumid)});
		int count = 0;
		while(c.moveToNext()){
			count = c.getInt(0);
		}
		c.close();
		db.close();		
		if (count > 0){
			isExist = true;
		}else{
			isExist = false;
		}
		return isExist;
	}
	/**
	 * 插入专辑
	 * 
	 * @param album 专辑实体
	 */
	public void insertAlbum(Album album) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("albumid", album.albumId);
		cv.put("albumname", album.albumName);
		cv.put("image", album.imagePath);
		// Nothing here prevents a second row with the same albumid; isExistAlbum is the check
		// available for that.
		db.insert("Album", null, cv);
		db.close();
	}

	/**
	 * 取得本地专辑信息
	 * 
	 * @param albumid 专辑ID
	 * @return 专辑实体
	 */
	public Album getAlbum(int albumid){
		Album album = null;
		// Matches come back with isLocal true, so the stored cover path is decoded into a bitmap;
		// with no matching row the result is null, and with several the last one wins.
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		Cursor c =  db.rawQuery("select albumname,image from Album where albumid=?",
				new String[]{String.valueOf(albumid)});
		while(c.moveToNext()){
			album = new Album(albumid, c.getString(0),c.getString(1),true);
		}
		c.close();
		db.close();
		return album;

	}

	/**
	 * 删除专辑
	 * 
	 * @param albumid 专辑ID
	 * @return
	 */
	public int deleteAlbum(int albumid) {
		int row = 0;
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		row = db.delete("Album", "albumid=?", new String[]{String.valueOf(albumid)});
		db.close();
		return row;
	}

	/**
	 * 删除专辑及视频
	 * 
	 * @param albumid 专辑ID
	 */
	public void deleteFilesOfAlbum(int albumid) {
		int    fileid;
		String filename;  //文件名称
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		Cursor cRead = db.rawQuery("select fileid,filename from FileDownlog where albumid=?", 
				new String[]{String.valueOf(albumid)});
		// Each row is removed through deleteFile, which opens and closes its own handle while this
		// cursor is still open; the album row is removed last by deleteAlbum.
		while(cRead.moveToNext()){
			fileid      = cRead.getInt(0);
			filename = cRead.getString(1);
			deleteFile(fileid,filename);
		}
		cRead.close();
		db.close();
		deleteAlbum(albumid);
	}

	/**
	 * 更新文件下载个数信息
	 * 
	 * @param fileId
	 * @param downsize
	 */
	public void updateDownloadSize(int fileId,int downsize) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("downsize", downsize);
		db.update("FileDownlog", cv, "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();
	}
	/**
	 * 删除已经下载的数据
	 * 
	 * @param info 文件信息
	 * @return
	 */
	public int delete(FileInfo info) {
		int row = 0;
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// row is the number of rows deleted, 0 if none matched; the video file is removed even
		// then.
		row = db.delete("FileDownlog", "fileid=?", new String[]{String.valueOf(info.fileId)});
		db.close();

		File videoFile = new File(Environment.getExternalStorageDirectory() + "/media/ytsp/", info.fileName);
		if (videoFile.exists()){
			videoFile.delete();
		}
		return row;
	}
	
	/**
	 * 删除已经下载的数据
	 * 
	 * @param fileId 文件ID
	 * @param filename 文件名称
	 * @return
	 */
	public int deleteFile(int fileId,String filename) {
		int row = 0;
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// Same as delete, but takes the id and name directly so deleteFilesOfAlbum can use it
		// without building a FileInfo.
		row = db.delete("FileDownlog", "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();

		File videoFile = new File(Environment.getExternalStorageDirectory() + "/media/ytsp/", filename);
		if (videoFile.exists()){
			videoFile.delete();
		}
		return row;		
	}
	/**
	 * 更新已经下载数据的全部大小（下载完成更新全部大小）
	 * 
	 * @param fileId
	 * @param filesize
	 */
	public void updateFileSize(int fileId,int filesize) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("filesize", filesize);
		db.update("FileDownlog", cv, "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();
	}
	/**
	 * 更新下载的状态
	 * 
	 * @param fileId
	 * @param downStatus
	 */
	public void updateStatus(int fileId,int downStatus) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("status", downStatus);
		db.update("FileDownlog", cv, "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();
	}
	/**
	 * 获取下载中的信息
	 * 
	 * @return
	 */
	public ArrayList<FileInfo> getDownloading(int downStatus) {
		ArrayList<FileInfo> files=new ArrayList<FileInfo>();
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// Selects every file whose status differs from the given one, so passing the finished
		// status yields all unfinished downloads. SQLite matches table names without regard to
		// case, so FileDownLog reaches the FileDownlog table.
		Cursor cursor=db.rawQuery("select fileid,downsize,filesize,filetitle,filename,downpath,status from FileDownLog where status<>?",new String[] {String.valueOf(downStatus)});
		while(cursor.moveToNext()){
			FileInfo  info = new FileInfo(cursor.getInt(0),
										cursor.getInt(1),
										cursor.getInt(2),
										cursor.getString(3),
										cursor.getString(4),
										cursor.getString(5),
										cursor.getInt(6));
			files.add(info);
		}
		cursor.close();
		db.close();
		return files;
	}
	/**
	 * 获取下载完成的信息
	 * 
	 * @return
	 */
	public ArrayList<FileInfo> getDownloaded(int downStatus) {
		ArrayList<FileInfo> files=new ArrayList<FileInfo>();
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// Only id, title and name are loaded; sizes, path, status and album stay at their
		// defaults.
		Cursor cursor=db.rawQuery("select fileid,filetitle,filename from FileDownLog where status=?",new String[] {String.valueOf(downStatus)});
		while(cursor.moveToNext()){
			FileInfo  info = new FileInfo(cursor.getInt(0),
										cursor.getString(1),
										cursor.getString(2));
			files.add(info);
		}
		cursor.close();
		db.close();
		return files;
	}
	
	/**
	 * 取得所有的文件
	 * 
	 * @return
	 */
	public HashMap<Integer,Album> getAll() {
		HashMap<Integer,Album> alldatas = new HashMap<Integer, Album>();
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// The LEFT JOIN keeps files with no matching album row; their album columns come back
		// null.
		Cursor cursor = db.rawQuery("select fileid,downsize,filesize,filetitle,filename,downpath,status,b.albumid,b.albumname,b.image from FileDownLog a "
				+ "LEFT JOIN Album b ON a.albumid = b.albumid",null);
		while(cursor.moveToNext()){
				int albumid = cursor.getInt(7);
				FileInfo fileInfo = new FileInfo();
				fileInfo.fileId       = cursor.getInt(0);
				fileInfo.downloadSize = cursor.getInt(1);
				fileInfo.fileSize     = cursor.getInt(2);
				fileInfo.fileTitle     = cursor.getString(3);
				fileInfo.fileName  = cursor.getString(4);
				fileInfo.filePath  = cursor.getString(5);
				fileInfo.status      = cursor.getInt(6);
				fileInfo.albumId   = albumid;			
				// The first file seen for an album creates its Album and decodes the cover once;
				// later files with the same id only join its list. Rows for albums 7, 7 and 9 give
				// a map of two albums holding 2 and 1 files.
				if (alldatas.containsKey(albumid)){
					alldatas.get(albumid).files.add(fileInfo);
				}else{
					Album album = new Album(albumid,cursor.getString(8),cursor.getString(9),true);
					album.files.add(fileInfo);
					alldatas.put(albumid, album);
				}							
		}
		cursor.close();
		db.close();
		return alldatas;

	}

	/**
	 * 取得当前用户本地视频总量（大小）
	 * 
	 * @return
	 */
	public long getLocalDownSize() {
		long size = 0;
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// Sums downloaded bytes across every row, with no filter by user or status.
		Cursor cursor = db.rawQuery("select sum(downsize) from FileDownLog",null);
		while(cursor.moveToNext()){
			size = cursor.getLong(0);					
		}
		cursor.close();
		db.close();
		return size;

	}
	/**
	 * 插值观看
	 * 
	 * @param fileId   文件ID
	 */
	public void addWatched(int fileId) {
		// 是否存在
		if (!isExistWatched(fileId)){
			// Inserts a starting point of 0 only when no row exists, so repeated calls keep one
			// row and don't reset a saved point; the check and the insert use separate handles.
			SQLiteDatabase db=dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("fileid", fileId);
			cv.put("point", 0);
			db.insert("Watched", null, cv);
			db.close();
		}
	}

	/**
	 * 更新观看
	 * 
	 * @param fileId   文件ID
	 *        point    看到点
	 */
	public void updateWatched(int fileId,int point) {
		// Logs the shared Constants.playedTime, not the point argument.
		Log.i(Constants.TAG,"updateWatched --- playedTime: "+String.valueOf(Constants.playedTime));
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("point", point);
		// Only updates an existing row; without an earlier addWatched nothing is stored.
		db.update("Watched", cv, "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();

	}

	/**
	 * 取得观看点
	 * 
	 * @param fileId   文件ID
	 * @return
	 *         观看点
	 */
	public int getWatched(int fileId) {
		int point = 0;
		//得到SQLiteDatabase对象实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Returns 0 both when no row exists and when the saved point is 0.
		Cursor cursor = db.rawQuery("select point from Watched where fileid=?", new String[]{String.valueOf(fileId)});
		while(cursor.moveToNext()){
			point = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return point;
	}

	/**
	 * 删除观看点
	 * 
	 * @param fileId   文件ID
	 * @return
	 *         删除的行数
	 */
	public int deleteWatched(int fileId) {
		int row = 0;
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		row = db.delete("Watched", "fileid=?", new String[]{String.valueOf(fileId)});
		db.close();
		return row;
	}
	/**
	 * 存在观看
	 * 
	 * @param fileId   文件ID
	 * @return true / false
	 */
	public boolean isExistWatched(int fileId){
		boolean isExist = true;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select count(0) from Watched where fileid=?",
				new String[]{String.valueOf(fileId)});
		int count = 0;
		while(c.moveToNext()){
			count = c.getInt(0);
		}
		c.close();
		db.close();		
		if (count > 0){
			isExist = true;
		}else{
			isExist = false;
		}
		return isExist;
	}
}
