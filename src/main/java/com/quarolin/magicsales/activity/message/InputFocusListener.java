/*
 * Reacts only when the chat input gains focus; losing focus does nothing. It makes the list scroll
 * to the newest message as the keyboard opens, and closes the more and expression panels. It also
 * puts the attach and face buttons back to their default icons, so that both panels read as
 * closed.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.R;

/**
 * Handles focus on the chat input field: scrolls to the newest message and
 * collapses the more/expression panels.
 */
class InputFocusListener implements View.OnFocusChangeListener {

    final IMChatActivity activity;

    InputFocusListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // ALWAYS_SCROLL keeps the last message in view while the keyboard shrinks the list.
            // LoadHistoryRunnable switches back to NORMAL.
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            activity.moreContainer.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
            // Each icon is also stored as the view's tag. This lets other code read which icon a
            // button shows from the tag alone.
            activity.attachButton.setImageResource(R.drawable.chat_more_bt);
            activity.attachButton.setTag(R.drawable.chat_more_bt);
            activity.faceButton.setImageResource(R.drawable.chat_expression_bt);
            activity.faceButton.setTag(R.drawable.chat_expression_bt);
        }
    }
}
