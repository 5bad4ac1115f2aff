/*
 * On click, removes the flags that keep the activity's refuseDialog window unfocusable and asks
 * for the soft keyboard to be shown, so text can be typed into the dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.WindowManager;

class SoftInputClickListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;

    SoftInputClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 允许对话框获取焦点并弹出软键盘
        activity.refuseDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing the flags only lets the window take focus. The visible soft-input state is what
        // requests the keyboard.
        activity.refuseDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

}
