/*
 * Forces the soft keyboard open for the given view when a Timer runs it. It first requests input
 * with SHOW_FORCED, then toggles the keyboard with the same flag.
 */
package com.quarolin.magicsales.activity.message;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘的 TimerTask
 */
final class ShowKeyboardTask extends TimerTask {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
