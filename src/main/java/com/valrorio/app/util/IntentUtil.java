/*
 * Wraps an Intent that is given directly, taken from an Activity, or taken from a Fragment's host
 * Activity, and tolerates a missing one. When no Intent was found, every getter returns its
 * default or null. Strings are stored raw, and any other object is stored as JSON via ParseUtil,
 * to be read back with getObject or getList.
 */
package com.valrorio.app.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 用于简便Intent中数据拿取工具类
 *
 */
public class IntentUtil {
	private Intent mIntent;
	
	public IntentUtil(Intent aIntent) {
		mIntent = aIntent;
	}

	public IntentUtil(Activity aActivity) {
		if (aActivity != null) {
			mIntent = aActivity.getIntent();
		}
	}

	/**
	 * A null fragment, or one not attached to an activity, leaves mIntent null. Every getter then
	 * returns its default, and put does nothing.
	 */
	public IntentUtil(Fragment aFragment) {
		if (aFragment != null && aFragment.getActivity() != null) {
			mIntent = aFragment.getActivity().getIntent();
		}
	}

	/**
	 * Stores the value as JSON, or a String as is; read it back with getObject or getList.
	 */
	public void put(String aKey, Object aObj) {
		if (mIntent != null) {
			// Because a String is stored raw, getString and getObject(key, String.class) return it
			// unchanged. Any other value, numbers included, becomes JSON text: after put("id",
			// 5L), getLong returns its default because the extra is a String.
			if (aObj instanceof String) {
				mIntent.putExtra(aKey, (String) aObj);
			} else {
				mIntent.putExtra(aKey, ParseUtil.toJsonString(aObj));
			}
		}
	}

	public String getString(String aKey) {
		String aValue = null;
		if (mIntent != null) {
			aValue = mIntent.getStringExtra(aKey);
		}
		
		return aValue;
	}
	
	public boolean getBoolean(String aKey, boolean aDef) {
		if (mIntent != null) {
			return mIntent.getBooleanExtra(aKey, aDef);
		}
		
		return aDef;
	}
	
	public long getLong(String aKey, long aDef) {
		if (mIntent != null) {
			return mIntent.getLongExtra(aKey, aDef);
		}
		
		return aDef;
	}
	
	public int getInt(String aKey, int aDef) {
		if (mIntent != null) {
			return mIntent.getIntExtra(aKey, aDef);
		}
		
		return aDef;
	}
	
	public double getDouble(String aKey, double aDef) {
		if (mIntent != null) {
			return mIntent.getDoubleExtra(aKey, aDef);
		}
		
		return aDef;
	}
	
	public float getFloat(String aKey, float aDef) {
		if (mIntent != null) {
			return mIntent.getFloatExtra(aKey, aDef);
		}
		
		return aDef;
	}
	
	public <T>T getObject(String aKey, Class<T> aClass) {
		// A String was never JSON-encoded, so it is returned as it is instead of being passed
		// through the JSON parser.
		if (aClass == String.class) {
			//用string返回的结果不是json,直接返回就行
			return (T) getString(aKey);
		}
		
		if (mIntent != null) {
			return ParseUtil.parseObject(mIntent.getStringExtra(aKey), aClass);
		}
		return null;
	}
	
	public <T>List<T> getList(String aKey, Class<T> aClass) {
		if (mIntent != null) {
			// If an Intent is present, a missing or empty extra gives an empty list from
			// parseArray; only a missing Intent gives null.
			return ParseUtil.parseArray(mIntent.getStringExtra(aKey), aClass);
		}
		return null;
	}

	public Intent getIntent(){
		return mIntent;
	}
}
