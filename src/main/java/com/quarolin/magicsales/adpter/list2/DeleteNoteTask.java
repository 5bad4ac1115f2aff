/*
 * Sends the delete request for the confirmed post and, when the result arrives, either removes the
 * post locally or reports failure. It reads the note GUID, position and adapter through
 * ConfirmDeleteListener and the DeleteClickListener behind it. doInBackground delegates to
 * runInBackground, which stores the outcome, and onPostExecute delegates to onDeleteResult.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 删除动态请求结果
 */

class DeleteNoteTask extends BackgroundTask<Void, Void, Void> {

    private Boolean deleted = false;

    private final ConfirmDeleteListener parent;

    DeleteNoteTask(ConfirmDeleteListener listener, Context context) {
        super(context);
        parent = listener;
    }

    @Override
    protected Void runInBackground(Void... params) {
        deleted = new PostEngine().publishPost(parent.deleteListener.noteGuid);
        return super.runInBackground(params);
    }

    protected void onDeleteResult(Void result) {
        super.onPostExecute(result);
        // The confirmation dialog is closed before the outcome is checked, so it goes away on
        // failure as well.
        parent.deleteListener.adapter.secondDialog.dismiss();
        // On success the post is first removed from the local PostStore for the configured user
        // and the adapter's module. It is then removed from the in-memory list by the index
        // captured when delete was tapped, and the list redraws.
        if (deleted) {
            PostStore postStore = new PostStore(parent.deleteListener.adapter.context);
            postStore.deletePostByNote(parent.deleteListener.noteGuid, AppConfig.userGuid,
                    parent.deleteListener.adapter.module);
            parent.deleteListener.adapter.posts.remove(parent.deleteListener.position);
            parent.deleteListener.adapter.notifyDataSetChanged();
            ToastUtil.showSingleToast(parent.deleteListener.adapter.context,
                    R.string.delete_success);
        } else {
            ToastUtil.showSingleToast(parent.deleteListener.adapter.context,
                    R.string.delete_failed);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
