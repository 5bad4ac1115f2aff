/*
 * Click handler that closes the AddActivity given to its constructor by calling finish on it when
 * clicked.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class AddActivityCloseListener implements View.OnClickListener {
    final AddActivity activity;

    AddActivityCloseListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
