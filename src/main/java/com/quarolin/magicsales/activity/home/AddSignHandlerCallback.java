/*
 * Handles messages on the thread of whatever Handler uses this callback, and turns signals from
 * background work into screen changes on AddSignActivity by reading and writing its fields
 * directly. Publish results either close the screen or re-enable the publish button. The recording
 * cap and the end of playback reset the voice controls. stopRecording is static and takes the
 * activity explicitly. It is the one place that decides whether a recording is kept or thrown
 * away.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 快速签到界面的消息处理（在界面线程）：
 * 0 发布成功（关闭界面），1 发布失败（提示并允许重新发布），
 * 11 录音到达 60 秒上限（停止录音），12 播放进度走完（恢复播放按钮）。
 */
class AddSignHandlerCallback implements Handler.Callback {
    /**
     * Screen whose views and state flags each handled message updates directly.
     */
    final AddSignActivity activity;

    AddSignHandlerCallback(AddSignActivity activity) {
        this.activity = activity;
    }

    /**
     * 结束录音：停止录音机，把录下的时长记入 maxVoiceMillis（录音计时线程随之结束，发布时作为语音时长），
     * 显示播放和删除按钮。不足 1 秒的录音丢弃。
     */
    static void stopRecording(AddSignActivity activity) {
        // Returns at once when not recording, so a second stop changes nothing: for example, the
        // 60-second message arriving after a manual release.
        if (!activity.isRecording) {
            return;
        }
        activity.isRecording = false;
        if (activity.recorder != null) {
            activity.recorder.stop();
        }
        // The elapsed length in milliseconds is read from playProgress, and anything up to 999
        // counts as too short.
        int duration = activity.playProgress;
        if (duration < 1000) {
            if (activity.voiceFile != null && activity.voiceFile.exists()) {
                activity.voiceFile.delete();
            }
            activity.voiceFile = null;
            // Puts the screen back to its empty state: the limit returns to 60000 ms and the ring
            // to zero, so the next press starts a new recording.
            activity.maxVoiceMillis = 60000;
            activity.playProgress = 0;
            activity.voiceProgress.setProgress(0);
            activity.voiceTime.setText("按住录音");
            ToastUtil.showSingleToast(activity, "录音时间太短");
            return;
        }
        // From here on, the limit field holds the real recorded length instead of the cap.
        activity.maxVoiceMillis = duration;
        activity.canRecord = false;
        activity.voiceSaved = true;
        activity.voiceProgress.setCricleProgressColor(Color.GREEN);
        // Integer division drops the fraction, so 4500 ms is shown as 4".
        activity.voiceTime.setText(duration / 1000 + "\"");
        activity.playButton.setBackgroundResource(R.drawable.pay_voice);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.deleteVoiceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Known codes return true, so the Handler's own handleMessage is not called; unknown codes
        // return false and fall through to it.
        switch (msg.what) {
            case 0:
                activity.loadingBar.setVisibility(View.GONE);
                // Empties the shared list of picked images so the next publish screen starts with
                // none.
                AppConstants.selectedImagePaths.clear();
                activity.finish();
                return true;
            case 1:
                // Clearing isPublishing and re-enabling the button lets the user try again.
                activity.isPublishing = false;
                activity.loadingBar.setVisibility(View.GONE);
                activity.publishButton.setEnabled(true);
                ToastUtil.showSingleToast(activity, "发布失败!");
                return true;
            case 11:
                stopRecording(activity);
                return true;
            case 12:
                // Clears both playback flags, resets the position to 0 and puts back the play
                // icon.
                activity.isPlaying = false;
                activity.isPaused = false;
                activity.playProgress = 0;
                activity.playButton.setBackgroundResource(R.drawable.pay_voice);
                return true;
            default:
                return false;
        }
    }
}
