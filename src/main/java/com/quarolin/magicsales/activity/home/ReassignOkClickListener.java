/*
 * Holds the FriendInfo picked in the address book. On confirm it shows that person's avatar and
 * sets dutyFlag and chiefGuid on the activity. All of these are set before updateDutyPeople is
 * called.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;

/**
 * 重新分配确认框的“确定”：把任务的负责人改为确认框里提到的人，并提交到服务器。
 */
class ReassignOkClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;
    final FriendInfo info;

    ReassignOkClickListener(TaskDetailActivity activity, FriendInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        activity.reassignDialog.dismiss();
        activity.responsibleImage.setVisibility(View.VISIBLE);
        // Passes no loading listener, so the avatar load reports nothing back.
        activity.imageLoader.displayImage(info.getXhHeadIcon(), activity.responsibleImage, activity.imageOptions, null);
        // 与选择负责人时相同：选自己为 "1"，选别人为 "0"
        if (info.getXhUserGuid().equals(AppConfig.userGuid)) {
            activity.dutyFlag = "1";
        } else {
            activity.dutyFlag = "0";
        }
        activity.chiefGuid = info.getXhUserGuid();
        activity.updateDutyPeople();
    }
}
