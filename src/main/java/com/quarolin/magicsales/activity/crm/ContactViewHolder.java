/*
 * Holds the three views of one contact row, so the adapter can reuse them through the row's tag
 * instead of finding them again for each redraw.
 */
package com.quarolin.magicsales.activity.crm;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    final InviteFriendListActivity activity;
    TextView nameCatalogView;
    TextView nameView;
    ImageView selectIcon;

    ContactViewHolder(InviteFriendListActivity inviteActivity)
    {
        super();
        activity = inviteActivity;
    }
}
