/*
 * Records the tapped time option as the pending choice by storing its index on the activity and
 * setting the selected flag on that option alone.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.adpter.dashboard.TimeSelAdapter;

class TimeSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ImportantBusinessOpportunityActivity activity;
    final TimeSelAdapter adapter;

    TimeSelectItemClickListener(ImportantBusinessOpportunityActivity opportunityActivity, TimeSelAdapter timeSelAdapter)
    {
        super();
        activity = opportunityActivity;
        adapter = timeSelAdapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
            activity.pendingTimeIndex = position;
			int size = activity.timeOptions.size();
			// Every option is visited, so only the tapped one stays flagged; tapping row 2 of 4
			// leaves only index 2 set.
			for(int index = 0; index < size; index++) {
				if(index == position){
					activity.timeOptions.get(index).setIsSel(true);
				}
				else{
					activity.timeOptions.get(index).setIsSel(false);
				}
			}
                    // The adapter is notified so the rows redraw with the new flags.
                    adapter.notifyDataSetChanged();
    }
}
