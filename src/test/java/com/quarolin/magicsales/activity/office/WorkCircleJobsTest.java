/*
 * Exercises the work-circle screens under Robolectric against a fake CrmServer: the feed and its
 * likes, a post's detail and comments, a notice's read list, offline paging, posting, forwarding,
 * collecting, deleting, drafts and link sharing. Each test builds the server's JSON config, whose
 * replies map a Class.Method key, optionally followed by pipe-joined arguments, to a canned
 * response. It sets the signed-in user in AppConfig and only then builds the activity. Progress is
 * awaited with AppHost.runUntil, and requests are checked in calls.log, which records each call's
 * MethodName and Parameters. The server field is shared with the @After method that shuts it down.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;

import crmserver.CrmServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The work circle: the feed's rows and their like, a post's detail and its comment; sharing a web link. */
@RunWith(RobolectricTestRunner.class)
public class WorkCircleJobsTest {

	/**
	 * A single feed post by user u2 with empty attachment, reply and like lists. Tests derive
	 * variants by string replace, so the replaced fragments must keep appearing exactly as written
	 * here.
	 */
	static final String POST = "{\"NoteGuid\":\"n1\",\"NoteContent\":\"今天签了大单\",\"NoteFromUserGuid\":\"u2\",\"NoteFromUserName\":\"王芳\",\"NoteFromUserHeadIcon\":\"\",\"XhHeadIcon\":\"\",\"XhRealUserName\":\"王芳\",\"NoteTypeID\":1,\"SourceType\":\"1\","
			+ "\"CreateDatetime\":\"2025-01-06 10:00:00\",\"NoteAttaches\":[],\"NoteAttachesSound\":[],\"NoteApples\":[],\"NoteReactions\":[],\"SendToOjects\":[],\"NoteForwardCount\":\"0\",\"SupportCount\":\"0\",\"ReplayCount\":0,\"NoteRepays\":[],\"NoteSupports\":[]}";
	/**
	 * The opening of a successful reply, left unclosed: callers append the Results value and then
	 * one closing brace.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":";

	private CrmServer server;

	@After
	public void stopServer() {
		// The server is stopped only when a test assigned one; background work is finished first,
		// while it still answers.
		if (server != null) {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	/**
	 * Reads the call log afresh on each call. A missing or unreadable log gives an empty string,
	 * so absence checks pass and presence checks fail. Tests pass it as the assertion message, so
	 * a failure prints the log.
	 */
	private String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	private WorkCircleActivity openFeed(String replies) throws Exception {
		return openFeed(POST, replies);
	}

	/**
	 * post is one or more comma-joined post objects placed in the feed list reply. replies is
	 * either empty or starts with a comma, with each entry ending in the brace that closes OK,
	 * because the two trailing braces close only the replies map and the whole config.
	 */
	private WorkCircleActivity openFeed(String post, String replies) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"UserNoteBLL.GetUserNoteListToJson\":" + OK + "[" + post + "]}"
				+ replies + "}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		WorkCircleActivity feed = Robolectric.buildActivity(WorkCircleActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		// Returns once the first post's content view exists in the list, so callers can read rows
		// at once.
		AppHost.runUntil(() -> list.findViewById(R.id.tv_circle_contents) != null, 30000);
		return feed;
	}

	@Test
	public void theFeedShowsItsRowsAndALikeIsSentAndCounted() throws Exception {
		WorkCircleActivity feed = openFeed(",\"UserNoteBLL.RepayNoteInfo\":" + OK
				+ "{\"NoteReplayGuid\":\"s1\",\"ReplayContent\":\"[赞]\",\"ReplayUserGuid\":\"u1\",\"ReplayUserName\":\"wang\"}}");
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		assertEquals("今天签了大单", ((TextView) list.findViewById(R.id.tv_circle_contents)).getText().toString());
		assertEquals("王芳", ((TextView) list.findViewById(R.id.tv_circle_name)).getText().toString());

		list.findViewById(R.id.ll_support).performClick();
		// The like request carries the post guid n1, the like marker and 1; the wait ends when the
		// count goes from 0 to 1.
		AppHost.runUntil(() -> "1".equals(((TextView) list.findViewById(R.id.tv_support_count)).getText().toString()), 30000);
		assertTrue(calls(), calls().contains("\"MethodName\":\"RepayNoteInfo\",\"Parameters\":\"n1|[赞]|1\""));
		assertEquals("1", ((TextView) list.findViewById(R.id.tv_support_count)).getText().toString());
	}

	@Test
	public void aRowShownAgainForAPostAlreadyLikedLikesNoOtherPost() throws Exception {
		// Builds a second post, n2, that u1 has already liked, by giving it a support entry from
		// u1.
		String liked = POST.replace("\"NoteGuid\":\"n1\"", "\"NoteGuid\":\"n2\"")
				.replace("\"NoteSupports\":[]", "\"NoteSupports\":[{\"NoteReplayGuid\":\"s0\",\"ReplayUserGuid\":\"u1\",\"ReplayUserName\":\"wang\"}]");
		WorkCircleActivity feed = openFeed(POST + "," + liked, "");
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		// Adapter positions start after any header views, so the first post sits at the header
		// count.
		int first = list.getHeaderViewsCount();
		android.view.View row = list.getAdapter().getView(first, null, list); // n1, not liked yet
		row = list.getAdapter().getView(first + 1, row, list); // the same row, scrolled to n2, liked by me
		// The reused row now shows n2, which u1 already liked, so this click must send no
		// RepayNoteInfo request.
		row.findViewById(R.id.ll_support).performClick();
		// Lets any request the click started finish before the log is read.
		AppHost.finishBackgroundWork();
		assertTrue(calls(), !calls().contains("RepayNoteInfo"));
	}

	@Test
	public void aCommentOnThePostsDetailIsSent() throws Exception {
		// The detail screen fetches the post with GetNoteInfo, and the comment reply returns a
		// comment r1 from u1.
		WorkCircleActivity feed = openFeed(",\"UserNoteBLL.GetNoteInfo\":" + OK + "[" + POST + "]}"
				+ ",\"UserNoteBLL.RepayNoteInfo\":" + OK
				+ reply("r1", "u1", "wang", "恭喜") + "}");
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		list.findViewById(R.id.ll_comment).performClick();
		DynamicDetailActivity detail = (DynamicDetailActivity) AppHost.openNext(feed);
		// Waits for the detail's progress bar to hide before typing the comment.
		AppHost.runUntil(() -> detail.findViewById(R.id.pb_class_ablum_detail).getVisibility() == android.view.View.GONE, 30000);

		((EditText) detail.findViewById(R.id.ed_comments_home_detail)).setText("恭喜");
		detail.findViewById(R.id.bt_comments_home_detail_send).performClick();
		AppHost.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals(calls(), "评论成功", ShadowToast.getTextOfLatestToast());
		// A comment request carries the post guid and the text, joined by a pipe.
		assertTrue(calls(), calls().contains("\"MethodName\":\"RepayNoteInfo\",\"Parameters\":\"n1|恭喜\""));
	}

	/**
	 * Builds one comment object. The arguments go into the JSON as they are, so they must not
	 * contain quotes or backslashes.
	 */
	static String reply(String guid, String user, String name, String text) {
		return "{\"NoteReplayGuid\":\"" + guid + "\",\"ReplayContent\":\"" + text + "\",\"ReplayUserGuid\":\"" + user
				+ "\",\"ReplayUserName\":\"" + name + "\",\"ReplayUserHeadIcon\":\"\",\"RepalyDateTime\":\"2025-01-06 11:00:00\"}";
	}

	/** 文字，没有这个控件时为 null */
	static String text(android.view.View in, int id) {
		// Searches in and its descendants, so for a list it reads the first matching row.
		android.view.View v = in.findViewById(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	@Test
	@Config(qualifiers = "h1000dp") // 动态和两条评论都在屏上
	public void onesOwnCommentIsDeletedAndAnotherIsAnswered() throws Exception {
		// The detail post carries two comments: r1 from the signed-in user u1 and r2 from u3.
		String detailPost = POST.replace("\"NoteRepays\":[]", "\"NoteRepays\":[" + reply("r1", "u1", "wang", "我的评论") + "," + reply("r2", "u3", "李雷", "不错") + "]");
		// Deleting a comment returns an empty string as its result; replying to a comment returns
		// comment r3.
		WorkCircleActivity feed = openFeed(",\"UserNoteBLL.GetNoteInfo\":" + OK + "[" + detailPost + "]},\"EMDNoteRepayBLL.SoftNoteRepayDelete\":" + OK + "\"\"}"
				+ ",\"UserNoteBLL.RepayNoteFromNoteRepay\":" + OK + reply("r3", "u1", "wang", "@李雷 同意") + "}");
		((ListView) feed.findViewById(R.id.lv_ac_homesc_circle)).findViewById(R.id.ll_comment).performClick();
		DynamicDetailActivity detail = (DynamicDetailActivity) AppHost.openNext(feed);
		ListView list = (ListView) detail.findViewById(R.id.xlv_class_album_detail);
		// Three children means the post row followed by r1 and r2.
		AppHost.runUntil(() -> list.getChildCount() == 3, 30000);

		list.getChildAt(1).findViewById(R.id.rl_comment).performClick(); // 自己的评论: 删除
		// The delete choice is in the dialog the tap opened and is reached through its decor view.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.fl_delete_repay).performClick();
		// After r1 is deleted, only the post and r2 remain, so child 1 now shows r2's text.
		AppHost.runUntil(() -> list.getChildCount() == 2, 30000);
		assertTrue(calls(), calls().contains("\"MethodName\":\"SoftNoteRepayDelete\",\"Parameters\":\"r1\""));
		assertEquals("不错", text(list.getChildAt(1), R.id.tv_comment_host));

		list.getChildAt(1).findViewById(R.id.rl_comment).performClick(); // 别人的评论: 回复
		((EditText) detail.findViewById(R.id.ed_comments_home_detail)).append("同意");
		// append keeps the mention of r2's author that the tap placed in the box, so the text sent
		// is the mention followed by the typed words.
		detail.findViewById(R.id.bt_comments_home_detail_send).performClick();
		AppHost.runUntil(() -> list.getChildCount() == 3, 30000);
		// A reply to a comment sends the post guid, the comment guid and the text. The new comment
		// r3 appears at child 1, right after the post.
		assertTrue(calls(), calls().contains("\"MethodName\":\"RepayNoteFromNoteRepay\",\"Parameters\":\"n1|r2|@李雷 同意\""));
		assertEquals("@李雷 同意", text(list.getChildAt(1), R.id.tv_comment_host));
	}

	@Test
	public void whoReadANoticeIsListedByState() throws Exception {
		// Reply keys here include the arguments: note n1, then 0 or 1, then page 1 and 10. The 0
		// key answers with an unread entry and the 1 key with a read one, so each tab gets its own
		// list.
		String read = "UserNoteBLL.GetAllFamilyReadInfo|n1|";
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"" + read + "0|1|10\":" + OK + "[{\"familyName\":\"李雷\",\"IsReaded\":\"0\"}]}"
				+ ",\"" + read + "1|1|10\":" + OK + "[{\"familyName\":\"王芳\",\"IsReaded\":\"1\"}]}}}");
		AppConfig.userGuid = "u1";
		// 树里没有打开这个界面的入口，按它读的参数 NoteGuid 打开
		ReadActivity readers = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("NoteGuid", "n1")).setup().get();
		ListView list = (ListView) readers.findViewById(R.id.xlv_read);
		// The screen first lists the 0 entries, whose single row carries the unread label.
		AppHost.runUntil(() -> text(list, R.id.tv_name) != null, 30000);
		assertEquals("李雷", text(list, R.id.tv_name));
		assertEquals("未读", text(list, R.id.tv_is_read));

		// Tapping the read tab requests the 1 list, page 1.
		readers.findViewById(R.id.iv_yet_read).performClick();
		AppHost.runUntil(() -> "王芳".equals(text(list, R.id.tv_name)), 30000);
		assertEquals("已读", text(list, R.id.tv_is_read));
		assertTrue(calls(), calls().contains("\"MethodName\":\"GetAllFamilyReadInfo\",\"Parameters\":\"n1|1|1|10\""));

		readers.onRefresh(); // 刷新还没回来就上拉：这一下不翻页，下一次上拉取第 2 页
		readers.onLoadMore();
		// Waits for the refresh to end so that the next pull is not ignored.
		AppHost.runUntil(() -> !readers.loading, 30000);
		readers.onLoadMore();
		readers.onLoadMore(); // 第 2 页还没回来又上拉：不再翻页
		AppHost.finishBackgroundWork();
		// Exactly one paging request went out, for page 2 of the read list, and none for page 3.
		assertTrue(calls(), calls().contains("\"Parameters\":\"n1|1|2|10\""));
		assertFalse(calls(), calls().contains("\"Parameters\":\"n1|1|3|10\""));
	}

	@Test
	public void aTabTappedAfterAFailedLoadListsItsState() throws Exception {
		// Only the read list, argument 1, has a reply configured.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"UserNoteBLL.GetAllFamilyReadInfo|n1|1|1|10\":" + OK
				+ "[{\"familyName\":\"王芳\",\"IsReaded\":\"1\"}]}}}");
		AppConfig.userGuid = "u1";
		ReadActivity readers = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("NoteGuid", "n1")).setup().get();
		AppHost.finishBackgroundWork(); // 未读名单没取到
		// Tapping the read tab after that must still fetch and show its list.
		readers.findViewById(R.id.iv_yet_read).performClick();
		ListView list = (ListView) readers.findViewById(R.id.xlv_read);
		AppHost.runUntil(() -> text(list, R.id.tv_name) != null, 30000);
		assertEquals("王芳", text(list, R.id.tv_name));
	}

	@Test
	public void offlineAPullForMoreShowsTheNextCachedPosts() throws Exception {
		StringBuilder posts = new StringBuilder();
		// Post i gets guid n<i>, text numbering it and time 09:(60-i), so post 1 at 09:59 is the
		// newest and post 35 at 09:25 the oldest.
		for (int i = 1; i <= 35; i++) { // 第 1 条最新
			posts.append(i > 1 ? "," : "").append(POST.replace("n1", "n" + i).replace("今天签了大单", "第" + i + "条")
					.replace("10:00:00", String.format("09:%02d:00", 60 - i)));
		}
		WorkCircleActivity feed = openFeed(posts.toString(), "");
		AppHost.runUntil(() -> feed.findViewById(R.id.pb_title_loading).getVisibility() == android.view.View.GONE, 30000); // 35 条都存进了本地
		// Clearing the active network makes the next screen run offline, so it reads the posts
		// stored by the first screen.
		Shadows.shadowOf((android.net.ConnectivityManager) feed.getApplicationContext()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WorkCircleActivity offline = Robolectric.buildActivity(WorkCircleActivity.class).setup().get();
		AppHost.runUntil(() -> offline.isRefreshing, 30000); // 本地第一页 20 条到了
		ListView list = (ListView) offline.findViewById(R.id.lv_ac_homesc_circle);
		int rows = list.getAdapter().getCount();
		// The last adapter position is the load-more footer. Building it with no recycled view and
		// clicking it asks for the next cached page.
		list.getAdapter().getView(rows - 1, null, list).performClick(); // 点脚部加载更多
		AppHost.runUntil(() -> list.getAdapter().getCount() > rows, 30000);
		// With the footer still last, count-2 is the last post row. It must be the 30th, so the
		// pull added posts up to 30 and none of 31 to 35.
		assertEquals("第30条", text(list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list), R.id.tv_circle_contents));
	}

	@Test
	public void aPostIsSentWithItsUploadedPhotosAddress() throws Exception {
		// The stray closing brace ends the replies map early and opens an uploads map beside it,
		// whose result carries the ${fileUrl} template. openFeed's two trailing braces then close
		// uploads and the config.
		WorkCircleActivity feed = openFeed(",\"UserNoteBLL.SendNote\":" + OK + POST + "}"
				+ "},\"uploads\":{\"2\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":{\"Results\":\"${fileUrl}\"}}");
		feed.findViewById(R.id.iv_post).performClick();
		com.quarolin.magicsales.activity.home.PublishDynamicActivity publish =
				(com.quarolin.magicsales.activity.home.PublishDynamicActivity) AppHost.openNext(feed);
		// Writes a small photo into the app's temp directory and adds its path to the shared
		// selection list that the publish screen sends.
		java.io.File photo = new java.io.File(com.quarolin.magicsales.AppPaths.tempDir, "p1.jpg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
		AppConfig.selectedImagePaths.add(photo.getPath()); // 相册选好的照片

		((EditText) publish.findViewById(R.id.set_input_text)).setText("新品上市");
		publish.findViewById(R.id.tv_publish).performClick();
		AppHost.runUntil(() -> calls().contains("\"MethodName\":\"SendNote\"") && AppConfig.selectedImagePaths.isEmpty(), 30000);
		assertTrue(AppConfig.selectedImagePaths.isEmpty()); // 发完清空选好的照片
		// The photo goes up through a PostFile.ashx call.
		assertTrue(calls(), calls().contains("\"operation\":\"PostFile.ashx\""));
		// 发出的动态带着上传后拿到的照片地址
		assertTrue(calls(), calls().matches("(?s).*\"Parameters\":\"1\\|新品上市\\|[^|]*\\|"
				+ java.util.regex.Pattern.quote(server.getBaseUrl() + "/uploads/") + "[^|\"]+\\|\\|.*"));
	}

	@Test
	public void aPostIsForwardedWithItsComment() throws Exception {
		// Forwarding returns the post itself as its result.
		WorkCircleActivity feed = openFeed(",\"UserNoteBLL.ForwordNote\":" + OK + POST + "}");
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		list.findViewById(R.id.ll_transpond).performClick();
		DynamicTransmitActivity forward = (DynamicTransmitActivity) AppHost.openNext(feed);

		((EditText) forward.findViewById(R.id.set_input_text)).setText("大家学习");
		forward.findViewById(R.id.tv_publish).performClick();
		// The forward screen finishes itself after sending, and the wait polls isFinishing for
		// that.
		AppHost.runUntil(forward::isFinishing, 30000);
		assertTrue(forward.isFinishing());
		// Forward parameters start with the post guid and the comment; the rest, up to the closing
		// quote, is not checked.
		assertTrue(calls(), calls().matches("(?s).*\"MethodName\":\"ForwordNote\",\"Parameters\":\"n1\\|大家学习\\|[^\"]*\".*"));
	}

	@Test
	public void oneOwnPostIsCollectedThenDeleted() throws Exception {
		// The post is now by u1, the signed-in user, and is marked as not collected.
		String own = POST.replace("\"NoteFromUserGuid\":\"u2\"", "\"NoteFromUserGuid\":\"u1\",\"IsCurrentUserCollect\":\"False\"");
		// A success reply with an empty-string result, shared by collect and delete.
		String done = OK + "\"\"}";
		WorkCircleActivity feed = openFeed(own, ",\"UserNoteBLL.CollectNote\":" + done + ",\"UserNoteBLL.NoteSoftDelete\":" + done);
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);

		list.findViewById(R.id.iv_cricle_delete).performClick();
		// The first dialog offers collect and delete; collect sends CollectNote with the post
		// guid.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_collect).performClick();
		AppHost.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(calls(), calls().contains("\"MethodName\":\"CollectNote\",\"Parameters\":\"n1\""));

		// the feed's cached and fetched pages may both hold the post on a slow machine: one row goes
		int rows = list.getAdapter().getCount();
		list.findViewById(R.id.iv_cricle_delete).performClick();
		// Delete asks again in a second dialog, so both dialogs are clicked in turn.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_delete).performClick();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_delete_yes).performClick();
		AppHost.runUntil(() -> list.getAdapter().getCount() == rows - 1, 30000);
		assertTrue(calls(), calls().contains("\"MethodName\":\"NoteSoftDelete\",\"Parameters\":\"n1\""));
		assertEquals(rows - 1, list.getAdapter().getCount());
	}

	@Test
	public void aPostWithNeitherTextNorPhotoIsNotSent() throws Exception {
		// No extra replies are configured: any SendNote or upload would go unanswered, and the
		// checks below look for neither.
		WorkCircleActivity feed = openFeed("");
		feed.findViewById(R.id.iv_post).performClick();
		com.quarolin.magicsales.activity.home.PublishDynamicActivity publish =
				(com.quarolin.magicsales.activity.home.PublishDynamicActivity) AppHost.openNext(feed);
		publish.findViewById(R.id.tv_publish).performClick();
		// Gives the click a fixed time to act, since there is no request to wait for.
		AppHost.run(500);
		assertEquals(publish.getString(R.string.publishDynamic_no_messge), ShadowToast.getTextOfLatestToast());
		assertTrue(calls(), !calls().contains("SendNote") && !calls().contains("PostFile.ashx"));
	}

	@Test
	public void anUnsentPostIsKeptAsADraft() throws Exception {
		WorkCircleActivity feed = openFeed("");
		feed.findViewById(R.id.iv_post).performClick();
		// Takes the intent the feed started, so two separate publish screens can be built from it.
		Intent open = Shadows.shadowOf(feed).getNextStartedActivity();
		com.quarolin.magicsales.activity.home.PublishDynamicActivity first =
				Robolectric.buildActivity(com.quarolin.magicsales.activity.home.PublishDynamicActivity.class, open).setup().get();
		((EditText) first.findViewById(R.id.set_input_text)).setText("明天再发");
		// Cancels with text typed; the second screen built from the same intent must show that
		// text again.
		first.findViewById(R.id.tv_cancel).performClick();

		com.quarolin.magicsales.activity.home.PublishDynamicActivity again =
				Robolectric.buildActivity(com.quarolin.magicsales.activity.home.PublishDynamicActivity.class, open).setup().get();
		assertEquals("明天再发", ((EditText) again.findViewById(R.id.set_input_text)).getText().toString());
	}

	// 界面里没有打开分享链接的入口，直接打开这个界面
	private ShareLinkActivity openShareLink(String title, String link) throws Exception {
		// Only SendNote has a reply, and that is the only request a share makes.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"UserNoteBLL.SendNote\":" + OK
				+ POST + "}}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		ShareLinkActivity share = Robolectric.buildActivity(ShareLinkActivity.class).setup().get();
		((EditText) share.findViewById(R.id.et_share_title)).setText(title);
		((EditText) share.findViewById(R.id.et_share_link)).setText(link);
		// Clicks post at once, so callers only wait or check afterwards.
		share.findViewById(R.id.tv_share_link_post).performClick();
		return share;
	}

	@Test
	public void aLinkIsSharedAsAPostWithTheTitleAndTheLink() throws Exception {
		ShareLinkActivity share = openShareLink("新品介绍", "https://www.example.com/new?id=7");
		AppHost.runUntil(share::isFinishing, 30000);
		assertTrue(share.isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// A shared link goes out as a SendNote with the title in the second field and the link in
		// the fourth; the other fields are fixed or empty.
		assertTrue(calls(), calls().contains("\"MethodName\":\"SendNote\",\"Parameters\":\"1|新品介绍|所有人,,4|https://www.example.com/new?id=7||false|,,\""));
	}

	@Test
	public void aLinkWithoutASchemeIsRefusedAndNothingIsSent() throws Exception {
		ShareLinkActivity share = openShareLink("新品介绍", "www.example.com/new");
		// Waits a fixed time, because a refused link starts no request to wait on.
		AppHost.run(500);
		// The link lacks a scheme, so an error toast is shown, the screen stays open and nothing
		// is sent.
		assertEquals("请复制正确的链接", ShadowToast.getTextOfLatestToast());
		assertTrue(!share.isFinishing());
		assertTrue(calls(), !calls().contains("SendNote"));
	}
}
