/*
 * Runnable whose only effect is requestLayout on the HorizontalListView, so a layout request can
 * be posted and made later.
 */
package com.quarolin.magicsales.view;

class HorizontalLayoutTask implements Runnable {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final HorizontalListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HorizontalLayoutTask(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void run() {
		listView.requestLayout();
	}
}
