/*
 * Shows the picked option in remindText, closes pickerDialog and calls activity.updateRemind. The
 * position indexes the options list passed in, so that list must match the one the picker shows.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 任务详情的提醒选项列表：显示所选项，关闭选择框，并把提醒提交到服务器。
 */
class RepeatItemClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailActivity activity;
    final ArrayList<String> options;

    RepeatItemClickListener(TaskDetailActivity activity, ArrayList<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.remindText.setText(options.get(position));
        activity.pickerDialog.dismiss();
        activity.updateRemind();
    }
}
