/*
 * Opens LocatonListActivity with the LocationActivity's current locations under "locationList",
 * using request code 0, so the chosen list comes back to the activity's result handling.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenLocationListButtonListener implements View.OnClickListener
{
  final LocationActivity activity;

  OpenLocationListButtonListener( LocationActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( View view )
  {
    Intent intent = new Intent( activity, LocatonListActivity.class );
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList( "locationList", activity.locations );
    intent.putExtras( bundle );
    activity.startActivityForResult( intent, 0 );
  }
}
