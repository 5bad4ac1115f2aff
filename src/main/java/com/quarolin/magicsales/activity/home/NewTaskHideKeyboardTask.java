/*
 * Timer task that hides the soft keyboard for the given view's window.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

        class NewTaskHideKeyboardTask extends TimerTask {

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, not the UI thread. The input
                // method service is looked up from the view's context.
                final InputMethodManager imm = (InputMethodManager) view
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // The hide call is made only when the input method manager reports it is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
            }

            NewTaskHideKeyboardTask(NewTaskActivity activity, View v) {
                this.activity = activity;
                view = v;
            }
            final NewTaskActivity activity;
            final View view;
        }
