/*
 * Handler on the publish screen that treats what 0 as success and what 1 as failure, the codes
 * UploadPostThread sends to uiHandler. Both paths re-enable the publish button, clear
 * AppConfig.selectedImagePaths and close the activity. If the input method is active, they hide
 * the keyboard and finish after 300 ms through a helper thread; otherwise they finish at once.
 * Only success hides the progress bar, resets the input text and hint and calls saveDraft.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConfig;

class PublishResultHandler extends Handler
{
    final PublishDynamicActivity activity;

    PublishResultHandler(PublishDynamicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Any other what value is ignored.
        switch (msg.what)
        {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                activity.inputText.setText("");
                activity.inputText.setHint(R.string.publishDynamic_no_messge);
                activity.publishButton.setEnabled(true);
                activity.saveDraft();
                // The list is shared with PicGridAdapter and UploadPostThread, so clearing it
                // means the next publish starts with no pictures.
                AppConfig.selectedImagePaths.clear();
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (activity.inputMethodManager.isActive())
                {
                    // Hides the keyboard using the decor view's application window token, then
                    // defers finish by 300 ms on FinishActivityAfterSuccessThread.
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                            .getApplicationWindowToken(), 0);
                    new FinishActivityAfterSuccessThread(this).start();
                } else
                {
                    activity.finish();
                }
                break;
            case 1:
                activity.publishButton.setEnabled(true);
                // Unlike success, the input text, hint and progress bar are left as they are.
                Toast.makeText(activity, "发布失败!", Toast.LENGTH_SHORT).show();
                AppConfig.selectedImagePaths.clear();
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (activity.inputMethodManager.isActive())
                {
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                            .getApplicationWindowToken(), 0);
                    new FinishActivityAfterFailureThread(this).start();
                } else
                {
                    activity.finish();
                }
                break;
        }
    }
}
