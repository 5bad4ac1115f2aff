/*
 * Callback that receives a single String result.
 */
package com.quarolin.magicsales.view;

public interface StringCallback {

	void onResult(String s);
}
