/*
 * TimerTask that, when run, asks the input method service to hide the soft keyboard from the
 * view's window. Nothing happens while the input method is inactive.
 */
package com.quarolin.magicsales.activity.office;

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
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
