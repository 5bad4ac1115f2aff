/*
 * Sends the current task's guid and the user's userGuid to quitSchedule in the background, then
 * reacts to the reply. The progress bar and quitDialog are closed either way. If the reply is the
 * string 1, the screen finishes with needRefresh set; otherwise it stays and shows a toast.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.RemoveScheduleRequest;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class TaskStatusUpdateTask extends BackgroundTask<Void, Void, Void>
{
    /**
     * Raw reply of quitSchedule; null until the background step has run.
     */
    private String result;
    final TaskDetailActivity activity;

    TaskStatusUpdateTask(TaskDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        result = (new RemoveScheduleRequest()).quitSchedule(activity.task.getTaskGuid(), AppConstants.userGuid);
        return super.runInBackground(params);
    }

    protected void showStatusResult(Void unused)
    {
        super.onPostExecute(unused);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.quitDialog.dismiss();
        // Null, empty or any value other than exactly 1 counts as failure, so 1 with surrounding
        // spaces fails too.
        if (TextUtils.isEmpty(result) || !result.equals("1"))
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u64CD\u4F5C\u5931\u8D25");
            return;
        } else
        {
            AppConstants.needRefresh = true;
            activity.finish();
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void unused)
    {
        showStatusResult(unused);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
