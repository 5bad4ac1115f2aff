package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.xmpp.XmppTool;
import com.quarolin.magicsales.view.MyListview;

import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 消息主页面列表
 * 
 */
public class SelectGroupActivity extends BaseActivity implements View.OnClickListener {

	public static boolean chatActive = false;
	private MyListview chatListView;
	List<IMMessage> chatList;	//聊天记录
	GroupChatListAdapter chatAdapter;
	XshApplication application;
	ChatDbOperate messageDao;
	DisplayImageOptions displayOptions;// 图片加载设置
	private NewMessageReceiver messageReceiver;//更新未读消息和 刷新页面数据的 广播
	RelativeLayout systemChatLayout;//系统消息
	private LinearLayout noNoticeLayout; //提醒和通告均 没内容的时显示的布局
	private RelativeLayout waitTodoLayout; //待办事宜布局
	private RelativeLayout noticeLayout;//通告布局
	ProgressBar loadingBar;
	private TextView noticeBadge;
	private TextView todoBadge;
	private TextView returnButton;//返回按钮
	protected ImageLoader headImageLoader = ImageLoader.getInstance();//单例模式 初始化加载图片
	
	/**
	 * 显示未读数量红点
	 * @param msg
	 */
	final void showUnreadBadges(NotReadMeddageCount msg){
		// 待办未读进红点	
		String toDesignCount = msg.getToDoCount();
		// Holds the to-do count so it can be subtracted from the total. It stays 0 when the to-do
		// count is empty.
		int todoCount = 0;
			if (toDesignCount == null || "".equals(toDesignCount)) {
				todoBadge.setVisibility(View.GONE);
			} else {
				todoBadge.setVisibility(View.VISIBLE);
				todoBadge.setText(toDesignCount);
				// A non-numeric count makes parseInt throw NumberFormatException.
				todoCount = Integer.parseInt(toDesignCount);
			}
		
		// 消息的未读数量:所有的数量-待办数量
		String allMessageCount = msg.getAllCount();
		// When the total is null or empty, the notice badge keeps whatever state it had.
		if (allMessageCount == null || "".equals(allMessageCount)) {
		} else {
			// Notice count is total minus to-do, e.g. 12 total and 5 to-do shows 7. Zero or less
			// hides the badge.
			int noticeCount =  Integer.parseInt(allMessageCount) - todoCount;
			if(noticeCount > 0){
				noticeBadge.setVisibility(View.VISIBLE);
				noticeBadge.setText(noticeCount +"");
			}else{
				noticeBadge.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 未读消息总数
	 */
	private void loadUnreadCount(){
		new LoadUnreadCountTask(this, SelectGroupActivity.this).start();
	}
	
	/**
	  * 重连服务器------发送广播
	  */
	 final void sendReconnectBroadcast(){
		Logger.info("SelectGroupActivity", " sendReconnectBroadcast is run ");
		sendBroadcast(new Intent("im.intent.action.reconnect"));
	}
	 
	/**
	  * 注册广播 更新未读消息和 刷新页面数据的 广播
	 */
	private void registerMessageReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("im.action.message");
		// Priority 500 orders this receiver against other receivers of the same action.
		intentFilter.setPriority(500);
		messageReceiver = new NewMessageReceiver(SelectGroupActivity.this);
		// Registered on the application context, so the receiver is not tied to this activity's
		// lifetime. Each call creates and registers a new instance.
		application.registerReceiver(messageReceiver, intentFilter);
	}
	
	/**
	 * 显示聊天列表
	 */
	final void showChatList(){
		chatAdapter = new GroupChatListAdapter(SelectGroupActivity.this);
		chatListView.setAdapter(chatAdapter);
	}
	/**
	 * 控件初始化
	 */
	public void initViews() {
		
		returnButton= (TextView) findViewById(R.id.tv_sel_return);
		returnButton.setOnClickListener(this);
		
		//数据加载圈圈
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		todoBadge = (TextView) findViewById(R.id.tv_redpoint_remind);
		noticeBadge = (TextView) findViewById(R.id.tv_redpoint_notice);
		//聊天详细列表
		chatListView = (MyListview) findViewById(R.id.forum_weixin_listview);
		noNoticeLayout = (LinearLayout) findViewById(R.id.ll_no_notice);
		waitTodoLayout = (RelativeLayout) findViewById(R.id.rl_wait_todo);
		noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
		waitTodoLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		chatListView.setOnItemClickListener(new GroupItemClickListener(SelectGroupActivity.this));
	}

	/**
	 * 点击事件监听器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sel_return:		//返回按钮
			finish();
			break;
		case R.id.rl_wait_todo:		//待办事宜
			startActivity(new Intent(SelectGroupActivity.this,RemindActivity.class));
			break;
		case R.id.rl_notice:	//通告
			startActivity(new Intent(SelectGroupActivity.this,NoticeActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application must be set before the DAO and the receiver, which both use it.
		application = (XshApplication) getApplication();
		messageDao = new ChatDbOperate(application);
		
		//加载头像的配置
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).cacheInMemory(true)
				.cacheOnDisc(true).build();

		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_select_group);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();

		loadUnreadCount();	//未读消息总数
		
		// Old entries are dropped before the query replaces the list.
		if (chatList != null && chatList.size() > 0) {
			chatList.clear();
		}

		// 查询聊天记录
		String myname = AppConstants.userName;
		// Falls back to the stored "username" pref. If both are null, the chat list and the
		// empty-state layout are left as they were.
		if (myname == null) {
			myname = SharedPrefsHelper.getStringPref(application, "username", null);
		}
		
		if (myname != null) {
			//查询消息列表
			chatList = messageDao.getChatLogsByMynameAndDeleted(myname, false);
			Logger.info("SelectGroupActivity", "聊天的记录: " + chatList.size());
			if (chatList != null && chatList.size() > 0) {

				for(int i=0;i<chatList.size();i++) {
					if(chatList.get(i).getUserid().equals("system_helper@chat.example")) {
						systemChatLayout.setVisibility(View.GONE);
						break;
					}
				}
				
				noNoticeLayout.setVisibility(View.GONE);
				showChatList();
			} else {
				// No chats: the empty layout is shown and the adapter is not rebuilt.
				noNoticeLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// 检测xmpp 是否连接
		XMPPConnection connection = XmppTool.getInstance().getConnection();
		// A new thread is started whenever the connection is down or not authenticated. Nothing is
		// done when it is fully logged in.
		if (!connection.isConnected() || !connection.isAuthenticated()) {
			new RefreshGroupThread(this).start();
		}
	}
	
	/**
	 * Activity--> start
	 */
	@Override
	public void onStart() {
		super.onStart();
		// The receiver is registered in onStart, so it is registered again on every return to the
		// foreground.
		registerMessageReceiver();
	}

}
