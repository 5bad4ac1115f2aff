/*
 * Caches the time and content text views of a plain text row in ChatGroupAdapter.
 */
package com.quarolin.magicsales.adpter.chat;

import android.widget.TextView;

public class SimpleTextViewHolder {
    final ChatGroupAdapter adapter;
    TextView timeText;
    TextView contentText;

    public SimpleTextViewHolder(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
