/*
 * Requests a NoteSupports record from NoteSupportsEngine off the UI thread and saves a non-null
 * result in noteDao. On the UI thread, it adds the result to the post's supports, changes the
 * support icon and redraws the comment list.
 */
package com.quarolin.magicsales.activity.office;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.engine4.NoteSupportsEngine;

class DynamicDetailSupportTask extends AsyncTask<String, Integer, NoteSupports> {
    final DynamicDetailActivity activity;
    DynamicDetailSupportTask(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    protected NoteSupports doInBackground(String... params) {
        NoteSupportsEngine engine = new NoteSupportsEngine();
        // Callers must pass at least two strings. params[0] is also used as the note guid for the
        // local insert.
        NoteSupports support = engine.getNoteSupports(params[0], params[1]);
        if (support != null) {
            activity.noteDao.insertNoteSupports(support, params[0], AppConstants.userGuid, activity.dataType);
        }
        return support;
    }
    
    @Override
    protected void onPostExecute(NoteSupports result) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        if (result != null) {
            activity.supportIcon.setBackgroundResource(R.drawable.admire_pressed);
            activity.post.getNoteSupports().add(result);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPreExecute() {
        // isSupported is set before the request starts, so it stays true even when the result is
        // null.
        activity.isSupported = true;
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
