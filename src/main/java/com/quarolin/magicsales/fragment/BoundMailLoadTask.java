/*
 * Shows the activity's loading bar and asks EmailEngine in the background for the bound mailbox.
 * It then hides the bar and either opens EmailActivity with that mailbox or shows a toast.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.activity.message.EmailActivity;
import com.quarolin.magicsales.engine3.EmailEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 邮件入口：向服务器查询当前用户绑定的邮箱（EMailBLL.IsBundMail），已绑定时打开邮件列表，
 * 未绑定时提示
 */
class BoundMailLoadTask extends BackgroundTask<Void, Void, Void> {
    final MessageActivity activity;
    /**
     * Written in the background step and read in onPostExecute; stays null if the fetch throws.
     */
    private String boundMail;

    BoundMailLoadTask(MessageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... params) {
        try {
            boundMail = new EmailEngine().fetchEmailResult();
        } catch (Exception e) {
            // A reply that is not the expected JSON counts as no bound mailbox.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.pb_loading.setVisibility(View.GONE);
        // Both null and an empty reply count as no bound mailbox.
        if (TextUtils.isEmpty(boundMail)) {
            ToastUtil.showSingleToast(activity.getApplicationContext(), "您还没有绑定邮箱");
        } else {
            Intent intent = new Intent(activity, EmailActivity.class);
            // EmailActivity receives the mailbox under the "BoundMail" extra key.
            intent.putExtra("BoundMail", boundMail);
            activity.startActivity(intent);
        }
    }
}
