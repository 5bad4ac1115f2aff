/*
 * Deletes one comment of a work report on the server and then from the on-screen list.
 * doInBackground routes to runInBackground, which sends the report guid and the comment's guid
 * through ReportService.confirmReport and keeps the outcome. onPostExecute routes to
 * showDeleteMessageResult.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

class DeleteChatMessageTask extends BackgroundTask<Void, Void, Void>
{
    private boolean deleted;
    final WorkReportDetailActivity activity;
    /**
     * The position is used again after the server call finishes, so chatMessages must not be
     * reordered or shrunk while the task runs.
     */
    final int position;
    DeleteChatMessageTask(WorkReportDetailActivity workReportDetailActivity, Context context, int position)
    {
        super(context);
        this.activity= workReportDetailActivity;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        ReportService reportService = new ReportService();
        this.deleted= reportService.confirmReport(this.activity.reportGuid, this.activity.chatMessages.get(this.position).getReportChatMessageGuid());
        return super.runInBackground(params);
    }

    protected void showDeleteMessageResult(Void result)
    {
        super.onPostExecute(result);
        // On failure the list is left unchanged and nothing is shown to the user.
        if (this.deleted)
        {
            this.activity.chatMessages.remove(this.position);
            this.activity.detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showDeleteMessageResult(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

}
