/*
 * Holds the single text view of a tip row for the owning ChatAdapter.
 */
package com.quarolin.magicsales.adpter;

import android.widget.TextView;

public class TipViewHolder {
    TextView tipText;
    final ChatAdapter owner;

    public TipViewHolder(ChatAdapter owner) {
        super();
        this.owner = owner;
    }
}
