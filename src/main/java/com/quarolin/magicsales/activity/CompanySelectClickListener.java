/*
 * Forwards a click to the activity's selectCompany method and ignores the clicked view.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

class CompanySelectClickListener implements View.OnClickListener {

    final CompanySelectActivity activity;

    CompanySelectClickListener(CompanySelectActivity wo) {
        this.activity = wo;
    }

    @Override
    public void onClick(View v) {
        activity.selectCompany();
    }
}
