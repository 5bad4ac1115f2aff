package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.xmpp.XmppTool;

/**
 * Opens a chat with the tapped friend and passes the friend's details as intent extras.
 */
class FriendChildClickListener implements ExpandableListView.OnChildClickListener {

    FriendChildClickListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {
        // Group positions are shifted by one because row 0 is the search entry. Row n therefore
        // maps to groups[n - 1].
        FriendInfo localFriendInfo = activity.groups.get(groupPosition - 1).getGroupUsers()
                .get(childPosition);
        // A friend without a user name cannot be addressed. The click is consumed and nothing
        // opens.
        if ((localFriendInfo.XhUserName == null)
                || (localFriendInfo.XhUserName.equals("")))
            return true;
        Intent localIntent = new Intent(activity, IMChatActivity.class);
        // The chat address is "<user name>@<service name>", where the service name comes from the
        // current XMPP connection.
        localIntent.putExtra("first", localFriendInfo.XhUserName
                + "@" + XmppTool.getInstance().getConnection().getServiceName() );
        localIntent.putExtra("second", activity.userName);
        localIntent.putExtra("fifth",
                localFriendInfo.XhNickName);
        localIntent.putExtra("sixth",
                localFriendInfo.XhAboutMe);
        // Relationship type "2" shows the group remark name. Every other type, including "1" and
        // "3", shows the real name.
        if ("1".equals(localFriendInfo.XhRelationShipType))
            localIntent.putExtra("third",
                    localFriendInfo.XhRealUserName);
        else if ("2".equals(localFriendInfo.XhRelationShipType))
            localIntent.putExtra("third",
                    localFriendInfo.XhGroupUserRemarkName);
        else if ("3".equals(localFriendInfo.XhRelationShipType))
            localIntent.putExtra("third",
                    localFriendInfo.XhRealUserName);
        else
            localIntent.putExtra("third",
                    localFriendInfo.XhRealUserName);
        localIntent.putExtra("phone",
                localFriendInfo.XhTelPhoneNum);
        localIntent.putExtra("icon",
                localFriendInfo.XhHeadIcon);
        localIntent.putExtra("discription",
                localFriendInfo.XhDiscription);
        localIntent.putExtra("position", childPosition);
        localIntent.putExtra("userguid",
                localFriendInfo.XhUserGuid);
        localIntent.putExtra("type",
                localFriendInfo.XhRegisterUserType);
        activity.startActivity(localIntent);
        return true;
    }

    final FriendsListActivity activity;
}
