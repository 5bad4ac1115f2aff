/*
 * Starts SettingActivity from the settings icon in TitlePopFragment's popup. It applies the
 * left-slide transition and closes the popup afterwards if it is showing.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.my.SettingActivity;

class SettingClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    SettingClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // The intent carries no extras, so the settings screen opens without any source
        // information.
        mOwner.intent = new Intent(mOwner.context, SettingActivity.class);
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
