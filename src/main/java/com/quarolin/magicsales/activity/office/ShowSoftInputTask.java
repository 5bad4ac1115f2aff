package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted to the view, so run() executes on the UI thread, where the face panel may be hidden. The
 * view must already have a context when it fires.
 */
final class ShowSoftInputTask implements Runnable {
        ShowSoftInputTask(View view){
            this.view = view;
        }
        private final View view;

        @Override
        public void run() {
            InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Asks for the keyboard twice, once directly and once by toggle. Then the bottom panel
            // is hidden so the two do not overlap.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            if(DynamicDetailActivity.faceContainer!=null) {
                DynamicDetailActivity.faceContainer.setVisibility(View.GONE);
            }
        }
    }
