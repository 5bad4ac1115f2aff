/*
 * Opens Login2Activity with the original user name as the "strUserName" extra. It passes no
 * company and leaves the current activity running.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

class CompanyLoginClickListener implements View.OnClickListener {

    final CompanySelectActivity activity;

    CompanyLoginClickListener(CompanySelectActivity wo) {
        this.activity = wo;
    }

    @Override
    public void onClick(View v) {
        // 登录
        Intent loginIntent = new Intent(activity, Login2Activity.class);
        loginIntent.putExtra("strUserName", activity.originalUserName);
        activity.startActivity(loginIntent);
    }

}
