/*
 * Opens ChooseFriendsToGroupActivity from the friends list when the attached view is clicked; the
 * intent carries no extras.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;

class ChooseFriendsClickListener implements View.OnClickListener {
    ChooseFriendsClickListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ChooseFriendsToGroupActivity.class);
        activity.startActivity(intent);
    }

    final FriendsListActivity activity;
}
