/*
 * Takes Baidu location fixes for a LocationActivity. Each fix that arrives while the map view
 * exists updates the my-location marker. Only when the activity's autoLocate or locating flag is
 * set does it also store the address and coordinates, pan the map, show the result and start a
 * reverse geocode, then clear both flags.
 */
package com.quarolin.magicsales.activity.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class LocationReceiveListener implements BDLocationListener
{
  final LocationActivity activity;

  public LocationReceiveListener( LocationActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onReceiveLocation( BDLocation location )
  {
    if( location != null && activity.mapView != null ) 
    {
      // The direction is fixed at 100, and the accuracy comes from the fix's radius.
      MyLocationData locationData = ( new com.baidu.mapapi.map.MyLocationData.Builder() ).accuracy( location.getRadius() ).direction( 100F ).latitude( location.getLatitude() ).longitude( location.getLongitude() ).build();
      activity.baiduMap.setMyLocationData( locationData );
      if( activity.autoLocate || activity.locating )
      {
        activity.address = location.getAddrStr();
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        LatLng latLng = new LatLng( location.getLatitude(), location.getLongitude() );
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng( latLng );
        activity.baiduMap.animateMapStatus( statusUpdate );
        activity.showLocateResult( location, latLng );
        // Both flags are cleared here, so later fixes only move the marker until one of them is
        // set again.
        activity.autoLocate = false;
        activity.locating = false;
        // 反地理编码
        activity.geoCoder.reverseGeoCode( ( new ReverseGeoCodeOption() ).location( latLng ) );
      }
    }
  }
}
