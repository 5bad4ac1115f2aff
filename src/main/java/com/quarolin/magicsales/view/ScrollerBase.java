package com.quarolin.magicsales.view;

/**
 * Common face of the scrollers that run a fling of the zoomed photo.
 */
public abstract class ScrollerBase {

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
			int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
