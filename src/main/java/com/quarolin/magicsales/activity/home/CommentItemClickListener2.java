/*
 * Handles a tap on a task comment. The user's own comment opens the delete dialog for that
 * position. Another user's comment starts a reply addressed to its author.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;

class CommentItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{
    final TaskDetailActivity activity;

    CommentItemClickListener2(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Ownership is decided by comparing the logged-in userGuid with the comment's userGuid.
        if (AppConstants.userGuid.equals(activity.comments.get(position).getUserGuid()))
        {
            activity.showRemarkDeleteDialog(position);
            return;
        } else
        {
            // These reply targets go out with the next comment and are cleared once it finishes.
            activity.pendingRemark = activity.comments.get(position).getTaskChatMessageGuid();
            activity.pendingTitle = activity.comments.get(position).getFromUserGuid();
            String mention = (new StringBuilder("@")).append(activity.comments.get(position).getXhRealUserName()).append(" ").toString();
            activity.chatInput.setText(mention);
            // The cursor goes after the @name prefix so typing continues the reply.
            activity.chatInput.setSelection(activity.chatInput.length());
            TaskDetailActivity.showKeyBoard(activity.chatInput);
            return;
        }
    }
}
