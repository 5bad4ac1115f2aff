/*
 * Callback that reports the new integer index each time it changes.
 */
package com.quarolin.magicsales.view;

public interface IndexListener {

	public void onIndexChanged(int index);
}
