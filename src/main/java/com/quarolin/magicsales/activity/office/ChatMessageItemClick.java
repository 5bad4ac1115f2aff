/*
 * Handles taps on the approval's chat message list. It finds the tapped message by position in the
 * activity's chatMessages and opens the comment options dialog for that message's guid. It does so
 * only when the message's user guid equals AppConstants.userGuid; taps on anyone else's message do
 * nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;

class ChatMessageItemClick implements AdapterView.OnItemClickListener {

    private final ApprovalDetailActivity activity;

    ChatMessageItemClick(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String guid = activity.chatMessages.get(position).getWFInstanceChatMessageGuid();
        // only the author of a comment gets its options
        if (AppConstants.userGuid
                .equals((activity.chatMessages.get(
                        position)).getUserGuid())) {
            activity.showCommentOptionsDialog(guid);
        }
    }

}
