/*
 * Measures the sign layout once, after its first layout pass, and stores its height, converted
 * from pixels to dp, as the activity's footerHeight.
 */
package com.quarolin.magicsales.activity.home;

import android.view.ViewTreeObserver;

import com.quarolin.magicsales.util.DensityUtil;

class ScheduleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyScheduleActiviity activity;

    ScheduleLayoutListener(MyScheduleActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the measurement runs only once and not on every later
        // layout.
        activity.signLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = activity.signLayout.getMeasuredHeight();
        int heightDp = DensityUtil.pxToDp(activity.context, height);
        activity.footerHeight = heightDp;
    }
}
