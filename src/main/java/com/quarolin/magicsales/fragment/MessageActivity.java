/*
 * Shows the conversation list read from the local chat database, together with notice and reminder
 * entries that carry unread badges, and entries for mail, message search and starting a group
 * chat. onCreate builds the database helpers and avatar options, registers a local receiver for
 * the reminder and notice actions, then wires the views and loads local messages. onStart
 * registers a global receiver for incoming IM messages. onResume recounts the badges, reloads the
 * list when needsReload is set, and starts a refresh thread when the XMPP connection is down or
 * not authenticated. The list field and the adapter are rebuilt from the database by
 * loadChatRecords and refreshList.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.activity.message.MessageSearchActivity;
import com.quarolin.magicsales.activity.message.NoticeActivity;
import com.quarolin.magicsales.activity.message.RemindActivity;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.message.GroupChat;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 主页的消息Activity(消息列表) 类 {@link MessageActivity 父类是BaseActivity}
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	protected String TAG = "MessageActivity";
	private TextView tv_makeChat;// 创建聊天按钮文字

	Intent intent;
	/** 记录列表 */
	MyListview list_picture;

	/**
	 * Non-deleted chat logs of the current user; each load replaces this reference.
	 */
	List<IMMessage> list;
	MessageChatListAdapter adapter;

	ChatDbOperate chatDbOperate;
	DisplayImageOptions options;
	private MessageActivityMessageReceiver finishReceiver;
	private MessageActivityRemindReceiver remindReceiver;
	/** 没有通知相关时显示的布局 */
	LinearLayout ll_no_notice;
	/** 系统消息模块布局 */
	private RelativeLayout rl_email;
	/** 待办事项模块布局 */
	private RelativeLayout rl_wait_todo;
	/** 通知模块布局 */
	private RelativeLayout rl_notice1;
	ProgressBar pb_loading;
	TextView tv_redpoint_remind;
	TextView tv_redpoint_notice;
	String currentUsername;
	/**
	 * Soft-deleted chat logs; here they are only written to the log.
	 */
	List<IMMessage> allMessages;
	ArrayList<GroupChat> allGroupChats;

	private RelativeLayout rl_message_search;
	private ImageView gobackButton;
	private MessagePushDao messagePushDao;
	int pageStart = 1;
	int pageLimit = Integer.MAX_VALUE;
	int remindCount = 0;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	int noticeCount = 0;
	/**
	 * When true, onResume reloads the chat records from the database.
	 */
	protected boolean needsReload = false;


	/**
	 * 邮件入口点击处理
	 */
	private void requestMailListFromServer() {
		new BoundMailLoadTask(this, this).start();
	}
	private void registerMessageReceiver() {
		// onStart runs each time the activity becomes visible, so without this check the receiver
		// would be registered again on every return.
		if (finishReceiver != null) {
			return;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("im.action.message");
		// The priority orders this receiver against other receivers of an ordered broadcast with
		// the same action; higher values run first.
		filter.setPriority(500);
		finishReceiver = new MessageActivityMessageReceiver(this);
		registerReceiver(finishReceiver, filter);

	}

	// 发送XMPP重连广播
	final void sendReconnectBroadcast() {
		Logger.info(TAG, " sendReconnectBroadcast is run ");
		// A global broadcast, so any receiver in the app registered for the reconnect action gets
		// it.
		sendBroadcast(new Intent("im.intent.action.reconnect"));
	}

	/**
	 * 初始化聊天记录的适配器
	 */
	private void initAllActivityDate() {
		// Each call makes a fresh adapter and points the list view at it, replacing any earlier
		// adapter.
		adapter = new MessageChatListAdapter(this);
		list_picture.setAdapter(adapter);
	}



	/**
	 * 初始化界面组件
	 */
	public void initAllAppResource() {

		rl_email = (RelativeLayout) findViewById(R.id.rl_email);
		rl_email.setOnClickListener(this);

		//左上角Back
		gobackButton = (ImageView) findViewById(R.id.goback);
		gobackButton.setOnClickListener(this);			
		//消息Search
		rl_message_search = (RelativeLayout) findViewById(R.id.rl_message_search);
		rl_message_search.setOnClickListener(this);
		rl_message_search.setFocusable(true);
		rl_message_search.setFocusableInTouchMode(true);
		// The search row takes focus at start-up, so it holds the initial focus.
		rl_message_search.requestFocus();
		rl_message_search.requestFocusFromTouch();
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		tv_redpoint_remind = (TextView) findViewById(R.id.tv_redpoint_remind);
		tv_redpoint_notice = (TextView) findViewById(R.id.tv_redpoint_notice);
		list_picture = (MyListview) findViewById(R.id.forum_weixin_listview);// 展示聊天记录的列表
		tv_makeChat = (TextView) findViewById(R.id.tv_makeChat);// 聊天文字按钮
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);// 没有通知时显示
		rl_wait_todo = (RelativeLayout) findViewById(R.id.rl_wait_todo);// 待办事项
		rl_notice1 = (RelativeLayout) findViewById(R.id.rl_notice);// 通知
		rl_wait_todo.setOnClickListener(this);
		rl_notice1.setOnClickListener(this);
		// 聊天按钮添加监听
		tv_makeChat.setOnClickListener(this);

		list_picture.setOnItemClickListener(new MessageActivityItemClickListener(this));
		list_picture.setOnItemLongClickListener(new MessageActivityItemLongClickListener(this));


		// Loading runs last because loadChatRecords touches list_picture and ll_no_notice, which
		// must already be found.
		loadLocalMessages();

	}

	/**
	 * 加载通知和提醒未读数
	 */
	final void updateBadges() {
		// Type-two push counts feed the notice badge and type-one counts feed the reminder badge,
		// both filtered by the logged-in user's guid. For example, a count of 3 shows "3", and a
		// count of 0 hides the badge with GONE, so it takes no layout space.
		noticeCount = messagePushDao.querySumTypeTwo(AppConstants.userGuid);

		if(noticeCount>0){
			tv_redpoint_notice.setVisibility(View.VISIBLE);
			// Appending "" turns the int into text; setText(int) would read the number as a
			// resource id instead.
			tv_redpoint_notice.setText(noticeCount+"");
			
		}else{
			tv_redpoint_notice.setVisibility(View.GONE);
		}
		remindCount = messagePushDao.querySumTypeOne(AppConstants.userGuid);
		if(remindCount>0){
			tv_redpoint_remind.setVisibility(View.VISIBLE);
			tv_redpoint_remind.setText(remindCount+"");
			
		}else{
			tv_redpoint_remind.setVisibility(View.GONE);
		}
		
	}

	private void loadLocalMessages() {

		// 1.获取当前用户名
		currentUsername = AppConstants.userName;
		// Falls back to the saved username preference. If both are null, loadChatRecords loads
		// nothing.
		if (currentUsername == null) {
			currentUsername = SharedPrefsHelper.getStringPref(activityContext,
					"username", null);
		}
		// 2.清理本地聊天记录
		chatDbOperate.deleteChatLogExcept(AppConstants.userGuid);
		// 加载本地聊天记录
		loadChatRecords();
		// 获取本地被软删除的消息
		allMessages = chatDbOperate.getChatLogsByMynameAndDeleted(
				currentUsername, true);
		// Soft-deleted logs are only printed to the log.
		if (allMessages != null) {
			for (int i = 0; i < allMessages.size(); i++) {
				Logger.info(
						TAG,
						i + "软删除: " + allMessages.get(i).toString());
			}
		}
		// Group chats load after the local logs have been read.
		new GroupChatLoadTask(this, activityContext).start();
	}

	/**
	 * 获取聊天的记录
	 */
	public void loadChatRecords() {
		// Empties the old list before the reference is replaced.
		if (list != null && list.size() > 0) {
			list.clear();

		}

		// With no username, nothing is loaded and the empty-state layout keeps its current
		// visibility.
		if (currentUsername != null) {
			list = chatDbOperate.getChatLogsByMynameAndDeleted(currentUsername, false);
			Logger.info(TAG, "聊天的记录: " + list.size());

			// A non-empty result shows the list, hides the empty layout and builds a new adapter.
			// An empty result shows the empty layout and leaves the list view's visibility
			// unchanged.
			if (list != null && list.size() > 0) {
				list_picture.setVisibility(View.VISIBLE);
				for (int i = 0; i < list.size(); i++) {
					Logger.info(TAG,
							i + " 聊天的记录: " + list.get(i).toString());
				}
				ll_no_notice.setVisibility(View.GONE);
				// 初始化聊天记录
				initAllActivityDate();
			} else {
				ll_no_notice.setVisibility(View.VISIBLE);
			}
		}


	}


	/**
	 * 刷新记录
	 */
	public void refreshList() {
		// Uses the same username fallback as loadLocalMessages, but in a local variable, so
		// currentUsername is not updated.
		String name = AppConstants.userName;
		if (name == null) {
			name = SharedPrefsHelper.getStringPref(activityContext,
					"username", null);
		}
		if (list != null && list.size() > 0) {
			list.clear();
		}


		list = chatDbOperate.getChatLogsByMynameAndDeleted(name, false);
		// 判断list中是否有系统账号的消息
		for (int i = 0; i < list.size(); i++) {
			// If any conversation belongs to the system assistant account, the mail entry is
			// hidden. The loop stops at the first match.
			if (list.get(i).getUserid()
					.equals("system_assistant@im.example")) {
				rl_email.setVisibility(View.GONE);

				break;
			}
		}
		// The adapter is built only when absent; otherwise the existing one is notified below.
		if (adapter == null) {
			// 初始化
			initAllActivityDate();
		}
		if (list.size() > 0) {
			ll_no_notice.setVisibility(View.GONE);
		} else {
			ll_no_notice.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Badges are recounted on every resume, so counts that changed while another screen was on
		// top are picked up.
		updateBadges();

		if (needsReload) {
			// 从本地数据库获取所有会话消息列表
			loadChatRecords();
		}

		// XMPP未连接或未认证时启动线程处理
		XMPPConnection con = XmppTool.getInstance()
				.getConnection();
		// Being disconnected, or connected but not authenticated, starts a new refresh thread;
		// each such resume starts another one.
		if (!con.isConnected() || !con.isAuthenticated()) {
			MessageActivityRefreshThread messageActivityRefreshThread = new MessageActivityRefreshThread(this);
			messageActivityRefreshThread.start();

		}
	}

	/**
	 * 创建消息界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_message);
		chatDbOperate = new ChatDbOperate(activityContext);
		messagePushDao = new MessagePushDao(activityContext);
		// The default head image is shown while loading, for an empty URI and on failure; images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.default_head) // 加载过程中显示的图片
				.showImageForEmptyUri(R.drawable.default_head) // URL为空时显示的图片
				.showImageOnFail(R.drawable.default_head) // 加载图片出现问题,显示的图片
				.cacheInMemory(true) // 是否缓存都内存中
				.cacheOnDisc(true) // 是否缓存到内存卡
				.build();
		// 注册本地广播

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activityContext);
		// The local broadcast manager delivers only within this app process.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("im.action.remind.remind");
		intentFilter.addAction("im.action.remind.notice");
		remindReceiver = new MessageActivityRemindReceiver(this);
		localBroadcastManager.registerReceiver(remindReceiver, intentFilter);

		// Runs after the helpers are created, because initAllAppResource leads to
		// loadLocalMessages, which uses chatDbOperate.
		initAllAppResource();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.goback :
			ifFromNotion();
			break;
		
		/** 待办 */
		case R.id.rl_wait_todo:
			startActivity(new Intent(MessageActivity.this, RemindActivity.class));
			break;
		/** 通知 */
		case R.id.rl_notice:
			// 启动通知类
			startActivity(new Intent(MessageActivity.this, NoticeActivity.class));
			break;
		/** 发起群聊 */
		case R.id.tv_makeChat: {
			Intent intent = new Intent(MessageActivity.this, EditParticipantActivity2.class);
			// This extra tells the participant screen it was opened to launch a group chat.
			intent.putExtra("LaunchGroupChat", "LaunchGroupChat");
			startActivity(intent);
			break;
		}
		case R.id.rl_message_search : {
			//跳至消息搜索 界面
			Intent intent = new Intent(MessageActivity.this,MessageSearchActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.rl_email:
			requestMailListFromServer();
			break;
		default:
			break;
		}
	}
	public void ifFromNotion(){
		// Either value of the flag leads to the same step, starting HomeActivity and finishing;
		// the flag is only logged.
		Intent intent = getIntent();
		if (intent!=null){
			boolean ifFromNotion = intent.getBooleanExtra("from_notification", false);
			Logger.info(TAG,"isFromNotion: "+  ifFromNotion );
			//判断是否从推送消息推送过来的界面
			if(ifFromNotion){
				//跳转至主页面
				startActivity(new Intent(getApplicationContext(), HomeActivity.class));
				this.finish();
			}else{
				//直接跳转回主页面
				startActivity(new Intent(getApplicationContext(), HomeActivity.class));
				this.finish();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver must be unregistered from the registry it was added to: the message
		// receiver is global and the remind receiver is local.
		unregisterReceiver(finishReceiver);
		LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(remindReceiver);
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes the activity first, then ifFromNotion starts
		// HomeActivity.
		super.onBackPressed();
        ifFromNotion();
	}

	@Override
	public void onStart() {
		super.onStart();
		registerMessageReceiver();
	}


}
