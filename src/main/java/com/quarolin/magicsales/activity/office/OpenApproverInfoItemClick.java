/*
 * Opens UserInfoActivity for a tapped approver row. It passes the FriendInfo for that row as a
 * Parcelable under "FriendInfo" and an "IsUser" flag that is true when the friend's user guid
 * matches AppConstants.userGuid.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.ArrayList;

class OpenApproverInfoItemClick implements AdapterView.OnItemClickListener {

    private final ApprovalDetailActivity activity;
    private final ArrayList list;

    OpenApproverInfoItemClick(ApprovalDetailActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity,
                UserInfoActivity.class);
        Bundle bundle = new Bundle();
        // When the position is not below the list size, the activity is still started, but with an
        // empty bundle.
        if (list.size() > position) {
            bundle.putParcelable("FriendInfo", (Parcelable) list.get((int) id));
            // Concatenating with "" turns a null guid into the text "null", so the comparison
            // yields false instead of throwing.
            bundle.putBoolean("IsUser",
                    ("" + ((FriendInfo) list.get((int) id)).getXhUserGuid())
                            .equals(AppConstants.userGuid));
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
