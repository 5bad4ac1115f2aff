/*
 * Drives the knowledge-base screens against a local CrmServer that answers with canned JSON
 * replies. A reply key either names only the method or also carries the call's parameters after a
 * "|", as the two folder listings in the second test do. Each test starts its own server, and
 * stopServer drains background work before stopping it, so no pending load hits a stopped server.
 * Downloads are checked by comparing the bytes placed under the server's files directory with the
 * file the preview screen writes. Requests are checked by reading calls.log, which sits beside
 * that directory.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;

import crmserver.CrmServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The knowledge base: a company folder's files, a file downloaded into the download folder and opened. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {

	/**
	 * Set only when a test starts a server, which is why stopServer checks for null.
	 */
	private CrmServer server;

	@After
	public void stopServer() {
		if (server != null) {
			// Draining first lets loads still in flight finish while the server can still answer
			// them.
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	@Test
	public void aFileIsDownloadedIntoTheDownloadFolderAndOpened() throws Exception {
		// "${base}" in the save path stands for the server's own address, so the path reaches
		// files/quote.pdf, which the lines below fill in.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"LibraryBLL.GetLibraryList\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":["
				+ "{\"ItemGuid\":\"f1\",\"ItemName\":\"报价单\",\"ItemType\":\"2\",\"CreateDateTime\":\"2025-01-06 10:00:00\",\"FileType\":\".pdf\",\"FileSize\":\"1\","
				+ "\"FileAttachSavePath\":\"${base}/files/quote.pdf\",\"FileAttachName\":\"quote.pdf\",\"IsCollected\":\"0\"}]}}}");
		// The content is written as UTF-8 bytes and compared byte for byte after the download, so
		// any change of encoding on the way would fail the test.
		byte[] content = "%PDF-1.4 报价".getBytes("UTF-8");
		File served = new File(server.getFilesDir(), "files/quote.pdf");
		served.getParentFile().mkdirs();
		Files.write(served.toPath(), content);
		// The user guid is set before the activity is built, because the list starts loading
		// during setup.
		AppConfig.userGuid = "u1";

		Intent open = new Intent().putExtra("KnowledgeType", "1");
		KnowledgeListActivity folder = Robolectric.buildActivity(KnowledgeListActivity.class, open).setup().get();
		assertEquals("公司知识库", ((TextView) folder.findViewById(R.id.tv_knowledge_title)).getText().toString());
		ListView list = (ListView) folder.findViewById(R.id.lv_folder_list);
		// The rows arrive asynchronously, so the test polls for up to 30000 ms until the first row
		// view exists.
		AppHost.runUntil(() -> list.findViewById(R.id.rl_knowledge) != null, 30000);
		assertEquals("报价单", ((TextView) list.findViewById(R.id.tv_file_name)).getText().toString());
		list.findViewById(R.id.rl_knowledge).performClick();

		FilePreviewActivity file = (FilePreviewActivity) AppHost.openNext(folder);
		TextView button = (TextView) file.findViewById(R.id.tv_preview_open);
		assertEquals("下载", button.getText().toString());
		// The button label turns from "下载" to "打开" only when the download completes, so the next
		// line polls for that label.
		button.performClick();
		AppHost.runUntil(() -> "打开".equals(button.getText().toString()), 30000);
		assertEquals("打开", button.getText().toString());
		assertArrayEquals(content, Files.readAllBytes(file.downloadFile.toPath()));
		// The copy must land in a folder named "download", and the opening intent's path below
		// ends in that same folder.
		assertEquals("download", file.downloadFile.getParentFile().getName());

		// On a downloaded file the same button asks first in a dialog; confirming it starts an
		// ACTION_VIEW whose type comes from the ".pdf" file type.
		button.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.getWindow().getDecorView().findViewById(R.id.tv_download_ok).performClick();
		Intent view = Shadows.shadowOf(file).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertTrue(view.getData().getPath().endsWith("download/quote.pdf"));
	}

	@Test
	public void aDeletedFileLeavesTheFolderWhichLoadsAgain() throws Exception {
		String ok = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":";
		// The root listing "1||" returns folder d1 (ItemType 1), and the listing with d1 as the
		// second parameter returns file f1 inside it. This lets the delete call carry the folder
		// guid as well.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"LibraryBLL.GetLibraryList|1||\":" + ok + "[{\"ItemGuid\":\"d1\",\"ItemName\":\"方案\",\"ItemType\":\"1\"}]},"
				+ "\"LibraryBLL.GetLibraryList|1|d1|\":" + ok + "[{\"ItemGuid\":\"f1\",\"ItemName\":\"报价单\",\"ItemType\":\"2\",\"FileType\":\".pdf\",\"FileSize\":\"1\",\"FileAttachName\":\"quote.pdf\",\"IsCollected\":\"0\"}]},"
				+ "\"LibraryBLL.DeleteFileAttach\":" + ok + "\"1\"}}}");
		AppConfig.userGuid = "u1";
		KnowledgeActivity hub = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
		hub.findViewById(R.id.rl_company_knowledge).performClick();
		// The hub only starts an intent. The company list is built from that intent through a
		// controller that the test keeps, so it can pause and resume the list later.
		org.robolectric.android.controller.ActivityController<KnowledgeListActivity> company =
				Robolectric.buildActivity(KnowledgeListActivity.class, Shadows.shadowOf(hub).getNextStartedActivity()).setup();
		ListView folders = (ListView) company.get().findViewById(R.id.lv_folder_list);
		AppHost.runUntil(() -> folders.findViewById(R.id.rl_knowledge) != null, 30000);
		folders.findViewById(R.id.rl_knowledge).performClick(); // 文件夹「方案」
		KnowledgeListActivity folder = (KnowledgeListActivity) AppHost.openNext(company.get());
		ListView list = (ListView) folder.findViewById(R.id.lv_folder_list);
		AppHost.runUntil(() -> list.findViewById(R.id.rl_knowledge) != null, 30000);
		list.findViewById(R.id.rl_knowledge).performClick();
		FilePreviewActivity file = (FilePreviewActivity) AppHost.openNext(folder);

		file.findViewById(R.id.iv_action_more).performClick();
		file.popupWindow.getContentView().findViewById(R.id.ll_del_server).performClick();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_delete_ok).performClick();
		AppHost.runUntil(file::isFinishing, 30000);
		assertTrue(file.isFinishing());
		// The delete carries the file guid first and the guid of the folder it was in second.
		assertTrue(calls(), calls().contains("\"MethodName\":\"DeleteFileAttach\",\"Parameters\":\"f1|d1\""));

		// back on the company list, it loads its own folders again
		int before = calls().split("GetLibraryList", -1).length;
		// Pausing and resuming acts as coming back to the list. A higher call count afterwards
		// shows that resuming reloads the list.
		company.pause().resume();
		AppHost.finishBackgroundWork();
		assertTrue(calls().split("GetLibraryList", -1).length > before);
		assertEquals("方案", ((TextView) folders.findViewById(R.id.tv_file_name)).getText().toString());
	}

	@Test
	public void aFileMissingOnTheServerIsReportedAndStaysToDownload() throws Exception {
		// With no replies at all, nothing answers for gone.doc and no file exists under files/, so
		// the download has to fail.
		server = AppHost.startServer("{\"users\":[],\"replies\":{}}");
		// The item is passed straight in as the "FileData" extra, so the preview opens without any
		// list.
		com.quarolin.magicsales.bean.office.KnowledgeList missing = new com.quarolin.magicsales.bean.office.KnowledgeList();
		missing.setItemGuid("f2");
		missing.setItemName("合同");
		missing.setFileAttachName("gone.doc");
		missing.setFileAttachSavePath(server.getBaseUrl() + "/files/gone.doc");
		FilePreviewActivity file = Robolectric.buildActivity(FilePreviewActivity.class,
				new Intent().putExtra("FileData", missing)).setup().get();
		TextView button = (TextView) file.findViewById(R.id.tv_preview_open);
		button.performClick();
		AppHost.runUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 30000);
		assertEquals("下载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// After the failure the label stays "下载", so the user can try again.
		assertEquals("下载", button.getText().toString());
	}

	/**
	 * Reads the request log next to the server's files directory. A missing log gives "", so
	 * contains checks fail instead of throwing.
	 */
	private String calls() {
		try {
			return new String(Files.readAllBytes(java.nio.file.Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
