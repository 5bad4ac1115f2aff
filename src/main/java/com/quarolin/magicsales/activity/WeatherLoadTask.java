/*
 * Queries WeatherApi for a given location, then writes the location and weather text into
 * HomeActivity.locationWeather and refreshes scheduleAdapter.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;

import com.quarolin.magicsales.engine2.WeatherApi;
import com.quarolin.magicsales.util.BackgroundTask;

class WeatherLoadTask extends BackgroundTask<Void, Void, Void> {

	WeatherLoadTask(HomeActivity activity, Context ctx, String location) {
		super(ctx);
		this.location = location;
		this.homeActivity = activity;
	}

	final String location;

	final HomeActivity homeActivity;
	private String weather;

	@Override
	protected Void doInBackground(Void... params) {
		// A null location skips the query, so the post step stores a null location and a null
		// weather.
		if (location != null) {
			WeatherApi weatherApi = new WeatherApi();
			weather = weatherApi.queryWeather(location);
		}
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		homeActivity.locationWeather.setLocation(location);
		homeActivity.locationWeather.setWeather(weather);
		homeActivity.scheduleAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
