/*
 * Ends the image-folder activity when the view it is attached to, presumably a back control, is
 * clicked.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;

class ChooseMainBackListener implements View.OnClickListener {
    final ChooseMainActivity activity;

    ChooseMainBackListener(ChooseMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
