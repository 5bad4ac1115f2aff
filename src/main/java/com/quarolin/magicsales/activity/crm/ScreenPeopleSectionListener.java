/*
 * Scrolls the friend list to the first row of the section named by the first character of the
 * callback string, unless the adapter returns -1; throws on an empty string.
 */
package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.view.StringCallback;

class ScreenPeopleSectionListener implements StringCallback {
    final ScreenPeopleActivity activity;
    ScreenPeopleSectionListener(ScreenPeopleActivity parent) {
        activity = parent;
    }
    @Override
    public void onResult(String data) {
        int position = activity.adapter.getPositionForSection(data.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
