/*
 * Holds the child views of one location row so that LocationListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LocationViewHolder
{
  TextView addressView;
  TextView nameView;
  ImageView selectIcon;
  RelativeLayout selectLayout;
  final LocatonListActivity activity;

  LocationViewHolder( LocatonListActivity activity )
  {
    this.activity = activity;
  }
}
