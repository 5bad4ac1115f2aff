/*
 * Forwards every click on its view straight to the activity's togglePlay, with no logic of its
 * own.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class AddSignDelegateClickListener implements View.OnClickListener {
    final AddSignActivity activity;

    AddSignDelegateClickListener(AddSignActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.togglePlay();
    }
}
