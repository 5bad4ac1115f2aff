/*
 * Shows the tapped priority label on the task form, records its index in selectedIndex, and closes
 * the dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

       class NewTaskPriorityClickListener implements AdapterView.OnItemClickListener {
            final NewTaskActivity activity;
            final ArrayList<String> items;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                activity.importantDegreeView.setText(items.get(i));
                // Only 一般 and 重要 map to an index, 0 and 1. Any other label changes the shown text
                // but keeps the previous selectedIndex, which NewTaskCreateTask sends.
                if(items.get(i).equals("一般")){
                    activity.selectedIndex = 0;
                }else if(items.get(i).equals("重要")){
                    activity.selectedIndex = 1;
                }
                activity.dialog.dismiss();
            }

            NewTaskPriorityClickListener(NewTaskActivity activity, ArrayList<String> data){
                this.activity = activity;
                items=data;
            }
        }
