/*
 * Handles the confirm click on the add-friends screen by comparing how many friends are selected
 * with how many the group already has. Only when the selection has grown and the network is up
 * does it start a CreateGroupTask; every other case shows a toast.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;

class AddFriendsClickListener implements View.OnClickListener {
    final AddFriendsToGroupActivity activity;

    AddFriendsClickListener(AddFriendsToGroupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only the sizes are compared, not the contents. Equal counts, such as 3 and 3, are
        // treated as nothing added.
        if(this.activity.selectedFriends.size() == this.activity.groupFriends.size()) {
            ToastUtil.showToast(this.activity, "您尚未添加任何成员");
        } else if(this.activity.selectedFriends.size() > this.activity.groupFriends.size()) {
            if(NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
                (new CreateGroupTask(this.activity)).execute(new String[0]);
            } else {
                ToastUtil.showToast(this.activity.getApplicationContext(), R.string.toast_no_net);
            }
        } else {
            ToastUtil.showToast(this.activity, "成员变少...,程序出现问题！");
        }
    }
}
