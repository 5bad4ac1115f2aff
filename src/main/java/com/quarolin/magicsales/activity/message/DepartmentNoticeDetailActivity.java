/*
 * Shows one department notice. The notice guid is read from the intent extra "NewsGuid", and then
 * DepartmentNoticeLoadTask is started with this activity. showNotice fills the title, source
 * group, author, time, read count and HTML body from noticeDetail.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.message.NoticeDetail;
import com.quarolin.magicsales.util.DateUtil;

/**
 * 公告→部门公告
 *
 */
public class DepartmentNoticeDetailActivity extends BaseActivity {
	/**
	 * This package-visible field holds the guid read in onCreate before the load task starts.
	 */
	String newsGuid;
	NoticeDetail noticeDetail;
	
	private ImageView backButton;
	private TextView titleText;
	private TextView fromText;
	private TextView userNameText;
	private TextView timeText;
	private TextView readCountText;
	private TextView contentText;
	
	ProgressBar progressBar;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(new FinishClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		titleText = (TextView) findViewById(R.id.tv_notice_title);
		fromText = (TextView) findViewById(R.id.tv_notice_from);
		userNameText = (TextView) findViewById(R.id.tv_notice_username);
		timeText = (TextView) findViewById(R.id.tv_notice_time);
		readCountText = (TextView) findViewById(R.id.tv_notice_readnum);
		contentText = (TextView) findViewById(R.id.tv_notice_content);
	}

	/**
	 * 加载通知
	 */
	private void loadNotice() {
		// 开启异步任务
		DepartmentNoticeLoadTask task = new DepartmentNoticeLoadTask(this,
				activityContext);
		task.start();
	}

	/**
	 * 显示数据
	 */
	final void showNotice() {
		// noticeDetail is never assigned in this class, so it must be set before showNotice runs.
		// A read count of 12, for example, shows as "阅读(12)".
		titleText.setText(noticeDetail.getNewsTitle());
		fromText.setText("来自" + noticeDetail.getGroupName());
		userNameText.setText(noticeDetail.getCreateUserName());
		// The creation time is passed to DateUtil.formatRelativeTime together with the pattern
		// "yyyy/MM/dd HH:mm:ss".
		timeText.setText(DateUtil.formatRelativeTime(
				noticeDetail.getCreateDateTime(), "yyyy/MM/dd HH:mm:ss"));
		readCountText.setText("阅读(" + noticeDetail.getReadCountNum() + ")");
		// The body is parsed with Html.fromHtml, so its tags render as styled text instead of
		// appearing literally.
		contentText.setText(
				Html.fromHtml(noticeDetail.getNewContent()));
	}

	/**
	 * 初始化窗口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		// The guid is read before loadNotice so that it is already set when the task is created.
		newsGuid = getIntent().getStringExtra("NewsGuid");
		initViews();
		loadNotice();
	}
}
