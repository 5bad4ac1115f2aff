/*
 * Lists the current user's merchant groups in a pull-to-refresh expandable list. initData
 * registers a receiver for "usergroupuserlist", shows the progress bar, and starts a thread that
 * reads the cached groups from the local database. Group data reaches the list through
 * saveGroupsToDb, which writes each group and then posts REFRESH to friendsListHandler so that
 * refreshList rebuilds the adapter. expandedState records which groups are open so that a rebuilt
 * list can expand them again.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.FriendExpandableListAdapter;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsListActivity extends BaseActivity {

	private LinearLayout defaultLayout;
	private ImageView addButton;
	ProgressBar progressBar;
	PopupWindow popupWindow;
	XshApplication application;
	PullToRefreshExpandableListView listView;
	private FriendExpandableListAdapter adapter;
	private BroadcastReceiver refreshReceiver;

	/**
	 * Stays null until the first refresh that has groups; it then maps each group guid to 1 if
	 * that group is expanded and 0 if not.
	 */
	HashMap<String, Integer> expandedState = null;

	/**
	 * 商家群列表
	 */
	List<UserGroupInfo> groups = new ArrayList<UserGroupInfo>();
	RelativeLayout titleLayout;
	long lastUpdate = 0;

	String userName;
	ChatDbOperate messageDb;
	/**
	 * Set in initData once the receiver is registered, so onDestroy unregisters only a receiver
	 * that exists.
	 */
	private boolean receiverRegistered;

	public FriendsListActivity() {
	}

	private void setDefaultVisible(int visible) {
		defaultLayout.setVisibility(visible);
	}
	private void setListVisible(int visible){
		listView.setVisibility(visible);
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_friend_list_title);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar_tob);
		addButton = (ImageView) findViewById(R.id.iv_groupChat_add_button);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.lv_friend_expland_list_tob);
		defaultLayout = (LinearLayout) findViewById(R.id.ll_default_tob);
		listView.setOnChildClickListener(new FriendChildClickListener(this));
		listView.setOnRefreshListener(new FriendsListRefresher(this));
		listView.setOnGroupClickListener(new FriendGroupClickListener(this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	private void initData() {
		application = (XshApplication) getApplication();
		userName = AppConfig.userName;

		// Only a null AppConfig.userName falls back to the stored preference; an empty string is
		// used as it is.
		if (userName == null) {
			userName = SharedPrefsHelper.getStringPref(this, "username", null);
		}

		refreshReceiver = new FriendsBroadcastReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter(
				"usergroupuserlist"));
		receiverRegistered = true;
		messageDb = new ChatDbOperate(application);
		progressBar.setVisibility(View.VISIBLE);

		fetchGroupsAsync();
		setupAddButton();
	}



	/**
	 * Does nothing before initViews has set up the list, so it is safe to call early.
	 */
	final void refreshList() {
		if (listView == null) {
			return;
		}

		int count = groups.size();

		if (count > 0) {
			// The map is seeded only once, with every group collapsed; groups added later have no
			// key, and the containsKey check below skips them.
			if (expandedState == null) {
				expandedState = new HashMap<String, Integer>();
				for (int i = 0; i < count; i++) {
					expandedState.put(groups.get(i).getXhGroupGuid(), 0);
				}
			}

			// The adapter is rebuilt from the whole current list on every refresh.
			adapter = new FriendExpandableListAdapter(FriendsListActivity.this, groups);
			setListVisible(View.VISIBLE);
			setDefaultVisible(View.GONE);
			listView.setAdapter(adapter);

			if (expandedState != null) {
				for (int i = 0; i < count; i++) {
					String groupGuid = groups.get(i).getXhGroupGuid();
					if (expandedState.containsKey(groupGuid)) {
						if (expandedState.get(groupGuid) == 1) {
							// Group i is expanded at list position i + 1; for example, the first
							// group is expanded at position 1.
							listView.expandGroup(i + 1);
						}
					}
				}
			}
		} else {
			// An empty list is shown only after the progress bar has disappeared; while loading is
			// still shown, the current list is kept.
			if (progressBar != null && !progressBar.isShown()) {
				setListVisible(View.VISIBLE);
				setDefaultVisible(View.GONE);
				adapter = new FriendExpandableListAdapter(FriendsListActivity.this, new ArrayList<UserGroupInfo>());
				listView.setAdapter(adapter);
			}
		}
		Logger.info("FriendListActivityToc", "tob 更新界面完成");
	}

	/**
	 * 开线程加载群组数据
	 */
	final void loadGroupsAsync() {
		new FriendsGroupLoadThread(this).start();
	}
	/**
	 * 删除缓存中的用户组
	 */
	final void deleteGroups() {
		messageDb.deleteUserGroup(AppConfig.userGuid);
	}

	/**
	 * 获取db的商家群数据
	 */
	final void fetchGroupsAsync() {
		new FriendsDbQueryThread(this).start();
	}

	/**
	 * 缓存群组数据到db
	 * @param list 要缓存的群组列表
	 */
	final void saveGroupsToDb(List<UserGroupInfo> list) {
		// Each group is saved, then REFRESH is posted so the list is rebuilt through friendsListHandler
		// rather than on this thread.
		for (UserGroupInfo userGroup : list) {
			// Each group is stored under the current AppConfig.userGuid.
			saveGroup(userGroup);
		}
		Logger.info("FriendListActivityToc", "tob 缓存完毕");
		friendsListHandler.sendEmptyMessage(REFRESH);
	}
	/**
	 * Message codes for friendsListHandler; REFRESH is the one saveGroupsToDb posts.
	 */
	private final int CHILD_CLICK = 2;
	private final int GROUP_CLICK = 3;
	private final int REFRESH = 4;
	private final int UPDATE = 5;
	/**
	 * The handler is created along with the activity, so its messages are handled on the thread
	 * that created it.
	 */
	Handler friendsListHandler = new FriendsListHandler(this);

	/**
	 * 保存群到数据库
	 * @param userGroup
	 */
	private void saveGroup(UserGroupInfo userGroup) {
		messageDb.insertUserGroup(userGroup, AppConfig.userGuid);
	}

	private void setupAddButton() {
		// Only user type 1 gets a visible, clickable add button; other users keep the button's
		// visibility from the layout.
		if (AppConfig.userType == 1) {
			addButton.setVisibility(View.VISIBLE);
			// 点击跳转到创建商家群页面
			addButton.setOnClickListener(new ChooseFriendsClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendlist);
		initViews();
		initData();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		titleLayout.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiverRegistered) {
			// The receiver was registered on this activity in initData, so it is unregistered from
			// the same context.
			unregisterReceiver(refreshReceiver);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new GroupPopupItemClickListener(this);

}
