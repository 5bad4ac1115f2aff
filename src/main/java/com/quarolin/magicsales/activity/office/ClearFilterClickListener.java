/*
 * Resets every filter of the active report mode. It clears the label list, hides both filter
 * views, points both filter adapters back at their first entries, writes default values to the
 * mode's preference keys and then calls loadFilterState.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.ScrollView;

import com.quarolin.magicsales.util.SharedPrefsHelper;

class ClearFilterClickListener implements android.view.View.OnClickListener
{
    final WorkReportActivity activity;
    final ScrollView scrollView;

    ClearFilterClickListener(WorkReportActivity activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void onClick(android.view.View v)
    {
        activity.filterLabels = null;
        activity.filterScroll.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        // The left adapter returns to position 0 with an empty value, and the right one returns to
        // the first FILTER_KEYS entry with value "0".
        activity.screenLeftAdapter.setSelection(0, "");
        activity.screenRightAdapter.setFilter(WorkReportActivity.FILTER_KEYS[0], "0");
        // Uses the same mode-to-key mapping as ApplyFilterClickListener. The CREATE keys are reset
        // to an empty string and every other key is reset to "0".
        if(activity.reportMode == 1)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_TYPE_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_STATUS_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.MY_DATE_KEY, "0");
        } else
        if(activity.reportMode == 2)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_TYPE_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_DATE_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_STATUS_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_MYTYPE_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.OTHER_CREATE_KEY, "");
        } else
        if(activity.reportMode == 3)
        {
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.ALL_TYPE_KEY, "0");
            SharedPrefsHelper.putStringPref(activity, WorkReportActivity.ALL_CREATE_KEY, "");
        }
        // Called last, after all of the mode's default values have been written.
        activity.loadFilterState();
    }
}
