/*
 * Closes the activity's title popup whenever the attached view is touched. Returning false leaves
 * the touch to be handled normally by the view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

/**
 * CRM视图触摸事件
 */
class CRMDashBoardTouchListener implements View.OnTouchListener {
    final CRMDashBoardActivity activity;

    CRMDashBoardTouchListener(CRMDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissTitlePopup();
        return false;
    }
}
