/*
 * Sends the current task's guid and the given reason to refuseTask in the background. Then it
 * closes the refusal dialog, sets the global needRefresh flag and finishes the task screen.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.RejectApi;
import com.quarolin.magicsales.util.BackgroundTask;

class RejectTaskTask extends BackgroundTask<Void, Void, Void>
{
    final TaskDetailActivity activity;
    final String reason;

    RejectTaskTask(TaskDetailActivity activity, Context context, String reason)
    {
        super(context);
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        (new RejectApi()).refuseTask(activity.task.getTaskGuid(), reason);
        return super.runInBackground(params);
    }

    protected void finishReject(Void result)
    {
        super.onPostExecute(result);
        activity.refuseDialog.dismiss();
        // Set before finish(), so the flag is already true when the next screen resumes.
        AppConstants.needRefresh = true;
        activity.finish();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        finishReject(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
