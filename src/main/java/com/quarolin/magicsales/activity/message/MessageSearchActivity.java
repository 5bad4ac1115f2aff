/*
 * Searches the locally stored contacts, discussion groups and group chat messages for a key and
 * shows the matches in three sections, plus a message when none match. onCreate binds the views
 * first and then loads all three data sets once from ChatDbOperate. filterResults matches against
 * those in-memory lists only, so later database changes are not seen until the activity is
 * recreated. The three result lists are shared fields that are cleared and refilled on each
 * filterResults call. A SearchTextWatcher attached to the input is handed this activity.
 */
package com.quarolin.magicsales.activity.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.chat.ContactSearchAdapter;
import com.quarolin.magicsales.adpter.chat.DiscussionGroupAdapter;
import com.quarolin.magicsales.adpter.chat.MessageSearchAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 聊天消息搜索
 */
public class MessageSearchActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText searchInput;//  输入框
	LinearLayout scopeLayout;//搜索范围
	LinearLayout contactLayout;
	private MyListview contactList;//联系人列表
	LinearLayout groupLayout; //讨论组布局
	private MyListview groupListView;//讨论组列表
	LinearLayout chatLogLayout; // 聊天记录布局
	private MyListview chatLogListView;
	private TextView emptyView;// 空数据
	/**
	 * Filled only by loadLocalData, which appends each group's fetched messages in the order of
	 * groupList.
	 */
	private List<IMMessage> allChatLogs = new ArrayList<IMMessage>();   // 讨论组聊天记录
	private List<IMMessage> groupList;   // 讨论组信息
	List<IMMessage> groupResults = new ArrayList<IMMessage>();
	List<FriendInfo> contactResults = new ArrayList<FriendInfo>();
	List<IMMessage> chatLogResults = new ArrayList<IMMessage>();
	private List<IMMessage> chatLogs;
	private List<FriendInfo> friendList;
	private String keyword;
	Dialog dialog;
	String tag = "MessageSearchActivity";
	protected ImageLoader searchImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head)
	.showImageForEmptyUri(R.drawable.default_head)
	.showImageOnFail(R.drawable.default_head).cacheInMemory(true)
			.cacheOnDisc(true).build();

	/**
	 * Created in loadLocalData, so it is null until onCreate has finished.
	 */
	ChatDbOperate messageDao;
	FriendInfo selectedFriend;

	/**
	 * Schedules the task with zero delay on a new Timer, so it runs on that timer's background
	 * thread rather than inline on the caller's thread.
	 */
	public static void closeKeyBoard(View v) {
		new Timer().schedule(new HideKeyboardTask(v), 0);
	}

	public static void showKeyBoard(View v) {
		new Timer().schedule(new ShowKeyboardTask(v), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_search);
		// Views must be bound before any filtering, since filterResults writes to every layout and
		// list view.
		initViews();
		loadLocalData();
	}

	private void loadLocalData() {
		messageDao = new ChatDbOperate(this);
		// The user name is the owner key for the group query and the message lookups. The saved
		// preference is read only when AppConfig.userName is null.
		keyword = AppConfig.userName;
		if (keyword == null){
			keyword = SharedPrefsHelper.getStringPref(this, "username", null);//获取保存在shareperference中的值
		}
		// The false argument is passed for the deleted flag of this query.
		groupList = messageDao.getChatLogsByMynameAndDeleted(keyword, false);
		for (int i = 0;i<groupList.size();i++){
			// Each group entry's user id has "@GroupChat" stripped before the message lookup, so
			// an id like "abc@GroupChat" is queried as "abc". The lookup also passes 0 and 20.
			chatLogs = messageDao.findChatMessages(groupList.get(i).getUserid().replace("@GroupChat", ""), keyword, 0, 20);
					allChatLogs.addAll(chatLogs);
		}
		// Friends are looked up by AppConfig.userGuid, not by the user name used for the groups.
		friendList = messageDao.findFriends(AppConfig.userGuid, "1");
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.tv_no_result);
		scopeLayout = (LinearLayout) findViewById(R.id.ll_search_scope);
		contactLayout = (LinearLayout) findViewById(R.id.ll_search_result_contact);
		contactList = (MyListview) findViewById(R.id.lv_search_result_contact); //联系人列表
		groupLayout = (LinearLayout) findViewById(R.id.ll_search_result_discussion_group);//讨论组
		groupListView = (MyListview) findViewById(R.id.lv_search_result_discussion_group);
		chatLogLayout = (LinearLayout) findViewById(R.id.ll_search_result_chat_log);//聊天记录
		chatLogListView = (MyListview) findViewById(R.id.lv_search_result_chat_log);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		searchInput = (ClearEditText) findViewById(R.id.et_home_search);
		showKeyBoard(searchInput);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 根据key更新列表
	 */
	public void filterResults(CharSequence key) {
		// Every match is a substring test on each item's toString(). An empty key therefore
		// matches every entry, because "".contains("") is true.
		Logger.info(tag, " 搜索的关键字: "+ key);
		groupResults.clear();
		chatLogResults.clear();
		contactResults.clear();//把上一次的搜索结果清空
		// 把搜到的联系人添加到联系人数组 去除自己
		if (friendList != null && friendList.size() > 0){
			for (int i = 0;i<friendList.size();i++){
				if (friendList.get(i).toString().contains(key)){
					// Entries whose guid equals AppConfig.userGuid are skipped, so the current
					// user never appears among the contacts.
					if (friendList.get(i).getXhUserGuid().equals(AppConfig.userGuid)){
						//去除自己
					}else{
						contactResults.add(friendList.get(i));//加入到联系人数组
						Logger.info(tag, i+" 通讯录: " + friendList.get(i).toString());
					}
				}
			}
		}
		// 把搜到的讨论组添加到讨论组数组
		if (groupList != null){
			for (int i = 0; i < groupList.size();i++){
				if (groupList.get(i).toString().contains(key)){
					groupResults.add(groupList.get(i));
					Logger.info(tag, i+" 讨论组: " + groupList.get(i).toString());
				}
			}
		}
		// 把搜到的滴聊记录添加到聊天记录数组
		if (allChatLogs != null){
			for (int i = 0; i<allChatLogs.size();i++){
				if (allChatLogs.get(i).toString().contains(key)){
					chatLogResults.add(allChatLogs.get(i));
				}
			}
		}
		if (contactResults.size() > 0){
			contactLayout.setVisibility(View.VISIBLE);
			// A new adapter is built on every call and given the current input text rather than
			// the key argument.
			ContactSearchAdapter contactAdapter = new  ContactSearchAdapter(this,contactResults,searchInput.getText().toString());
			contactList.setAdapter(contactAdapter);
		}else{
			contactLayout.setVisibility(View.GONE);
		}
		if (groupResults.size() > 0){
			groupLayout.setVisibility(View.VISIBLE);
			DiscussionGroupAdapter groupAdapter = new DiscussionGroupAdapter(this, groupResults,searchInput.getText().toString());
			groupListView.setAdapter(groupAdapter);
		}else{
			groupLayout.setVisibility(View.GONE);
		}
		if (chatLogResults.size() > 0){
			chatLogLayout.setVisibility(View.VISIBLE);
			MessageSearchAdapter chatLogAdapter = new MessageSearchAdapter(this, chatLogResults,searchInput.getText().toString());
			chatLogListView.setAdapter(chatLogAdapter);
		}else{
			chatLogLayout.setVisibility(View.GONE);
		}
		// 搜索数据为空时
		if (contactResults.size() <= 0 && groupResults.size() <= 0 && chatLogResults.size() <= 0){
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(MessageTextUtil.highlightText("没有与“" +searchInput.getText().toString()+"”相关的搜索", searchInput.getText().toString(), getResources().getColor(R.color.blue_base)));
		}else {
			emptyView.setVisibility(View.GONE);
		}
		
		// These listeners are re-created on every filter pass, each receiving this activity.
		contactList.setOnItemClickListener(new FriendSearchItemClickListener(this));
		groupListView.setOnItemClickListener(new ChatOpenItemClickListener(this));
		chatLogListView.setOnItemClickListener(new MessageRecordItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.tv_cancel:
			// emptyView is used only as the view handed to the hide task. finish() runs right
			// away, without waiting for the timer task.
			closeKeyBoard(emptyView);
			finish();
			break;
		default:
			break;
		}
	}

}
