/*
 * Posts a like for a note in doInBackground, then appends the returned support record to the post
 * at the listener's position and redraws. The tapped view is disabled in onPreExecute and
 * re-enabled in onPostExecute, so it ignores taps while a request is running.
 */
package com.quarolin.magicsales.adpter.list2;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.engine4.NoteSupportsEngine;

/**
 * 点赞请求任务
 */
class LikeTask extends AsyncTask {

    private final LikeClickListener listener;

    private final View view;

    LikeTask(LikeClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }
    
    /**
     * params[0] is the note GUID and params[1] is the like text. A non-null result is also saved
     * through noteDao for the configured user and module before being returned.
     */
    protected NoteSupports requestLike(String... params) {
        NoteSupports noteSupports = new NoteSupportsEngine().getNoteSupports(params[0], params[1]);
        if (noteSupports != null){
            listener.adapter.noteDao.insertNoteSupports(noteSupports, params[0], AppConfig.userGuid,
                    listener.adapter.module);
        }
        return noteSupports;
    }


    protected void onLikeResult(NoteSupports noteSupports) {
        view.setEnabled(true);
        if (noteSupports != null) {
            listener.adapter.posts.get(listener.position).getNoteSupports().add(noteSupports);
            listener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because execute received a String[] as its varargs array.
        return requestLike((String[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onLikeResult((NoteSupports)result);
    }
    
   
    @Override
    protected void onPreExecute() {
        view.setEnabled(false);
    }
}
