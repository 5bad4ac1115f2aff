/*
 * Sends the related-business choice held on ScheduleDetailActivity to RelativeBusinessEngine and
 * reports the outcome. runInBackground stores the engine's reply in the result field, and
 * onPostExecute reads it. A reply of "1" sets the shared AppConstants.relatedBusinessSet flag and
 * shows a success toast. Any other reply, including null or empty, clears the related-business
 * text back to its "not filled in" hint, resets the button background and shows a failure toast.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine2.RelativeBusinessEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class BindBusinessTask extends BackgroundTask<Void, Void, Void> {
    final ScheduleDetailActivity activity;
    /**
     * Raw reply from relativeBusiness. It stays null until runInBackground assigns it, and it is
     * separate from the Void parameter that onPostExecute receives.
     */
    private String result;

    BindBusinessTask(ScheduleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        RelativeBusinessEngine businessEngine = new RelativeBusinessEngine();
        // Reads the task guid, source type id, source object guid and content from the activity as
        // they are at this moment.
        result = businessEngine.relativeBusiness(activity.taskGuid, activity.sourceTypeId, activity.sourceObjectGuid, activity.sourceObjectContent);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A null or empty reply takes the same failure branch as any reply other than "1".
        if (!TextUtils.isEmpty(this.result)) {
            if (this.result.equals("1")) {
                AppConstants.relatedBusinessSet = true;
                ToastUtil.showSingleToast(activity, "关联业务设置成功");
            } else {
                activity.relatedBusinessText.setText("");
                activity.relatedBusinessText.setHint("未填写");
                activity.relatedButton.setBackgroundResource(R.drawable.selector_item_home_new_list);
                ToastUtil.showSingleToast(activity, "关联业务设置失败");
            }
        } else {
            activity.relatedBusinessText.setText("");
            activity.relatedBusinessText.setHint("未填写");
            activity.relatedButton.setBackgroundResource(R.drawable.selector_item_home_new_list);
            ToastUtil.showSingleToast(activity, "关联业务设置失败");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
