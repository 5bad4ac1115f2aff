/*
 * Click listener made for each grid cell. It holds that cell's Add item and reaches the screen
 * through the adapter. The cell name is compared with fixed labels to choose what to open. A name
 * that matches no label leaves target null, so the click does nothing.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.ApprovalTypeActivity;
import com.quarolin.magicsales.bean.home.Add;

/**
 * 快捷添加格子的点击：按格子名称打开对应界面（名称见 AppDataSync 的默认格子）。
 * “新建工作报告”弹出日报/周报/月报选择；“设置”打开快捷设置后回到本界面；打开其他界面后关闭添加界面。
 */
class DashboardLoader implements View.OnClickListener {
    final AddGridAdapter adapter;
    final Add add;

    DashboardLoader(AddGridAdapter adapter, Add add) {
        this.adapter = adapter;
        this.add = add;
    }

    @Override
    public void onClick(View v) {
        AddActivity activity = adapter.activity;
        String name = add.getName();
        Class<?> target = null;
        if ("发布动态".equals(name)) {
            target = PublishDynamicActivity.class;
        } else if ("快速签到".equals(name)) {
            target = AddSignActivity.class;
        } else if ("新建日程".equals(name)) {
            target = NewScheduleActivity.class;
        } else if ("提交审批".equals(name)) {
            target = ApprovalTypeActivity.class;
        } else if ("新建任务".equals(name)) {
            target = NewTaskActivity.class;
        } else if ("设置".equals(name)) {
            // 设置后回到本界面，onResume 重画格子
            activity.startActivity(new Intent(activity, SetFastOperateActivity.class));
            return;
        } else if ("新建工作报告".equals(name)) {
            activity.showPopup();
            return;
        }
        // Only a plain screen target gets here. The add screen finishes after launching it, so
        // going back from the new screen skips the add screen.
        if (target != null) {
            activity.startActivity(new Intent(activity, target));
            activity.finish();
        }
    }
}
