/*
 * Opens the address book list from the CRM details menu, passing "HomeActivity" as the
 * FromActivity extra and using a slide-left transition, then closes the menu popup if it is
 * showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;

class CRMDetailsAddressBookClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsAddressBookClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is stored in the activity's shared intent field, which the other menu
        // listeners also overwrite.
        activity.intent = new Intent(activity.activityContext, AddressBookListActivity.class);
        activity.intent.putExtra("FromActivity", "HomeActivity");
        activity.startActivity(activity.intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
