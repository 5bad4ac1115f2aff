/*
 * Handles taps in the business-options list. When the column's type id is "2", the tapped option
 * becomes the only checked one: the choice is written to officeDao for the current user and the
 * screen closes. Otherwise the tapped option's check state is toggled in memory and the list is
 * redrawn.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.BussionOptionsList;

class BussionOptionsItemClickListener implements AdapterView.OnItemClickListener {
    final BussionOptionsListActivity activity;
    final BussionOptionsAdapter adapter;
    BussionOptionsItemClickListener(BussionOptionsListActivity activity, BussionOptionsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("2".equals(activity.column.getColumnTypeID())) {
            String guid;
            // Every option is written, not just the tapped one. For options A, B and C with a tap
            // on B, the stored values become false, true and false.
            for (int i = 0; i < activity.options.size(); i++) {
                guid = activity.options.get(i).getBusinessOptionGuid();
                if (i == position) {
                    activity.officeDao.updateOptionChecked(AppConstants.userGuid, guid, "true");
                }else {
                    activity.officeDao.updateOptionChecked(AppConstants.userGuid, guid, "false");
                }
            }
            activity.finish();
        }else {
            BussionOptionsList option = activity.options.get(position);
            if ("true".equals(option.getIsChecked())) {
                option.setIsChecked("false");
            }else {
                option.setIsChecked("true");
            }
            adapter.notifyDataSetChanged();
        }
        
    }
}
