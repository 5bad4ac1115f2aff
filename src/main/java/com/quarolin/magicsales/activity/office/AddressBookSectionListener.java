/*
 * Jumps the address book list to the section of a tapped index letter, using the activity's
 * adapter and list view.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.view.StringCallback;

/** map fast-jump letter to scroll position in the list */
class AddressBookSectionListener implements StringCallback {
    final AddressBookExportActivity activity;

    AddressBookSectionListener(AddressBookExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String sectionId) {
        // Only the first character of sectionId is used; a result of -1 means no row has that
        // letter, so the list keeps its position.
        int position = activity.adapter.getPositionForSection(sectionId.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
