/*
 * Starts CompanyLoginTask with the activity's stored user name and password once a company is
 * chosen; without one it shows a toast and does nothing else.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

import com.quarolin.magicsales.util.ToastUtil;

class CompanyConfirmClickListener implements View.OnClickListener {

    final CompanySelectActivity activity;


    CompanyConfirmClickListener(CompanySelectActivity wo) {
        this.activity = wo;
    }


    @Override
    public void onClick(View v) {
        // The literal string "null" is rejected just like a null or empty GUID.
        if (activity.companyGuid == null || "".equals(activity.companyGuid) || "null".equals(activity.companyGuid)) {
            ToastUtil.showSingleToast(activity.activityContext, "请选择公司");
            return;
        }
        new CompanyLoginTask(activity).execute(activity.userName, activity.password);
    }


}
