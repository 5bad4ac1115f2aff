/*
 * Opens LocatonListActivity with the LocationActivity's locations under "locationList" and request
 * code 0; the selection list it returns arrives in the activity's result callback.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenLocationListClickListener implements View.OnClickListener
{
  final LocationActivity activity;

  OpenLocationListClickListener( LocationActivity activity )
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
