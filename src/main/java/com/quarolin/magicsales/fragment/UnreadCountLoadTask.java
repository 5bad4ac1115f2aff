/*
 * runInBackground fetches the unread counts through MessageEngine and keeps them in counts.
 * onPostExecute passes them to the fragment's updateBadges.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;

import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.engine3.MessageEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 向服务器获取待办和通知的未读数量，更新 MessageFragment 的红点
 */
class UnreadCountLoadTask extends BackgroundTask<Void, Void, Void> {
    final MessageFragment fragment;
    private NotReadMeddageCount counts;

    UnreadCountLoadTask(MessageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The result is kept in a field because this step returns nothing to onPostExecute.
        counts = new MessageEngine().getNotReadCount();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The fragment may have been detached while the request ran, and then the result is
        // dropped.
        if (fragment.isAdded()) {
            fragment.updateBadges(counts);
        }
    }
}
