/*
 * Toggles approval filter choices when a row of the right-hand filter list is tapped. The
 * adapter's current category picks which of five string fields on the activity to change, and each
 * field holds the selected row positions as digit characters. After the change, the adapter gets
 * the new value and the left list's checked ids are rebuilt from buildStatusFilter. The
 * selected-tag lists are then refreshed, and both tag scroll views are shown only while any label
 * is selected.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

class ApprovalFilterClickListener implements AdapterView.OnItemClickListener
{
    final ApprovalActivity activity;
    final ScrollView scrollView;
    ApprovalFilterClickListener(ApprovalActivity approvalActivity, ScrollView scrollView)
    {
        this.activity= approvalActivity;
        this.scrollView = scrollView;
    }

    // each filter is a string of selected item indexes; "0" means all
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The category tells which filter list is open, so a tap at position 3 means a different
        // choice under each key.
        String key = this.activity.screenRightAdapter.getCategory();
        if (ApprovalActivity.FILTER_KEYS[0].equals(key))
        {
            // Row 0 resets the field to "0"; any other row first strips "0" and then toggles its
            // own digit. For example, "0" then tap 2 gives "2", tap 3 gives "23", tap 2 again
            // gives "3", and tap 0 gives "0".
            if (position == 0){
                this.activity.statusFilter = "0";
            }
            else{
                this.activity.statusFilter = this.activity.statusFilter.replace("0", "");
                if (this.activity.statusFilter.indexOf(position + "") != -1)
                    this.activity.statusFilter = this.activity.statusFilter.replace(position+ "", "");
                else
                    this.activity.statusFilter += position;
            }
            // Pushing the new string back lets the adapter redraw its checkmarks from the same
            // value the activity now holds.
            this.activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[0], this.activity.statusFilter);
        }else if (ApprovalActivity.FILTER_KEYS[1].equals(key)){
            if (position == 0){
                this.activity.instanceStatusFilter = "0";
            }else{
                this.activity.instanceStatusFilter = this.activity.instanceStatusFilter.replace("0", "");
                if (this.activity.instanceStatusFilter.indexOf(position + "") != -1)
                    this.activity.instanceStatusFilter = this.activity.instanceStatusFilter.replace(position+ "", "");
                else
                    this.activity.instanceStatusFilter += position;
            }
            this.activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[1], this.activity.instanceStatusFilter);
        }else if (ApprovalActivity.FILTER_KEYS[2].equals(key)){
            if (position == 0){
                this.activity.checkFilter = "0";
            }else{
                this.activity.checkFilter = this.activity.checkFilter.replace("0", "");
                if (this.activity.checkFilter.indexOf(position + "") != -1)
                    this.activity.checkFilter = this.activity.checkFilter.replace(position+ "", "");
                else
                    this.activity.checkFilter += position;
            }
            this.activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[2], this.activity.checkFilter);
        }else if (ApprovalActivity.FILTER_KEYS[3].equals(key)){
            if (position == 0){
                this.activity.typeFilter = "0";
            }else{
                this.activity.typeFilter = this.activity.typeFilter.replace("0", "");
                // Here the position becomes one character, '0' plus the position, so position 2
                // gives '2'; positions of 10 or more still take a single character past '9'.
                if (this.activity.typeFilter.indexOf((char) ('0' + position)) != -1)
                    this.activity.typeFilter = this.activity.typeFilter.replace((char) ('0' + position) + "", "");
                else
                    this.activity.typeFilter += (char) ('0' + position);
            }
            this.activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[3], this.activity.typeFilter);
        }else if (ApprovalActivity.FILTER_KEYS[4].equals(key)){
            // The user filter has no reset row, so position 0 toggles the '0' character like any
            // other position.
            if (this.activity.userFilter.indexOf((char) ('0' + position)) != -1)
                this.activity.userFilter = this.activity.userFilter.replace((char) ('0' + position) + "", "");
            else
                this.activity.userFilter += (char) ('0' + position);
            this.activity.screenRightAdapter.updateFilter(ApprovalActivity.FILTER_KEYS[4], this.activity.userFilter);
        }
        // These follow-up steps run on every tap, even when the category matched no key, so the
        // tags always reflect the current fields.
        activity.screenLeftAdapter.setCheckedIds(this.activity.buildStatusFilter());
        activity.refreshFilterTags();
        this.activity.selectedTagAdapter.setItems(this.activity.selectedLabels);
        this.activity.screenTagAdapter.setItems(this.activity.selectedLabels);
        // A null or empty label list hides both the activity's tag bar and the scroll view passed
        // in.
        if ((this.activity.selectedLabels != null) && (this.activity.selectedLabels.size() > 0)){
            this.activity.tagScrollView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
        else{
            this.activity.tagScrollView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

}
