/*
 * The view to remove is given at construction and may be any view the activity passes in.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;

/**
 * 删除备注菜单的“删除”：关闭菜单，并把传入的视图从它的父布局中移除。
 */
class RemoveViewDismissListener implements View.OnClickListener {
    final ScheduleDetailActivity activity;
    final View view;

    RemoveViewDismissListener(ScheduleDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.dismiss();
        // instanceof is false for a null parent, so a view that is already detached is skipped and
        // a repeated tap does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
