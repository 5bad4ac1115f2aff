/*
 * Holds one participant cell's avatar, name and delete-icon views, kept as the cell's tag for
 * reuse.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.ImageView;
import android.widget.TextView;

class ParticipantViewHolder {

    ImageView avatar;
    TextView nameText;
    ImageView deleteIcon;

    final EditParticipantActivity activity;

    ParticipantViewHolder(EditParticipantActivity activity) {
        this.activity = activity;
    }
}
