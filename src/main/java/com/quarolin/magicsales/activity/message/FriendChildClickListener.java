/*
 * Opens a one-to-one chat when a friend row in the expandable list is tapped, copying the friend's
 * fields into IMChatActivity intent extras under fixed keys.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.xmpp.XmppTool;

class FriendChildClickListener implements ExpandableListView.OnChildClickListener {

    FriendChildClickListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {
        // The groups list is offset by one because list group 0 is the search header handled by
        // FriendGroupClickListener, so list group 3 reads groups.get(2).
        FriendInfo friend = activity.groups.get(groupPosition - 1).getGroupUsers()
                .get(childPosition);
        // A friend with no chat user name opens nothing, but returning true still marks the click
        // as handled.
        if ((friend.XhUserName == null)
                || (friend.XhUserName.equals("")))
            return true;
        Intent intent = new Intent(activity, IMChatActivity.class);
        // The chat address is the user name, an at sign and the service name of the shared
        // XmppTool connection.
        intent.putExtra("first", friend.XhUserName
                + "@" + XmppTool.getInstance().getConnection().getServiceName() );
        intent.putExtra("second", activity.userName);
        intent.putExtra("fifth",
                friend.XhNickName);
        intent.putExtra("sixth",
                friend.XhAboutMe);
        // Only relationship type "2" uses the group remark name as the title; "1", "3" and every
        // other value use the real user name.
        if ("1".equals(friend.XhRelationShipType))
            intent.putExtra("third",
                    friend.XhRealUserName);
        else if ("2".equals(friend.XhRelationShipType))
            intent.putExtra("third",
                    friend.XhGroupUserRemarkName);
        else if ("3".equals(friend.XhRelationShipType))
            intent.putExtra("third",
                    friend.XhRealUserName);
        else
            intent.putExtra("third",
                    friend.XhRealUserName);
        intent.putExtra("phone",
                friend.XhTelPhoneNum);
        intent.putExtra("icon",
                friend.XhHeadIcon);
        intent.putExtra("discription",
                friend.XhDiscription);
        // This is the child index within its group, not a position across the whole list.
        intent.putExtra("position", childPosition);
        intent.putExtra("userguid",
                friend.XhUserGuid);
        intent.putExtra("type",
                friend.XhRegisterUserType);
        activity.startActivity(intent);
        return true;
    }

    final FriendsListActivity activity;
}
