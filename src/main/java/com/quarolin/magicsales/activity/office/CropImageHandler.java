/*
 * Shows or hides CropImageActivity's progress bar in response to messages 2000 and 2001. Any other
 * code is ignored.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CropImageHandler extends Handler {
    final CropImageActivity activity;

    CropImageHandler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2000:
            activity.progressBar.setVisibility(View.VISIBLE);
            break;
        case 2001:
            // Drops any 2000 message still queued on progressHandler, so a pending show cannot
            // make the bar reappear after this hide.
            activity.progressHandler.removeMessages(2000);
            activity.progressBar.setVisibility(View.INVISIBLE);
            break;

        default:
            break;
        }
    }

}
