/*
 * Click handler that starts a location fix by calling startLocating on the LocationActivity it was
 * built with.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class LocationClickListener implements View.OnClickListener
{
  final LocationActivity activity;

  LocationClickListener( LocationActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    activity.startLocating();
  }
}
