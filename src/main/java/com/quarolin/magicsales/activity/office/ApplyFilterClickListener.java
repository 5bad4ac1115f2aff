/*
 * Saves the activity's current filter fields under the preference keys of the active report mode,
 * closes the filter popup if it is open, and reloads the list from the first page. Mode 2 stores
 * five fields, mode 1 stores three and mode 3 stores two. Any other mode stores nothing but still
 * dismisses the popup and refreshes.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.util.SharedPrefsHelper;

class ApplyFilterClickListener implements android.view.View.OnClickListener
{
    final WorkReportActivity activity;

    ApplyFilterClickListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(android.view.View v)
    {
        // Each mode has its own key set, so a mode later reads back its own last applied filters
        // rather than those of another mode.
        if(activity.reportMode == 1)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_TYPE_KEY, activity.typeFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_STATUS_KEY, activity.statusFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_DATE_KEY, activity.dateFilter);
        } else
        if(activity.reportMode == 2)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_TYPE_KEY, activity.typeFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_DATE_KEY, activity.dateFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_STATUS_KEY, activity.statusFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_MYTYPE_KEY, activity.toWhoFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_CREATE_KEY, activity.createFilter);
        } else
        if(activity.reportMode == 3)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.ALL_TYPE_KEY, activity.typeFilter);
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.ALL_CREATE_KEY, activity.createFilter);
        }
        if(activity.screenPopup != null && activity.screenPopup.isShowing())
            activity.screenPopup.dismiss();
        // The report tasks read pageNo when they call getReports, so resetting it before
        // refreshFilterUi makes the next request ask for page 1.
        activity.pageNo = 1;
        activity.refreshFilterUi();
    }
}
