/*
 * Scrolls the group list to the first row of the section named by the first character it receives.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

class GroupMemberZeroSectionListener implements StringCallback {
    final GroupMemberZeroActivity activity;

    GroupMemberZeroSectionListener(GroupMemberZeroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        // The string s must be non-empty, as charAt(0) throws on an empty string. A result of -1
        // means no such section, and the list stays where it is.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
