/*
 * Deletes two image cache directories through CacheCleaner when clicked, then dismisses the
 * dialog, despite the class name.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.util.CacheCleaner;

class ShareImageListener implements View.OnClickListener {

    final SettingActivity settingActivity;
    final Dialog dialog;

    ShareImageListener(SettingActivity activity, Dialog dialog) {
        settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The suffixes are appended with no separator added, so each root string must already end
        // with one.
        String[] paths = {AppPaths.cacheRoot + ".image", AppPaths.imageRoot + "image"};
        CacheCleaner.clearCache(settingActivity, paths);
        dialog.dismiss();
    }
}
