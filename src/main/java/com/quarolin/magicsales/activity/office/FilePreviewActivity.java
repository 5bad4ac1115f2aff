/*
 * Shows one knowledge-base file, downloads it into a local folder and opens it with another
 * installed app. onCreate reads the file record from the intent and decides whether the main
 * button downloads or opens, based on whether the local copy exists. The more menu and both
 * dialogs send their clicks back to onClick or to small listener classes given this activity.
 * Collect, cancel-collect, delete and download each run as a separate task started here.
 * DownloadCallback progress drives the progress bar on the UI thread.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.util.DownloadCallback;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;

/**
 * 知识库文件详情：显示文件名、大小，下载到本地后可打开；更多菜单里收藏/取消收藏、删除文件。
 * 由 KnowledgeListActivity、KnowledgeSearchActivity 打开，extra "FileData" 是 KnowledgeList，
 * "FolderParentGuid" 是所在文件夹。
 */
public class FilePreviewActivity extends BaseActivity implements OnClickListener, DownloadCallback {

	/**
	 * Read from the "FileData" extra; onCreate dereferences it at once, so the extra must be
	 * present.
	 */
	KnowledgeList fileInfo;
	String folderGuid;
	TextView collectText;
	TextView downloadButton;
	ProgressBar progressBar;
	/** 下载到本地的文件：DownloadFileTask 存到 下载目录/download/文件名 */
	File downloadFile;
	/** 本地还没有这个文件 */
	boolean needDownload = true;
	/** 删除确认框 */
	Dialog confirmDialog;
	/** 下载完成后的打开提示框 */
	Dialog openFileDialog;
	/** 更多菜单 */
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_preview);
		fileInfo = (KnowledgeList) getIntent().getSerializableExtra("FileData");
		folderGuid = getIntent().getStringExtra("FolderParentGuid");
		// downloadDir is joined without a separator, so it must end with one; e.g. "/sd/app/" and
		// "a.pdf" give "/sd/app/download/a.pdf".
		downloadFile = new File(AppPaths.downloadDir + "download" + File.separator + fileInfo.getFileAttachName());
		needDownload = !downloadFile.exists();
		initViews();
	}

	private void initViews() {
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		findViewById(R.id.iv_action_more).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title_file)).setText(fileInfo.getItemName());
		((TextView) findViewById(R.id.tv_file_name)).setText(fileInfo.getFileAttachName());
		((TextView) findViewById(R.id.tv_file_size)).setText(fileInfo.getFileSize() + "KB");
		ImageView icon = (ImageView) findViewById(R.id.iv_file_icon);
		String fileType = fileInfo.getFileType() == null ? "" : fileInfo.getFileType();
		// Matching is by substring and in order, so ".docx" gets the doc icon and ".xlsx" gets the
		// xls icon.
		if (fileType.contains(".pdf")) {
			icon.setBackgroundResource(R.drawable.file_pdf);
		} else if (fileType.contains(".doc")) {
			icon.setBackgroundResource(R.drawable.file_doc);
		} else if (fileType.contains(".xls")) {
			icon.setBackgroundResource(R.drawable.file_xls);
		} else if (fileType.contains(".ppt")) {
			icon.setBackgroundResource(R.drawable.file_ppt);
		} else {
			icon.setBackgroundResource(R.drawable.file_normal);
		}
		progressBar = (ProgressBar) findViewById(R.id.pb_homeschool);
		progressBar.setVisibility(View.INVISIBLE);
		downloadButton = (TextView) findViewById(R.id.tv_preview_open);
		downloadButton.setText(needDownload ? "下载" : "打开");
		downloadButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.iv_action_more:
			showMoreMenu(v);
			break;
		case R.id.tv_preview_open:
			if (needDownload) {
				// Creates the download folder before the task starts writing into it.
				downloadFile.getParentFile().mkdirs();
				new DownloadFileTask(this, this, fileInfo.getFileAttachSavePath(), fileInfo.getFileAttachName()).start();
			} else {
				showOpenFileDialog();
			}
			break;
		case R.id.ll_collect:
			// Each menu action dismisses the popup first; popupWindow is set here because these
			// rows exist only in the view that showMoreMenu builds.
			popupWindow.dismiss();
			// IsCollected "1" means collected, so the same row toggles between cancel-collect and
			// collect.
			if ("1".equals(fileInfo.getIsCollected())) {
				new CancelCollectTask(this, this).start();
			} else {
				new CollectTask(this, this).start();
			}
			break;
		case R.id.ll_del_server:
			popupWindow.dismiss();
			showConfirmDialog();
			break;
		case R.id.ll_cancel:
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/** 更多菜单：收藏/取消收藏、删除、取消 */
	private void showMoreMenu(View anchor) {
		// A fresh view is inflated on each call, so the collect label always reflects the current
		// IsCollected value.
		View view = View.inflate(this, R.layout.pop_action_more, null);
		collectText = (TextView) view.findViewById(R.id.tv_collect);
		collectText.setText("1".equals(fileInfo.getIsCollected()) ? "取消收藏" : "收藏");
		view.findViewById(R.id.ll_collect).setOnClickListener(this);
		view.findViewById(R.id.ll_del_server).setOnClickListener(this);
		view.findViewById(R.id.ll_cancel).setOnClickListener(this);
		view.setOnTouchListener(new DismissOnTouchListener(this));
		// Full-screen and focusable, so it takes input until dismissed; it is shown at the bottom
		// of the window that holds the tapped view.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.DialogAnimStyle);
		popupWindow.showAtLocation(anchor, android.view.Gravity.BOTTOM, 0, 0);
	}

	/** 删除文件前确认 */
	private void showConfirmDialog() {
		View view = View.inflate(this, R.layout.pop_delete_file_notify, null);
		view.findViewById(R.id.tv_delete_ok).setOnClickListener(new DismissAndRefreshClickListener(this));
		view.findViewById(R.id.tv_delete_cancel).setOnClickListener(new CancelClickListener(this));
		confirmDialog = new AlertDialog.Builder(this).create();
		confirmDialog.show();
		// The custom view is set after show() because AlertDialog installs its own content on
		// first show, which would replace a view set earlier.
		confirmDialog.getWindow().setContentView(view);
	}

	/** 已下载的文件：问是否打开 */
	private void showOpenFileDialog() {
		View view = View.inflate(this, R.layout.pop_download_notify, null);
		((TextView) view.findViewById(R.id.tv_download_noify)).setText("文件已下载到" + downloadFile.getParent() + "，是否打开？");
		view.findViewById(R.id.tv_download_ok).setOnClickListener(new OpenFileClickListener(this));
		view.findViewById(R.id.tv_download_cancel).setOnClickListener(new DismissClickListener(this));
		openFileDialog = new AlertDialog.Builder(this).create();
		openFileDialog.show();
		openFileDialog.getWindow().setContentView(view);
	}

	/** 确认删除：从服务器删除这个文件 */
	final void onConfirmed() {
		new DeleteFileTask(this, this).start();
	}

	/**
	 * 用系统里能打开这类文件的应用打开下载好的本地文件，类型按 path 的扩展名定。
	 */
	final void openFile(String path) {
		// A null or empty path falls back to the local file name; only the extension is used,
		// since the intent always points at downloadFile.
		String name = TextUtils.isEmpty(path) ? downloadFile.getName() : path;
		// Keeps the part after the last '/' and URL-encodes it so spaces or non-ASCII characters
		// don't break extension parsing; e.g. "/x/报告 1.PDF" yields "PDF".
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name.substring(name.lastIndexOf('/') + 1)));
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(downloadFile), mimeType == null ? "*/*" : mimeType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showSingleToast(this, "没有可以打开这个文件的应用");
		}
	}

	@Override
	public void onProgress(final int proportion) {
		// Posted to the UI thread so that the callback can be invoked from the download thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(proportion);
			}
		});
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure() {
	}
}
