/*
 * Background thread that publishes a sign-in post. It uploads the recorded voice file, then each
 * selected picture, to the same PostFile endpoint, and submits text, picture addresses, location
 * and voice length only if every upload succeeded. It reads and writes activity fields directly
 * (uploadIndex, draftText, maxVoiceMillis), so the activity must set uploadIndex to 0 and fill its
 * location and text fields before starting it. The UI learns the outcome only through
 * activity.handler, and a successful post is also stored through signDao.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Message;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.engine4.PostPicEngine;
import com.quarolin.magicsales.engine4.PostService;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class AddSignPostThread extends Thread {
    final AddSignActivity activity;
    /**
     * Text typed by the user; when it is empty, the input field's hint is submitted instead.
     */
    final String text;

    AddSignPostThread(AddSignActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Starts empty, so a post without a voice upload submits an empty voice address.
     */
    private String voiceUrl = "";
    private String postResult;

    /**
     * Uploads the voice file and the pictures, then submits the post. Upload or submit failures
     * send message 1 to activity.handler, and success sends message 0 with the Post.
     */
    public void run() {
        PostService postService = new PostService();
        if (activity.voiceFile != null) {
            byte[] audio_data = ImageUtil
                    .readFileBytes(activity.voiceFile.getAbsolutePath());

            // If the file read returns null, the voice upload is skipped without marking failure,
            // and the post still goes out with an empty voice address.
            if (audio_data != null) {
                HashMap<String, Object> parames = new HashMap<String, Object>();

                parames.put("UserGuid", AppConfig.userGuid);
                parames.put("strFileName", activity.voiceFileName);
                parames.put("strFileType", "sound");
                parames.put("BusinessType", "2");
                parames.put("offsets", "0");
                Logger.info("devlog", "压缩后: " + audio_data.length);

                PostPicEngine postPicEngine = new PostPicEngine();
                voiceUrl = postPicEngine.uploadPicture(
                        AppConfig.apis1AppServerUrl + "/PostFile.ashx", audio_data,
                        parames);
                if (voiceUrl != null) {
                    Logger.info("AddSignActivity", "Post--voice_addstr: "
                            + voiceUrl);
                } else {
                    // A value of -1 marks any upload failure. It is checked only after all
                    // uploads, so the picture loop still runs after a failed voice upload.
                    activity.uploadIndex = -1;
                }

            }
        } else {
            // With no recording, the voice length is set to zero, so the submitted duration is 0
            // seconds.
            activity.maxVoiceMillis = 0;
        }
        if (AppConfig.selectedImagePaths.size() > 0) {
            for (int i = 0; i < AppConfig.selectedImagePaths.size(); i++) {
                byte[] data = null;
                // The name keeps its leading slash: for /sdcard/pics/b.jpg it is /b.jpg.
                String name = AppConfig.selectedImagePaths.get(i).substring(
                        AppConfig.selectedImagePaths.get(i).lastIndexOf("/"),
                        AppConfig.selectedImagePaths.get(i).length());
                if (AppConfig.selectedImagePaths.get(i).contains(AppPaths.tempDir)) {
                    // temporary files are read as they are and removed once the post is in
                    data = ImageUtil.readFileBytes(AppConfig.selectedImagePaths.get(i));
                } else {
                    // Pictures outside the temp directory are compressed before upload.
                    data = ImageUtil.compressFileToBytes(AppConfig.selectedImagePaths.get(i));
                }
                if (data != null) {
                    HashMap<String, Object> parames = new HashMap<String, Object>();

                    parames.put("UserGuid", AppConfig.userGuid);
                    parames.put("strFileName", name);
                    parames.put("strFileType", "Image");
                    parames.put("BusinessType", "2");
                    parames.put("offsets", "0");
                    Logger.info("devlog", "压缩后: " + data.length);

                    PostPicEngine postPicEngine = new PostPicEngine();
                    String addstr = postPicEngine.uploadPicture(
                            AppConfig.apis1AppServerUrl + "/PostFile.ashx", data, parames);

                    if (addstr != null) {
                        Logger.info("AddSignActivity", "Post--addstr: "
                                + addstr);

                        // Upload addresses are joined with commas in list order, so three pictures
                        // give a,b,c. Index 0 overwrites whatever draftText held before.
                        if (i == 0) {
                            activity.draftText = addstr;
                        } else {
                            activity.draftText += "," + addstr;
                        }
                    } else {
                        // The first failed upload or read stops the loop. Later pictures are not
                        // sent, draftText stays partial, and the post is not submitted.
                        activity.uploadIndex = -1;
                        break;
                    }
                } else {
                    activity.uploadIndex = -1;
                    break;
                }

            }
        }

        // The post is submitted only while uploadIndex is still 0, meaning no upload failed.
        if (activity.uploadIndex == 0) {
            // Location is sent as longitude,latitude,address, for example 121.5,31.2 followed by
            // the address text.
            String location = activity.longitude + "," + activity.latitude + ","
                    + activity.addrStr;

            if (TextUtils.isEmpty(text)) {
                // Voice length is sent in whole seconds, truncated, so 45,800 ms becomes 45.
                postResult = postService
                        .requestPostSubmit(activity.inputText.getHint().toString(),
                                activity.draftText, activity.flagText, location,
                                activity.recordCode, voiceUrl,
                                String.valueOf(activity.maxVoiceMillis / 1000),
                                activity.sourceObjectGuid);
            } else {
                postResult = postService.requestPostSubmit(text,
                        activity.draftText, activity.flagText, location,
                        activity.recordCode, voiceUrl,
                        String.valueOf(activity.maxVoiceMillis / 1000),
                        activity.sourceObjectGuid);
            }
            if (postResult != null) {
                // The raw reply is parsed into a wrapped Post. A null wrapper, an error flag or a
                // null Post each lead to message 1.
                ObjectWrap<Post> postWrap = postService.getPost(postResult);
                if (postWrap == null || postWrap.isHasError()) {
                    activity.handler.obtainMessage(1).sendToTarget();
                } else {
                    if (postWrap != null) {
                        Post post = postWrap.getResults();
                        if (post != null) {
                            // The server's Post is filled with the local user's icon and name and
                            // the current time before it is stored and shown.
                            post.setNoteFromUserHeadIcon(
                                    AppConfig.headIcon);
                            post.setNoteFromUserName(
                                    AppConfig.userName);

                            post.setCreateDatetime(DateUtil.currentDateTime());

                            ArrayList<AlbumNoteAttaches> alists = post
                                    .getNoteAttaches();
                            // Attachment m is paired with selected path m by position, so the
                            // server must return attachments in upload order.
                            for (int m = 0; m < AppConfig.selectedImagePaths.size(); m++) {
                                // a temporary picture is uploaded and no longer needed
                                if (AppConfig.selectedImagePaths.get(m).contains(AppPaths.tempDir))
                                    new File(AppConfig.selectedImagePaths.get(m)).delete();
                                // Non-temporary pictures get their save and thumbnail paths
                                // pointed at the local file. Temp pictures were just deleted, so
                                // their attachments keep the server's paths. The size check skips
                                // paths that have no matching attachment.
                                if (alists.size() > m && !AppConfig.selectedImagePaths.get(m).contains(AppPaths.tempDir)) {
                                    alists.get(m).setAttachSavePath(
                                            "file://"
                                                    + AppConfig.selectedImagePaths
                                                    .get(m));
                                    alists.get(m).setAttachTNFileName(
                                            "file://"
                                                    + AppConfig.selectedImagePaths
                                                    .get(m));
                                }
                            }

                            // If signDao is null, the post is only handed to the handler and is
                            // not stored.
                            if (activity.signDao != null) {
                                activity.signDao.insertPost(post,
                                        AppConfig.userGuid,
                                        "StudyCirclePost");
                            }
                            Message msg = activity.handler.obtainMessage(0);
                            msg.obj = post;
                            msg.sendToTarget();
                        } else {
                            activity.handler.obtainMessage(1).sendToTarget();
                        }

                    }
                }
            } else {
                activity.handler.obtainMessage(1).sendToTarget();
            }
        } else {
            activity.handler.obtainMessage(1).sendToTarget();
        }
    }
}
