/*
 * Looks up weather codes in a fixed table keyed by city names. The table is filled once when the
 * class loads and is never changed afterwards. Keys are bare names without the city suffix.
 * getCityCode returns null for a null or unlisted name.
 */
package com.quarolin.magicsales.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名（不带“市”字）到天气接口城市编码的对照表，未收录的城市得 null。
 */
public class CityCodes {

	/**
	 * Written only in the static initializer below, so every later access only reads it.
	 */
	private static final Map<String, String> CODES = new HashMap<String, String>();

	static {
		CODES.put("北京", "101010100");
		CODES.put("上海", "101020100");
		CODES.put("天津", "101030100");
		CODES.put("重庆", "101040100");
		CODES.put("哈尔滨", "101050101");
		CODES.put("长春", "101060101");
		CODES.put("沈阳", "101070101");
		CODES.put("大连", "101070201");
		CODES.put("呼和浩特", "101080101");
		CODES.put("石家庄", "101090101");
		CODES.put("太原", "101100101");
		CODES.put("西安", "101110101");
		CODES.put("济南", "101120101");
		CODES.put("青岛", "101120201");
		CODES.put("乌鲁木齐", "101130101");
		CODES.put("拉萨", "101140101");
		CODES.put("西宁", "101150101");
		CODES.put("兰州", "101160101");
		CODES.put("银川", "101170101");
		CODES.put("郑州", "101180101");
		CODES.put("南京", "101190101");
		CODES.put("无锡", "101190201");
		CODES.put("苏州", "101190401");
		CODES.put("武汉", "101200101");
		CODES.put("杭州", "101210101");
		CODES.put("宁波", "101210401");
		CODES.put("合肥", "101220101");
		CODES.put("福州", "101230101");
		CODES.put("厦门", "101230201");
		CODES.put("南昌", "101240101");
		CODES.put("长沙", "101250101");
		CODES.put("贵阳", "101260101");
		CODES.put("成都", "101270101");
		CODES.put("广州", "101280101");
		CODES.put("深圳", "101280601");
		CODES.put("昆明", "101290101");
		CODES.put("南宁", "101300101");
		CODES.put("海口", "101310101");
		CODES.put("香港", "101320101");
		CODES.put("澳门", "101330101");
		CODES.put("台北", "101340101");
	}

	public static String getCityCode(String cityName) {
		if (cityName == null) {
			return null;
		}
		// Only surrounding whitespace is removed. " 北京 " finds 101010100, but "北京市" returns null
		// because the suffix is not stripped.
		return CODES.get(cityName.trim());
	}
}
