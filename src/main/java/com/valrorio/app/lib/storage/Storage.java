package com.valrorio.app.lib.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 内部使用数据库的SP库，外部保持原生SP API形式
 * */
public class Storage{
	protected static Context context;
	public static void setContext(Context ctx) {
		context = ctx;
	}
	protected String storageKey = "storage_default";

	public Storage() {
		
	}
	
	public Storage(String key) {
		// Null or empty keys fall back to "storage_default".
		if(key != null && !key.isEmpty()) {
			storageKey = key;
		}
	}
	
	/**
	 * 获取String键值对，如果没有，则返回默认值
	 * @param key 键
	 * @param def 默认值
	 * @return 根据key获取的value，或者默认值
	 * */
	public String getString(String key, String def) {
		StorageInfo storageInfo = DataBaseUtils.getStorageInfo(storageKey, key, def);
		return storageInfo.getValue();
	}
	
	/**
	 * 获取Boolean键值对，如果没有，则返回默认值
	 * @param key 键
	 * @param def 默认值
	 * @return 根据key获取的value，或者默认值
	 * */
	public boolean getBool(String key, boolean def) {
		// The default is stored as text too, so a missing key parses back to def.
		StorageInfo storageInfo = DataBaseUtils.getStorageInfo(storageKey, key, String.valueOf(def));
		try {
			// parseBoolean never throws; any text other than "true", ignoring case, gives false
			// instead of def.
			def = Boolean.parseBoolean(storageInfo.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
	
	/**
	 * 获取Int键值对，如果没有，则返回默认值
	 * @param key 键
	 * @param def 默认值
	 * @return 根据key获取的value，或者默认值
	 * */
	public int getInt(String key, int def) {
		StorageInfo storageInfo = DataBaseUtils.getStorageInfo(storageKey, key, String.valueOf(def));
		try {
			// Unparsable stored text is caught and def is returned unchanged.
			def = Integer.parseInt(storageInfo.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
	
	/**
	 * 获取Long键值对，如果没有，则返回默认值
	 * @param key 键
	 * @param def 默认值
	 * @return 根据key获取的value，或者默认值
	 * */
	public long getLong(String key, long def) {
		StorageInfo storageInfo = DataBaseUtils.getStorageInfo(storageKey, key, String.valueOf(def));
		try {
			def = Long.parseLong(storageInfo.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
	
	/**
	 * 获取Float键值对，如果没有，则返回默认值
	 * @param key 键
	 * @param def 默认值
	 * @return 根据key获取的value，或者默认值
	 * */
	public float getFloat(String key, float def) {
		StorageInfo storageInfo = DataBaseUtils.getStorageInfo(storageKey, key, String.valueOf(def));
		try {
			def = Float.parseFloat(storageInfo.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
	
	
	
	/**
	 * 存储String键值对
	 * @param key 键
	 * @param value 值
	 * */
	public void putString(String key, String value) {
		// Values are always stored as strings; the getters parse them back.
		StorageInfo storageInfo = new StorageInfo(storageKey, key, value);
		DataBaseUtils.putStorgeInfoIntoDataBase(storageInfo);
	}
	
	/**
	 * 存储Boolean键值对
	 * @param key 键
	 * @param value 值
	 * */
	public void putBoolean(String key, boolean value) {
		StorageInfo storageInfo = new StorageInfo(storageKey, key, String.valueOf(value));
		DataBaseUtils.putStorgeInfoIntoDataBase(storageInfo);
	}
	
	/**
	 * 存储Int键值对
	 * @param key 键
	 * @param value 值
	 * */
	public void putInt(String key, int value) {
		StorageInfo storageInfo = new StorageInfo(storageKey, key, String.valueOf(value));
		DataBaseUtils.putStorgeInfoIntoDataBase(storageInfo);
	}
	
	/**
	 * 存储Long键值对
	 * @param key 键
	 * @param value 值
	 * */
	public void putLong(String key, long value) {
		StorageInfo storageInfo = new StorageInfo(storageKey, key, String.valueOf(value));
		DataBaseUtils.putStorgeInfoIntoDataBase(storageInfo);
	}
	
	/**
	 * 存储Float键值对
	 * @param key 键
	 * @param value 值
	 * */
	public void putFloat(String key, float value) {
		StorageInfo storageInfo = new StorageInfo(storageKey, key, String.valueOf(value));
		DataBaseUtils.putStorgeInfoIntoDataBase(storageInfo);
	}

	/**
	 * 根据key移除键值对
	 * @param key 移除的key对应的键值对
	 * */
	public void remove(String key) {
		DataBaseUtils.removeStorageInfoByNameSpaceAndKey(storageKey, key);
	}

	/**
	 * 清空此NameSpace（storageKey）下的所有数据
	 * */
	public void clear() {
		// Deletes every row in this namespace, including values written by other Storage instances
		// with the same key.
		DataBaseUtils.clearStoragerByNameSpace(storageKey);
	}

	/**
	 * 提交SharedPreferences的编辑
	 * */
	public void commit() {
		// Only commits an empty edit on the real SharedPreferences; database writes already happen
		// in each put call. Requires setContext first.
		SharedPreferences preferences = getSharedPreferences();
		preferences.edit().commit();
	}

	/**
	 * 获取真实的SharedPreferences对象
	 * */
	protected SharedPreferences getSharedPreferences() {
		return context.getSharedPreferences(storageKey, Context.MODE_PRIVATE);
	}

}
