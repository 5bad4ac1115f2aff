/*
 * Turns a response body into an ObjectWrap or ListWrap whose element type is the given class,
 * using the shared Gson from GsonHolder. Both methods share the same empty check and error
 * handling.
 */
package com.quarolin.magicsales.util;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.ListWrap;
import com.quarolin.magicsales.bean.ObjectWrap;

/**
 * 把接口返回的 {"HasError":..,"ErrorCode":..,"Results":..} 解析成包装对象；
 * 文本为空或解析失败时返回 null。
 */
public class GsonHelper {

	@SuppressWarnings("unchecked")
	public <T> ObjectWrap<T> parseObject(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			// The parameterized type, ObjectWrap<T> built from clazz, lets Gson build the Results
			// field as the real element class instead of a generic map.
			return (ObjectWrap<T>) GsonHolder.getGson().fromJson(json,
					TypeToken.getParameterized(ObjectWrap.class, clazz).getType());
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> ListWrap<T> parseList(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return (ListWrap<T>) GsonHolder.getGson().fromJson(json,
					TypeToken.getParameterized(ListWrap.class, clazz).getType());
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
