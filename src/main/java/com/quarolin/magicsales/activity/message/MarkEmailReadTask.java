package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.chat.EmailListAdapter;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.Locale;

/**
 * position indexes activity.emails and must still point at the same item when the result arrives.
 */
class MarkEmailReadTask extends BackgroundTask<Void, Void, Void> {
    final EmailActivity activity;
    final int position;
    String readResult;

    MarkEmailReadTask(EmailActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        EmailEngine eEngine=new EmailEngine();
        readResult=eEngine.fetchEmailSummary(activity.emails.get(position).getMailInfoGuid());
        return super.runInBackground(params);
    }

    protected void showMarkReadResult(Void result) {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.INVISIBLE);
        // Success only when the result parses as true, in any case. Anything else shows a failure
        // toast.
        if (!TextUtils.isEmpty(readResult)&&Boolean.parseBoolean(readResult.toLowerCase(Locale.getDefault()))) {
            activity.dbHelper.markEmailRead(AppConfig.userGuid,activity.emails.get(position).getMailInfoGuid(),"True");
            activity.emails.get(position).setIsRead("True");
            // The adapter is rebuilt, so the list scrolls back to the marked item.
            activity.adapter=new EmailListAdapter(activity, activity.emails);
            activity.emailList.setAdapter(activity.adapter);
            //标记已读后记住上次点击的位置
            activity.emailList.setSelection(position);

            // Example: an unread count of 5 becomes 4 and the title shows "(4)".
            if (activity.receiveCount>=0){
                String receiveText=activity.getResources().getString(R.string.email_receive)+"("+(--activity.receiveCount)+")";
                activity.titleText.setText(receiveText);
            }
        }else{
            ToastUtil.showSingleToast(activity, "操作失败");
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showMarkReadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
