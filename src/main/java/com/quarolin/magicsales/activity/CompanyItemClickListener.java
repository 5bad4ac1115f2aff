/*
 * Marks the tapped company as the only selected one, records its GUID and object on the activity,
 * and refreshes the adapter. When the activity was opened from VerifyCodeActivity, the tap also
 * opens Login2Activity with the company and the original user name.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.my.Company;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

    final CompanySelectActivity activity;

    CompanyItemClickListener(CompanySelectActivity wo) {
        this.activity = wo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing list or an out-of-range position is ignored, so no selection state changes.
        if (activity.companies == null || activity.companies.size() <= position) {
            return;
        }

        // Every other entry is cleared, so at most one company stays selected. For example,
        // tapping position 1 of three leaves only index 1 flagged.
        for (int i = 0; i < activity.companies.size(); i++) {
            if (position == i) {
                activity.companies.get(i).setIsSelect(true);
                activity.companyGuid = activity.companies.get(i).getCompanyGuid();
                activity.selectedCompany = activity.companies.get(i);
            } else {
                activity.companies.get(i).setIsSelect(false);
            }
        }
        // Passing the same list still calls notifyDataSetChanged, which redraws the select icons.
        activity.companyAdapter.setCompanies(activity.companies);


        if ("VerifyCodeActivity".equals(activity.fromActivity)) {

            Intent intent = new Intent(activity, Login2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("company", activity.selectedCompany);
            bundle.putString("strUserName", activity.originalUserName);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }
}
