/*
 * Sends quitSchedule with a task guid and AppConfig.userGuid for one TaskScheduleAdapter2 task; on
 * a reply of exactly "1" it removes the task and refreshes the list. The progress bar is shown
 * before the request and hidden when the reply arrives, whatever it is.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.engine2.RemoveScheduleRequest;

class RemoveTaskTask2 extends BackgroundTask<Void, Void, Void> {
    final TaskScheduleAdapter2 adapter;
    final int position;
    private String result;

    RemoveTaskTask2(TaskScheduleAdapter2 adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // Index is position - 1, so position 1 means tasks.get(0); AppConfig.userGuid is read when
        // the request runs, not when the task is constructed.
        this.result = new RemoveScheduleRequest().quitSchedule(this.adapter.tasks.get(this.position - 1).getTaskGuid(), AppConfig.userGuid);
        return super.runInBackground(params);
    }

    protected void handleResult(Void res) {
        // Goes to the superclass onPostExecute, since this class's own onPostExecute calls
        // handleResult and would loop.
        super.onPostExecute(res);
        // The bar is hidden but keeps its layout space.
        this.adapter.progressBar.setVisibility(View.INVISIBLE);
        // A null, empty or other reply shows a toast and returns before the list is touched.
        if (TextUtils.isEmpty(this.result) || !this.result.equals("1")) {
            ToastUtil.showSingleToast(this.adapter.context, "\u64cd\u4f5c\u5931\u8d25");
            return;
        }
        this.adapter.tasks.remove(this.position - 1);
        this.adapter.notifyDataSetChanged();
        // When the last row is removed, container is shown.
        if (this.adapter.tasks.size() == 0) {
            this.adapter.container.setVisibility(View.VISIBLE);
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
