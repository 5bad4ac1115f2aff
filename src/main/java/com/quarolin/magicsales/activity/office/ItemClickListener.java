/*
 * Toggles a contact's selection when a row of the address book export list is tapped. The tapped
 * FriendInfo is checked and added to the activity's selectedFriends, or unchecked and removed if
 * it was already there. The confirm button is then enabled with a count, or disabled when nothing
 * is selected. Finally it pushes the list back to the adapter and refreshes the selected-friends
 * views.
 */
package com.quarolin.magicsales.activity.office;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {

    private final AddressBookExportActivity activity;

    ItemClickListener(AddressBookExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View lis, int position,
                            long arg3) {
        List<FriendInfo> friends = activity.adapter.getFriends();
        // Membership is decided by contains on selectedFriends, so toggling relies on FriendInfo's
        // equality. The checked flag and the selection stay in step only while each friend is
        // matched by itself.
        if (activity.selectedFriends.contains(friends.get(position))) {
            friends.get(position).setIschecked(false);
            activity.selectedFriends.remove(friends.get(position));
        } else {
            friends.get(position).setIschecked(true);
            activity.selectedFriends.add(friends.get(position));
        }
        // For example, after two friends are picked the button reads "确定(2)", is clickable and
        // uses the blue style. Removing both returns it to plain "确定", black text and not
        // clickable.
        if (activity.selectedFriends.size() > 0) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(R.drawable.blue_normal);
            activity.confirmButton.setText("确定(" + activity.selectedFriends.size() + ")");
            activity.confirmButton.setTextColor(Color.parseColor("#2898e0"));
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(R.drawable.blue_disabled);
            activity.confirmButton.setText("确定");
            activity.confirmButton.setTextColor(Color.BLACK);
        }
        activity.adapter.setFriends(friends);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.selectedListView.refresh();
    }

}
