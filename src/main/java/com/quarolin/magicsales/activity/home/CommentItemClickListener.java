/*
 * Item click handler for the schedule comment list that branches on who owns the tapped comment,
 * by comparing its user GUID with AppConfig.userGuid. The position indexes activity.comments
 * directly, so the list behind the adapter must be in the same order.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.home.Comment;

/**
 * 日程详情的评论列表：点自己的评论弹出删除菜单；点别人的评论准备回复（写入回复对象，
 * 输入框预填“@姓名 ”并弹出键盘）。
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleDetailActivity activity;

    CommentItemClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Comment comment = activity.comments.get(position);
        // equals is called on AppConfig.userGuid, so a comment with a null owner GUID does not
        // throw here.
        if (AppConfig.userGuid.equals(comment.getUserGuid())) {
            activity.showRemarkOptions(position);
        } else {
            // SendCommentTask 把这两个值作为回复对象发送
            activity.commentDraft = comment.getTaskChatMessageGuid();
            activity.replyDraft = comment.getFromUserGuid();
            String mention = "@" + comment.getXhRealUserName() + " ";
            activity.acceptLayout.setVisibility(View.GONE);
            activity.chatInputLayout.setVisibility(View.VISIBLE);
            activity.chatInput.setText(mention);
            // Puts the cursor after the mention so typing continues the reply; for example, a
            // 3-character name makes a 5-character mention with the cursor at 5.
            activity.chatInput.setSelection(activity.chatInput.length());
            ScheduleDetailActivity.showKeyBoard(activity.chatInput);
        }
    }
}
