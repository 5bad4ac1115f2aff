/*
 * Runs a fling of a zoomed photo. fling starts a ScrollerBase over the range the image can move,
 * using the image's scroll offset as position. Each run reads the scroller's new position, moves
 * the image by the difference through PhotoAttacher.postTranslate and reposts itself on the next
 * animation frame while the scroller keeps computing.
 */
package com.quarolin.magicsales.view;

import android.graphics.RectF;

/**
 * 快速滑动放大的图片：由 ScrollerBase 算出每帧的位置，按差值平移图片。
 */
class PhotoFlingRunnable implements Runnable {
	private final PhotoAttacher attacher;
	private final ScrollerBase scroller;
	private int currentX, currentY;

	PhotoFlingRunnable(PhotoAttacher attacher, ScrollerBase scroller) {
		this.attacher = attacher;
		this.scroller = scroller;
	}

	void cancelFling() {
		scroller.forceFinished(true);
	}

	void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
		RectF rect = attacher.getDisplayRect();
		if (rect == null) {
			return;
		}
		// Position is the negated left edge; for an image 1500 wide in a 1000 view the range is 0
		// to 500, and a left edge at -300 starts at 300.
		int startX = Math.round(-rect.left);
		int minX, maxX, minY, maxY;
		if (viewWidth < rect.width()) {
			minX = 0;
			maxX = Math.round(rect.width() - viewWidth);
		} else {
			minX = maxX = startX;
		}
		int startY = Math.round(-rect.top);
		if (viewHeight < rect.height()) {
			minY = 0;
			maxY = Math.round(rect.height() - viewHeight);
		} else {
			minY = maxY = startY;
		}
		currentX = startX;
		currentY = startY;
		// 图片比视图小的方向不滑动
		if (minX != maxX || minY != maxY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
		}
	}

	@Override
	public void run() {
		if (scroller.isFinished()) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// The offset grows as the image moves left, so going from 300 to 320 moves the image
			// 20px left.
			attacher.postTranslate(currentX - newX, currentY - newY);
			currentX = newX;
			currentY = newY;
			attacher.getImageView().postOnAnimation(this);
		}
	}
}
