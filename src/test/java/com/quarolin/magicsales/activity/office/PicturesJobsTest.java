/*
 * Opens a post's picture full screen in the @Before method, so every test begins with feed and
 * show set, and then tests saving, sharing and reviewing picked photos. The post is
 * WorkCircleJobsTest.POST with one attachment added, whose file is served from pics/a1.jpg under
 * the server's files directory. The same post answers both the feed call and the detail call, so
 * the viewer can be reached from either screen. Share requests are checked in calls.log, and
 * stopServer drains background work before it stops the server.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.PublishDynamicActivity;
import com.quarolin.magicsales.sina.openapi.SinaWeiboShareAct;

import crmserver.CrmServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's picture full screen: saved to the phone, shared to WeChat or Weibo (stand-ins: no app, authorisation cancelled). */
@RunWith(RobolectricTestRunner.class)
public class PicturesJobsTest {

	private CrmServer server;
	private WorkCircleActivity feed;
	private ShowImageAct show;
	/**
	 * These bytes are what the server serves and what the saved copy must match exactly.
	 */
	private final byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

	@Before
	public void openPicture() throws Exception {
		// The replace turns the empty attachment list into one picture entry, so the feed row
		// shows an image grid.
		String post = WorkCircleJobsTest.POST.replace("\"NoteAttaches\":[]", "\"NoteAttaches\":[{\"AttachSavePath\":\"${base}/pics/a1.jpg\",\"AttachFileType\":\".jpg\"}]");
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"UserNoteBLL.GetUserNoteListToJson\":" + WorkCircleJobsTest.OK + "[" + post + "]},"
				+ "\"UserNoteBLL.GetNoteInfo\":" + WorkCircleJobsTest.OK + "[" + post + "]},"
				+ "\"ShareBLL.AddShareMes\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"\"}}}");
		File served = new File(server.getFilesDir(), "pics/a1.jpg");
		served.getParentFile().mkdirs();
		Files.write(served.toPath(), picture);
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		feed = Robolectric.buildActivity(WorkCircleActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		// The grid only exists once the feed has loaded; clicking position 0 then opens the first
		// picture.
		AppHost.runUntil(() -> list.findViewById(R.id.gv_noteAttache_img) != null, 30000);
		((GridView) list.findViewById(R.id.gv_noteAttache_img)).performItemClick(null, 0, 0); // 动态里的图片
		show = (ShowImageAct) AppHost.openNext(feed);
		// Gives the viewer 300 ms of looper time before the tests touch its buttons.
		AppHost.run(300);
	}

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	@Test
	public void thePictureIsSavedAndNotFetchedAgain() throws Exception {
		show.findViewById(R.id.tv_download_pic).performClick();
		AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
		// The file name is appended straight to AppPaths.imageDownloadDir, so that value has to
		// end with a path separator.
		File saved = new File(AppPaths.imageDownloadDir + "a1.jpg");
		assertEquals("下载成功! 文件已下载到" + saved.getParent(), ShadowToast.getTextOfLatestToast());
		assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));

		// A second save finds the file already there. Its toast drops the leading "下载成功! " and
		// appears without any wait, showing that nothing is fetched again.
		show.findViewById(R.id.tv_download_pic).performClick();
		assertEquals("文件已下载到" + saved.getParent(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingTellsThatWeChatIsMissingAndWeiboWasNotAuthorised() throws Exception {
		show.findViewById(R.id.tv_share_pic).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewById(R.id.ib_share_wx).performClick();
		// The WeChat button toasts at once, without any request.
		assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());

		show.findViewById(R.id.tv_share_pic).performClick();
		dialog.getWindow().getDecorView().findViewById(R.id.ib_share_xl).performClick();
		// Starting the Weibo screen and logging AddShareMes happen separately, so the wait covers
		// both.
		AppHost.runUntil(() -> Shadows.shadowOf(show).peekNextStartedActivity() != null && calls().contains("AddShareMes"), 30000);
		// The share record ends with the post guid n1.
		assertTrue(calls().contains("\"MethodName\":\"AddShareMes\",\"Parameters\":\"3|3|n1\""));
		Intent weibo = Shadows.shadowOf(show).getNextStartedActivity();
		assertEquals(SinaWeiboShareAct.class.getName(), weibo.getComponent().getClassName());
		// Running the Weibo screen from the captured intent is what produces the toast checked
		// next.
		Robolectric.buildActivity(SinaWeiboShareAct.class, weibo).setup();
		assertEquals("取消授权", ShadowToast.getTextOfLatestToast());

		((ListView) feed.findViewById(R.id.lv_ac_homesc_circle)).findViewById(R.id.ll_comment).performClick(); // 动态详情里的图片
		DynamicDetailActivity detail = (DynamicDetailActivity) AppHost.openNext(feed);
		ListView rows = (ListView) detail.findViewById(R.id.xlv_class_album_detail);
		AppHost.runUntil(() -> rows.findViewById(R.id.gv_class_album_detail_img_lid) != null, 30000);
		((GridView) rows.findViewById(R.id.gv_class_album_detail_img_lid)).performItemClick(null, 0, 0);
		ShowImageAct fromDetail = (ShowImageAct) AppHost.openNext(detail);
		AppHost.run(300);
		fromDetail.findViewById(R.id.tv_share_pic).performClick();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ib_share_xl).performClick();
		// Each viewer sends its own share call, so the log must hold two AddShareMes lines, one
		// from the feed's viewer and one from the detail's.
		AppHost.runUntil(() -> calls().lines().filter(call -> call.contains("AddShareMes")).count() == 2, 30000);
		// Both lines carry the same parameters, so the viewer opened from the detail sends the
		// same post guid. The log is passed as the failure message.
		assertEquals(calls(), 2, calls().lines().filter(call -> call.contains("\"Parameters\":\"3|3|n1\"")).count());
	}

	@Test
	public void aPickedPhotoIsReviewedAndDeletedFromThePickedList() throws Exception {
		// Set before the publish screen opens, because that screen's grid shows this list.
		AppConfig.selectedImagePaths = new java.util.ArrayList<String>(java.util.Arrays.asList("/sdcard/p1.jpg", "/sdcard/p2.jpg")); // 相册选好的照片
		AppConfig.userName = "wang";
		feed.findViewById(R.id.iv_post).performClick();
		PublishDynamicActivity publish = (PublishDynamicActivity) AppHost.openNext(feed);
		GridView picked = (GridView) publish.findViewById(R.id.gv_choose_pic);
		picked.performItemClick(null, 1, 1); // 点第二张
		PictureDeleteActivity review = (PictureDeleteActivity) AppHost.openNext(publish);
		AppHost.run(300);
		// Position 1 of two pictures shows as "2/2".
		assertEquals("2/2", ((TextView) review.findViewById(R.id.tv_picture_num)).getText().toString());
		review.findViewById(R.id.tv_set_publish_album_cover).performClick(); // 设为封面：裁剪这一张
		// The cover index is stored as the grid position, 1, before the crop screen starts, and
		// that screen receives the second path.
		assertEquals(1, AppConfig.coverImageIndex);
		Intent crop = Shadows.shadowOf(review).getNextStartedActivity();
		assertEquals(AlbumCropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals("/sdcard/p2.jpg", crop.getStringExtra("path"));

		picked.performItemClick(null, 1, 1);
		review = (PictureDeleteActivity) AppHost.openNext(publish);
		AppHost.run(300);
		// Deleting in the review removes p2 from the shared list itself, leaving only p1.
		review.findViewById(R.id.iv_picture_delete).performClick();
		assertEquals(java.util.Arrays.asList("/sdcard/p1.jpg"), AppConfig.selectedImagePaths);
	}
}
