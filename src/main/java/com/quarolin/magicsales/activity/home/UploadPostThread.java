/*
 * Background thread that publishes a post for PublishDynamicActivity. It uploads each picture in
 * AppConfig.selectedImagePaths in order and joins the server responses into attachmentText with
 * commas. If uploadProgress is still 0 afterwards, it sends the text, attachments, scope, draft
 * flag and location through PostService. The returned Post is filled with the local user's name,
 * icon and time, stored through localStore when one is set, and sent to uiHandler as message 0.
 * Each failure path sends message 1 instead.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Message;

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
import com.quarolin.magicsales.util.MessageTextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class UploadPostThread extends Thread
{
    final PublishDynamicActivity activity;
    final String content;

    UploadPostThread(PublishDynamicActivity activity, String content)
    {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run()
    {
        PostService service = new PostService();
        for (int i = 0; i < AppConfig.selectedImagePaths.size(); i++)
        {
            // fileName keeps the leading slash, e.g. /dir/pic.jpg gives /pic.jpg.
            String fileName = AppConfig.selectedImagePaths.get(i).substring(AppConfig.selectedImagePaths.get(i).lastIndexOf("/"), AppConfig.selectedImagePaths.get(i).length());
            byte[] data = null;
            // pictures from the temporary folder are removed once read
            if (AppConfig.selectedImagePaths.get(i).contains(AppPaths.tempDir))
            {
                // Temporary files are sent as read, while all other files go through
                // compressFileToBytes first.
                data = ImageUtil.readFileBytes(AppConfig.selectedImagePaths.get(i));
                File file = new File(AppConfig.selectedImagePaths.get(i));
                if (file.exists())
                {
                    file.delete();
                }
            } else
            {
                data = ImageUtil.compressFileToBytes(AppConfig.selectedImagePaths.get(i));
            }
            // A null byte array from either branch stops all remaining uploads.
            if (data != null)
            {
                // Multipart fields sent with each picture; only the file name differs between
                // uploads.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("UserGuid", AppConfig.userGuid);
                params.put("strFileName", fileName);
                params.put("strFileType", "Image");
                params.put("BusinessType", "2");
                params.put("offsets", "0");
                Logger.info("devuser", "压缩后: " + data.length);
                PostPicEngine picEngine = new PostPicEngine();
                String response = picEngine.uploadPicture(AppConfig.filesCrmAppUrl + "/PostFile.ashx", data, params);
                if (response != null)
                {
                    Logger.info("PulishDynamicActivity", "Post--addstr: " + response);
                    // The first response starts attachmentText and later ones are appended after a
                    // comma, e.g. responses a and b give "a,b".
                    if (i == 0)
                    {
                        activity.attachmentText = response;
                    } else
                    {
                        activity.attachmentText += "," + response;
                    }
                } else
                {
                    // Setting -1 makes the check below skip the post request and report failure;
                    // earlier responses remain in attachmentText.
                    activity.uploadProgress = -1;
                    break;
                }
            } else
            {
                activity.uploadProgress = -1;
                break;
            }
        }

        // Relies on uploadProgress being 0 when the thread starts; any other starting value skips
        // posting and reports failure.
        if (activity.uploadProgress == 0)
        {
            // Builds longitude,latitude,address with a zero coordinate left blank, e.g. longitude
            // 0, latitude 30.5 and address X give ",30.5,X".
            String referInfo = (activity.longitude == 0 ? "" : activity.longitude)
                    + "," + (activity.latitude == 0 ? "" : activity.latitude)
                    + "," + activity.locationAddress;

            String longText = MessageTextUtil.replaceMentionsWithTags(content, activity.friendDao);
            // A null result means the request failed and leads to message 1.
            String result = service.requestPostUpdate(longText, activity.attachmentText, activity.scopeCode, activity.draftFlag, referInfo);
            if (result != null)
            {
                ObjectWrap<Post> wrap = service.getPost(result);
                // A null wrap or one reporting an error is a failure, so the following else-if is
                // reached only with a non-null wrap.
                if (wrap == null || wrap.isHasError())
                {
                    activity.uiHandler.obtainMessage(1).sendToTarget();
                } else if (wrap != null)
                {
                    Post data = wrap.getResults();
                    if (data != null)
                    {
                        // Author fields and the creation time come from local config and the clock
                        // before the post is stored and handed on.
                        data.setNoteFromUserHeadIcon(AppConfig.headIcon);
                        data.setNoteFromUserName(AppConfig.userName);
                        data.setCreateDatetime(DateUtil.currentDateTime());
                        ArrayList<AlbumNoteAttaches> picList = data.getNoteAttaches();
                        // Pairs returned attachments with selected pictures by index and points
                        // both paths at the local file when it is kept on disk. Only indexes
                        // present in both lists are touched.
                        for (int i = 0; i < AppConfig.selectedImagePaths.size(); i++)
                        {
                            if (picList.size() > i && !AppConfig.selectedImagePaths.get(i).contains(AppPaths.tempDir))
                            {
                                picList.get(i).setAttachSavePath("file://" + AppConfig.selectedImagePaths.get(i));
                                picList.get(i).setAttachTNFileName("file://" + AppConfig.selectedImagePaths.get(i));
                            }
                        }
                        // Without a localStore the post is not cached but success is still
                        // reported.
                        if (activity.localStore != null)
                        {
                            activity.localStore.insertPost(data, AppConfig.userGuid, activity.dataType);
                        }
                        // The completed Post travels in message.obj with what 0.
                        Message message = activity.uiHandler.obtainMessage(0);
                        message.obj = data;
                        message.sendToTarget();
                    } else
                    {
                        activity.uiHandler.obtainMessage(1).sendToTarget();
                    }
                }
            } else
            {
                activity.uiHandler.obtainMessage(1).sendToTarget();
            }
        } else
        {
            activity.uiHandler.obtainMessage(1).sendToTarget();
        }
    }
}
