/*
 * Opens UserInfoActivity for the report's check user, passing that user's GUID as the "Guid"
 * extra. activity.report must already be loaded, because its getter is called directly.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;

import com.quarolin.magicsales.activity.my.UserInfoActivity;

class OpenCheckUserClickListener implements android.view.View.OnClickListener
{
    final WorkReportDetailActivity activity;

    OpenCheckUserClickListener(WorkReportDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(android.view.View v)
    {
        android.content.Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("Guid", activity.report.getCheckUserGuid());
        activity.startActivity(intent);
    }
}
