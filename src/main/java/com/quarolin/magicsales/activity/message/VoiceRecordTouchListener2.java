/*
 * Drives hold-to-talk voice recording for the group chat. A press starts an AmrRecorder on a new
 * timestamp-named .amr file in the voice directory and shows the recording dialog. A release stops
 * it and checks the network, the length and the file. It then either sends at once or, when the
 * XMPP connection is down, stores the message and schedules a ResendVoiceRunnable. Both send paths
 * first insert a row with status 13, update the chat log and append the message to the list.
 * Press-time state (pendingTime, voiceFileName, recorder) lives on the activity and is read again
 * by release and cancel.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.AmrRecorder;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import java.io.File;
import java.util.Random;
import java.util.UUID;

import org.jivesoftware.smack.XMPPConnection;

class VoiceRecordTouchListener2 implements View.OnTouchListener {
    /**
     * Set on each accepted press and kept afterwards; release acts only once some press has set
     * it.
     */
    private File outputFile;
    final IMChatGroupActivity activity;
    final View view;

    VoiceRecordTouchListener2(IMChatGroupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Immediate path: after storing the pending message and showing it, it calls the activity's
     * sendVoiceFile with the file name, file, duration, uuid and message.
     */
    private void sendVoiceMessage(long duration) {
        // The duration is narrowed to int seconds. DateUtil.currentDateTime is called separately
        // for the XML, the row, the log and the message.
        String content = MessageTextUtil.buildGroupSoundMessageXml(this.activity.voiceFileName, (int) duration, DateUtil.currentDateTime(), null);
        // The upper-case random UUID keys the row, the log entry and the message, so later status
        // updates can find them.
        String uuid = UUID.randomUUID().toString().toUpperCase();
        this.activity.chatDb.insertChatMessage(this.activity.chatGroupGuid.split("@")[0], DateUtil.currentDateTime(), content, 1, 13, this.activity.userName, uuid);
        this.activity.chatDb.updateChatLog(this.activity.groupName, this.activity.chatGroupGuid + "@GroupChat", content, DateUtil.currentDateTime(), 0, this.activity.userName, uuid);
        IMMessage message = new IMMessage(this.activity.userName, content, DateUtil.currentDateTime(), this.activity.userName, this.outputFile.getAbsolutePath(), 1);
        message.setUuid(uuid);
        message.setStatues(13);
        this.activity.messages.add(message);
        this.activity.chatAdapter.notifyDataSetChanged();
        this.activity.listView.setSelection(this.activity.listView.getCount() - 1);
        this.activity.sendVoiceFile(this.activity.voiceFileName, this.outputFile, (int) duration, uuid, this.activity.voiceFileName, message);
    }

    /**
     * Offline path: it stores and shows the message exactly as sendVoiceMessage does, but instead
     * of sending it posts a ResendVoiceRunnable on the activity's handler.
     */
    private void resendVoiceLater(long duration) {
        String content = MessageTextUtil.buildGroupSoundMessageXml(this.activity.voiceFileName, (int) duration, DateUtil.currentDateTime(), null);
        String uuid = UUID.randomUUID().toString().toUpperCase();
        this.activity.chatDb.insertChatMessage(this.activity.chatGroupGuid.split("@")[0], DateUtil.currentDateTime(), content, 1, 13, this.activity.userName, uuid);
        this.activity.chatDb.updateChatLog(this.activity.groupName, this.activity.chatGroupGuid + "@GroupChat", content, DateUtil.currentDateTime(), 0, this.activity.userName, uuid);
        IMMessage message = new IMMessage(this.activity.userName, content, DateUtil.currentDateTime(), this.activity.userName, this.outputFile.getAbsolutePath(), 1);
        message.setUuid(uuid);
        message.setStatues(13);
        this.activity.messages.add(message);
        this.activity.chatAdapter.notifyDataSetChanged();
        this.activity.listView.setSelection(this.activity.listView.getCount() - 1);
        // The delay is 2 to 9 seconds, because nextInt(8) yields 0 to 7, plus 2, times 1000. For
        // example, 5 gives 7000 ms.
        this.activity.handler.postDelayed(new ResendVoiceRunnable(this, message, uuid), (long)((new Random().nextInt(8) + 2) * 1000));
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // For one second after toastDelay is set, every touch is ignored; the offline path sets
        // it.
        if(System.currentTimeMillis() - this.activity.toastDelay < 1000L) {
            return handled;
        } else if(event.getAction() == MotionEvent.ACTION_DOWN && !NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
            // A press without network is dropped, so no recorder starts. The matching release
            // still enters the switch below.
            return handled;
        } else {
            ((AnimationDrawable)this.activity.faceImageView.getBackground()).start();
            // Every event that gets this far, including moves and release, starts the face
            // animation and shows the dialog with the recording view before the switch; release
            // and cancel then dismiss it.
            this.activity.dialog.setCanceledOnTouchOutside(false);
            this.activity.dialog.show();
            this.activity.dialog.getWindow().setContentView(this.view);
            this.activity.dialog.setCancelable(false);
            this.activity.dialog.setCanceledOnTouchOutside(false);
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(this.activity.chatAdapter != null) {
                        // Any voice the adapter is playing is stopped before recording begins.
                        this.activity.chatAdapter.stopPlaying();
                    }

                    // pendingTime is the press time from which release computes the recording
                    // length.
                    this.activity.pendingTime = System.currentTimeMillis();
                    // The file name is the press time in milliseconds plus .amr, and outputFile
                    // and the recorder share that path.
                    this.activity.voiceFileName = System.currentTimeMillis() + ".amr";
                    this.outputFile = new File(AppPaths.voiceDir + this.activity.voiceFileName);
                    this.activity.recorder = new AmrRecorder(AppPaths.voiceDir + this.activity.voiceFileName);

                    // A failed start is only logged; the file checks on release decide whether
                    // anything is sent.
                    try {
                        this.activity.recorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handled = true;
                    this.activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_p);
                    this.activity.pressTalkButton.setText(R.string.loosen_the_send);
                    this.activity.pressTalkButton.setTextColor(Color.WHITE);
                    break;
                case MotionEvent.ACTION_UP:
                    this.activity.dialog.dismiss();
                    handled = true;
                    this.activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_n);
                    this.activity.pressTalkButton.setText(R.string.hold_down_the_talk);
                    this.activity.pressTalkButton.setTextColor(Color.parseColor("#67e0c8"));
                    // With no outputFile, release only resets the button. With no network, it also
                    // stops the recorder, and nothing is sent.
                    if(this.outputFile != null) {
                        // The length is in whole seconds by integer division, so 1900 ms gives 1
                        // and 900 ms gives 0, which is rejected below.
                        long seconds = (System.currentTimeMillis() - this.activity.pendingTime) / 1000L;

                        try {
                            this.activity.recorder.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(!NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
                            return handled;
                        }

                        if(seconds < 1L) {
                            ToastUtil.showToast(this.activity.getApplicationContext(), "录音时间小于1秒，取消发送！");
                            return handled;
                        }

                        // A missing or empty file is rejected after the recorder has stopped.
                        if(!this.outputFile.exists() || this.outputFile.length() <= 0L) {
                            ToastUtil.showToast(this.activity.getApplicationContext(), "录音失败!!,请检查手机的sd是否可用后再试");
                            return handled;
                        }

                        XMPPConnection connection = XmppTool.getInstance().getConnection();
                        // When XMPP is not both connected and authenticated, a reconnect is
                        // requested, toastDelay starts the one-second touch lockout, and
                        // resendVoiceLater queues the message. This branch returns false, unlike
                        // the others.
                        if(!connection.isConnected() || !connection.isAuthenticated()) {
                            this.activity.reconnectIfNeeded();
                            this.activity.toastDelay = System.currentTimeMillis();
                            this.resendVoiceLater(seconds);
                            return false;
                        }

                        this.sendVoiceMessage(seconds);
                    }
                    break;
                // Cancel only resets the button and stops the recorder; the recording is never
                // sent.
                case MotionEvent.ACTION_CANCEL:
                    this.activity.dialog.dismiss();
                    handled = true;
                    this.activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_n);
                    this.activity.pressTalkButton.setText(R.string.hold_down_the_talk);
                    this.activity.pressTalkButton.setTextColor(Color.parseColor("#67e0c8"));

                    try {
                        this.activity.recorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Returning true for moves and other actions keeps the rest of the gesture's
                // events coming to this listener.
                default:
                    handled = true;
            }

            return handled;
        }
    }
}
