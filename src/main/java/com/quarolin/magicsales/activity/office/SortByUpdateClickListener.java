/*
 * Switches the report list to the "UpdateDateTime" sort. It saves the choice under SORT_KEY,
 * updates the label and lastFilterIds, and reloads from page 1.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.util.SharedPrefsHelper;

class SortByUpdateClickListener implements android.view.View.OnClickListener
{
    final WorkReportActivity activity;

    SortByUpdateClickListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(android.view.View v)
    {
        activity.sortPopup.dismiss();
        SharedPrefsHelper.putStringPref(activity.getApplicationContext(), WorkReportActivity.SORT_KEY, "UpdateDateTime");
        activity.sortType = "UpdateDateTime";
        // With sortType just set to "UpdateDateTime", both conditionals take their second branch,
        // so lastFilterIds becomes "1".
        activity.sortText.setText(activity.sortType.equals("CreateDateTime") ? "\u6700\u8FD1\u521B\u5EFA" : "\u6700\u8FD1\u4FEE\u6539");
        activity.lastFilterIds = activity.sortType.equals("CreateDateTime") ? "0" : "1";
        activity.pageNo = 1;
        activity.refreshFilterUi();
    }
}
