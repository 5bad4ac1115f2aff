/*
 * Carries out the delete started by DynamicDetailDeleteListener. deleteDynamicDialog is dismissed
 * first, then PostEngine.publishPost's boolean result for the activity's noteGuid is stored on the
 * listener. On the UI thread, the note is removed from noteDao on success, a toast reports the
 * outcome and the activity finishes.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DynamicDetailDeleteTask extends BackgroundTask<Void, Void, Void> {
    final DynamicDetailDeleteListener listener;
    DynamicDetailDeleteTask(DynamicDetailDeleteListener listener, Context ctxt) {
        super(ctxt);
        this.listener = listener;
    }
    @Override
    protected Void runInBackground(Void... params) {
        PostEngine engine = new PostEngine();
        // The outcome is kept on the listener rather than the task, so each later run overwrites
        // it.
        listener.deleted = engine.publishPost(listener.activity.noteGuid);
        return super.runInBackground(params);
    }
    
    protected void onDeleteFinished(Void result) {
        super.onPostExecute(result);
        if (listener.deleted) {
            listener.activity.noteDao.deletePostByNote(listener.activity.noteGuid, AppConstants.userGuid, listener.activity.dataType);
            ToastUtil.showSingleToast(listener.activity.activityContext, R.string.delete_success);
        }else {
            ToastUtil.showSingleToast(listener.activity.activityContext, R.string.delete_failed);
        }
        listener.activity.finish();
    }
    
    // Routes the raw task callbacks to the typed methods above.
    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        onDeleteFinished(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Dismissing here runs on the UI thread, so deleteDynamicDialog closes before the
        // background call starts.
        listener.activity.deleteDynamicDialog.dismiss();
    }
}
