/*
 * Compares the root view's height with the layout's height after each layout pass to track the
 * soft keyboard for the sign-in screen.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 快速签到根布局的布局监听：根视图比布局高出 100 像素以上视为软键盘弹出，记入 isKeyboardShown，
 * 并收起录音面板，让输入框留在键盘上方。
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddSignActivity activity;

    LayoutListener(AddSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        boolean shown = heightDiff > 100;
        // Acts only when the keyboard goes from closed to open, because isKeyboardShown still
        // holds the previous pass. The panel is hidden once per opening and never while recording.
        if (shown && !activity.isKeyboardShown && !activity.isRecording) {
            activity.voiceContainer.setVisibility(View.GONE);
            activity.isVoiceHidden = true;
        }
        // Stored last so the next pass compares against this one.
        activity.isKeyboardShown = shown;
    }
}
