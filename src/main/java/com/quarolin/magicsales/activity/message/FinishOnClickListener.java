/*
 * Closes the AddFriendsToGroupActivity it was built with on each click, and keeps no state of its
 * own.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;

/**
 * Click listener that closes the activity.
 */
class FinishOnClickListener implements View.OnClickListener {

    final AddFriendsToGroupActivity activity;

    FinishOnClickListener(AddFriendsToGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
