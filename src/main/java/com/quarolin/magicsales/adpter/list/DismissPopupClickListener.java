/*
 * Click listener that closes TaskScheduleAdapter2's delayDialog and does nothing else; the dialog
 * must exist when it fires.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final TaskScheduleAdapter2 adapter;

    DismissPopupClickListener(TaskScheduleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.delayDialog.dismiss();
    }
}
