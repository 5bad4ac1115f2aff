/*
 * Handles deleting the shown post. PostEngine.publishPost is called with the post's own note guid
 * off the UI thread, and its boolean result is taken as the outcome. The UI-thread step then
 * updates the local store and comment list, shows a toast and finishes the activity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DynamicDetailDeleteNoteTask extends BackgroundTask<Void, Void, Void> {
    final DynamicDetailActivity activity;
    /**
     * Boxed Boolean that starts false. It is written on the background thread and unboxed in
     * onNoteDeleted.
     */
    Boolean deleted = false;
    DynamicDetailDeleteNoteTask(DynamicDetailActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        PostEngine engine = new PostEngine();
        // activity.post must already be non-null here, for example after DynamicDetailLoadTask has
        // run. This task keys on the post's note guid rather than on activity.noteGuid.
        deleted = engine.publishPost(activity.post.getNoteGuid());
        return super.runInBackground(params);
    }
    
    protected void onNoteDeleted(Void result) {
        super.onPostExecute(result);
        // As in DynamicDetailDeleteTask, the local note is only removed when the server reported
        // success. The screen closes either way.
        if (deleted) {
            activity.noteDao.deletePostByNote(activity.post.getNoteGuid(), AppConfig.userGuid, activity.dataType);
            activity.commentAdapter.notifyDataSetChanged();
            ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.delete_success);
        }else {
            ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.delete_failed);
        }
        activity.finish();
    }
    
    // Routes the raw task callbacks to the typed methods above.
    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        onNoteDeleted(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
