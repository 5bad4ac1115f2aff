/*
 * Runs the request that cancels a post's collection, then rewrites that post's collect flag and
 * shows a result toast. doInBackground hands off to runInBackground, which keeps the boolean
 * outcome in a field. onPostExecute hands off to onCancelCollectResult, which reads that field
 * after running BackgroundTask's own onPostExecute.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 取消收藏功能请求结果处理
 */

class CancelCollectNoteTask extends BackgroundTask<Void, Void, Void> {

    /**
     * Written only by runInBackground from PostEngine.revokePost and read only by
     * onCancelCollectResult. It stays false unless the request returns true.
     */
    private boolean cancelled = false;
    
    final PostAdapter adapter;
    final String noteGuid;
    final int position;

    CancelCollectNoteTask(PostAdapter adapter,Context context,String noteGuid,int position) {
        super(context);
        this.adapter = adapter;
        this.noteGuid = noteGuid;
        this.position = position;
    }

    @Override
    protected Void runInBackground(Void... params) {
        cancelled = new PostEngine().revokePost(noteGuid);
        return super.runInBackground(params);
    }

    protected void onCancelCollectResult(Void result) {
        super.onPostExecute(result);
        // On success the flag becomes "False", so CollectClickListener will offer collecting on
        // the next tap. On failure the flag is put back to "True".
        if (cancelled) {

            adapter.posts.get(position).setIsCurrentUserCollect("False");
            ToastUtil.showSingleToast(adapter.context,
                    R.string.cancelCollect_success);
        } else {
            adapter.posts.get(position).setIsCurrentUserCollect("True");
            ToastUtil.showSingleToast(adapter.context,
                    R.string.cancelCollect_failed);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCancelCollectResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
