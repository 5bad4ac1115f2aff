/*
 * Adapter observer for HorizontalListView. On a change it marks the data as changed and clears the
 * data-limit notice so the next layout rebuilds the children; on invalidation it resets the view
 * instead. Both paths clear touch state and request a redraw and layout.
 */
package com.quarolin.magicsales.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final HorizontalListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HorizontalDataObserver(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.dataLimitNotified = false;
		listView.resetTouchState();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.dataLimitNotified = false;
		listView.resetTouchState();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
