/*
 * Closes TaskScheduleAdapter2's arrangeDialog, then starts NewTaskActivity from the adapter's
 * context.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.NewTaskActivity;

class NewTaskClickListener2 implements View.OnClickListener {
    final TaskScheduleAdapter2 adapter;

    NewTaskClickListener2(TaskScheduleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone before the new activity opens.
        this.adapter.arrangeDialog.dismiss();
        this.adapter.context.startActivity(new Intent(this.adapter.context, NewTaskActivity.class));
    }
}
