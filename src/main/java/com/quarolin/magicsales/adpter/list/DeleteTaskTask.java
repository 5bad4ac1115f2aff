/*
 * Sends refuseTask with a task guid and reason for one TaskScheduleAdapter2 task, then on a reply
 * of exactly "1" removes that task and refreshes the list. The progress bar is shown before the
 * request and hidden when it returns, and refuseDialog is dismissed whichever way the reply goes.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.engine2.RejectApi;

class DeleteTaskTask extends BackgroundTask<Void, Void, Void> {
    final TaskScheduleAdapter2 adapter;
    final int position;
    final String reason;
    private String result;

    DeleteTaskTask(TaskScheduleAdapter2 adapter, Context context, int position, String reason) {
        super(context);
        this.adapter = adapter;
        this.position = position;
        this.reason = reason;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Reads tasks at position - 1, so position 1 refers to the first task.
        this.result = new RejectApi().refuseTask(this.adapter.tasks.get(this.position - 1).getTaskGuid(), this.reason);
        return super.runInBackground(params);
    }

    protected void handleResult(Void res) {
        super.onPostExecute(res);
        this.adapter.progressBar.setVisibility(View.INVISIBLE);
        // A null, empty or any reply other than "1" shows a toast and leaves the list as it was.
        if (TextUtils.isEmpty(this.result) || !this.result.equals("1")) {
            ToastUtil.showSingleToast(this.adapter.context, "\u64cd\u4f5c\u5931\u8d25");
        } else {
            this.adapter.tasks.remove(this.position - 1);
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.refuseDialog.dismiss();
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
        super.onPreExecute();
        this.adapter.progressBar.setVisibility(View.VISIBLE);
    }
}
