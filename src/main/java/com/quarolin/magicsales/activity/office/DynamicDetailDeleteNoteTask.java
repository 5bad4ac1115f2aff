package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DynamicDetailDeleteNoteTask extends BackgroundTask<Void, Void, Void> {
    final DynamicDetailActivity activity;
    DynamicDetailDeleteNoteTask(DynamicDetailActivity activity, Context ctxt) {
        super(ctxt);
        this.activity = activity;
    }
    @Override
    protected Void runInBackground(Void... params) {
        PostEngine engine = new PostEngine();
        // The result of this call is not read.
        engine.publishPost(activity.post.getNoteGuid());
        return super.runInBackground(params);
    }
    
    protected void onNoteDeleted(Void result) {
        super.onPostExecute(result);
        // The local note is removed and success is shown whatever the server returned, unlike
        // DynamicDetailDeleteTask, which checks the result.
        activity.noteDao.deletePostByNote(activity.post.getNoteGuid(), AppConfig.userGuid, activity.dataType);
        activity.commentAdapter.notifyDataSetChanged();
        ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.delete_success);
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
