package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.activity.message.MessageSearchActivity;
import com.quarolin.magicsales.activity.message.NoticeActivity;
import com.quarolin.magicsales.activity.message.RemindActivity;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.message.GroupChat;
import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 主页的消息页面类 {@link MessageFragment 父类是BaseFragment}
 * 
 */
@Deprecated
public class MessageFragment extends BaseFragment implements View.OnClickListener {
	public static boolean		isActive					= false;


	/** 记录列表 */
	MyListview		messageListView;
	/** 聊天信息记录的集合 */
	List<IMMessage>	messageList;
	ChatListAdapter	adapter;
	XshApplication	app;
	ChatDbOperate	messageDao;
	DisplayImageOptions displayOptions;

	private MessageReceiver meMessageReceiver;

	private RelativeLayout	systemNoticeLayout;
	/** 没有通知相关时显示的布局 */
	LinearLayout			emptyHint;
	private RelativeLayout	searchLayout;
	private RelativeLayout waitTodoLayout;
	private RelativeLayout noticeLayout;
	ProgressBar				loadingBar;
	TextView remindBadge;
	TextView noticeBadge;
	ArrayList<GroupChat>	groupChats;
	String					currentUsername;
	List<IMMessage>			allMessages;
	private TextView		makeChatButton;
	protected ImageLoader	imageLoader	= ImageLoader.getInstance();
	int						pageStart	= 1;
	int						pageLimit	= Integer.MAX_VALUE;

	private Handler			handler		= new MessageFragmentHandler(this);

	int						remindCount = 0;
	int						unusedCount = 0;
	protected boolean		needsReload = false;

	final void updateBadges(NotReadMeddageCount counts) {
		String readCount = counts.getToDoCount();
		Logger.info("MessageFragment", "counts.toString(): " + counts.toString());

		if (readCount != null && !"".equals(readCount)) {
			remindCount = Integer.parseInt(readCount);
			if (remindCount > 0) {
				remindBadge.setVisibility(View.VISIBLE);
				remindBadge.setText(readCount);
			} else {
				remindBadge.setVisibility(View.GONE);
			}
		} else {
			remindBadge.setVisibility(View.GONE);
		}

		String allUnreadCount = counts.getAllCount();
		if (allUnreadCount != null && !"".equals(allUnreadCount)) {
			unusedCount = Integer.parseInt(allUnreadCount) - remindCount;
			if (unusedCount > 0) {
				noticeBadge.setVisibility(View.VISIBLE);
				noticeBadge.setText(unusedCount + "");
			} else {
				noticeBadge.setVisibility(View.GONE);
			}
		}
	}

	private void syncUnreadCount() {
		new UnreadCountLoadTask(this, getActivity()).start();
	}

	private void loadLocalMessages() {
		currentUsername = AppConstants.userName;
		if (currentUsername == null) {
			currentUsername = SharedPrefsHelper.getStringPref(app, "username", null);
		}
		messageDao.deleteChatLogExcept(AppConstants.userGuid);
		loadChatRecords();
		allMessages = messageDao.getChatLogsByMynameAndDeleted(currentUsername, true);
		if (allMessages != null) {
			for (int i = 0; i < allMessages.size(); i++) {
				Logger.info("MessageFragment", i + "软删除: " + allMessages.get(i).toString());
			}
		}
		new GroupChatLoadTask2(this, getActivity()).start();
	}

	final void sendReconnectBroadcast() {
		Logger.info("MessageFragment", " sendReconnectBroadcast is run ");
		Intent intent = new Intent("im.intent.action.reconnect");
		getActivity().sendBroadcast(intent);
	}

	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.action.message");
		filter.setPriority(500);
		meMessageReceiver = new MessageReceiver(MessageFragment.this);
		app.registerReceiver(meMessageReceiver, filter);
	}

	private void setupAdapter() {
		adapter = new ChatListAdapter(this);
		messageListView.setAdapter(adapter);
	}

	/**
	 * 获取聊天记录
	 */
	public void loadChatRecords() {
		if (messageList != null && messageList.size() > 0) {
			messageList.clear();
		}
		if (currentUsername != null) {
			messageList = messageDao.getChatLogsByMynameAndDeleted(currentUsername, false);
			Logger.info("MessageFragment", "聊天的记录: " + messageList.size());
			if (messageList != null && messageList.size() > 0) {
				messageListView.setVisibility(View.VISIBLE);
				for (int i = 0; i < messageList.size(); i++) {
				}
				emptyHint.setVisibility(View.GONE);
				setupAdapter();
			} else {
				emptyHint.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 刷新聊天记录
	 */
	public void refreshList() {
		String name = AppConstants.userName;
		if (name == null) {
			name = SharedPrefsHelper.getStringPref(app, "username", null);
		}
		if (messageList != null && messageList.size() > 0) {
			messageList.clear();
		}
		messageList = messageDao.getChatLogsByMynameAndDeleted(name, false);
		// 判断list中是否有系统账号的消息
		for (int i = 0; i < messageList.size(); i++) {
			if (messageList.get(i).getUserid().equals("system_assistant@im.example")) {
				systemNoticeLayout.setVisibility(View.GONE);
				break;
			}
		}
		if (adapter == null) {
			setupAdapter();
		}
		if (messageList.size() > 0) {
			emptyHint.setVisibility(View.GONE);
		} else {
			emptyHint.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("im.action.remind.remind");
		intentFilter.addAction("im.action.remind.notice");
		localBroadcastManager.registerReceiver(new MessageFragmentRemindReceiver(this), intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_wait_todo:
				startActivity(new Intent(getActivity(), RemindActivity.class));
				break;
			case R.id.rl_notice:
				startActivity(new Intent(getActivity(), NoticeActivity.class));
				break;
			case R.id.tv_makeChat: {
				Intent intent = new Intent(getActivity(), EditParticipantActivity2.class);
				intent.putExtra("LaunchGroupChat", "LaunchGroupChat");
				startActivity(intent);
				break;
			}
			case R.id.rl_message_search:
				startActivity(new Intent(getActivity(), MessageSearchActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (XshApplication) getActivity().getApplication();
		messageDao = new ChatDbOperate(app);
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_head) // 加载开始默认的图片
				.showImageForEmptyUri(R.drawable.default_head) // URL为空即找不到对应的图片
				.showImageOnFail(R.drawable.default_head) // 加载图片出现问题
				.cacheInMemory(true) // 是否缓存都内存中
				.cacheOnDisc(true) // 是否缓存到内存卡中
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, null);
		searchLayout = (RelativeLayout) view.findViewById(R.id.rl_message_search);
		systemNoticeLayout = (RelativeLayout) view.findViewById(R.id.rl_email);
		searchLayout.setOnClickListener(this);
		loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);
		remindBadge = (TextView) view.findViewById(R.id.tv_redpoint_remind);
		noticeBadge = (TextView) view.findViewById(R.id.tv_redpoint_notice);
		messageListView = (MyListview) view.findViewById(R.id.forum_weixin_listview);
		makeChatButton = (TextView) view.findViewById(R.id.tv_makeChat);
		emptyHint = (LinearLayout) view.findViewById(R.id.ll_no_notice);
		waitTodoLayout = (RelativeLayout) view.findViewById(R.id.rl_wait_todo);
		noticeLayout = (RelativeLayout) view.findViewById(R.id.rl_notice);
		waitTodoLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		makeChatButton.setOnClickListener(this);
		messageListView.setOnItemClickListener(new MessageFragmentItemClickListener(this));
		messageListView.setOnItemLongClickListener(new MessageFragmentItemLongClickListener(this));
		loadLocalMessages();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		syncUnreadCount();
		if (needsReload) {
			loadChatRecords();
		}
		XMPPConnection con = XmppTool.getInstance().getConnection();
		if (!con.isConnected() || !con.isAuthenticated()) {
			new MessageRefreshThread(this).start();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		registerMessageReceiver();
	}

}
