package com.quarolin.magicsales.activity.home;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class LatestCluesChromeClient extends WebChromeClient
{
  final LastestCluesDetailsActivity activity;

  LatestCluesChromeClient( LastestCluesDetailsActivity activity )
  {
    this.activity = activity;
  }

  /**
   * Grants every geolocation request for this page without asking the user.
   */
  @Override
  public void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback )
  {
    // Passing false for retain means the grant is not remembered, so the page is asked again on
    // its next request.
    callback.invoke( origin, true, false );
    super.onGeolocationPermissionsShowPrompt( origin, callback );
  }
}
