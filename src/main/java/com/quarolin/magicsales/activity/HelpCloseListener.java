/*
 * Finishes HelpActivity when the bound view is clicked.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpCloseListener(HelpActivity wo) {
        this.activity = wo;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
