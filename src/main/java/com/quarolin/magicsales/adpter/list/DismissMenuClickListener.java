/*
 * Click listener that closes TaskScheduleAdapter2's arrangeDialog and does nothing else; the
 * dialog must exist when it fires.
 */
package com.quarolin.magicsales.adpter.list;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {
    final TaskScheduleAdapter2 adapter;

    DismissMenuClickListener(TaskScheduleAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.arrangeDialog.dismiss();
    }
}
