/*
 * Hands one phone number to the execute call of a new CommandEngine. doInBackground and
 * onPostExecute only forward to runInBackground and onSendResult, which add nothing beyond that
 * call and the base behavior.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;

import com.quarolin.magicsales.engine.CommandEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class InviteSendTask extends BackgroundTask<Void, Void, Void> {
    final InviteFriendListActivity activity;
    final String phoneNumber;

    InviteSendTask(InviteFriendListActivity inviteActivity, Context context, String phoneNumber)
    {
        super(context);
        activity = inviteActivity;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The engine call runs first; the value of the base runInBackground becomes the task result.
     */
    protected Void runInBackground(Void params[])
    {
        (new CommandEngine()).execute(phoneNumber);
        return super.runInBackground(params);
    }

    protected void onSendResult(Void result)
    {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onSendResult(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
