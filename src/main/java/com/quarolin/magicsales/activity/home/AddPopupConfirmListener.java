/*
 * Click handler for a popup's confirm button. It asks the owning AddActivity to start a report
 * with the argument 2, then closes the popup it was built with.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.PopupWindow;

       class AddPopupConfirmListener implements View.OnClickListener {
            final AddActivity activity;
            final PopupWindow popupWindow;

            @Override
            public void onClick(View view) {
                // The report is started before the popup is dismissed, so startWriteReport runs
                // while the popup is still showing.
                activity.startWriteReport(2);
                popupWindow.dismiss();
            }

            AddPopupConfirmListener(AddActivity activity, PopupWindow pw) {
                this.activity = activity;
                popupWindow =pw;
            }
        }
