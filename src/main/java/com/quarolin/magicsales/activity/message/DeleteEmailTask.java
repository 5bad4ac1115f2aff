/*
 * Deletes one email on the server by its GUID. Only when the server answers "1" does it repeat the
 * deletion on the EmailActivity: the local database row, the entry in activity.emails and, for an
 * unread email in folder type "1", the unread count in the title. The email is looked up at the
 * same position in onPreExecute, in the background step and when the result is shown, so that list
 * must keep its order until the task finishes.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteEmailTask extends BackgroundTask<Void, Void, Void> {
    final EmailActivity activity;
    final int position;
    /**
     * Server answer to the delete call. Only the exact text "1" counts as success; null or any
     * other text shows the failure toast and changes nothing.
     */
    String deleteResult;

    DeleteEmailTask(EmailActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        EmailEngine eEngine=new EmailEngine();
        deleteResult=eEngine.deleteEmail(activity.emails.get(position).getMailInfoGuid());
        return super.runInBackground(params);
    }

    protected void showDeleteResult(Void result) {
        activity.loadingBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(deleteResult)&&"1".equals(deleteResult)) {
            ToastUtil.showSingleToast(activity, "删除成功");
            // 收件箱已读邮件删除不做处理数量不变
            if ("1".equals(activity.currentFolderType)) {
                // An unread email lowers the count by one, e.g. receiveCount 5 becomes 4 and the
                // title ends in "(4)". The > 0 guard keeps the count from going below zero.
                if (!Boolean.parseBoolean(activity.emails.get(
                        position).getIsRead())) {
                    if (activity.receiveCount > 0) {
                        String receiveText = activity.getResources().getString(R.string.email_receive)+"("+(--activity.receiveCount)+")";
                        activity.titleText.setText(receiveText);
                    }
                }
            }
            // The GUID is read before remove(position); after the removal the next email would sit
            // at that index.
            activity.dbHelper.deleteEmail(AppConfig.userGuid, activity.emails.get(position).getMailInfoGuid());
            activity.emails.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showSingleToast(activity, "删除失败");
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
        Logger.info(activity.TAG,"删除邮件的数据: "+activity.emails.get(position).toString());
    }
}
