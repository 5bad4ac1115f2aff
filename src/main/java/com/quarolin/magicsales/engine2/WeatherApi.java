/*
 * Looks up the weather for a city name. queryWeather trims the name, builds a GetMoreWeather URL
 * from AppConfig.weatherUrl and the CityCodes code, and fetches it over HTTP. It hands the body to
 * parseWeather, which returns "weather temperature" or null.
 */
package com.quarolin.magicsales.engine2;

import android.util.Log;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.CityCodes;
import com.quarolin.magicsales.util.HttpClientUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherApi {

	/**
	* 查询天气
	*/
	public String queryWeather(String cityName) {
		// 只有以"市"或"省"结尾的名称才去掉末字后查询城市编码，否则传入null
		if (cityName.contains("市") || cityName.contains("省")) {
			// The test is contains, not a suffix check: "北京市" becomes "北京", and any name holding 市
			// or 省 loses its last character, whatever that character is.
			cityName = cityName.substring(0, cityName.length() - 1);
		} else {
			cityName = null;
		}
		String cityWeatherUrl = AppConfig.weatherUrl + "/weatherinfo/GetMoreWeather?cityCode=" + CityCodes.getCityCode(cityName) + "&weatherType=0";
		String response = HttpClientUtil.httpGet(cityWeatherUrl);

		return parseWeather(response);
	}
	/**
	* 从json数据中解析天气信息，返回"天气 气温"
	*/
	public String parseWeather(String response) {

		WeatherInfo weatherInfo = new WeatherInfo();

		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject jsonWeatherInfo = jsonObject.getJSONObject("weatherinfo");
			weatherInfo.setCity(jsonWeatherInfo.getString("city")); // 获取城市名称
			weatherInfo.setTemperature(jsonWeatherInfo.getString("temp1")); // 获取今天气温
			weatherInfo.setWeather(jsonWeatherInfo.getString("weather1")); // 获取天气
			weatherInfo.setIndex(jsonWeatherInfo.getString("index")); // 获取总体指数
			weatherInfo.setIndexDetail(jsonWeatherInfo.getString("index_d")); // 获取总体指数详情

			// Built from weather1 and temp1 only; for example, weather "Sunny" and temp "20" give
			// "Sunny 20".
			return weatherInfo.getWeather() + " " + weatherInfo.getTemperature();
		} catch (JSONException e) {
			Log.i("Tag", "解析json失败");
			e.printStackTrace();
		}
		// Reached only when a JSONException is caught, for example when the weatherinfo key is
		// missing.
		return null;
	}
}
