/*
 * Adapter that shows the LocatonListActivity's locations, one row each with name, address and a
 * selected icon, and keeps row views for reuse through LocationViewHolder. Each row's selection
 * area gets a LocationSelectClickListener bound to its position.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;

class LocationListAdapter extends BaseAdapter
{
  private LocationViewHolder holder;
  final LocatonListActivity activity;

  LocationListAdapter( LocatonListActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // A null or empty list yields zero rows, so no row is built.
    return activity.locations == null || activity.locations.size() <= 0 ? 0 : activity.locations.size();
  }

  @Override
  public Object getItem( int position )
  {
    // Only the position is returned, and getItemId always returns 0; rows read their data straight
    // from activity.locations.
    return Integer.valueOf( position );
  }

  @Override
  public long getItemId( int position )
  {
    return 0L;
  }

  @Override
  public View getView( int position, View view, ViewGroup parent )
  {
    // A recycled row carries its holder as its tag; a new row is inflated, its child views are
    // looked up once and the holder is stored as the tag.
    if( view != null )
    {
      holder = (LocationViewHolder)view.getTag();
    } else
    {
      holder = new LocationViewHolder( activity );
      view = View.inflate( activity, R.layout.item_location_list, null );
      holder.addressView = (TextView)view.findViewById( R.id.tv_address );
      holder.nameView = (TextView)view.findViewById( R.id.tv_name );
      holder.selectIcon = (ImageView)view.findViewById( R.id.iv_is_sel );
      holder.selectLayout = (RelativeLayout)view.findViewById( R.id.rl_location_sel );
      view.setTag( holder );
    }
    holder.addressView.setText( ( activity.locations.get( position ) ).getAddress() );
    holder.nameView.setText( ( activity.locations.get( position ) ).getName() );
    if( ( activity.locations.get( position ) ).isSel() )
    {
      holder.selectIcon.setVisibility( View.VISIBLE );
    } else
    {
      // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same when
      // the selection changes.
      holder.selectIcon.setVisibility( View.INVISIBLE );
    }
    // A new listener is set on every bind because a recycled row may now show a different
    // position.
    holder.selectLayout.setOnClickListener( new LocationSelectClickListener( this, position ) );
    return view;
  }
}
