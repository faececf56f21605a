/*
 * Key-value persistence through one static LiteOrm database file, Storage.db, where each
 * StorageInfo row is found by its namespace and key. init must run before any other method, since
 * all of them use mLiteOrm. destory closes the database and clears the field so that a later init
 * can open it again. Writes update the existing row's value or build a new row, and reads fall
 * back to an unsaved row holding the default.
 */
package com.valrorio.app.lib.storage;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;

public class DataBaseUtils {
	private static LiteOrm mLiteOrm;
	
	/**
	 * 在application中初始化
	 * */
	public static void init(Context context) {
		// Repeated calls are ignored while a database is already open.
		if(mLiteOrm == null) {
			mLiteOrm = LiteOrm.newSingleInstance(context, "Storage.db");
		}
	}
	
	public static void destory() {
		if(mLiteOrm != null) {
			mLiteOrm.close();
			mLiteOrm = null;
		}
	}
	
	/**
	 * 存储StorageInfo对象
	 * */
	public static void putStorgeInfoIntoDataBase(StorageInfo storageInfo) {
		// Looks up the stored row first. If one is found, only its value changes and that row is
		// saved; otherwise a new StorageInfo is built from the argument's namespace, key and
		// value.
		StorageInfo stoageInfo = query(storageInfo.getNameSpace(), storageInfo.getKey());
		if(stoageInfo != null) {
			stoageInfo.setValue(storageInfo.getValue());
		} else {
			stoageInfo = new StorageInfo();
			stoageInfo.setNameSpace(storageInfo.getNameSpace());
			stoageInfo.setKey(storageInfo.getKey());
			stoageInfo.setValue(storageInfo.getValue());
		}
		mLiteOrm.save(stoageInfo);
	}
	
	public static StorageInfo getStorageInfo(String nameSpace, String key, String defaultValue) {
		// Never returns null. A missing entry yields a new StorageInfo carrying defaultValue, and
		// that object is not saved.
		StorageInfo storageInfo = query(nameSpace, key);
		if(storageInfo == null) {
			storageInfo = new StorageInfo();
			storageInfo.setNameSpace(nameSpace);
			storageInfo.setKey(key);
			storageInfo.setValue(defaultValue);
		}
		return storageInfo;
	}
	
	public static void removeStorageInfoByNameSpaceAndKey(String nameSpace, String key) {
		// Deletes the rows matching both the namespace and the key columns.
		mLiteOrm.delete(new WhereBuilder(StorageInfo.class, "namespace=? and key=?", new String[]{nameSpace, key}));
	}
	
	public static void clearStoragerByNameSpace(String nameSpace) {
		mLiteOrm.delete(new WhereBuilder(StorageInfo.class, "namespace=?", new String[]{nameSpace}));
	}
	
	private static StorageInfo query(String namespace, String key) {
		ArrayList<StorageInfo> stoageInfos = mLiteOrm.query(QueryBuilder.create(StorageInfo.class).where("namespace=? and key=?", namespace, key));
		StorageInfo storageInfo = null;
		// Returns the first match, or null when the result is null or empty. If several rows share
		// the namespace and key, only the first is used.
		if(stoageInfos != null && stoageInfos.size() > 0) {
			storageInfo = stoageInfos.get(0);
		}
		return storageInfo;
	}
}
