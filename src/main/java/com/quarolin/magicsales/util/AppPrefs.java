/*
 * Stores and reads string preferences in a private SharedPreferences file named by
 * AppConfig.userGuid, so each value of that field gets its own file. saveString writes with
 * commit, which blocks until the change is written.
 */
package com.quarolin.magicsales.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarolin.magicsales.AppConfig;

public class AppPrefs {
	
	public void saveString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(AppConfig.userGuid, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public String loadString(Context context, String key, String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(AppConfig.userGuid, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

}
