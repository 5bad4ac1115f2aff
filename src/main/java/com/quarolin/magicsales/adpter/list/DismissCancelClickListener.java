/*
 * Click listener that closes TaskScheduleAdapter2's deleteDialog and does nothing else; the dialog
 * must exist when it fires.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

class DismissCancelClickListener implements View.OnClickListener {
    final TaskScheduleAdapter2 adapter;

    DismissCancelClickListener(TaskScheduleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteDialog.dismiss();
    }
}
