/*
 * Touch listener that dismisses the activity's moreMenuDialog when one exists. It returns false,
 * so the touch still goes on to the view's normal handling.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

class DynamicDetailTouchDismissListener implements View.OnTouchListener {
    final DynamicDetailActivity activity;
    DynamicDetailTouchDismissListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.moreMenuDialog != null) {
            activity.moreMenuDialog.dismiss();
        }
        return false;
    }
}
