/*
 * Shows the company address book as an alphabetically sorted, searchable list. Both its contents
 * and its title controls depend on the "FromActivity" extra, which names the calling screen.
 * onCreate creates the database helper and reads that extra. initViews then loads the friends from
 * ChatDbOperate, sorts them with FriendNameComparator and binds them to a FriendListAdapter on the
 * XListView. The search box gets an AddressBookSearchWatcher, and filterFriends hands the adapter
 * a narrowed, re-sorted list. A pull-down calls onRefresh, which starts LoadAddressBookTask only
 * when a network is available, and click handlers open the export screen or GroupMemberActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.adpter.list2.FriendListAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SideBar;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookListActivity extends BaseActivity implements
		View.OnClickListener, RefreshLoadListener {

	/**
	 * Name of the calling screen from the "FromActivity" extra; it is null when the extra is
	 * missing, and since every comparison is written as "Literal".equals(fromActivity), a null
	 * simply falls into the default branches.
	 */
	String fromActivity = "";
	private TextView returnButton;
	private TextView exportButton;
	private RelativeLayout gotoDepartmentsLayout;
	// 群组
	private RelativeLayout gotoGroupLayout;
	// 右边字母
	private SideBar sideBar;
	private TextView dialogText;
	XListView listView;

	private ClearEditText searchEditText;
	FriendListAdapter adapter;
	ChatDbOperate dbHelper;
	XshApplication app;
	/**
	 * Source list for the adapter, loaded once in initViews and sorted in place; filterFriends
	 * reads it but never replaces it.
	 */
	List<FriendInfo> friends;
	/**
	 * Filled by loadFriends only when the caller is NewTaskActivity.
	 */
	ArrayList<FriendInfo> groups;
	private View titlePopView;
	private LinearLayout groupLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressbooklist);

		app = (XshApplication) getApplication();

		dbHelper = new ChatDbOperate(app);

		fromActivity = getIntent().getStringExtra("FromActivity");

		initViews();
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	void filterFriends(String filterStr) {
		List<FriendInfo> filterDateList = new ArrayList<FriendInfo>();
		// With an empty filter the list passed on is friends itself, so the sort below reorders
		// the source list in place and the adapter gets the full list back.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = friends;
		} else {
			filterDateList.clear();

			for (FriendInfo friend : friends) {
				String name = friend.getXhRealUserName();
				// A friend matches when the filter occurs anywhere in the real name or when the
				// pinyin string PinyinHelper builds for the name begins with it; both tests are
				// case sensitive.
				if (name.indexOf(filterStr.toString()) != -1
						|| PinyinHelper.getInstance().toPinyin(name)
								.startsWith(filterStr.toString())) {
					filterDateList.add(friend);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, new FriendNameComparator(this));

		adapter.setFriends(filterDateList);
	}

	private void initViews() {

		returnButton = (TextView) this.findViewById(R.id.addressbook_return);
		titlePopView = this.findViewById(R.id.titlePopFragment);

		// Only the home tab shows the title pop view; every other caller gets the return button
		// instead.
		if ("HomeActivity".equals(fromActivity)) {
			titlePopView.setVisibility(View.VISIBLE);
			returnButton.setVisibility(View.GONE);
		} else {
			titlePopView.setVisibility(View.GONE);
			returnButton.setVisibility(View.VISIBLE);
		}

		groupLayout = (LinearLayout) this.findViewById(R.id.addressbook_group_layout);

		returnButton = (TextView) this.findViewById(R.id.addressbook_return);
		returnButton.setOnClickListener(this);
		exportButton = (TextView) this.findViewById(R.id.addressbook_export);
		exportButton.setOnClickListener(this);
		exportButton.setVisibility(View.VISIBLE);
		gotoDepartmentsLayout = (RelativeLayout) this
				.findViewById(R.id.addressbook_gotodepartments);
		gotoDepartmentsLayout.setOnClickListener(this);
		gotoGroupLayout = (RelativeLayout) this
				.findViewById(R.id.addressbook_gotogroup);
		gotoGroupLayout.setOnClickListener(this);
		sideBar = (SideBar) this.findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) this.findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new AddressBookSectionListener2(this));

		listView = (XListView) this.findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new AddressBookItemClickListener(this));

		// For the report screens the list is narrowed by AppConfig.userDataScope. "4" loads all
		// friends, "2" or "3" loads only the members of the current user's own group, and any
		// other role sees only the current user.
		if ("SaleTrendDetailActivity".equals(fromActivity)
				|| "SalesPerformanceDetailActivity".equals(fromActivity)
				|| "SaleFunnelDetailActivity".equals(fromActivity)
				|| "SalesTargetCompleteActivity".equals(fromActivity)
				|| "ImportantBusinessOpportunityActivity".equals(fromActivity)
				|| "CRMSaleFunnelActivity".equals(fromActivity)) {
			if ("4".equals(AppConfig.userDataScope)) {
				friends = dbHelper.findFriends(AppConfig.userGuid, "1");
			} else if ("2".equals(AppConfig.userDataScope) || "3".equals(AppConfig.userDataScope)) {
				// Looks up the current user's own record to learn its group guid, then takes every
				// user of that group.
				FriendInfo info = dbHelper.findFriendByGuid(AppConfig.userGuid,
						AppConfig.userGuid, "1");
				friends = dbHelper.findUserGroup(AppConfig.userGuid,
						info.getXhGroupGuid(), "1").getGroupUsers();
			} else {
				// Lowest scope: the list holds just the current user's own record.
				friends = new ArrayList<FriendInfo>();
				friends.add(dbHelper.findFriendByGuid(AppConfig.userGuid,
						AppConfig.userGuid, "1"));
			}
		} else {
			friends = dbHelper.findFriends(AppConfig.userGuid, "1");
		}
		// 根据a-z进行排序源数据
		Collections.sort(friends, new FriendNameComparator(this));

		adapter = new FriendListAdapter(this, friends);
		listView.setAdapter(adapter);

		// Only pull-to-refresh is on; with load-more disabled, onLoadMore is left empty.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		searchEditText = (ClearEditText) this
				.findViewById(R.id.addressbook_edittext);
		searchEditText.addTextChangedListener(new AddressBookSearchWatcher(this));

		if ("MyScheduleActiviity".equals(fromActivity)
				|| "WriteReportActivity".equals(fromActivity)
				|| "ApprovalApplyActivity".equals(fromActivity)
				|| "EditApprovalActivity".equals(fromActivity)
				|| "ApprovalAgreeActivity".equals(fromActivity)
				|| "NewTaskActivity".equals(fromActivity)) {
			// Picker screens: the return button becomes a white "取消" text button, centred
			// vertically and 20 px from the left. The export button turns INVISIBLE, so it still
			// keeps its space, and the department and group block is hidden.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rl.setMargins(20, 0, 0, 0);
			rl.addRule(RelativeLayout.CENTER_VERTICAL);
			returnButton.setLayoutParams(rl);
			exportButton.setVisibility(View.INVISIBLE);
			returnButton.setText("取消");
			returnButton.setTextColor(getResources().getColor(R.color.white));
			returnButton.setBackgroundResource(R.color.transparent);
			groupLayout.setVisibility(View.GONE);

		} else if ("SaleTrendDetailActivity".equals(fromActivity)
				|| "SalesPerformanceDetailActivity".equals(fromActivity)
				|| "SaleFunnelDetailActivity".equals(fromActivity)
				|| "SalesTargetCompleteActivity".equals(fromActivity)
				|| "ImportantBusinessOpportunityActivity".equals(fromActivity)
				|| "CRMSaleFunnelActivity".equals(fromActivity)) {
			// Report screens get the same cancel button but hide only the group entry, keeping the
			// department entry, and remove the export button entirely with GONE.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rl.setMargins(20, 0, 0, 0);
			rl.addRule(RelativeLayout.CENTER_VERTICAL);
			returnButton.setLayoutParams(rl);
			returnButton.setText("取消");
			returnButton.setTextColor(getResources().getColor(R.color.white));
			gotoGroupLayout.setVisibility(View.GONE);
			returnButton.setBackgroundResource(R.color.transparent);
			exportButton.setVisibility(View.GONE);
		} else {
			// Default caller: the return button shows only the back drawable with no text, and the
			// export button and group block stay visible.
			returnButton.setText("");
			returnButton.setBackgroundResource(R.drawable.goback);
			exportButton.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadFriends() {
		// For NewTaskActivity the checked friends are re-read from the database before the network
		// check, so this also happens offline.
		if ("NewTaskActivity".equals(fromActivity)) {
			groups = dbHelper.findCheckedFriends(AppConfig.userGuid, true, "1");
		}

		// Without a network the pull-down indicator must be stopped here, because no task is
		// started that could end it.
		if (NetworkUtil.isNetworkAvailable(this, false) == false) {
			listView.stopRefresh();
			return;
		}
		new LoadAddressBookTask(this).execute(new Void[0]);
	}

	@Override
	public void onRefresh() {
		this.loadFriends();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressbook_return:
			this.finish();
			break;
		case R.id.addressbook_export:
			Intent intentExport = new Intent(this,
					AddressBookExportActivity.class);
			startActivity(intentExport);
			break;
		case R.id.addressbook_gotodepartments:

			// Report screens forward their own screen name as FromActivity with the title "部门";
			// any other caller sends "department" and the title "公司部门".
			if ("SaleTrendDetailActivity".equals(fromActivity)
					|| "SalesPerformanceDetailActivity".equals(fromActivity)
					|| "SaleFunnelDetailActivity".equals(fromActivity)
					|| "ImportantBusinessOpportunityActivity"
							.equals(fromActivity)
					|| "SalesTargetCompleteActivity".equals(fromActivity)
					|| "CRMSaleFunnelActivity".equals(fromActivity)) {

				Intent intent = new Intent(this, GroupMemberActivity.class);
				intent.putExtra("XhGroupParentGuid", "");
				intent.putExtra("XhGroupName", "部门");
				intent.putExtra("FromActivity", fromActivity);
				startActivity(intent);
			} else {
				Intent intentDepartments = new Intent(this,
						GroupMemberActivity.class);
				intentDepartments.putExtra("XhGroupParentGuid", "");
				intentDepartments.putExtra("XhGroupName", "公司部门");
				intentDepartments.putExtra("FromActivity", "department");
				startActivity(intentDepartments);
			}

			break;
		case R.id.addressbook_gotogroup:
			// Unlike the department entry, no XhGroupParentGuid extra is sent here.
			Intent intentGroup = new Intent(this, GroupMemberActivity.class);
			intentGroup.putExtra("XhGroupName", "群组");
			intentGroup.putExtra("FromActivity", "group");
			startActivity(intentGroup);
			break;
		}
	}

}
