/*
 * Gesture callbacks for HorizontalListView. Down and fling go straight back to the list view.
 * Scroll adds the distance to pendingScrollX, applies it and requests layout. Taps and long
 * presses map the touch point to a child index and report the adapter position to the list's item
 * listeners, unless touchBlocked is set.
 */
package com.quarolin.magicsales.view;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------

	final HorizontalListView listView;

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------

	HorizontalGestureListener(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return listView.onDown(motionEvent);
	}

	@Override
	public boolean onFling(MotionEvent motionEvent1,
			MotionEvent motionEvent2, float velocityX, float velocityY) {
		return listView.onFling(motionEvent1, motionEvent2,
														velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {
		listView.resetTouchState();
		// A negative index means the press hit no child, so nothing is reported.
		final int clickedIndex = listView.getChildIndex(
														(int) motionEvent.getX(),
														(int) motionEvent.getY());
		if (clickedIndex < 0 || listView.touchBlocked) {
			return;
		}
		View childView = listView.getChildAt(clickedIndex);
		final AdapterView.OnItemLongClickListener onItemLongClickListener = listView
														.getOnItemLongClickListener();

		if (onItemLongClickListener != null) {
			// Child indexes count from the first visible child. Example: firstItemIndex 10 and the
			// third child (index 2) give position 12.
			int position = listView.firstItemIndex + clickedIndex;
			boolean handled = onItemLongClickListener
															.onItemLongClick(listView, childView,
																	position,
																	listView.adapter
																					.getItemId(position));
			// Haptic feedback is given only when the listener returns true.
			if (handled) {
				listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent motionEvent1,
			MotionEvent motionEvent2, float distanceX, float distanceY) {
		listView.setTouchScrolling(true);
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.resetTouchState();
		// pendingScrollX takes the truncated distance while applyScroll gets the rounded one.
		// Example: distanceX 3.6 adds 3 to pendingScrollX and scrolls by 4.
		listView.pendingScrollX += (int) distanceX;
		listView.applyScroll(Math.round(distanceX));
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		listView.resetTouchState();
		AdapterView.OnItemClickListener onItemClickListener = listView
														.getOnItemClickListener();
		final int clickedIndex = listView.getChildIndex(
														(int) motionEvent.getX(),
														(int) motionEvent.getY());
		// Returns true only when a child was hit and an item click listener exists.
		if (clickedIndex >= 0 && !listView.touchBlocked) {
			View childView = listView.getChildAt(clickedIndex);
			int position = listView.firstItemIndex + clickedIndex;
			if (onItemClickListener != null) {
				onItemClickListener
														.onItemClick(listView, childView, position,
																listView.adapter
																				.getItemId(position));
				return true;
			}

		}
		// Also reached when a child was hit but no item click listener is set; the view-wide click
		// still returns false.
		if (listView.viewClickListener != null && !listView.touchBlocked) {
			listView.viewClickListener.onClick(listView);
			return false;
		}
		return false;
	}
}
