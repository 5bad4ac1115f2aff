/*
 * Opens ChatGroupAdapter's action dialog for the message position captured when the listener was
 * made.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ChatGroupAdapter adapter;
    private int position;

    public ItemLongClickListener(ChatGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.showActionDialog(this.position);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
