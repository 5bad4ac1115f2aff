/*
 * One-shot layout listener that copies the XListView header's height into headerViewHeight once
 * layout has run, then unregisters itself so later passes leave the value alone.
 */
package com.quarolin.magicsales.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final XListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HeaderHeightListener(XListView xListView) {
		this.listView = xListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void onGlobalLayout() {
		// getHeight is 0 until the first layout, which is why this is read from a layout callback.
		listView.headerViewHeight = listView.headerView.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
