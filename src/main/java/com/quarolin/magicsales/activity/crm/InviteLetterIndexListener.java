package com.quarolin.magicsales.activity.crm;

import com.quarolin.magicsales.view.StringCallback;

class InviteLetterIndexListener implements StringCallback {
    final InviteFriendListActivity activity;

    InviteLetterIndexListener(InviteFriendListActivity inviteActivity)
    {
        super();
        activity = inviteActivity;
    }

    /**
     * letter must be non-empty. A result of -1 means no contact has that letter, so the list does not
     * move.
     */
    public void onResult(String letter)
    {
        int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
        if(position != -1)
            activity.contactListView.setSelection(position);
    }
}
