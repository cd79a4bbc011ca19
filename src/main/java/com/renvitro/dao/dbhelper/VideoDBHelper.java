/*
 * Creates and versions the local "video.db" SQLite database with five tables keyed by
 * autoincrement ids, most of them carrying a uid column. Android calls onCreate when the file is
 * new and onUpgrade when the stored version differs from 3, and both paths end in the same
 * drop-and-create sequence.
 */
package com.renvitro.dao.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renvitro.utils.Constants;

public class VideoDBHelper  extends SQLiteOpenHelper {

	private static final String DB_NAME = "video.db"; //数据库名称
	
    public VideoDBHelper(Context context) {
    	//CursorFactory设置为null,使用默认值
        super(context, DB_NAME, null, 3);
        
    }
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Dropping first lets onCreate also serve as a full reset when onUpgrade calls it.
			db.execSQL("DROP TABLE IF EXISTS user_infos");
			db.execSQL("DROP TABLE IF EXISTS recently_infos");
			db.execSQL("DROP TABLE IF EXISTS watch_time");
			db.execSQL("DROP TABLE IF EXISTS favorites_album_infos");
			db.execSQL("DROP TABLE IF EXISTS system_infos");

			db.execSQL(
					"CREATE TABLE user_infos "
					+ "(id integer primary key autoincrement,"
				    + "uid integer,"
					+ "name varchar(100),"
					+ "logonPwd varchar(100),"
					+ "ParentPwd varchar(100),"
					+ "rememberLogonPwd varchar(100),"
					+ "autoLogon varchar(20),"
					+ "logonTime datetime,"
					+ "watchTime varchar(20),"
					+ "watchInterval varchar(20),"
					+ "questionOpen varchar(20),"
					+ "watchTimeOpen varchar(20),"
					+ "notifyOpen varchar(20),"
					+ "nextWatchTime varchar(50),"
					+ "systemMsgId integer"
					+")"
			);
			db.execSQL(
					"CREATE TABLE recently_infos "
					+ "(id integer primary key autoincrement,"
				    + "uid integer,"
					+ "vid integer,"
					+ "aid integer,"
					+ "pointAt integer,"
					+ "videoName varchar(100),"
					+ "albumName varchar(100),"
					+ "starLevel integer,"
					+ "snapshot text,"
					+ "episode integer"
					+")"
			);
			db.execSQL(
					"CREATE TABLE watch_time "
					+ "(id integer primary key autoincrement,"
				    + "uid integer,"
					+ "startTime varchar(100),"
					+ "endTime varchar(100)"
					+")"
			);
			db.execSQL(
					"CREATE TABLE favorites_album_infos "
					+ "(id integer primary key autoincrement,"
				    + "uid integer,"
					+ "aid integer,"
					+ "name varchar(100),"
					+ "totalCount integer"
					+")"
			);		
			db.execSQL(
					"CREATE TABLE system_infos "
					+ "(id integer primary key autoincrement,"
					+ "version varchar(50),"
					+ "create_time datetime,"
					+ "view_intrduce integer,"
					+ "systemMsgId integer"
					+")"
			);
		} catch (Exception e) {
			// If any statement fails, the error is logged and the remaining statements are
			// skipped, so tables made before the failure stay while later ones are absent.
			Log.e(Constants.TAG, e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change ends in onCreate, which drops and recreates all five tables. All
		// their stored rows are lost.
		db.execSQL("DROP TABLE IF EXISTS notes");
		onCreate(db);
	}
}
