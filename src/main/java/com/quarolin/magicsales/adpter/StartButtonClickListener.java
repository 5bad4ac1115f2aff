/*
 * Handles start-button clicks by telling its ViewPagerAdapter to record that first launch is
 * finished.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;

class StartButtonClickListener implements View.OnClickListener
{
final	ViewPagerAdapter adapter;

	StartButtonClickListener(ViewPagerAdapter adapter)
	{
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.markFirstLaunchDone();
	}
	  
	}
