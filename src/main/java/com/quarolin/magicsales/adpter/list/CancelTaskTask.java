/*
 * Sends an acceptTask request for one TaskScheduleAdapter2 task and, when the reply is exactly
 * "1", sets its status ID to "1" and refreshes the list. onPreExecute shows the progress bar,
 * runInBackground stores the reply, and handleResult hides the bar and applies it.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.engine2.RejectApi;

class CancelTaskTask extends BackgroundTask<Void, Void, Void> {
    final TaskScheduleAdapter2 adapter;
    final int position;
    private String result;

    CancelTaskTask(TaskScheduleAdapter2 adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // position is one above the tasks index: position 3 reads tasks.get(2), and position 0
        // would ask for index -1.
        this.result = new RejectApi().acceptTask(this.adapter.tasks.get(this.position - 1).getTaskGuid());
        return super.runInBackground(params);
    }

    protected void handleResult(Void res) {
        // Calls the superclass onPostExecute directly; calling this class's onPostExecute would
        // re-enter handleResult.
        super.onPostExecute(res);
        this.adapter.progressBar.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(this.result) || !this.result.equals("1")) {
            ToastUtil.showSingleToast(this.adapter.context, "\u64cd\u4f5c\u5931\u8d25");
        } else {
            this.adapter.tasks.get(this.position - 1).setTaskStatusID("1");
            this.adapter.notifyDataSetChanged();
        }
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
