/*
 * Callback that receives a numeric value together with its text label.
 */
package com.quarolin.magicsales.view;

public interface ValueCallback {

	void onValue(double val, String label);
}
