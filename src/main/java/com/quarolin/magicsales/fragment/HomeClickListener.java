/*
 * Starts HomeActivity from the home entry in TitlePopFragment's popup. It applies the left-slide
 * transition and then dismisses the popup if it is still open.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeActivity;

class HomeClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    HomeClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // The intent carries no flags or extras, so the new HomeActivity is started with default
        // settings.
        mOwner.intent = new Intent(mOwner.context, HomeActivity.class);
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
