/*
 * Callback run each time the scroll state changes to a new ScrollState.
 */
package com.quarolin.magicsales.view;

public interface ScrollStateListener {

	public void onScrollStateChanged(ScrollState scrollState);
}
