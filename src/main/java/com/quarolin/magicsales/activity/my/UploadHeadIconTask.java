/*
 * Uploads a new head icon image in the background and stores the returned address as the user's
 * head icon. The task shows the edit activity's loading bar while it runs. The temporary image
 * file at imagePath is removed once the task ends.
 */
package com.quarolin.magicsales.activity.my;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.net.RemoteResultReader;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import java.io.File;

class UploadHeadIconTask extends AsyncTask<Void, Void, String> {

    final EditUserInfoActivity activity;

    /**
     * Raw image data that is sent. imagePath names the temporary file the bytes came from.
     */
    final byte[] imageBytes;

    final String imagePath;

    UploadHeadIconTask(EditUserInfoActivity activity, byte[] imageBytes, String imagePath) {
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.imagePath = imagePath;
    }

    protected String uploadHeadIcon(Void... params) {
        // The reply string is the new head icon address on success, and empty or "fail" otherwise.
        return new RemoteResultReader().parseStringResult(imageBytes);
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    protected void showUploadResult(String result) {

        // The temporary file is deleted before the result is checked, so it is gone after both
        // success and failure.
        File imgFile = new File(imagePath);
        if (imgFile.exists()) {
            imgFile.delete();
        }

        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }

        // A non-empty reply other than "fail" is taken as the uploaded icon's address.
        if (!TextUtils.isEmpty(result) && !result.equals("fail")) {
            if (activity.userDao == null) {
                activity.userDao = new ChatDbOperate(activity.getApplicationContext());
            }
            // The address is written both to the local user row and to AppConfig.headIconUrl, so
            // screens reading either source see the new icon.
            activity.userDao.updateUserMessage("XhHeadIcon", result);
            AppConfig.headIconUrl = result;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.persin_upload_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.persin_upload_faultrue), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return uploadHeadIcon(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showUploadResult(result);
    }
}
