/*
 * Caches the views of one clue row, so LastestCluesAdapter can rebind a recycled row without
 * finding them again.
 */
package com.quarolin.magicsales.adpter;

import android.widget.LinearLayout;
import android.widget.TextView;

class LastestCluesViewHolder {
    TextView companyNameText;
    LinearLayout clickLayout;
    TextView clueNameText;
    final LastestCluesAdapter owner;
    LastestCluesViewHolder(LastestCluesAdapter lastestCluesAdapter) {
        this.owner = lastestCluesAdapter;
    }
}
