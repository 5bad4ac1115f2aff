/*
 * Copies each path in the shared AppConfig.selectedImagePaths into the app's image directory with
 * ImageUtil.compressImageToFile on a background thread. It then replaces that shared list with the
 * paths of the copies that succeeded. Failed sources are reported one by one as toasts through
 * progress updates. On completion the dialog is closed and the activity is finished.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;

class SaveImagesTask extends AsyncTask<Void, String, Void> {
    final AlertDialog dialog;
    final ImageGridActivity activity;

    SaveImagesTask(ImageGridActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    protected Void saveImages(Void... params) {
        // The count is read once, so the list must not change while the loop runs.
        int count = AppConfig.selectedImagePaths.size();
        ArrayList savedPaths = new ArrayList();

        for (int i = 0; i < count; i++) {
            String fileName = System.currentTimeMillis() + ".jpg";
            if (ImageUtil.compressImageToFile(AppPaths.imageDir + fileName, AppConfig.selectedImagePaths.get(i))) {
                savedPaths.add(AppPaths.imageDir + fileName);
            } else {
                this.publishProgress(new String[]{AppConfig.selectedImagePaths.get(i)});
            }
        }

        // The old list is emptied before the field is rebound, so any holder of the old reference
        // sees it empty. For example, 3 inputs with 1 failure leave 2 saved paths.
        AppConfig.selectedImagePaths.clear();
        AppConfig.selectedImagePaths = savedPaths;
        return null;
    }

    protected void onSaveFinished(Void result) {
        // The dialog is dismissed only while the activity is not finishing.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.dialog.dismiss();
        }

        this.activity.finish();
    }

    protected void showPathError(String... filePaths) {
        // Only the first path of each update is shown; the array then passes to the base
        // onProgressUpdate.
        if (filePaths[0] != null) {
            ToastUtil.showToast(this.activity.getApplicationContext(), "获取路径 " + filePaths[0] + "的图片失败,请检查sd是否可用后再试!");
        }

        super.onProgressUpdate(filePaths);
    }

    protected Void doInBackground(Void... params) {
        return this.saveImages(params);
    }

    protected void onPostExecute(Void result) {
        this.onSaveFinished(result);
    }

    protected void onPreExecute() {
        // While screenWidth is still -1, the activity's initScreenSize runs first on the UI
        // thread, before doInBackground starts.
        if (AppConfig.screenWidth == -1) {
            this.activity.initScreenSize();
        }

    }

    protected void onProgressUpdate(String... filePaths) {
        this.showPathError(filePaths);
    }
}
