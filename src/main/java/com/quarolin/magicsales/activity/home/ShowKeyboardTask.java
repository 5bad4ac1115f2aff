/*
 * Timer job that brings up the soft keyboard for a given view once the timer fires.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出软键盘的 TimerTask（任务详情、日程详情的 showKeyBoard 用）。
 */
class ShowKeyboardTask extends TimerTask {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The InputMethodManager comes from the view's own context, so the view must still be
        // attached to a live context when the timer fires.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // The toggle follows showSoftInput, and its HIDE_IMPLICIT_ONLY flag only hides a keyboard
        // that was shown implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
