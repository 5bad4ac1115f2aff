/*
 * Hides the soft keyboard for the given view when a Timer runs it. The input method manager comes
 * from the view's context, and nothing is done when no input method is active.
 */
package com.quarolin.magicsales.activity.message;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 隐藏键盘的 TimerTask
 */
final class HideKeyboardTask extends TimerTask {
    final View view;

    HideKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.view.getApplicationWindowToken(), 0);
        }
    }
}
