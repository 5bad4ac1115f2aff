/*
 * Makes the tapped repeat option the only selection by setting isSel to "true" on it and "false"
 * on every other entry. It then saves the whole list for the current user through repeatDao,
 * refreshes the list and closes SetRepeatActivity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.AppConstants;

class RepeatClickListener implements View.OnClickListener {

	final RepeatAdapter adapter;
	final int position;
	
	RepeatClickListener(RepeatAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.activity.repeats.size(); i++) {
			if (position == i) {
				adapter.activity.repeats.get(position).setIsSel("true");
			} else {
				adapter.activity.repeats.get(i).setIsSel("false");
			}
		}
		adapter.activity.repeatDao.updateSetRepeatIsSel(AppConstants.userGuid, adapter.activity.repeats);
		adapter.notifyDataSetChanged();
		adapter.activity.finish();
	}
}
