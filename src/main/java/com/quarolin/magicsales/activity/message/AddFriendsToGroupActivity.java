/*
 * Lets the user pick more friends to add to an existing chat group. The group's current members
 * arrive in the intent and are converted into FriendInfo entries in selectedFriends, which feeds
 * the horizontal avatar strip and the count on the confirm button. Friend groups are kept in
 * userGroups, shown through AddFriendsExpandableAdapter and filled by AddFriendsLoadTask.
 * updateFriendStatus keeps each group's status in step with its members' statuses. If the
 * application has not finished loading friends, a receiver for the "usergroupuserlist" broadcast
 * is registered and a loading dialog is shown; onDestroy unregisters the receiver if it is still
 * held.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.chat.FriendAvatarAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.FriendInfoForGroup;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsToGroupActivity extends BaseActivity implements
		OnGroupClickListener {
	// UI 控件

	private ImageView backButton;

	TextView confirmButton;
	ProgressBar progressBar;

	private ExpandableListView friendListView;

	private HorizontalScrollView peopleScrollView;
	private GridView peopleGridView;

	private TextView friendCountHint;

	// 控制器
	private FriendAvatarAdapter friendGridAdapter;
	AddFriendsExpandableAdapter groupAdapter;

	/**
	 * 清晰的图片 显示参数
	 */
	DisplayImageOptions displayOptions;
	String chatGroupId;
	 /**
	  * setupGrid hands this same list to FriendAvatarAdapter, so the strip and the confirm count
	  * both read from it.
	  */
	 List<FriendInfo> selectedFriends = new ArrayList<FriendInfo>();
	List<UserGroupInfo> userGroups = new ArrayList<UserGroupInfo>();
	 List<FriendInfoForGroup> groupFriends = new
	 ArrayList<FriendInfoForGroup>();
	 
	ChatDbOperate dbHelper;
	Dialog load;

	private XshApplication application;

	private UserGroupListReceiver loadResult;

	/**
	 * Sets the status of every member whose guid matches id, ignoring case, to index in all
	 * groups. It then recomputes each group's status: 3 when every member is 3, 1 when every
	 * member is 1 or 3, and 0 for any other mix. For example, {3,3,1} gives userTrue 2 and
	 * userFalse 1, which sum to the count 3, so the group becomes 1. {3,0,1} becomes 0. An empty
	 * group has userCount 0 equal to userTrue 0 and becomes 3.
	 */
	final void updateFriendStatus(String id, int index) {
		for (int k = 0; k < userGroups.size(); k++) {
			int userCount = userGroups.get(k).getGroupUsers().size();
			List<FriendInfo> users = null;
			for (int i = 0; i < userCount; i++) {
				users = userGroups.get(k).getGroupUsers();
				if (id.equalsIgnoreCase(users.get(i) .getXhUserGuid())) {
					userGroups.get(k).getGroupUsers().get(i).setStatues(index);
				}
			}
			int userFalse = 0;
			int userNull = 0;
			int userTrue = 0;
			for (int i = 0; i < userCount; i++) {
				if (users.get(i).getStatues() == 0) {
					userNull += 1;
				} else if (1 == users.get(i).getStatues()) {
					userFalse += 1;
				} else if (3 == users.get(i).getStatues()) {
					userTrue += 1;
				}

			}
			if (userCount == userTrue) {
				userGroups.get(k).setStatues(3);
				
			} else if (userCount == userFalse + userTrue
					|| userCount == userFalse) {
				userGroups.get(k).setStatues(1);
			} else if (userCount == userNull) {
				userGroups.get(k).setStatues(0);
			} else if (userCount > userFalse + userTrue) {
				userGroups.get(k).setStatues(0);
			} else {
				userGroups.get(k).setStatues(0);
			}

		}
	}

	final void updateconfirmText() {

		// With three friends selected, counting any seeded existing members, the label reads
		// "确定(3)".
		confirmButton.setText("确定(" + selectedFriends.size() + ")");

	}


	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_makeGroup_back);
		confirmButton = (TextView) findViewById(R.id.tv_makeGroup_button);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_makeGroup);
		friendListView = (ExpandableListView) findViewById(R.id.lv_friend_expland_list_tob);
		// A null indicator removes the default expand/collapse arrow from each group row.
		friendListView.setGroupIndicator(null);

		peopleGridView = (GridView) findViewById(R.id.gridView_people_pic);
		peopleScrollView = (HorizontalScrollView) findViewById(R.id.horizon_people_pic);
		// The strip and the count hint stay hidden until setupGrid finds at least one selected
		// friend.
		peopleScrollView.setVisibility(View.GONE);

		friendCountHint = (TextView) findViewById(R.id.tv_friendCount_hite);
		friendCountHint.setVisibility(View.GONE);
	}

	/**
	 * 获得响应的Friendinfo，存到list里面
	 */
	private void initData() {
		
		chatGroupId = getIntent().getStringExtra("ChatGroupID");
		// The intent's list replaces the field's initial empty list and must be present, because
		// the loop below calls size on it.
		groupFriends = (List<FriendInfoForGroup>) getIntent().getSerializableExtra("groupFriendList");
		
		//将已有成员转换为itemFriendinfo
		FriendInfo itemFriendinfo;
		// Copies the guid, both names and the head icon of each existing member, so they appear in
		// the strip and count toward the total.
		for (int j = 0; j < groupFriends.size(); j++) {
			itemFriendinfo = new FriendInfo();
			itemFriendinfo.setXhUserGuid(groupFriends.get(j).getUserGuid());
			itemFriendinfo.setXhUserName(groupFriends.get(j).getUserName());
			itemFriendinfo.setXhRealUserName(groupFriends.get(j).getRealUserName());
			itemFriendinfo.setXhHeadIcon(groupFriends.get(j).getHeadIcon());
			selectedFriends.add(itemFriendinfo);
		}
		// setupGrid runs after seeding so that the grid width and column count match the seeded
		// list.
		setupGrid();
		// The button stays disabled here; bindListeners later sets it from friendsLoaded.
		confirmButton.setClickable(false);

		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head)
				.showStubImage(R.drawable.default_head)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 设置图片的质量
				.cacheInMemory(true).cacheOnDisc(true).build(); // 下载过一次就缓存

		application = (XshApplication) getApplication();
		dbHelper = new ChatDbOperate(application);
		IntentFilter loadfilter = new IntentFilter();
		loadfilter.addAction("usergroupuserlist");
		loadResult = new UserGroupListReceiver(this);
		
		// 加载数据
		XshApplication applica = (XshApplication) getApplication();
		// The receiver is registered on the application context, so every unregister call must
		// also go through the application.
		applica.registerReceiver(loadResult, loadfilter);
		// If friends are already loaded, no broadcast is awaited. The receiver is dropped at once
		// and loadResult is nulled so that onDestroy does not unregister it a second time.
		if (applica.friendsLoaded) {
			if (load != null && load.isShowing()) {
				load.dismiss();
			}
			applica.unregisterReceiver(loadResult);
			loadResult = null;
		} else if (load == null || !load.isShowing()) {
			load = new AlertDialog.Builder(this).create();
			load.setCanceledOnTouchOutside(false);
			View v = View.inflate(this, R.layout.loading_layout, null);// 得到加载view
			// The dialog is shown before its window content is replaced, because an AlertDialog
			// installs its own layout when first shown and would override an earlier
			// setContentView.
			load.show();
			TextView tipTextView = (TextView) v
					.findViewById(R.id.loading_textview);// 提示文字
			tipTextView.setText("正在加载数据...");// 设置加载信息
			load.getWindow().setContentView(v);
			load.setOnCancelListener(null);
		}
		// Groups are loaded in both branches, whether or not the friend data has already arrived.
		loadGroups();
	}

	
	/**
	 * 加载分组数据数据
	 */
	final void loadGroups() {
		/**
		 * 设置适配器
		 */
		groupAdapter = new AddFriendsExpandableAdapter(this);
		friendListView.setGroupIndicator(null);
		friendListView.setAdapter(groupAdapter);
		friendListView.setOnGroupClickListener(this);
		AddFriendsLoadTask task = new AddFriendsLoadTask(this);
		task.execute();
	}
	

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new FinishOnClickListener(this));
		confirmButton.setOnClickListener(new AddFriendsClickListener(this));
		// setOnClickListener makes a view clickable, so this call must come after it to keep the
		// button disabled until friends are loaded.
		confirmButton.setClickable(application.friendsLoaded);

	}

	/**
	 * 设置Grid
	 */
	final void setupGrid() {
		updateHorizontalVisibility();
		// Each friend takes 82 pixels: an 80-pixel column plus 2 pixels of spacing. With 3 friends
		// the grid is 246 pixels wide with three columns in one row, and it scrolls inside
		// peopleScrollView.
		LayoutParams params = new LayoutParams(
				82 * selectedFriends.size(),
				LayoutParams.WRAP_CONTENT);
		peopleGridView.setLayoutParams(params);
		peopleGridView.setColumnWidth(80);
		peopleGridView.setHorizontalSpacing(2);
		peopleGridView.setStretchMode(GridView.NO_STRETCH);
		peopleGridView.setNumColumns(selectedFriends.size());
		friendGridAdapter = new FriendAvatarAdapter(this, selectedFriends);
		peopleGridView.setAdapter(friendGridAdapter);
		updateconfirmText();

	}

	/**
	 * 确保显示确认按钮，和 列表
	 */
	private void updateHorizontalVisibility() {

		if (selectedFriends.size() > 0) {
			peopleScrollView.setVisibility(View.VISIBLE);
			friendCountHint.setVisibility(View.VISIBLE);
			
		} else {
			peopleScrollView.setVisibility(View.GONE);
			friendCountHint.setVisibility(View.GONE);
			
		}

	}


	final void loadGroupUsers() {
		// Starts a new AddFriendsLoadTask against this activity, like loadGroups does, but keeps
		// the current adapter.
		AddFriendsLoadTask ts = new AddFriendsLoadTask(this);
		ts.execute();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_friends_to_group);

		// initViews must run first because initData writes to the views. bindListeners runs last
		// because it reads the application field that initData sets.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Skipped when initData has already unregistered the receiver because friends were loaded.
		if (loadResult != null) {
			getApplication().unregisterReceiver(loadResult);
			loadResult = null;
		}
		super.onDestroy();
	}

	/**
	 * Toggles the group's expandStatues between 0 and 1 and refreshes the adapter, leaving any
	 * other value unchanged. It returns false so the list view still performs its own expand or
	 * collapse.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (0 == userGroups.get(groupPosition).getExpandStatues()) {
			userGroups.get(groupPosition).setExpandStatues(1);
			groupAdapter.notifyDataSetChanged();
		} else if (1 == userGroups.get(groupPosition).getExpandStatues()) {
			userGroups.get(groupPosition).setExpandStatues(0);
			groupAdapter.notifyDataSetChanged();
		}
		return false;
	}

}
