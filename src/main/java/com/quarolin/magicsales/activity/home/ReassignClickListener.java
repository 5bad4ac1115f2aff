/*
 * Passes "FromActivity" = "TaskDetailActivity" as an extra and uses mAssignedDutyPeopleMode as the
 * request code. The picked person comes back to TaskDetailActivity.onActivityResult under that
 * code.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.AddressBookListActivity;

/**
 * 任务被拒绝的通知框里的“重新分配”：关闭通知框，打开通讯录选新的负责人，
 * 选中的人在 onActivityResult 中先经确认框再提交。
 */
class ReassignClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    ReassignClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refuseNotifyDialog.dismiss();
        Intent intent = new Intent(activity, AddressBookListActivity.class);
        intent.putExtra("FromActivity", "TaskDetailActivity");
        activity.startActivityForResult(intent, TaskDetailActivity.mAssignedDutyPeopleMode);
    }
}
