/*
 * Toggles the selection flag of one ChatGroupAdapter message and redraws the list.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {
    final ChatGroupAdapter adapter;
    private int position;

    public ItemCheckClickListener(ChatGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // parseBoolean is true only for "true" in any letter case, so a null or any other value
        // counts as unselected and becomes "true".
        if (Boolean.parseBoolean(this.adapter.messages.get(this.position).getIsSel())) {
            this.adapter.messages.get(this.position).setIsSel("false");
        } else {
            this.adapter.messages.get(this.position).setIsSel("true");
        }
        this.adapter.notifyDataSetChanged();
    }
}
