/*
 * runInBackground queries WeatherApi for cityName and keeps the reply in weather. onPostExecute
 * writes the location and weather into the owner's weather item and notifies taskAdapter so the
 * list redraws.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;

import com.quarolin.magicsales.engine2.WeatherApi;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 按定位到的城市加载天气，显示在今天的日程列表上
 */
class WeatherLoadTask extends BackgroundTask<Void, Void, Void> {

	final HomePageFragment mOwner;
	final String cityName;
	private String weather;

	WeatherLoadTask(HomePageFragment owner, Context context, String cityName) {
		super(context);
		mOwner = owner;
		this.cityName = cityName;
	}

	@Override
	protected Void runInBackground(Void... params) {
		// With a null city no request is made, yet onPostExecute still sets a null location and a
		// null weather.
		if (cityName != null) {
			weather = new WeatherApi().queryWeather(cityName);
		}
		return super.runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		mOwner.weather.setLocation(cityName);
		mOwner.weather.setWeather(weather);
		mOwner.taskAdapter.notifyDataSetChanged();
	}
}
