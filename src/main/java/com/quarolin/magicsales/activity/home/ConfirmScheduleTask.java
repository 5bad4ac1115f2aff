/*
 * Accepts one pending schedule for the current user and updates the list. onPreExecute picks the
 * TaskSchedule at the listener's position and shows the loading bar. runInBackground sends that
 * schedule's taskGuid with AppConstants.userGuid to ScheduleAcceptRefuseEngine. onPostExecute
 * hides the bar, then either drops the accepted item or closes the activity on a "1" reply, and
 * otherwise toasts the reply.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.ScheduleAcceptRefuseEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ConfirmScheduleTask extends BackgroundTask<Void, Void, Void> {

    final ConfirmScheduleClickListener clickListener;
    private String result;
    /**
     * Only onPreExecute sets this field, yet runInBackground dereferences it, so the task depends
     * on onPreExecute having run first.
     */
    private TaskSchedule acceptedTask;

    ConfirmScheduleTask(ConfirmScheduleClickListener clickListener, Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // 依据taskGuid、userGuid
        ScheduleAcceptRefuseEngine acceptRefuseEngine = new ScheduleAcceptRefuseEngine();
        result = acceptRefuseEngine.scheduleAccept(acceptedTask.getTaskGuid(), AppConstants.userGuid);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        clickListener.activity.loadingBar.setVisibility(View.INVISIBLE);
        if (this.result != null && this.result.equals("1")) {
            // 跟新Adapter的数据
            if (clickListener.activity.taskList.size() > 1) {
                clickListener.activity.taskList.remove(acceptedTask);
                clickListener.activity.adapter.notifyDataSetInvalidated();
            } else {
                clickListener.activity.finish();
            }
        } else {
            // The toast shows the engine's reply text itself, which may be null.
            ToastUtil.showSingleToast(clickListener.activity, this.result);
        }
    }

    @Override
    protected void onPreExecute() {
        acceptedTask = clickListener.activity.taskList.get(clickListener.position);
        clickListener.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
