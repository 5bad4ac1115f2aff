/*
 * Click handler that starts a DynamicDetailDeleteTask. The task reads the activity through this
 * listener and stores its delete outcome in this listener's deleted field.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DynamicDetailDeleteListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    Boolean deleted = false;
    DynamicDetailDeleteListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DynamicDetailDeleteTask task = new DynamicDetailDeleteTask(this, activity.activityContext);
        task.start();
    }
}
