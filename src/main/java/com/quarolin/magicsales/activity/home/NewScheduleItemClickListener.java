/*
 * Applies a tapped list choice to the schedule form's reminder label, then closes the picker
 * dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

       class NewScheduleItemClickListener implements AdapterView.OnItemClickListener{
            final NewScheduleActivity activity;
            final ArrayList<String> items;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the list given to the constructor. That list must hold the
                // same entries, in the same order, as the adapter shows; otherwise the wrong text
                // is set or get throws.
                activity.remindText.setText(items.get(i));
                activity.pickerDialog.dismiss();
            }

            NewScheduleItemClickListener(NewScheduleActivity activity, ArrayList<String> data){
                this.activity = activity;
                items=data;
            }
        }
