/*
 * Fetches the post for the activity's noteGuid off the UI thread. On the UI thread it then hides
 * the progress bar, refreshes the cached replies and supports for that note, and builds the detail
 * views. A null post leaves the views unbuilt and shows a no-network toast.
 */
package com.quarolin.magicsales.activity.office;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.engine4.PostEngine;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class DynamicDetailLoadTask extends AsyncTask<Void, Void, Void> {
    final DynamicDetailActivity activity;
    DynamicDetailLoadTask(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Void... params) {
        PostEngine engine = new PostEngine();
        // activity.post is replaced on the background thread. onPostExecute reads it only after
        // this method has returned.
        activity.post = engine.getPost(activity.noteGuid, 1);
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }

        if (activity.post != null) {
            List<PostReply> replyList = activity.post.getNoteRepays();
            // Cached replies are replaced only when the server returned at least one. With 3
            // replies, the old rows for this note, user and dataType are deleted and 3 rows
            // inserted one by one. With 0 replies or null, the cache is not touched.
            if (replyList != null && replyList.size() > 0) {
                activity.noteDao.deletePostRepliesByNote(AppConstants.userGuid, activity.dataType, activity.noteGuid);
                for (int i = 0; i < replyList.size(); i++) {
                    activity.noteDao.insertPostReply(replyList.get(i), activity.noteGuid, AppConstants.userGuid, activity.dataType);
                }
            }

            ArrayList<NoteSupports> supports = activity.post.getNoteSupports();
            // Supports follow the same rule, but they are inserted as one list in a single call.
            if (supports != null && supports.size() > 0) {
                activity.noteDao.deleteNoteSupportsByNote(AppConstants.userGuid, activity.dataType, activity.noteGuid);
                activity.noteDao.insertNoteSupportsList(supports, activity.noteGuid, AppConstants.userGuid, activity.dataType);
            }

            // 显示详情
            activity.initViews();
        } else {
            ToastUtil.showSingleToast(activity.getApplicationContext(), activity.getString(R.string.toast_no_net));
        }
    }
    
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
