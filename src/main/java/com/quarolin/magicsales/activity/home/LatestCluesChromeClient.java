package com.quarolin.magicsales.activity.home;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.quarolin.magicsales.AppConfig;

class LatestCluesChromeClient extends WebChromeClient
{
  final LastestCluesDetailsActivity activity;

  LatestCluesChromeClient( LastestCluesDetailsActivity activity )
  {
    this.activity = activity;
  }

  /**
   * Grants geolocation to the pages of the app's own sites (the sales portal and the company site)
   * and refuses it to any other site that their links open.
   */
  @Override
  public void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback )
  {
    String host = Uri.parse( origin ).getHost();
    boolean ownSite = host != null && ( host.equals( Uri.parse( AppConfig.wapSalesportalUrl ).getHost() )
        || host.equals( Uri.parse( AppConfig.wapCompanyUrl ).getHost() ) );
    // Passing false for retain means the answer is not remembered, so the page is asked again on
    // its next request.
    callback.invoke( origin, ownSite, false );
    super.onGeolocationPermissionsShowPrompt( origin, callback );
  }
}
