/*
 * Inspects flings for GuideActivity only while it is on page 2, and only when the motion is more
 * horizontal than vertical. Every path returns false, so the fling is never reported as consumed.
 */
package com.quarolin.magicsales.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuideFlingListener extends GestureDetector.SimpleOnGestureListener {

    final GuideActivity activity;

    GuideFlingListener(GuideActivity wo) {
        this.activity = wo;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (activity.currentPage == 2) {
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                // Together the two tests require a horizontal distance of at least swipeThreshold.
                // For example, with a threshold of 100, a fling from x=300 to x=150 gives 150 and
                // passes.
                if (e1.getX() - e2.getX() <= -activity.swipeThreshold
                        || e1.getX() - e2.getX() >= activity.swipeThreshold) {
                    if (e1.getX() - e2.getX() >= activity.swipeThreshold) {
                    }
                }
            }
        }
        return false;
    }
}
