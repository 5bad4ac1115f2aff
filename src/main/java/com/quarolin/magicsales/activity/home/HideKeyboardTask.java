/*
 * Meant to be scheduled on a Timer, so run executes on the timer's thread rather than being called
 * directly. It gets the input method manager from the view's context and hides the keyboard using
 * the view's application window token. The isActive check skips hiding when no input is active.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 隐藏软键盘的 TimerTask（任务详情、日程详情的 closeKeyBoard 用）。只在输入法活动时隐藏。
 */
class HideKeyboardTask extends TimerTask {
    final View view;

    HideKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
