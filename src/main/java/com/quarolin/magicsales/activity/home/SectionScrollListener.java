/*
 * Takes a section string from a StringCallback source and scrolls SingleSelectionActivity's list
 * to the row that the adapter maps to the string's first character.
 */
package com.quarolin.magicsales.activity.home;

import com.quarolin.magicsales.view.StringCallback;

class SectionScrollListener implements StringCallback {
    final SingleSelectionActivity activity;

    SectionScrollListener(SingleSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // result must have at least one character, because only charAt(0) is used to find the
        // section.
        int position = activity.adapter.getPositionForSection(result.charAt(0));
        // Only a position other than -1 moves the list. Otherwise the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
