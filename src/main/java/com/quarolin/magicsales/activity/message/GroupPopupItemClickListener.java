/*
 * Closes the friends list popup window when any of its items is tapped; the item position and id
 * are not used.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.AdapterView;

class GroupPopupItemClickListener implements AdapterView.OnItemClickListener {
    GroupPopupItemClickListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.popupWindow.dismiss();
    }

    final FriendsListActivity activity;
}
