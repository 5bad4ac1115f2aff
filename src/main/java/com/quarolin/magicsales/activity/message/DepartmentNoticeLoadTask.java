/*
 * Fetches the notice whose GUID is activity.newsGuid into activity.noticeDetail in the background
 * step, with the activity's progress bar shown while it runs. When it finishes, the bar is hidden
 * and showNotice is called only if a detail came back.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class DepartmentNoticeLoadTask extends BackgroundTask<Void, Void, Void> {
        final DepartmentNoticeDetailActivity activity;

        DepartmentNoticeLoadTask(DepartmentNoticeDetailActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        protected Void runInBackground(Void... params) {
            MessageEngine mEngine=new MessageEngine();
            activity.noticeDetail=mEngine.getNoticeDetail(activity.newsGuid);
            return super.runInBackground(params);
        }

        protected void showDepartmentNotice(Void result) {
            activity.progressBar.setVisibility(View.GONE);

            // A null detail skips showNotice, so nothing is drawn and no message is shown.
            if(activity.noticeDetail!=null){
                activity.showNotice();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showDepartmentNotice(result);
        }

        @Override
        protected void onPreExecute() {
            activity.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
}
