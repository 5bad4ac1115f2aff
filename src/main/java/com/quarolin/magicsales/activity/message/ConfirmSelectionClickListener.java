/*
 * Handles the confirm tap on the choose-friends screen. With nothing selected it does nothing,
 * with one friend it opens a one-to-one chat, and with two or more it checks the network and
 * starts a group-creation task.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.util.xmpp.XmppTool;

/**
 * 描述: 处理点击按钮(完成)
 */
class ConfirmSelectionClickListener implements View.OnClickListener {
    final ChooseFriendsToGroupActivity activity;

    ConfirmSelectionClickListener(ChooseFriendsToGroupActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedFriends.size() == 0) {
            return;
        }
        if (activity.selectedFriends.size() == 1) {
            // A single pick skips group creation. The intent carries the friend's XMPP address
            // (user name, "@", then the connection's service name), the current user name and the
            // friend's real name.
            Intent intent = new Intent();
            String oneuser = activity.selectedFriends.get(0).getXhUserName();
            String from = AppConstants.userName;
            String name = activity.selectedFriends.get(0).getXhRealUserName();
            intent.setClass(activity, IMChatActivity.class);
            intent.putExtra("first", oneuser + "@" + XmppTool.getInstance().getConnection().getServiceName());
            intent.putExtra("second", from);
            intent.putExtra("third", name);
            activity.startActivity(intent);
            activity.finishWithoutAnimation();
        } else {
            // The network is needed only for group creation. When offline, a toast is shown and
            // the selection is kept.
            if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.toast_no_net);
                return;
            }
            new CreateGroupTask2(activity).execute(new String[0]);
        }
    }
}
