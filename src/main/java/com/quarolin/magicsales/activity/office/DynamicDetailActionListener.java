/*
 * Click handler that calls deleteDynamic on the DynamicDetailActivity it was built with, for any
 * clicked view.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DynamicDetailActionListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    DynamicDetailActionListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.deleteDynamic();
    }

}
