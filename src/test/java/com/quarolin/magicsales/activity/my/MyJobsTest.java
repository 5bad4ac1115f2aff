/*
 * Tests the My section end to end, each flow started from the screen a user would use: a
 * colleague's info page (follow, chat, call or SMS), the own profile editor and avatar upload,
 * full-screen avatar download, settings (sound switch, cache, feedback) and logout. setUp starts a
 * local CrmServer with canned replies, logs in as u-wang and stores both the own UserMessage and
 * one colleague in ChatDbOperate, with head icons pointing at the server. Assertions combine view
 * text, toasts, started intents, the local database, preferences and the request log the server
 * keeps in calls.log.
 */
package com.quarolin.magicsales.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.LoginActivity;
import com.quarolin.magicsales.activity.office.CropImageActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.ModuleList;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.fragment.MyActivity;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** My: user info, profile, avatar, settings, feedback, logout, each from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

	/**
	 * Success envelope with the result string left as %s, so each reply can carry its own value.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"%s\"}";
	/**
	 * Follow and profile change both answer "True", which lets refusedFollowLeavesTheButton swap
	 * them for an error with one replace; CreateChatGroup returns the guid cg1.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{"
			+ "\"XshUsersBLL.FollowUser\":" + String.format(OK, "True") + ","
			+ "\"XshUsersBLL.ChangeUserInfo\":" + String.format(OK, "True") + ","
			+ "\"XshProblemReportBLL.AddProblemReport\":" + String.format(OK, "success") + ","
			+ "\"XMPPGroupChatBLL.CreateChatGroup\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":{\"ChatGroupGuid\":\"cg1\","
			+ "\"topicName\":\"李雷,王芳\",\"ChatGroupHeadIcon\":\"\",\"ChatGroupUserNames\":\"li;wang\"}}}}";

	private CrmServer server;
	/**
	 * Local database holding the logged-in user and the colleague that setUp inserts.
	 */
	private ChatDbOperate db;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		AppConfig.userGuid = "u-wang";
		AppConfig.userName = "wang";
		AppConfig.cookieKey = "ck";
		// Both switches start on, so one click in the sound tests turns the voice reminder off.
		AppConfig.receiveMsgRemind = AppConfig.voiceMsgRemind = true;
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "username", "wang");
		db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		UserMessage me = new UserMessage();
		me.setXhUserGuid("u-wang");
		me.setXhUserName("wang");
		me.setXhRealUserName("王芳");
		me.setCompanyName("一号公司");
		// The head icon URL points at the test server, so images load from it.
		me.setXhHeadIcon(server.getBaseUrl() + "/head/wang.png");
		me.setModuleList(new ArrayList<ModuleList>());
		db.insertUserMessage(me);
		FriendInfo li = new FriendInfo();
		li.setXhUserGuid("u-li");
		li.setXhRealUserName("李雷");
		li.setXhUserName("li");
		li.XhEmail = "li@example.com";
		li.setXhTelPhoneNum("13900000000");
		li.XhHeadIcon = server.getBaseUrl() + "/head/li.png";
		// Stored under group g1 for u-wang with IsFollowed left unset, as
		// refusedFollowLeavesTheButton expects null.
		db.insertFriend(li, "g1", "u-wang", "1");
	}

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() throws Exception {
		File log = new File(server.getFilesDir().getParent(), "calls.log");
		// Returns an empty string while the log file does not exist yet.
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
	}

	private static Activity next(Activity from) {
		Activity next = AppHost.openNext(from);
		// Fails with the source screen's name if nothing was started, so a broken click shows
		// where the flow stopped.
		assertNotNull("no screen opened after " + from.getClass().getSimpleName(), next);
		return next;
	}

	private static UserInfoActivity colleague(String guid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
		// IsUser false opens the page for another user, chosen by the Guid extra.
		intent.putExtra("IsUser", false);
		intent.putExtra("Guid", guid);
		return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
	}

	private static UserInfoActivity ownInfo() {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The own name on My comes from the stored UserMessage real name.
		assertEquals("王芳", ((TextView) my.findViewById(R.id.tv_username)).getText().toString());
		my.findViewById(R.id.rl_user_info).performClick();
		return (UserInfoActivity) next(my);
	}

	@Test
	public void followAColleagueThenTheButtonSaysFollowed() throws Exception {
		UserInfoActivity info = colleague("u-li");
		TextView follow = (TextView) info.findViewById(R.id.tv_attention);
		assertEquals("关注", follow.getText().toString());
		// The first click sends FollowUser with 0 before the colleague's guid; the second click
		// below sends 1.
		follow.performClick();
		AppHost.runUntil(() -> "已关注".equals(follow.getText().toString()), 30000);
		assertEquals("已关注", follow.getText().toString());
		assertTrue(calls().contains("\"Parameters\":\"0|u-li\""));
		assertEquals("False", db.findFriendByGuid("u-wang", "u-li", "1").getIsFollowed());

		follow.performClick();
		AppHost.runUntil(() -> "关注".equals(follow.getText().toString()), 30000);
		assertEquals("关注", follow.getText().toString());
		assertTrue(calls().contains("\"Parameters\":\"1|u-li\""));
	}

	@Test
	public void refusedFollowLeavesTheButton() throws Exception {
		// Rewrites the server's data.json; String.replace changes every "True" reply, so
		// FollowUser and ChangeUserInfo both answer HasError True.
		Files.write(new File(server.getFilesDir().getParent(), "data.json").toPath(),
				DATA.replace(String.format(OK, "True"), "{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":\"\"}").getBytes("UTF-8"));
		UserInfoActivity info = colleague("u-li");
		TextView follow = (TextView) info.findViewById(R.id.tv_attention);
		follow.performClick();
		AppHost.runUntil(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
		assertEquals("关注", follow.getText().toString());
		// After the refusal the local friend row keeps its unset follow flag.
		assertEquals(null, db.findFriendByGuid("u-wang", "u-li", "1").getIsFollowed());
	}

	@Test
	public void chatWithAColleagueOpensTheNewGroup() throws Exception {
		UserInfoActivity info = colleague("u-li");
		info.findViewById(R.id.tv_chat).performClick();
		// A lambda cannot assign a local variable, so a one-element array keeps the intent found
		// inside the condition.
		Intent[] opened = new Intent[1];
		AppHost.runUntil(() -> (opened[0] = Shadows.shadowOf(info).getNextStartedActivity()) != null, 30000);
		assertEquals("cg1", opened[0].getStringExtra("chatGroupGuid"));
		// The chat request carries a default group name, then the colleague's and the own username
		// joined by a semicolon.
		assertTrue(calls().contains("\"Parameters\":\"未命名|li;wang\""));
	}

	@Test
	public void mobileNumberOffersCallAndSms() {
		UserInfoActivity info = colleague("u-li");
		info.findViewById(R.id.user_info_mobile).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The phone dialog's SMS option shows its label followed by the stored phone number.
		TextView sms = (TextView) dialog.findViewById(R.id.ll_share_link);
		assertEquals("发送短信：13900000000", sms.getText().toString());
		sms.performClick();
		Intent sent = Shadows.shadowOf(info).getNextStartedActivity();
		// The SMS intent addresses the number through an smsto: URI.
		assertEquals("smsto:13900000000", sent.getDataString());
	}

	@Test
	public void editedProfileIsSentAndStored() throws Exception {
		UserInfoActivity info = ownInfo();
		info.findViewById(R.id.user_info_edit).performClick();
		EditUserInfoActivity edit = (EditUserInfoActivity) next(info);
		((EditText) edit.findViewById(R.id.user_info_edit_username)).setText("王芳芳");
		((EditText) edit.findViewById(R.id.user_info_edit_email)).setText("w@example.com");
		((EditText) edit.findViewById(R.id.user_info_edit_job)).setText("经理");
		((EditText) edit.findViewById(R.id.user_info_edit_mobile)).setText("138");
		((EditText) edit.findViewById(R.id.user_info_edit_phone)).setText("6201");
		((EditText) edit.findViewById(R.id.user_info_edit_phone_extension)).setText("12");
		// The user's finger is in a field (Robolectric keeps the focused view in the shadow).
		Shadows.shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.user_info_edit_username));
		// Saving sends ChangeUserInfo; the test waits until the editor finishes.
		edit.findViewById(R.id.user_info_edit_save).performClick();
		AppHost.runUntil(edit::isFinishing, 30000);
		// Fields go in this order: email, name, job, mobile, office phone and extension, followed
		// by two empty fields.
		assertTrue(calls().contains("\"Parameters\":\"w@example.com|王芳芳|经理|138|6201|12||\""));
		assertEquals("王芳芳", db.getUserMessage().getXhRealUserName());
		// The office phone field is stored as TelOfficeNum.
		assertEquals("6201", db.getUserMessage().getTelOfficeNum());
	}

	@Test
	public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
		changeAvatar();
		assertTrue(calls().contains("UpLoadUserHeadIconByBase64StringByUserID"));
		File uploaded = new File(server.getFilesDir(), "uploads");
		assertEquals(1, uploaded.list().length);
		assertEquals(AppConfig.headIconUrl, db.getUserMessage().getXhHeadIcon());
	}

	/** 头像 on the profile editor, a picture from the album, cropped and saved: the upload is done. */
	private void changeAvatar() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 400 by 400 PNG written to app storage serves as the album picture.
			Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
		edit.findViewById(R.id.user_info_edit_head_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_userinfo_choosepic).performClick();
		// The album option starts an ACTION_PICK for a result; the picture URI is then returned to
		// the editor as that result.
		Intent pick = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		Intent cropIntent = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
		// The crop screen is built from the very intent the editor started, so it receives the
		// picked picture.
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		crop.findViewById(R.id.gl_modify_avatar_save).performClick();
		// The crop result is handed back to the editor, which then uploads it.
		Shadows.shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, Shadows.shadowOf(crop).getResultIntent());

		// Done once the stored head icon URL points into the server's uploads.
		AppHost.runUntil(() -> db.getUserMessage().getXhHeadIcon().contains("/uploads/"), 30000);
	}

	@Test
	public void avatarShownFullScreenIsSaved() throws Exception {
		File head = new File(server.getFilesDir(), "head/li.png");
		head.getParentFile().mkdirs();
		// The three bytes are written where the colleague's head icon URL points on the server.
		Files.write(head.toPath(), new byte[] {1, 2, 3});
		UserInfoActivity info = colleague("u-li");
		info.findViewById(R.id.user_info_head_icon).performClick();
		ShowUserHeadActivity show = (ShowUserHeadActivity) next(info);
		show.findViewById(R.id.tv_download_pic).performClick();
		// The download goes to the download folder under AppPaths.downloadDir, keeping the file
		// name li.png.
		File saved = new File(AppPaths.downloadDir + "download/li.png");
		AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("下载成功"), 10000);
		assertTrue(saved.exists());
		// A length of 3 shows the served bytes were saved unchanged.
		assertEquals(3, saved.length());
	}

	@Test
	public void ownAvatarNotYetSetIsNotDownloaded() throws Exception {
		// Clears the stored head icon, so the own profile has no avatar to fetch.
		db.updateUserMessage("XhHeadIcon", null);
		UserInfoActivity info = ownInfo();
		info.findViewById(R.id.user_info_head_icon).performClick();
		ShowUserHeadActivity show = (ShowUserHeadActivity) next(info);
		show.findViewById(R.id.tv_download_pic).performClick();
		// Runs 300 ms and only checks that the full-screen viewer stayed open.
		AppHost.run(300);
		assertFalse(show.isFinishing());
	}

	@Test
	public void soundSwitchIsKeptAcrossARestartOfTheScreen() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.bt_voice_message_toggle).performClick();
		assertFalse(AppConfig.voiceMsgRemind);
		settings.finish();
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// A fresh screen reads the saved state, so the off checkbox drawable proves it was stored,
		// not just kept in memory.
		assertEquals(R.drawable.checkbox_off, Shadows.shadowOf(again.findViewById(R.id.bt_voice_message_toggle).getBackground()).getCreatedFromResId());
		// The preference key ends with the user guid; the default true passed here means a false
		// result was really written.
		assertFalse(SharedPrefsHelper.getBooleanPref(again, "voiceMsgRemind_u-wang", true));
	}

	@Test
	public void soundSwitchedOffSilencesTheNextNotification() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.bt_voice_message_toggle).performClick();
		NotificationHelper.notifyWithIntent(settings, "新消息", SettingActivity.class);
		NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		// 102 is the notification id this test reads back from NotificationManager.
		Notification shown = Shadows.shadowOf(manager).getNotification(102);
		assertNotNull(shown);
		// With the voice reminder off, the notification carries no sound.
		assertEquals(null, shown.sound);
	}

	@Test
	public void clearingTheCacheDeletesTheCachedImages() throws Exception {
		File cached = new File(AppPaths.imageCacheDir, "a.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] {1});
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.tv_clear_cache).performClick();
		// The cache is only deleted after the confirm button in the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		assertFalse(cached.exists());
		assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.tv_feedback).performClick();
		FeedbackActivity feedback = (FeedbackActivity) next(settings);
		((EditText) feedback.findViewById(R.id.fee_back_edit)).setText("列表太慢");
		feedback.findViewById(R.id.feed_back_btn).performClick();
		AppHost.runUntil(feedback::isFinishing, 30000);
		assertTrue(feedback.isFinishing());
		// The feedback text is sent as the whole Parameters value.
		assertTrue(calls().contains("\"Parameters\":\"列表太慢\""));
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		feedback.findViewById(R.id.feed_back_btn).performClick();
		// Runs 500 ms so a request, if one were sent, would be logged before the check.
		AppHost.run(500);
		assertEquals("发送内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		// With an empty text, no AddProblemReport request is sent at all.
		assertFalse(calls().contains("AddProblemReport"));
	}

	@Test
	public void logoutTellsTheServerClearsTheLoginAndShowsTheLoginScreen() throws Exception {
		// Runs the avatar upload first, so logout happens after an upload in this same test.
		changeAvatar();
		// Stores a keep flag and a saved password, which logout must clear.
		SharedPrefsHelper.putBooleanPref(RuntimeEnvironment.getApplication(), "keep", true);
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "password", "secret");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.rl_quit).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(100);
		assertTrue(next(settings) instanceof LoginActivity);
		// The login screen opens first; the static user guid is cleared afterwards, so the test
		// waits for it.
		AppHost.runUntil(() -> AppConfig.userGuid == null, 30000);
		assertEquals(null, AppConfig.userGuid);
		assertTrue(calls().contains("\"operation\":\"LoginOutByUserID\""));
		// The logout request names the user who was logged in.
		assertTrue(calls().contains("\"UserGuid\":\"u-wang\""));
		// Read with default true, so false proves the flag was written as false rather than
		// removed.
		assertFalse(SharedPrefsHelper.getBooleanPref(settings, "keep", true));
		assertEquals(null, SharedPrefsHelper.getStringPref(settings, "password", null));
		// Logout also stops ImChatService.
		assertEquals(ImChatService.class.getName(),
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}
