/*
 * Deprecated placeholder with no behavior. Both static accessors return null and the lifecycle
 * hooks are empty, so callers never obtain a database from it.
 */
package com.valrorio.app.lib.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本类用于数据库管理，已废弃
 * */
@Deprecated
public class DataBaseHelper{

	private static DataBaseHelper mDataBaseHelper;
	@Deprecated
	public static void setContext(Context context) {}
	@Deprecated
	public static DataBaseHelper getInstance() {return null;}
	@Deprecated
	public static SQLiteDatabase getSqLiteDatabase() {return null;}

	@Deprecated
	public void onCreate(SQLiteDatabase db) {
	}

	@Deprecated
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
