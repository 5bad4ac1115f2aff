/*
 * Stores a Handler along with a counter that starts at the given limit and an index that starts at
 * zero.
 */
package com.quarolin.magicsales.util;

import android.os.Handler;

public class HandlerCounter {

	private int count = 0;
	private final int limit;

	private Handler handler = null;
	@SuppressWarnings("unused")
	private int index = 0;

	public HandlerCounter(Handler handler, int limit) {
		count = limit;
		this.handler = handler;
		this.limit = limit;
		index = 0;
	}

}
