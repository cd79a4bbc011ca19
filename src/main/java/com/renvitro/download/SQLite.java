package com.renvitro.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database: files being or done downloading, their albums, and the point each
 * downloaded file was watched to.
 */
public class SQLite extends SQLiteOpenHelper {

	public SQLite(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE FileDownlog (fileid integer primary key autoincrement, downpath varchar(255),"
				+ " downsize integer, filesize integer, filetitle varchar(100), filename varchar(100),"
				+ " status integer, albumid integer)");
		db.execSQL("CREATE TABLE Album (albumid integer primary key, albumname varchar(100), image varchar(255))");
		db.execSQL("CREATE TABLE Watched (fileid integer primary key, point integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
