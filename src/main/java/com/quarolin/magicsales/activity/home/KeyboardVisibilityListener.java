/*
 * Called after every layout pass of the root. It only ever reveals the input row; it never brings
 * the accept bar back when the keyboard closes.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 日程详情根布局的布局监听：根视图比布局高出 100 像素以上视为软键盘已弹出，
 * 此时收起接受/拒绝栏、显示评论输入框，让输入框留在键盘上方。
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScheduleDetailActivity activity;

    KeyboardVisibilityListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root of 1920 px and a layout of 1100 px give 820 > 100, so the keyboard
        // counts as open. Requiring chatInput focus ignores keyboards opened by other fields.
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        if (heightDiff > 100 && activity.chatInput.hasFocus()) {
            activity.acceptLayout.setVisibility(View.GONE);
            activity.chatInputLayout.setVisibility(View.VISIBLE);
        }
    }
}
