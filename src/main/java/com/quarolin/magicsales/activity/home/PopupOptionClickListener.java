/*
 * Click handler for a popup option that calls startWriteReport with 3 on AddActivity, then
 * dismisses the popup window it was given.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.PopupWindow;

class PopupOptionClickListener implements View.OnClickListener {
    final AddActivity activity;
    final PopupWindow popupWindow;

    PopupOptionClickListener(AddActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.activity.startWriteReport(3);
        this.popupWindow.dismiss();
    }
}
