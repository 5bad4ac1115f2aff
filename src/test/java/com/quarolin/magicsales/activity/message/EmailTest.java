/*
 * Drives the mail screens under Robolectric against a local server that AppHost starts from a JSON
 * map of canned replies. Each test then checks both the screens' state and the server's calls.log.
 * setUp gives every test a fresh server and signed-in user, and tearDown drains background work
 * before stopping it. openList, compose, takePhoto and openFirstMail chain one screen into the
 * next: the list opens on the bound mailbox, compose fills a new mail from it, takePhoto attaches
 * a camera shot, and openFirstMail waits until the first mail's details have loaded. Assertions on
 * the log only hold once the request has been written, so most steps wait with runUntil first.
 */
package com.quarolin.magicsales.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.fragment.MessageActivity;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** 邮件：消息中心进入邮件列表、滑动标为已读、写邮件发送和存草稿 */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

	/**
	 * Wraps a Results fragment in the success envelope every canned reply here uses; results is
	 * inserted raw, so a string result must already carry its quotes, as in ok("\"True\"").
	 */
	static String ok(String results) {
		return "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":" + results + "}";
	}

	/**
	 * One mailbox row; the four %s fill, in order, the mail's id, the sender's display name, the
	 * subject and the IsRead flag ("True" or "False").
	 */
	static final String MAIL = "{\"MailInfoGuid\":\"%s\",\"FromDispalyName\":\"%s\",\"FromMailAddress\":\"x@a.com\","
			+ "\"MailSubject\":\"%s\",\"SendDateTime\":\"2026-12-16 09:00\",\"ForderTypeID\":\"1\",\"IsRead\":\"%s\"}";

	/**
	 * Reply keys are a service method name, optionally followed by | and the exact Parameters
	 * string. The two keyed GetMailInfo entries differ from the first-page request (…|10|1|1) only
	 * in the third or the fourth field, so load-more and the draft folder each get their own
	 * reply. Mail m1 is unread and m2 is read. Only m1 has a MailMarkRead reply and a detail
	 * reply, which holds two attachments and one copy address; m2 has no detail reply at all.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{"
			+ "\"EMailBLL.IsBundMail\":" + ok("\"me@corp.com\"") + ","
			+ "\"EMailBLL.GetMailInfo\":" + ok("{\"UnReadMailCount\":\"2\",\"EMailList\":["
					+ String.format(MAIL, "m1", "李雷", "季度报表", "False") + ","
					+ String.format(MAIL, "m2", "韩梅梅", "周会纪要", "True") + "]}") + ","
			+ "\"EMailBLL.MailMarkRead|m1\":" + ok("\"True\"") + ","
			+ "\"EMailBLL.SendMailOnMphone\":" + ok("\"2\"") + ","
			+ "\"EMailBLL.CopyToDraftOnMphone\":" + ok("\"1\"") + ","
			+ "\"EMailBLL.GetMailInfo|me@corp.com|10|2|1\":" + ok("{\"EMailList\":[" + String.format(MAIL, "m3", "张三", "旧邮件", "True") + "]}") + ","
			+ "\"EMailBLL.GetMailInfo|me@corp.com|10|1|2\":" + ok("{\"EMailList\":[{\"MailInfoGuid\":\"d1\",\"MailSubject\":\"未发的报价\","
					+ "\"ReceiveAdresses\":\"k@corp.com\",\"Body\":\"草稿正文\",\"ForderTypeID\":\"2\",\"IsRead\":\"True\"}]}") + ","
			+ "\"EMailBLL.DeleteMail\":" + ok("\"1\"") + ","
			+ "\"EMailBLL.GetMailDetail|d1\":" + ok("{\"MSMailInfo\":[]}") + ","
			+ "\"EMailBLL.GetMailDetail|m1\":" + ok("{\"MSMailInfo\":[" + String.format(MAIL, "m1", "李雷", "季度报表", "False").replace("}", ",\"Body\":\"<p>见附件</p>\"}") + "],"
					+ "\"MSMailAttach\":[{\"FileAttachName\":\"a.png\",\"FileSavePath\":\"${base}/f/a.png\"},{\"FileAttachName\":\"b.png\",\"FileSavePath\":\"${base}/f/b.png\"}],"
					+ "\"MSMailAddress\":[{\"MailAddress\":\"c@corp.com\",\"MailAddressTypeID\":\"2\"}]}")
			+ "}}";

	private CrmServer server;

	@Before
	public void setUp() throws Exception {
		// selectedImagePaths is static, so a photo picked in one test would otherwise still be
		// listed on the next test's compose screen.
		AppConfig.selectedImagePaths.clear();
		start(DATA);
	}

	private void start(String data) throws Exception {
		server = AppHost.startServer(data);
		// Both static holders get the same user, so the signed-in user is the same whichever
		// holder a screen reads.
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		AppConfig.cookieKey = "ck";
	}

	@After
	public void tearDown() {
		// Background tasks are finished first, so none of them is left to reach a server that has
		// already stopped.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() throws Exception {
		// The server writes its request log beside its files directory; before any call there is
		// no log, so "" is returned and contains checks fail instead of throwing.
		java.nio.file.Path log = Paths.get(server.getFilesDir().getParent(), "calls.log");
		return Files.exists(log) ? new String(Files.readAllBytes(log), "UTF-8") : "";
	}

	private static EmailActivity openList() {
		// The BoundMail extra supplies the mailbox the list loads; the wait ends once both mails
		// of the GetMailInfo reply are in emails, or after 30000 ms.
		Intent intent = new Intent().putExtra("BoundMail", "me@corp.com");
		EmailActivity list = Robolectric.buildActivity(EmailActivity.class, intent).setup().get();
		AppHost.runUntil(() -> list.emails.size() == 2, 30000);
		return list;
	}

	@Test
	public void mailEntryOpensTheBoundMailboxWithItsRows() throws Exception {
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.rl_email).performClick();
		Activity next = null;
		// Each pass runs the looper for 100 ms, then takes the next started activity; any other
		// screen the centre starts is skipped. 300 passes give the mailbox check about 30 seconds
		// to finish and open EmailActivity.
		for (int i = 0; i < 300 && next == null; i++) {
			AppHost.runUntil(() -> false, 100);
			next = AppHost.openNext(centre);
			if (next != null && !(next instanceof EmailActivity)) {
				next = null;
			}
		}
		assertNotNull(next);
		EmailActivity list = (EmailActivity) next;
		AppHost.runUntil(() -> list.emails.size() == 2, 30000);

		assertEquals("me@corp.com", list.boundMail);
		assertEquals(2, list.adapter.getCount());
		TextView subject = (TextView) list.adapter.getView(0, null, null).findViewById(R.id.tv_subject);
		assertEquals("季度报表", subject.getText().toString());
		// The reply's UnReadMailCount is 2, and the title must end with that count.
		assertTrue(list.titleText.getText().toString().endsWith("(2)"));
		// The first page is requested with the bound mailbox followed by 10|1|1, which the unkeyed
		// GetMailInfo reply answers.
		assertTrue(calls().contains("\"Parameters\":\"me@corp.com|10|1|1\""));
	}

	@Test
	public void noBoundMailboxSaysSoAndOpensNothing() throws Exception {
		// The default server from setUp is replaced by one whose only reply reports an empty bound
		// mailbox; tearDown then stops this second server.
		AppHost.finishBackgroundWork();
		server.stop();
		start("{\"users\":[],\"replies\":{\"EMailBLL.IsBundMail\":" + ok("\"\"") + "}}");
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.rl_email).performClick();
		AppHost.runUntil(() -> "您还没有绑定邮箱".equals(ShadowToast.getTextOfLatestToast()), 30000);

		assertEquals("您还没有绑定邮箱", ShadowToast.getTextOfLatestToast());
		Intent started;
		// Every activity the centre started is drained, and none of them may be the mail list.
		while ((started = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity()) != null) {
			assertFalse(EmailActivity.class.getName().equals(started.getComponent().getClassName()));
		}
	}

	@Test
	public void swipeMarkReadSendsTheMarkAndLowersTheCount() throws Exception {
		EmailActivity list = openList();
		// Row 0 is the unread mail, so its swipe menu offers mark-read as its first item.
		assertTrue(list.emailList.openMenu(0));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("已读", menu.getListView().getAdapter().getItem(0));
		org.robolectric.Shadows.shadowOf(menu).clickOnItem(0);
		// The wait ends when the row's IsRead flips, after the MailMarkRead reply keyed to m1 has
		// arrived.
		AppHost.runUntil(() -> "True".equals(list.emails.get(0).getIsRead()), 30000);

		assertTrue(calls().contains("\"MethodName\":\"MailMarkRead\""));
		assertTrue(list.titleText.getText().toString().endsWith("(1)"));
		// 已读的邮件只能删除；删掉的那行从列表上消失
		assertTrue(list.emailList.openMenu(1));
		// Row 1 is already read, so its menu holds a single item, which deletes it.
		assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
		// The visible row count is read before deleting so that it can be compared with the count
		// afterwards.
		int rows = list.emailList.getCount();
		org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		AppHost.runUntil(() -> list.emails.size() == 1, 30000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(rows - 1, list.emailList.getCount());
	}

	/**
	 * Opens the list, taps the write button and fills recipient, subject and body; the copy field
	 * stays empty unless a test sets it.
	 */
	private static WriteEmailActivity compose(String to, String subject, String body) {
		EmailActivity list = openList();
		list.findViewById(R.id.iv_post).performClick(); // 写邮件
		// openNext returns the activity the list has just started, here the compose screen.
		WriteEmailActivity write = (WriteEmailActivity) AppHost.openNext(list);
		((EditText) write.findViewById(R.id.et_receive_name)).setText(to);
		((EditText) write.findViewById(R.id.et_subject)).setText(subject);
		((EditText) write.findViewById(R.id.et_email_content)).setText(body);
		return write;
	}

	@Test
	public void sendReachesSendMailWithRecipientsSubjectAndBody() throws Exception {
		WriteEmailActivity write = compose("a@corp.com, b@corp.com", "报价单", "请查收");
		((EditText) write.findViewById(R.id.et_copyto_name)).setText("c@corp.com");
		write.findViewById(R.id.tv_send).performClick();
		// The compose screen finishes itself once the send has succeeded, which ends the wait.
		AppHost.runUntil(write::isFinishing, 30000);

		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		String calls = calls();
		assertTrue(calls, calls.contains("\"MethodName\":\"SendMailOnMphone\""));
		// Recipients typed with a comma and a space are sent joined by ';'. The fields are, in
		// order, to, copy, subject, body and bound mailbox; later fields are not checked.
		assertTrue(calls, calls.contains("\"Parameters\":\"a@corp.com;b@corp.com|c@corp.com|报价单|请查收|me@corp.com|"));
		// Sending must not also save the mail as a draft.
		assertFalse(calls.contains("CopyToDraftOnMphone"));
	}

	@Test
	public void leavingAFilledMailSavesADraft() throws Exception {
		WriteEmailActivity write = compose("f@corp.com, g@corp.com", "草稿主题", "未写完");
		// The header's back button asks whether to keep the mail as a draft; confirming saves it
		// and closes the screen.
		write.findViewById(R.id.ib_home_return).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.tv_save_draft_ok).performClick();
		AppHost.runUntil(write::isFinishing, 30000);

		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		String calls = calls();
		assertTrue(calls, calls.contains("\"MethodName\":\"CopyToDraftOnMphone\""));
		// The copy field was left empty, so the second field is empty and two bars sit together.
		assertTrue(calls, calls.contains("\"Parameters\":\"f@corp.com;g@corp.com||草稿主题|未写完|me@corp.com|"));
		assertFalse(calls.contains("SendMailOnMphone"));

		write = compose("h@corp.com", "返回键", "也存草稿"); // 系统返回键：抄送也存进草稿
		((EditText) write.findViewById(R.id.et_copyto_name)).setText("c@corp.com");
		// The system back key leads to the same save-draft dialog, and this time the copy address
		// is part of the parameters.
		write.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft_ok).performClick();
		AppHost.runUntil(write::isFinishing, 30000);
		assertTrue(calls(), calls().contains("\"Parameters\":\"h@corp.com|c@corp.com|返回键|也存草稿|me@corp.com|"));
	}

	/** 拍照: the camera writes the photo where the screen asked; returns its path. */
	private static String takePhoto(WriteEmailActivity write) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		write.findViewById(R.id.iv_add_file).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		// The camera request the screen started carries EXTRA_OUTPUT, the Uri where the photo is
		// to be written.
		ShadowActivity.IntentForResult camera = Shadows.shadowOf(write).getNextStartedActivityForResult();
		String path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		// Writing bytes at that path and then delivering RESULT_OK plays the camera's part.
		Files.write(Paths.get(path), "photo-bytes".getBytes("UTF-8"));
		Shadows.shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return path;
	}

	@Test
	public void aPhotoThatCouldNotGoOutIsSentOnTheNextTry() throws Exception {
		// data.json lies beside the server's files directory, and rewriting it changes the replies
		// to the requests that follow.
		java.nio.file.Path data = Paths.get(server.getFilesDir().getParent(), "data.json");
		// Dropping DATA's last brace leaves the root object open just after replies, so an uploads
		// map can be added; each write then closes it with two braces.
		String uploads = DATA.substring(0, DATA.length() - 1) + ",\"uploads\":{\"8\":";
		// Renaming the SendMailOnMphone key leaves the send with no reply, and the upload entry
		// returns an error, so the first try fails.
		Files.write(data, (uploads.replace("SendMailOnMphone", "Off") // 照片传不上，邮件也发不出
				+ "{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":\"\"}}}").getBytes("UTF-8"));
		WriteEmailActivity write = compose("a@corp.com", "现场", "见图");
		String photo = takePhoto(write);
		write.findViewById(R.id.tv_send).performClick();
		AppHost.runUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
		// The failed try must leave the photo on disk for the retry.
		assertTrue(new java.io.File(photo).exists());

		// The second write restores the send reply and makes the upload succeed with a ${fileUrl}
		// result.
		Files.write(data, (uploads + ok("{\"Results\":\"${fileUrl}\"}") + "}}").getBytes("UTF-8")); // 再发：照片照样上传
		write.findViewById(R.id.tv_send).performClick();
		AppHost.runUntil(write::isFinishing, 30000);
		String name = Paths.get(photo).getFileName().toString();
		// The retried send carries an uploads URL on this server right after the bound mailbox,
		// and the photo's file name appears both after an underscore and on its own.
		assertTrue(calls(), calls().contains("|me@corp.com|" + server.getBaseUrl() + "/uploads/"));
		assertTrue(calls(), calls().contains("_" + name + "|" + name + "|"));
	}

	/** Opens the list's first mail, m1 (季度报表), once its details are shown and it is marked read. */
	private EmailDetailsActivity openFirstMail() {
		EmailActivity list = openList();
		// List positions run one ahead of emails: position 1 is m1, and position 2 is m2.
		list.emailList.performItemClick(null, 1, 1);
		EmailDetailsActivity details = (EmailDetailsActivity) AppHost.openNext(list);
		TextView subject = (TextView) details.findViewById(R.id.tv_email_subject);
		// calls0 is used because this condition is a lambda, which cannot throw the checked
		// exception that calls declares. Also waiting for the mark-read call ensures it is in the
		// log before a test looks for it.
		AppHost.runUntil(() -> "季度报表".equals(subject.getText().toString()) && calls0().contains("MailMarkRead"), 30000);
		return details;
	}

	@Test
	public void aTurnOfTheReplyScreenKeepsThePickedPhotoBesideTheMailsAttachments() throws Exception {
		EmailDetailsActivity details = openFirstMail();
		details.findViewById(R.id.tv_email_reply).performClick();
		// The reply screen is built from the intent that details started, through a controller so
		// that it can be recreated below.
		org.robolectric.android.controller.ActivityController<WriteEmailActivity> reply = Robolectric.buildActivity(
				WriteEmailActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup();
		AppHost.finishBackgroundWork(); // 原邮件的两个附件
		takePhoto(reply.get());
		WriteEmailActivity turned = reply.recreate().get(); // 转屏
		AppHost.finishBackgroundWork();
		// Two attachments plus one photo make three cells; if the photo were lost on recreation,
		// the grid would show two.
		assertEquals(3, turned.pictureGrid.getAdapter().getCount());
	}

	@Test
	public void aBadAddressIsRefusedBeforeAnythingIsSent() throws Exception {
		WriteEmailActivity write = compose("not-an-address", "主题", "正文");
		write.findViewById(R.id.tv_send).performClick();
		// A fixed 500 ms run is used instead of runUntil, because the check is that no send
		// request happens.
		AppHost.run(500);

		assertEquals("邮箱格式不正确,错误邮箱：not-an-address", ShadowToast.getTextOfLatestToast());
		// The refused send must leave the send button enabled.
		assertTrue(write.sendButton.isEnabled());
		assertFalse(calls().contains("SendMailOnMphone"));
	}

	@Test
	public void refreshLoadMoreAndFolders() throws Exception {
		EmailActivity list = openList();
		// Loading more fetches the next page, whose reply holds one older mail, and that mail is
		// appended as the third row.
		list.onLoadMore();
		AppHost.runUntil(() -> list.emails.size() == 3, 30000);
		assertEquals("旧邮件", list.emails.get(2).getMailSubject());
		// 下拉刷新先取新邮件，再从第一页重载
		list.onRefresh();
		AppHost.runUntil(() -> list.emails.size() == 2, 30000);
		// GetNewMails is called with the bound mailbox alone.
		assertTrue(calls().contains("\"MethodName\":\"GetNewMails\",\"Parameters\":\"me@corp.com\""));

		// Tapping the title opens a folder popup; its draft entry reloads the list with the single
		// draft from the reply keyed with 2 in the last field.
		list.findViewById(R.id.ll_title).performClick();
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.tv_email_draft).performClick();
		AppHost.runUntil(() -> list.emails.size() == 1, 30000);
		assertEquals("草稿箱", list.titleText.getText().toString());
		// 草稿在写邮件界面里打开，内容照旧
		list.emailList.performItemClick(null, 1, 1);
		// The draft's detail reply holds no mail, yet the receiver and subject fields come up
		// filled with the draft row's values.
		WriteEmailActivity write = (WriteEmailActivity) AppHost.openNext(list);
		assertEquals("k@corp.com", ((EditText) write.findViewById(R.id.et_receive_name)).getText().toString());
		assertEquals("未发的报价", ((EditText) write.findViewById(R.id.et_subject)).getText().toString());
	}

	@Test
	public void swipeDeleteRemovesTheRow() throws Exception {
		EmailActivity list = openList();
		// Row 1 is the read mail, whose menu's only item is delete.
		assertTrue(list.emailList.openMenu(1));
		org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		AppHost.runUntil(() -> list.emails.size() == 1, 30000);

		assertTrue(calls().contains("\"MethodName\":\"DeleteMail\",\"Parameters\":\"m2\""));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting m2 leaves m1 as the only row, at index 0.
		assertEquals("m1", list.emails.get(0).getMailInfoGuid());
	}

	@Test
	public void readAMailWithAttachmentsThenReplyAndDelete() throws Exception {
		EmailDetailsActivity details = openFirstMail();

		android.widget.GridView attachments = (android.widget.GridView) details.findViewById(R.id.gv_choose_pic);
		// The two MSMailAttach entries give two grid cells, and the copy line shows the one
		// address listed in MSMailAddress.
		assertEquals(2, attachments.getAdapter().getCount());
		assertEquals("c@corp.com", ((TextView) details.findViewById(R.id.tv_copyto_name)).getText().toString());
		assertTrue(calls().contains("\"MethodName\":\"MailMarkRead\",\"Parameters\":\"m1\""));

		details.findViewById(R.id.tv_email_reply).performClick();
		WriteEmailActivity reply = (WriteEmailActivity) AppHost.openNext(details);
		// The reply prefills the subject with a prefix and the receiver with the original sender's
		// address.
		assertEquals("回复：季度报表", ((EditText) reply.findViewById(R.id.et_subject)).getText().toString());
		assertEquals("x@a.com", ((EditText) reply.findViewById(R.id.et_receive_name)).getText().toString());

		details.findViewById(R.id.tv_email_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_email_del_ok).performClick();
		AppHost.runUntil(details::isFinishing, 30000);
		assertTrue(calls().contains("\"MethodName\":\"DeleteMail\",\"Parameters\":\"m1\""));
		// emailListChanged is a static flag, and it must be set by the time the details screen has
		// finished after deleting.
		assertTrue(AppConfig.emailListChanged);
	}

	@Test
	public void aMailWhoseDetailsDoNotLoadStillOpens() throws Exception {
		EmailActivity list = openList();
		list.emailList.performItemClick(null, 2, 2); // m2: the server has no details for it
		EmailDetailsActivity details = (EmailDetailsActivity) AppHost.openNext(list);
		// The loading layout must hide even though m2 has no detail reply, so a missing reply ends
		// the load instead of leaving it showing.
		AppHost.runUntil(() -> details.loadingLayout.getVisibility() == android.view.View.GONE, 30000);

		assertEquals(android.view.View.GONE, details.loadingLayout.getVisibility());
		assertFalse(details.isFinishing());
	}

	/**
	 * Turns any read error into "", so that it can be called inside runUntil lambdas.
	 */
	private String calls0() {
		try {
			return calls();
		} catch (Exception e) {
			return "";
		}
	}
}
