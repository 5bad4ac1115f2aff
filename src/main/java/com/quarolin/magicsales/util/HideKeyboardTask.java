/*
 * Timer task that hides the soft keyboard for the window holding a given view, on the Timer's
 * background thread.
 */
package com.quarolin.magicsales.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {
    final View view;

    HideKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            // Uses the application window token, with flags 0 to hide unconditionally.
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
