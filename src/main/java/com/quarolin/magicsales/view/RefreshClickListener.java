/*
 * Click listener that calls startLoadMore on the XListView each time the attached view is clicked,
 * so clicking it loads more items.
 */
package com.quarolin.magicsales.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final XListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	RefreshClickListener(XListView xListView) {
		this.listView = xListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void onClick(View view) {
		listView.startLoadMore();
	}
}
