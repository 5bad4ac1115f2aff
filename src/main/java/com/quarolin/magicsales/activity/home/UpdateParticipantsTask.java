/*
 * Reads the checked friends for the current user from the local friend database, joins their user
 * guids with commas, and submits them as the task's participants.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 把本地好友库中选中的好友提交为任务参与人（TastBLL.ManageMsTaskPartakeUsers），id 以逗号分隔。
 */
class UpdateParticipantsTask extends BackgroundTask<Void, Void, Void> {
    final TaskDetailActivity activity;

    UpdateParticipantsTask(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The arguments true and "1" are passed unchanged to findCheckedFriends, which decides
        // which local rows count as checked.
        ArrayList<FriendInfo> friends = activity.dbHelper.findCheckedFriends(AppConfig.userGuid, true, "1");
        String ids = "";
        if (friends != null) {
            for (int i = 0; i < friends.size(); i++) {
                // Guids are joined with no trailing comma; for friends A and B the string becomes
                // "A,B".
                ids += (i > 0 ? "," : "") + friends.get(i).getXhUserGuid();
            }
        }
        // When no friends are returned, or the list is null, an empty string is sent as the
        // participant list.
        activity.taskDao.manageMsTaskPartakeUsers(activity.task.getTaskGuid(), ids);
        return super.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        AppConfig.needRefresh = true;
    }
}
