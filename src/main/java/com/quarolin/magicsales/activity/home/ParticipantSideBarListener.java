/*
 * Jumps the friend list of EditParticipantActivity2 to the first entry of the sidebar letter
 * touched. A -1 position means there is no such section, and the list stays where it is.
 */
package com.quarolin.magicsales.activity.home;

import com.quarolin.magicsales.view.StringCallback;

class ParticipantSideBarListener implements StringCallback {
    final EditParticipantActivity2 activity;

    ParticipantSideBarListener(EditParticipantActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String letter) {
        int position = activity.friendAdapter.getPositionForSection(letter.charAt(0));

        if(position != -1){
            activity.listView.setSelection(position);
        }
    }
}
