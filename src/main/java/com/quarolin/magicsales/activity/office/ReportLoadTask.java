/*
 * Fetches one work report's detail for the detail screen and shows either the report or an empty
 * state. onPreExecute shows the loading bar, and doInBackground routes to runInBackground, which
 * stores ReportService's result on the activity. onPostExecute routes to showReport, which reads
 * that field back.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

class ReportLoadTask extends BackgroundTask<Void, Void, Void>{

    final WorkReportDetailActivity activity;
    ReportLoadTask(WorkReportDetailActivity workReportDetailActivity,
                             Context context) {
        super(context);
        this.activity= workReportDetailActivity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        ReportService reportService = new ReportService();
        this.activity.detail = reportService.getReportDetail(this.activity.reportGuid);
        return super.runInBackground(params);
    }

    protected void showReport(Void result) {
        this.activity.loadingBar.setVisibility(View.GONE);
        // Two cases lead to the empty state: a null detail, or a detail whose MSReport list is
        // null or empty. Both hide the comment bar and the scroll view.
        if (this.activity.detail != null) {
            if ((this.activity.detail.getMSReport() != null) && (this.activity.detail.getMSReport().size() > 0)){
                // Only the first report in MSReport is shown.
                this.activity.report = this.activity.detail.getMSReport().get(0);
                this.activity.noMessageLayout.setVisibility(View.GONE);
                // The detail is cached for the user before the lists are bound, and only a detail
                // with at least one report reaches the cache.
                this.activity.reportDao.insertReportDetail(AppConstants.userGuid, this.activity.detail);
                this.activity.bindChatAndAttach();
                // isBusy asks for one scroll to the bottom after this load. Posting queues the
                // scroll behind the current callback instead of running it now, and clearing the
                // flag stops a later load from scrolling again.
                if (this.activity.isBusy) {
                    this.activity.handler.post(new ScrollToBottomRunnable2(this));
                    this.activity.isBusy = false;
                }
            }
            else{
                this.activity.noMessageLayout.setVisibility(View.VISIBLE);
                this.activity.commentLayout.setVisibility(View.GONE);
                this.activity.scrollView.setVisibility(View.GONE);
            }
        }
        else{
            this.activity.noMessageLayout.setVisibility(View.VISIBLE);
            this.activity.commentLayout.setVisibility(View.GONE);
            this.activity.scrollView.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showReport(result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
