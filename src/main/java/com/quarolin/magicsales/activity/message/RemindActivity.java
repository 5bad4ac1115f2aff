/*
 * Shows the reminder list. onCreate fills it from the local database for the current user and,
 * when a network is available, starts LoadRemindTask to fetch from the server; without a network,
 * pull-to-refresh is turned off. Pull-to-refresh resets pageIndex to 1 and refetches, while
 * load-more increments pageIndex and starts LoadMoreRemindTask. The all-read icon opens a
 * full-screen popup whose confirm and cancel actions are handled by helper listener classes. The
 * helper tasks and listeners receive this activity and can use its package-visible fields (the
 * list, adapter, pageIndex and pageSize).
 */
package com.quarolin.magicsales.activity.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.bean.message.Messages;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.sqlite.MessageProvider;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 提醒列表页面
 *
 */
public class RemindActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {

	ImageLoader remindImageLoader = ImageLoader.getInstance();
	private ImageView goBackView;
	private ImageView allReadView;
	XListView remindListView;
	TextView notReadCountView;
	Messages messages;				// 返回的messages

	ProgressBar loadingProgress;
	RemindMeAdapter remindAdapter;
	DisplayImageOptions displayOptions;// 图片加载设置

	MessageProvider remindDao; // 更新本地的信息通术DAO
	MessagePushDao noticeDao;//消息列表数据

	String userGuid;	
	/**
	 * Paging state for the server tasks: pages start at 1, and each request covers pageSize items.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	ArrayList<Message> remindList = new ArrayList<Message>();

	/**
	 * Replaces remindList with a new list read from MessageProvider and hands it to the adapter.
	 * The adapter must already exist, so initViews has to run first.
	 */
	private void loadLocalRemind() {

		remindList = remindDao.queryMessages(AppConstants.userGuid, "0");

		remindAdapter.setMessages(remindList);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		goBackView = (ImageView) findViewById(R.id.iv_goback);
		allReadView = (ImageView) findViewById(R.id.iv_allread);
		goBackView.setOnClickListener(this);
		allReadView.setOnClickListener(this);
		
		loadingProgress = (ProgressBar) findViewById(R.id.pb_title_loading);
		notReadCountView = (TextView) findViewById(R.id.tv_notreadnum);

		remindListView = (XListView) findViewById(R.id.lv_remind);
		// The adapter starts with the empty initial list; loadLocalRemind supplies the stored
		// reminders afterwards.
		remindAdapter = new RemindMeAdapter(this, remindList);
		remindListView.setAdapter(remindAdapter);
		// Load-more starts disabled, so onLoadMore only fires once something enables pull-up
		// loading.
		remindListView.setPullLoadEnable(false); // 上拉加载不可用
		remindListView.setPullRefreshEnable(true); // 下拉刷新可用
		remindListView.setXListViewListener(this);
		
		remindListView.setOnItemClickListener(new RemindItemClickListener(RemindActivity.this));
	}

	/**
	 * 从网络加载数据
	 */
	final void fetchRemindFromServer() {
		// Package-private and final so the helper classes can trigger a server fetch.
		new LoadRemindTask(this, activityContext).start();
	}
	
	/**
	 * 显示全部已读
	 */
	private void showAllReadPopup() {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(activityContext).inflate(R.layout.pop_allread, null);
		// 创建PopupWindow对象，指定宽度和高度
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// The popup is focusable and fills the screen, anchored at the bottom of the window
		// through allReadView.
		popupWindow.setAnimationStyle(R.style.DialogAnimStyle);
		popupWindow.showAtLocation(allReadView, Gravity.BOTTOM, 0, 0);
		
		// 设置按钮的点击事件
		contentView.findViewById(R.id.pop_allread).setOnClickListener(new RemindConfirmClickListener(RemindActivity.this, popupWindow));
		// Cancel and touching outside the content both dismiss the popup through the helper
		// listeners.
		contentView.findViewById(R.id.pop_cancel).setOnClickListener(new PopupDismissListener(RemindActivity.this, popupWindow));
		contentView.setOnTouchListener(new PopupTouchDismissListener(RemindActivity.this, popupWindow));
	}

	/**
	 * 标记已读
	 */
	final void markAllRead() {
		// Package-private so the popup's confirm listener can reach it. The work runs on
		// MarkAllReadTask's own thread.
		new MarkAllReadTask(this, activityContext).start();
	}

	/**
	 * 刷新参数并更新本地数据库，以及更新页面未读消息数量
	 */
	private void refreshRemindFromServer() {
		new LoadRemindTask(this, activityContext).start();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// 下拉刷新
		long currentTime = System.currentTimeMillis();
		// Label shown under the refresh header, with the date and 24-hour time down to the second.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date date = new java.util.Date(currentTime);
		remindListView.setRefreshTime(format.format(date));

		// A refresh always restarts from the first page, however many pages had been loaded.
		pageIndex = 1;
		refreshRemindFromServer();

		// 停止刷新
		remindListView.stopRefresh();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The footer is stopped before the next page is requested. From the initial state, the
		// first load-more asks for page 2.
		remindListView.stopLoadMore();

		pageIndex++;
		new LoadMoreRemindTask(this, activityContext).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.iv_allread:
			showAllReadPopup();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 数据处理
		setContentView(R.layout.activity_remind);
		// Every loading, empty-URI and failed avatar shows default_head, and images are cached
		// both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder() // 图片显示设置
				/* 显示图片时的加载过程中的图片 */
				.showImageOnLoading(R.drawable.default_head)
				/* 空的地址的替代图片 */
				.showImageForEmptyUri(R.drawable.default_head)
				/* 设置图片下载失败后显示的图片 */
				.showImageOnFail(R.drawable.default_head)
				/* 是否将图片加载到手机缓存中 */
				.cacheInMemory(true)
				/* 是否缓存文件到sdcard */
				.cacheOnDisk(true)
				.build();

		// The DAOs are created before initViews and loadLocalRemind, because loadLocalRemind
		// queries remindDao.
		remindDao = new MessageProvider(activityContext);
		noticeDao = new MessagePushDao(activityContext);//消息列表数据

		// 初始化控件
		initViews();

		// 加载本地数据
		loadLocalRemind();

		if (NetworkUtil.isNetworkAvailable(activityContext)) {
			// 从网络加载数据
			fetchRemindFromServer();
		} else {
			// Offline, both pull directions are disabled, so only the local data is shown.
			remindListView.setPullLoadEnable(false); // 上拉加载不可用
			remindListView.setPullRefreshEnable(false); // 下拉刷新不可用
		}
	}

}
