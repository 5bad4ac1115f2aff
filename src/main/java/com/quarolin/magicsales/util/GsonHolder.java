/*
 * Lazily creates one shared Gson on first request and returns that same instance afterwards.
 */
package com.quarolin.magicsales.util;

import com.google.gson.Gson;

/**
 * Gson 实例
 * 
 */
public class GsonHolder {

	private static Gson gson;

	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		
		return gson;
	}
}
