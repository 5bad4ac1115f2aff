/*
 * Adapts android.widget.OverScroller to ScrollerBase by forwarding fling, finish, progress and
 * position calls.
 */
package com.quarolin.magicsales.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerWrapper extends ScrollerBase {
	protected final OverScroller scroller;
	private boolean flinging = false;

	public OverScrollerWrapper(Context c) {
		scroller = new OverScroller(c);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScrollOffset() {
		// While the flag is set, compute one extra step before the real one
		if (flinging) {
			scroller.computeScrollOffset();
			flinging = false;
		}

		return scroller.computeScrollOffset();
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
