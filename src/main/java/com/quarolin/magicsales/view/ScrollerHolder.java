/*
 * Holds one shared ScrollerStrategy, a DefaultScrollerStrategy created when the class loads, and
 * getInstance returns that same object on every call.
 */
package com.quarolin.magicsales.view;

public final class ScrollerHolder {

	// ~ Static fields/initializers
	// ---------------------------------------------------------------------------------------------

	private static ScrollerStrategy instance = new DefaultScrollerStrategy();

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	public static ScrollerStrategy getInstance() {
		return instance;
	}
}
