/*
 * Drives press-to-talk. First come three guards: the friend record must have an XhUserGuid, the
 * touch must come more than 1 s after toastDelay, and a network must be available (except for
 * release or cancel). Then the recording dialog is shown. ACTION_DOWN starts an AmrRecorder on a
 * timestamp-named file. ACTION_UP stops it, checks length and file, and either sends at once
 * (sendRecording) or, when XMPP is down, stores the message and marks it failed later
 * (sendRecordingLater). ACTION_CANCEL only stops the recorder. The activity's pendingText,
 * lastActiveTime and voiceRecorder are shared between the DOWN and UP events.
 */
package com.quarolin.magicsales.activity.message;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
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

/**
 * Handles press-to-talk recording.
 */
class VoiceRecordTouchListener implements View.OnTouchListener {

	/**
	 * The activity's database, list, dialog and recorder fields are read and written directly.
	 */
	final IMChatActivity activity;
	/**
	 * This view is set as the dialog's content on each handled event.
	 */
	final View view;

	// State captured on ACTION_DOWN, used on ACTION_UP to send the recording
	private File recordFile;

	VoiceRecordTouchListener(IMChatActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/** Save locally, show in list, and upload to server. */
	private void sendRecording(long amrLen) {
		// The sound XML takes the file name from pendingText and the duration in whole seconds.
		String content = MessageTextUtil.buildSoundMessageXml(
				activity.pendingText, (int) amrLen,
				DateUtil.currentDateTime(), null);
		// The guid is upper-cased and used as the key for the database row, the chat log and the
		// IMMessage.
		String messageGuid = UUID.randomUUID().toString().toUpperCase();
		// The message is inserted with status 13 before the upload starts. sendSoundMessage then
		// works on this row and message.
		activity.database.insertChatMessage(
				activity.remoteUser.split("@")[0],
				DateUtil.currentDateTime(), content, 1,
				13,
				activity.localUserName, messageGuid);
		activity.database.updateChatLog(
				activity.remoteName, activity.remoteUser, content,
				DateUtil.currentDateTime(), 0, activity.localUserName,
				messageGuid);
		// The IMMessage holds the local file path, so the bubble can play the recording before any
		// upload finishes.
		IMMessage message = new IMMessage(activity.localUserName,
				content, DateUtil.currentDateTime(),
				activity.localUserName, recordFile.getAbsolutePath(), 1);
		message.setUuid(messageGuid);
		message.setStatues(13);
		activity.messages.add(message);
		activity.chatAdapter.notifyDataSetChanged();
		// The list is moved to the last row, so the new message is visible.
		activity.listView.setSelection(activity.listView.getCount() - 1);
		// pendingText is passed twice, as the file name and in the last text position, which the
		// activity's method expects.
		activity.sendSoundMessage(activity.pendingText, recordFile,
				(int) amrLen, messageGuid, activity.pendingText, message);
	}

	/** Offline: save and show the message, then mark it failed 2-9 seconds later. */
	private void sendRecordingLater(long amrLen) {
		String content = MessageTextUtil.buildSoundMessageXml(
				activity.pendingText, (int) amrLen,
				DateUtil.currentDateTime(), null);
		String messageGuid = UUID.randomUUID().toString().toUpperCase();
		activity.database.insertChatMessage(
				activity.remoteUser.split("@")[0],
				DateUtil.currentDateTime(), content, 1,
				13,
				activity.localUserName, messageGuid);
		activity.database.updateChatLog(
				activity.remoteName, activity.remoteUser, content,
				DateUtil.currentDateTime(), 0, activity.localUserName,
				messageGuid);
		IMMessage message = new IMMessage(activity.localUserName,
				content, DateUtil.currentDateTime(),
				activity.localUserName, recordFile.getAbsolutePath(), 1);
		message.setUuid(messageGuid);
		message.setStatues(13);
		activity.messages.add(message);
		activity.chatAdapter.notifyDataSetChanged();
		activity.listView.setSelection(activity.listView.getCount() - 1);
		// The delay is (nextInt(8) + 2) * 1000 ms. For example, a draw of 3 gives 5000 ms.
		// DelayedResendRunnable then writes status 11.
		activity.handler.postDelayed(
				new DelayedResendRunnable(this, message, messageGuid),
				(new Random().nextInt(8) + 2) * 1000);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A friend with an empty XhUserGuid makes every touch return false with a toast, so
		// recording never starts.
		if (TextUtils.isEmpty(activity.database.findFriend(
				AppConstants.userGuid,
				activity.remoteUser.split("@")[0], "1").getXhUserGuid())) {
			ToastUtil.showSingleToast(activity, "您无此权限");
			return false;
		}
		// 按的太快
		if ((System.currentTimeMillis() - activity.toastDelay) < 1000) {
			return false;
		}
		// 没有网
		if (event.getAction() != MotionEvent.ACTION_UP
				&& event.getAction() != MotionEvent.ACTION_CANCEL
				&& !NetworkUtil
				.isNetworkAvailable(activity.getApplicationContext())) {
			return false;
		}

		((AnimationDrawable) activity.photoView.getBackground())
				.start();
		activity.imageDialog.setCanceledOnTouchOutside(false);
		activity.imageDialog.show();
		// setContentView is called after show(), while the dialog window exists.
		activity.imageDialog.getWindow().setContentView(view);
		activity.imageDialog.setCancelable(false);
		activity.imageDialog.setCanceledOnTouchOutside(false);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (activity.chatAdapter != null) {
				activity.chatAdapter.stopPlaying();
			}
			// lastActiveTime marks the start, and ACTION_UP uses it to work out the duration.
			activity.lastActiveTime = System.currentTimeMillis();
			// The file name is the current time in ms plus ".amr". recordFile and the recorder are
			// given the same path.
			activity.pendingText = System.currentTimeMillis() + ".amr";
			recordFile = new File(AppPaths.voiceDir
						+ activity.pendingText);
			activity.voiceRecorder = new AmrRecorder(AppPaths.voiceDir + activity.pendingText);
			// A recorder that fails to start is only logged. The empty-file check on release
			// catches it.
			try {
				activity.voiceRecorder.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_p);
				activity.pressTalkButton.setText(R.string.loosen_the_send);
				activity.pressTalkButton.setTextColor(Color.WHITE);
			// Returning true makes the button keep receiving the later events of this gesture.
			return true;
		}
		case MotionEvent.ACTION_UP: {
			activity.imageDialog.dismiss();
			activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_n);
			activity.pressTalkButton.setText(R.string.hold_down_the_talk);
			activity.pressTalkButton.setTextColor(Color.parseColor("#67e0c8"));
			// With no earlier ACTION_DOWN there is no file, so only the UI is reset.
			if (recordFile == null) {
				break;
			}
			// Integer division truncates. For example, 1999 ms gives 1 s and is sent, while 999 ms
			// gives 0 and is rejected below.
			long amrLen = (System.currentTimeMillis() - activity.lastActiveTime) / 1000;
			try {
				activity.voiceRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When offline at release, the recording is stopped but not stored or sent, and no
			// toast is shown.
			if (!NetworkUtil.isNetworkAvailable(activity
					.getApplicationContext())) {
				break;
			}
				if (amrLen < 1) {
					ToastUtil
						.showSingleToast(
								activity
										.getApplicationContext(),
								"录音时间小于1秒，取消发送！");
					break;
				}
				// A missing or empty file means recording failed. A toast asks for the SD card to
				// be checked.
				if (!recordFile.exists() || recordFile.length() <= 0) {
					ToastUtil
						.showSingleToast(
								activity
										.getApplicationContext(),
								"录音失败!!,请检查手机的sd是否可用后再试");
					break;
				}

				XMPPConnection connection = XmppTool.getInstance()
						.getConnection();
				// XMPP not ready: a reconnect is requested, toastDelay starts the 1 s guard, and
				// the message is stored and marked failed later. The return value is false here,
				// unlike the other branches.
				if (!connection.isConnected() || !connection.isAuthenticated()) {
					activity.reconnectIfNeeded();
					activity.toastDelay = System.currentTimeMillis();
					sendRecordingLater(amrLen);
					return false;
				}
				sendRecording(amrLen);
				break;
			}
			// Cancel stops the recorder without sending. The file already written is left on disk.
			case MotionEvent.ACTION_CANCEL: {
				activity.imageDialog.dismiss();
				activity.pressTalkButton.setBackgroundResource(R.drawable.chat_press_talk_n);
				activity.pressTalkButton.setText(R.string.hold_down_the_talk);
				activity.pressTalkButton.setTextColor(Color.parseColor("#67e0c8"));
				try {
					activity.voiceRecorder.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			}
		// true is returned for moves and the other handled cases, so the gesture keeps going.
		return true;
	}
}
