/*
 * Takes a location fix, passes its city name to the home screen's schedule loading and then stops
 * the location client.
 */
package com.quarolin.magicsales.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class HomeLocationListener
    implements BDLocationListener
{

    public HomeLocationListener(HomeActivity a) {
        activity = a;
        
    }

    public void onReceiveLocation(BDLocation location) {
        String cityName = null;
        cityName = location.getCity();
        try {
            activity.loadSchedule(cityName);
            activity.locationClient.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final HomeActivity activity;
}
