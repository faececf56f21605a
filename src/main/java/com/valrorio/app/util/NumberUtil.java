/*
 * Parses strings to numbers and returns the given default instead of throwing. Null, empty or
 * malformed input, or a value out of range such as "3000000000" for int, prints a stack trace and
 * yields the default.
 */
package com.valrorio.app.util;

public class NumberUtil {
	public static int getInt(String aValue, int aDef) {
		try {
			return Integer.valueOf(aValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aDef;
	}
	
	public static long getLong(String aValue, long aDef) {
		try {
			return Long.valueOf(aValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aDef;
	}
	
	public static float getFloat(String aValue, float aDef) {
		try {
			return Float.valueOf(aValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aDef;
	}
	
	public static double getDouble(String aValue, double aDef) {
		try {
			return Double.valueOf(aValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aDef;
	}
}
