/*
 * Toggles TitlePopFragment's popup when the title is tapped: a showing popup is dismissed;
 * otherwise the soft keyboard is hidden and showPopup builds a new popup.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TitlePopToggleListener implements View.OnClickListener {
    final TitlePopFragment mOwner;

    TitlePopToggleListener(TitlePopFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        } else {
            InputMethodManager imm = (InputMethodManager) mOwner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard first, so it does not stay over or beside the popup that is about
            // to open.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(arg0.getApplicationWindowToken(), 0);
            }
            mOwner.showPopup();
        }
    }
}
