/*
 * Pairs a location string with a weather string in a mutable holder that is not Serializable;
 * toString prints both.
 */
package com.quarolin.magicsales.bean.home;

public class LocationWeather {
	private String Location;
	private String Weather;

	public String getLocation() {
		return Location;
	}

	public String getWeather() {
		return Weather;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setWeather(String weather) {
		Weather = weather;
	}

	@Override
	public String toString() {
		return "LocationWeather [Location=" + Location + ", Weather=" + Weather
				+ "]";
	}

}
