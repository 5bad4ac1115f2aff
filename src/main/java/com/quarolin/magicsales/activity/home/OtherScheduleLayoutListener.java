/*
 * Measures signLayout once, after it has been laid out, and stores its height converted to dp in
 * activity.headerSpace.
 */
package com.quarolin.magicsales.activity.home;

import android.view.ViewTreeObserver;

import com.quarolin.magicsales.util.DensityUtil;

         class OtherScheduleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            final OtherScheduleActiviity activity;

            OtherScheduleLayoutListener(OtherScheduleActiviity activity) {
                this.activity = activity;
            }

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout pass records a
                // height and later layouts do not recompute it.
                activity.signLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // getMeasuredHeight is meaningful only after a measure pass, which is why the
                // height is read in this callback rather than earlier.
                int headerSpacePx = activity.signLayout.getMeasuredHeight();
                activity.headerSpace= DensityUtil.pxToDp(activity.context, headerSpacePx);
            }
        }
