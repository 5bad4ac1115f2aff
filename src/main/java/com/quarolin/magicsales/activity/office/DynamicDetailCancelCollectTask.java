/*
 * Calls PostEngine.revokePost for the activity's noteGuid off the UI thread. Back on the UI
 * thread, it sets the post's IsCurrentUserCollect flag from the boolean result and shows a toast.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DynamicDetailCancelCollectTask extends BackgroundTask<Void, Void, Void> {
    final DynamicDetailActivity activity;
    /**
     * Starts false and is written by runInBackground. onCancelCollectResult reads it after the
     * background step has finished.
     */
    private boolean collected = false;
    DynamicDetailCancelCollectTask(DynamicDetailActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        PostEngine engine = new PostEngine();
        collected = engine.revokePost(activity.noteGuid);
        
        return super.runInBackground(params);
    }
    
    protected void onCancelCollectResult(Void result) {
        
        super.onPostExecute(result);
        // True means the cancel succeeded, so the flag becomes "False". On failure the flag is set
        // to "True", leaving the post marked as collected.
        if (collected) {
            activity.post.setIsCurrentUserCollect("False");
            ToastUtil.showSingleToast(activity.activityContext, R.string.cancelCollect_success);
        }else {
            activity.post.setIsCurrentUserCollect("True");
            ToastUtil.showSingleToast(activity.activityContext, R.string.cancelCollect_failed);
        }
    }
    
    // Routes the raw task callbacks to the typed methods above.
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
