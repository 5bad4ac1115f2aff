/*
 * Handles a tap on a location row. It makes that entry the selected one, refreshes the list,
 * returns the whole list to the caller of LocatonListActivity with RESULT_OK and closes the
 * activity.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocationSelectClickListener implements View.OnClickListener
{
  final LocationListAdapter adapter;
  final int position;

  LocationSelectClickListener( LocationListAdapter adapter, int position )
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick( View view )
  {
    // Every flag is cleared first, so only the tapped entry is left selected.
    for( int i = 0; i < adapter.activity.locations.size(); i++ )
    {
      ( adapter.activity.locations.get( i ) ).setSel( false );
    }

    ( adapter.activity.locations.get( position ) ).setSel( true );
    adapter.notifyDataSetChanged();
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList( "locationList", adapter.activity.locations );
    intent.putExtras( bundle );
    // The full list, flags included, goes back under "locationList".
    adapter.activity.setResult( Activity.RESULT_OK, intent );
    adapter.activity.finish();
  }
}
