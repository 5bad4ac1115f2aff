/*
 * Runnable that sets the SideBar's hintView to INVISIBLE, which hides it but keeps its layout
 * space; like any view change, it must run on the UI thread.
 */
package com.quarolin.magicsales.view;

import android.view.View;

class HideViewTask implements Runnable {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final SideBar sideBar;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HideViewTask(SideBar sideBar) {
		this.sideBar = sideBar;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public void run() {
		sideBar.hintView.setVisibility(View.INVISIBLE);
	}
}
