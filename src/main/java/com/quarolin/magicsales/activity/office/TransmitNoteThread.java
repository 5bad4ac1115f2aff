/*
 * Forwards the activity's post off the UI thread and reports back through
 * activity.transmitHandler: message 0 carries the new Post, and message 1 means failure. Mentions
 * in the forward text are turned into tags before sending. The returned post is filled in with
 * local user data, linked to the selected images' local files, stored through dynamicDao and
 * counted in the original post's forward count.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Message;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.engine4.PostService;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.ArrayList;

class TransmitNoteThread extends Thread {
    TransmitNoteThread(DynamicTransmitActivity activity,String content){
        this.activity=activity;
        this.content=content;
    }

    final String content;
    final DynamicTransmitActivity activity;

    @Override
    public void run(){
        PostService svc = new PostService();
        // A null raw response goes straight to the failure message at the end.
        String reseult = svc.requestPostDetail(activity.post.getNoteGuid(),
                MessageTextUtil.replaceMentionsWithTags(content, activity.friendDao),
                activity.scopeValue);
        Logger.info("DynamicTransmitActivity", "转发: "+reseult);
        if (reseult != null) {
            ObjectWrap<Post> wrap = svc.getPost(reseult);
            // An unparsed reply or a server-reported error posts failure and skips all local updates.
            if(wrap == null || wrap.isHasError()){
                activity.transmitHandler.obtainMessage(1).sendToTarget();
                return;
            }
            if (wrap != null) {
                Post result = wrap.getResults();
                if (result != null) {
                    // The stored copy shows the local user's head icon and name as author and the
                    // current time as its creation time.
                    result.setNoteFromUserHeadIcon(AppConstants.headIcon);
                    result.setNoteFromUserName(AppConstants.userName);
                    result.setCreateDatetime(DateUtil.currentDateTime());
                    ArrayList<AlbumNoteAttaches> list = result.getNoteAttaches();
                    for (int i = 0; i < AppConstants.selectedImagePaths.size(); i++) {
                        // Attachment i gets the i-th selected path; with 3 paths and 2 attachments
                        // only the first two are rewritten. The list must be non-null whenever any
                        // path is selected.
                        if (list.size() > i) {
                            list.get(i).setAttachSavePath("file://"+AppConstants.selectedImagePaths.get(i));
                            list.get(i).setAttachTNFileName("file://"+AppConstants.selectedImagePaths.get(i));
                        }
                    }

                    if (activity.dynamicDao != null) {
                        activity.dynamicDao.insertPost(result, AppConstants.userGuid, activity.dataType);
                        String numberString = activity.post.getNoteForwardCount();
                        // A missing count becomes "1"; otherwise "4" becomes "5". A non-numeric
                        // count throws NumberFormatException on this thread and no message is
                        // sent.
                        if (numberString == null || "".equals(numberString)) {
                            numberString = "1";
                        } else {
                            int number = Integer.parseInt(numberString);
                            number += 1;
                            numberString = "" + number;
                        }
                        activity.dynamicDao.updateNoteForwardCount(AppConstants.userGuid, activity.post.getNoteGuid(), numberString);
                    }
                    // The success message is sent even when dynamicDao is null; then nothing was
                    // stored locally and the forward count is unchanged.
                    Message m = activity.transmitHandler.obtainMessage(0);
                    m.obj = result;
                    m.sendToTarget();
                } else {
                    activity.transmitHandler.obtainMessage(1).sendToTarget();
                }
            }
        }
        else{
            activity.transmitHandler.obtainMessage(1).sendToTarget();
        }
    }
}
