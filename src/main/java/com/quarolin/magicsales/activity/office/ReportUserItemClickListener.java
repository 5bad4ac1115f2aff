/*
 * Opens UserInfoActivity for the tapped recipient in toUsers, passing its FriendInfo and whether
 * that user is the logged-in one.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;

class ReportUserItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final WorkReportDetailActivity activity;

    ReportUserItemClickListener(WorkReportDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id)
    {
        android.content.Intent intent = new Intent(activity, UserInfoActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is filled only when position is within toUsers; otherwise the activity starts
        // with an empty bundle. The item itself is looked up by id.
        if(activity.toUsers.size() > position)
        {
            bundle.putParcelable("FriendInfo", activity.toUsers.get((int)id));
            // Prefixing with "" turns a null GUID into the string "null", so equals is never
            // called on null.
            bundle.putBoolean("IsUser", ("" + activity.toUsers.get((int)id).getXhUserGuid()).equals(AppConstants.userGuid));
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
