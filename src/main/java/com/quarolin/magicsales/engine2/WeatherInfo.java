/*
 * Holds the five weather fields that parseWeather reads from the weatherinfo object. Only
 * temperature and weather have getters, and parseWeather uses them to build its returned text.
 */
package com.quarolin.magicsales.engine2;

public class WeatherInfo {
	private String city;
	private String weather;
	private String temperature;
	private String index;
	private String indexDetail;
	public String getTemperature() {
		return temperature;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getWeather() {
		return weather;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public void setIndexDetail(String indexDetail) {
		this.indexDetail = indexDetail;
	}
}
