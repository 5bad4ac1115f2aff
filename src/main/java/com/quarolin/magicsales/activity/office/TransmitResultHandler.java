/*
 * Handles the forward result on the thread whose looper it was created with. Message 0 hides
 * loadingBar, resets the input and closes the screen, and message 1 shows a failure toast and
 * closes it. Both paths re-enable publishView and clear the shared selected-image list.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.AppConstants;

class TransmitResultHandler extends Handler {
    TransmitResultHandler(DynamicTransmitActivity activity){
        this.activity=activity;
    }
    final DynamicTransmitActivity activity;

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                activity.loadingBar.setVisibility(View.GONE);
                activity.inputText.setText("");
                activity.inputText.setHint("请输入转发理由");
                activity.publishView.setEnabled(true);
                // Clearing the static list means these images no longer count as selected for the
                // next screen that reads selectedImagePaths.
                AppConstants.selectedImagePaths.clear();
                activity.finish();
                break;
            case 1:
                activity.publishView.setEnabled(true);
                Toast.makeText(activity, "发布失败!", Toast.LENGTH_SHORT).show();
                AppConstants.selectedImagePaths.clear();
                activity.finish();
                break;
            default:
                break;
        }
    }
}
