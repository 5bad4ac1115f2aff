/*
 * Puts the tapped list entry's text into the task form's remindView and closes the dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

       class NewTaskTypeClickListener implements AdapterView.OnItemClickListener{
            final NewTaskActivity activity;
            final ArrayList<String> items;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the constructor's list, which must hold the adapter's entries in the
                // same order.
                activity.remindView.setText(items.get(i));
                activity.dialog.dismiss();
            }

            NewTaskTypeClickListener(NewTaskActivity activity, ArrayList<String> data){
                this.activity = activity;
                items=data;
            }
        }
