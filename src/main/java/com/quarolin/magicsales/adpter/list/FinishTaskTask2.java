/*
 * Sends finishTask for one TaskScheduleAdapter2 task and, on a reply of exactly "1", sets its
 * status ID to "9", refreshes the list and shows the adapter's finish notification dialog. The
 * progress bar is shown before the request and hidden once the reply is handled.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.engine2.FinishScheduleRequest;

class FinishTaskTask2 extends BackgroundTask<Void, Void, Void> {
    final TaskScheduleAdapter2 adapter;
    final int position;
    private String result;

    FinishTaskTask2(TaskScheduleAdapter2 adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The task index is position - 1, e.g. position 2 reads tasks.get(1).
        this.result = new FinishScheduleRequest().finishTask(this.adapter.tasks.get(this.position - 1).getTaskGuid());
        return super.runInBackground(params);
    }

    protected void handleResult(Void res) {
        super.onPostExecute(res);
        this.adapter.progressBar.setVisibility(View.INVISIBLE);
        // Logs the raw reply, including null, before it is checked.
        Logger.info("TaskScheduleAdapter", "taskScheduleFinish: " + this.result);
        if (TextUtils.isEmpty(this.result) || !this.result.equals("1")) {
            ToastUtil.showSingleToast(this.adapter.context, "\u64cd\u4f5c\u5931\u8d25");
            // Returning early skips the status change and the notification dialog on any reply
            // other than "1".
            return;
        }
        this.adapter.tasks.get(this.position - 1).setTaskStatusID("9");
        this.adapter.notifyDataSetChanged();
        this.adapter.showFinishNotifyDialog();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        handleResult(res);
    }

    @Override
    protected void onPreExecute() {
        // Unlike the sibling tasks, the progress bar is shown before the superclass onPreExecute
        // runs.
        this.adapter.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
