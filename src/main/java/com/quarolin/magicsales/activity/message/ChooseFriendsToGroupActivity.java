/*
 * Lets the user pick friends from grouped friend lists to form a chat group, starting with nobody
 * selected. userGroups holds the groups shown through ChooseFriendsExpandableAdapter and filled by
 * LoadGroupUsersTask. selectedFriends feeds the horizontal avatar strip and the count on the
 * confirm button. updateFriendStatus sets a friend's status and recomputes each group's status
 * from its members. If the application has not finished loading friends, a receiver for
 * "usergroupuserlist" is registered and a loading dialog is shown; onDestroy unregisters the
 * receiver if it is still held.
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
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendsToGroupActivity extends BaseActivity implements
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
	ChooseFriendsExpandableAdapter groupAdapter;

	/**
	 * 清晰的图片 显示参数
	 */
	DisplayImageOptions displayOptions;
	String chatGroupId;
	 /**
	  * setupGrid passes this same list to FriendAvatarAdapter, so the strip and the confirm count
	  * read from it.
	  */
	 List<FriendInfo> selectedFriends = new ArrayList<FriendInfo>();
	List<UserGroupInfo> userGroups = new ArrayList<UserGroupInfo>();
	ChatDbOperate dbHelper;
	Dialog load;

	private XshApplication application;

	private UserGroupListReceiver2 loadResult;

	/**
	 * Sets the status of every member whose guid matches id, ignoring case, to index. Here the
	 * group status is two-valued: 1 only when every member is 1, otherwise 0. For {1,1,0},
	 * userTrue is 2, not 3, so the group becomes 0; once the last member is set to 1, userTrue
	 * reaches 3 and the group becomes 1. An empty group has 0 equal to 0 and becomes 1.
	 */
	final void updateFriendStatus(String id, int index) {
		for (int k = 0; k < userGroups.size(); k++) {
			int userCount = userGroups.get(k).getGroupUsers().size();
			List<FriendInfo> users = null;
			for (int i = 0; i < userCount; i++) {
				// users is assigned only inside this loop, so it stays null for an empty group;
				// the counting loop then runs zero times and never reads it.
				users = userGroups.get(k).getGroupUsers();
				if (id.equalsIgnoreCase(users.get(i) .getXhUserGuid())) {
					userGroups.get(k).getGroupUsers().get(i).setStatues(index);
				}
			}
			int userTrue = 0;

			for (int i = 0; i < userCount; i++) {
				if (1 == users.get(i).getStatues()) {
					userTrue += 1;
				}

			}
			if (userCount == userTrue) {
				userGroups.get(k).setStatues(1);
			} else {
				userGroups.get(k).setStatues(0);
			}

		}
	}

	/**
	 * 初始化控件
	 */

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_makeGroup_back);
		confirmButton = (TextView) findViewById(R.id.tv_makeGroup_button);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_makeGroup);
		friendListView = (ExpandableListView) findViewById(R.id.lv_friend_expland_list_tob);
		// A null indicator removes the default group arrow.
		friendListView.setGroupIndicator(null);

		peopleGridView = (GridView) findViewById(R.id.gridView_people_pic);
		peopleScrollView = (HorizontalScrollView) findViewById(R.id.horizon_people_pic);
		peopleScrollView.setVisibility(View.GONE);

		friendCountHint = (TextView) findViewById(R.id.tv_friendCount_hite);
		friendCountHint.setVisibility(View.GONE);
	}

	/**
	 * 获得响应的Friendinfo，存到list里面
	 */
	private void initData() {
		// selectedFriends is still empty here, so setupGrid hides the strip and the button reads
		// "确定(0)".
		setupGrid();
		// The button stays disabled until bindListeners sets it from friendsLoaded.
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
		loadResult = new UserGroupListReceiver2(this);
		// 加载数据
		XshApplication applica = (XshApplication) getApplication();
		applica.registerReceiver(loadResult, loadfilter);
		// When friends are already loaded, the receiver is unregistered at once and loadResult is
		// nulled so that onDestroy skips it.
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
			// show comes before setContentView, because the AlertDialog's own layout, installed on
			// first show, would otherwise replace the loading view.
			load.show();
			TextView tipTextView = (TextView) v
					.findViewById(R.id.loading_textview);// 提示文字
			tipTextView.setText("正在加载数据...");// 设置加载信息
			load.getWindow().setContentView(v);
			load.setOnCancelListener(null);
		}
		// Groups load in both branches.
		loadGroups();
	}

	
	/**
	 * 加载分组数据数据
	 */
	final void loadGroups() {
		/**
		 * 设置适配器
		 */
		groupAdapter = new ChooseFriendsExpandableAdapter(this);
		friendListView.setGroupIndicator(null);
		friendListView.setAdapter(groupAdapter);
		friendListView.setOnGroupClickListener(this);
		LoadGroupUsersTask task = new LoadGroupUsersTask(this);
		task.execute();

	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new CloseClickListener(this));
		confirmButton.setOnClickListener(new ConfirmSelectionClickListener(this));
		// This must follow setOnClickListener, which makes the view clickable, so the button stays
		// disabled while friends are still loading.
		confirmButton.setClickable(application.friendsLoaded);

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

	/**
	 * 设置Grid
	 */
	final void setupGrid() {
		updateHorizontalVisibility();
		// The width is 82 pixels per friend: an 80-pixel column plus 2 pixels of spacing. Four
		// friends give 328 pixels in four columns; with none selected, both the width and the
		// column count are 0.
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
		updateConfirmText();

	}

	final void updateConfirmText() {
		confirmButton.setText("确定(" + selectedFriends.size() + ")");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_friends_to_group);

		// initViews comes first because initData writes to the views, and bindListeners reads the
		// application field that initData sets.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Skipped when initData already unregistered the receiver.
		if (loadResult != null) {
			getApplication().unregisterReceiver(loadResult);
			loadResult = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		// Any non-zero expandStatues value is reset to 0. The adapter is refreshed either way, and
		// returning false lets the list view still expand or collapse the group.
		if (0 == userGroups.get(groupPosition).getExpandStatues()) {
			userGroups.get(groupPosition).setExpandStatues(1);
		} else {
			userGroups.get(groupPosition).setExpandStatues(0);
		}
		groupAdapter.notifyDataSetChanged();
		return false;
	}

}
