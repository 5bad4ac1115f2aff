/*
 * Links the current task to the business held in sourceTypeId, sourceObjectGuid and
 * sourceObjectContent. The engine's reply string decides the outcome. On success
 * AppConstants.relatedBusinessSet is set and a toast shown. On any other reply the business field
 * and its button are reset in the UI.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine2.RelativeBusinessEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 把当前任务关联到选中的业务（TastBLL.UpdateTaskBus），与日程详情的 BindBusinessTask 相同。
 * 失败时把关联业务一栏恢复为“未填写”。
 */
class UpdateRelatedBusinessTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;
    /**
     * Raw reply from the engine; onPostExecute's parameter of the same name shadows it, hence the
     * this. prefix there.
     */
    private String result;

    UpdateRelatedBusinessTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        result = new RelativeBusinessEngine().relativeBusiness(activity.task.getTaskGuid(), activity.sourceTypeId,
                activity.sourceObjectGuid, activity.sourceObjectContent);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Only a reply of exactly "1" counts as success; null, empty or any other text takes the
        // reset branch.
        if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
            AppConstants.relatedBusinessSet = true;
            ToastUtil.showSingleToast(activity, "关联业务设置成功");
        } else {
            // The stored content is cleared together with the text, so a later save does not
            // resend the rejected business.
            activity.sourceObjectContent = "";
            activity.businessText.setText("");
            activity.businessText.setHint("未填写");
            // The button's background is set back to the plain list-item selector.
            activity.businessButton.setBackgroundResource(R.drawable.selector_item_home_new_list);
            ToastUtil.showSingleToast(activity, "关联业务设置失败");
        }
    }
}
