/*
 * Creates the SQLite table that holds each level's open and completed flags, one row per level,
 * with ids that autoincrement from 1 in insertion order, which LevelManager uses as level number.
 * Rows are seeded only when the database is first created.
 */
package com.zenlevan.findthecat3;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LevelsDbHelper extends SQLiteOpenHelper {
	private int levelCount;
	
	public LevelsDbHelper(Context context, int levelCnt) {
		super(context, "SpotTheCatDBYas", null, 1);
		
		levelCount = levelCnt;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table cat_levels_table ("
				+ "id integer primary key autoincrement,"
				+ "open integer," 
				+ "complite integer"
				+ ");");
		ContentValues cv = new ContentValues();
		cv.clear();
		cv.put("open", true);
		cv.put("complite", false);
		db.insert("cat_levels_table", null, cv);
		// Starts at 1 because the open first row is already inserted; with a level count of 3 this
		// adds closed rows 2 and 3.
		for (int i = 1; i < levelCount; i++) {
			cv.clear();
			cv.put("open", false);
			cv.put("complite", false);
			db.insert("cat_levels_table", null, cv);
		}
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
