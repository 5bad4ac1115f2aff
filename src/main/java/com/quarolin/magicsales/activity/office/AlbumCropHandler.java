/*
 * Drives the crop screen's busy state from handler messages. Message 2000 disables the save button
 * and shows the progress bar, and message 2001 undoes both.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AlbumCropHandler
        extends Handler {

    final AlbumCropActivity activity;
    AlbumCropHandler(AlbumCropActivity albumCropActivity)
    {
        this.activity= albumCropActivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            // show progress and block saving
            case 2000:
                activity.saveButton.setEnabled(false);
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            // hide progress and allow saving again
            case 2001:
                // Removing any still-queued 2000 first keeps a delayed show request from disabling
                // save again after this message has hidden the progress bar.
                activity.handler.removeMessages(2000);
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.saveButton.setEnabled(true);
                break;
        }
    }
}
