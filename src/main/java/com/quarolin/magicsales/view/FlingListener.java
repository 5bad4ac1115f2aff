/*
 * Callback that receives fling velocities along the x and y axes.
 */
package com.quarolin.magicsales.view;

public interface FlingListener {

	void onFling(double velocityX, double velocityY);
}
