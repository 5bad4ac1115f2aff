/*
 * Reads and writes int, long, String and boolean values in a single private SharedPreferences file
 * named "bbk_edmoto", which is separate from the per-user file used by AppPrefs. Every writer uses
 * commit, which blocks until the change is written. The getters use type-specific accessors, so
 * reading a key as a different type from the one it was stored with throws ClassCastException.
 */
package com.quarolin.magicsales.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
	
	/**
	 * Public and not final, so any class can read this key name or reassign it.
	 */
	public static String showFinishTaskKey = "isShowFinishTask";
	
	
	/**
	 * defaultValue is unboxed to int, so passing null throws NullPointerException.
	 */
	public static int getIntPref(Context context, String prefKey, Integer defaultValue) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		return pref.getInt(prefKey, defaultValue);
	}
	
	public static void putLongPref(Context context, String prefKey, long value) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(prefKey, value);
		editor.commit();
	}
	
	public static void putStringPref(Context context, String prefKey, String value) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(prefKey, value);
		editor.commit();
	}
	
	public static void putBooleanPref(Context context, String prefKey, boolean value) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(prefKey, value);
		editor.commit();
	}
	
	public static long getLongPref(Context context, String prefKey, long defaultValue) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		return pref.getLong(prefKey, defaultValue);
	}
	
	public static String getStringPref(Context context, String prefKey, String defaultValue) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		return pref.getString(prefKey, defaultValue);
	}
	
	/**
	 * value is unboxed to int for putInt, so passing null throws NullPointerException.
	 */
	public static void putIntPref(Context context, String prefKey, Integer value) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(prefKey, value);
		editor.commit();
	}
	
	public static boolean getBooleanPref(Context context, String prefKey, boolean defaultValue) {
		SharedPreferences pref = context.getSharedPreferences("bbk_edmoto", Context.MODE_PRIVATE);
		return pref.getBoolean(prefKey, defaultValue);
	}
}
