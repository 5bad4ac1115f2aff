/*
 * Shares a link as a new post on a worker thread. run() uploads the cover image when one is set,
 * posts with the link and cover as attachments, and applies the result on the UI thread,
 * re-enabling the post button either way.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.engine4.PostPicEngine;
import com.quarolin.magicsales.engine4.PostService;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.HashMap;

/**
 * 分享链接：有封面时先把封面传到上传地址，再用 SendNote 发一条动态，标题是正文，链接是第一个附件
 * （ShowShareLinkActivity 打开的就是它），封面地址跟在后面。成功关闭界面，失败留在界面上可重发。
 */
class LinkUploadTask extends Thread {

	final ShareLinkActivity activity;
	final Context context;
	final String title;
	final String link;

	LinkUploadTask(ShareLinkActivity activity, Context context, String title, String link) {
		this.activity = activity;
		this.context = context;
		this.title = title;
		this.link = link;
	}

	@Override
	public synchronized void start() {
		// start() touches views before the thread begins, so it must be called from the UI thread;
		// postText stays disabled until run() posts back.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.postText.setEnabled(false);
		super.start();
	}

	@Override
	public void run() {
		// Attachments are joined with commas; e.g. link "L" and cover "C" give "L,C".
		String attachments = link;
		boolean ok = true;
		if (activity.coverPath != null) {
			// 封面和动态的照片一样上传
			byte[] data = ImageUtil.compressFileToBytes(activity.coverPath);
			String cover = null;
			if (data != null) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("UserGuid", AppConfig.userGuid);
				// The name keeps its leading '/'; e.g. "/x/y.jpg" gives "/y.jpg".
				params.put("strFileName", activity.coverPath.substring(activity.coverPath.lastIndexOf("/")));
				params.put("strFileType", "Image");
				params.put("BusinessType", "2");
				params.put("offsets", "0");
				cover = new PostPicEngine().uploadPicture(AppConfig.filesCrmAppUrl + "/PostFile.ashx", data, params);
			}
			if (cover != null) {
				attachments += "," + cover;
			} else {
				// A cover that fails to compress or upload cancels the post, so no post goes out
				// without its cover.
				ok = false;
			}
		}
		if (ok) {
			// 默认范围“所有人”，不是草稿，没有位置
			PostService service = new PostService();
			String result = service.requestPostUpdate(title, attachments, "所有人,,4", "false", ",,");
			ObjectWrap<Post> wrap = result == null ? null : service.getPost(result);
			// A null response, a null parse result or an error flag all count as failure.
			ok = wrap != null && !wrap.isHasError();
		}
		// Copied into a final local so that the UI runnable can read it.
		final boolean sent = ok;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.progressBar.setVisibility(View.GONE);
				activity.postText.setEnabled(true);
				if (sent) {
					ToastUtil.showToast(context, "分享成功");
					activity.finish();
				} else {
					ToastUtil.showToast(context, "分享失败");
				}
			}
		});
	}
}
