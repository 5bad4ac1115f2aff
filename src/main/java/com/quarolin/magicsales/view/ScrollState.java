/*
 * Three scroll states: idle, scrolling under the finger, and flinging.
 */
package com.quarolin.magicsales.view;

public enum ScrollState {
	SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
