/*
 * Sends the request that adds a post to the collection, then records the outcome in that post's
 * collect flag and shows a success or failure toast. doInBackground delegates to runInBackground,
 * which stores the boolean result in a field. onPostExecute delegates to onCollectResult, which
 * reads that field.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 收藏功能请求结果处理
 */

class CollectNoteTask extends BackgroundTask<Void, Void, Void> {

    private boolean collected = false;
    
    final PostAdapter adapter;
    final String noteGuid;
    /**
     * An index into adapter.posts fixed at creation. The list must still hold the same post at
     * that index when the result arrives.
     */
    final int position;

    CollectNoteTask(PostAdapter adapter,Context context,String noteGuid,int position) {
        super(context);
        this.adapter = adapter;
        this.noteGuid = noteGuid;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        collected = new PostEngine().replyPost(noteGuid);
        return super.runInBackground(params);
    }

    protected void onCollectResult(Void result) {
        super.onPostExecute(result);
        // Success stores "True" and failure stores "False", the exact strings CollectClickListener
        // compares against.
        if (collected) {

            adapter.posts.get(position).setIsCurrentUserCollect("True");
            ToastUtil.showSingleToast(adapter.context,
                    R.string.collect_success);
        } else {
            adapter.posts.get(position).setIsCurrentUserCollect("False");
            ToastUtil.showSingleToast(adapter.context,
                    R.string.collect_failed);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCollectResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
