/*
 * Handles taps on group headers. Header 0 opens the friend search screen, and every other header
 * toggles a per-group expanded flag in the activity's expandedState map, keyed by the group guid.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class FriendGroupClickListener implements ExpandableListView.OnGroupClickListener {
    FriendGroupClickListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view,
                                int groupPosition, long id) {
        if (groupPosition == 0) {
            // With no loaded groups the search header does nothing.
            if ((activity.groups != null) && (activity.groups.size() > 0)) {
                Intent intent = new Intent(activity,
                        FriendSearchAct.class);
                activity.startActivityDirectly(intent);
                activity.titleLayout.setVisibility(View.GONE);
            }
        } else {
            String key = activity.groups.get(groupPosition - 1)
                    .getXhGroupGuid();
            if (activity.expandedState.containsKey(key)) {
                // The flag flips 0 to 1 and 1 to 0; the first tap on a group stores 1.
                activity.expandedState.put(key, activity.expandedState.get(key) == 0 ? 1
                        : 0);
            } else {
                activity.expandedState.put(key, 1);
            }
        }
        // Returning false lets the list view run its default expand or collapse as well.
        return false;
    }

    final FriendsListActivity activity;
}
