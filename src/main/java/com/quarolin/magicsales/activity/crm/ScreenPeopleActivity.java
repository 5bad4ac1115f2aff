/*
 * Lets the user pick people from the local contacts and stores the picks in
 * AppConfig.selectedFriends when they confirm. Who is listed depends on AppConfig.userDataScope:
 * everyone for scope "4", the user's own group for "2" and "3", and only the user otherwise. When
 * objectType is "1", the comma-separated guids in objectGuid start out checked. Search, side-bar
 * jumps and row toggles work on the friends list, and a horizontal strip shows selectedPeople as
 * it changes. The departments row opens ScreenGroupActivity and forwards the caller name.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.FriendAdapter;
import com.quarolin.magicsales.adpter.list2.FriendHeadAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.HorizontalListView;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SideBar;
import com.quarolin.magicsales.view.StringCallback;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screen for picking people to filter by. Confirming stores the picks in
 * AppConfig.selectedFriends and closes the screen.
 */
public class ScreenPeopleActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {

	private RelativeLayout departmentsLayout;
	private RelativeLayout groupLayout;
	private SideBar sideBar;
	private TextView dialogText;
	private TextView backButton;
	XListView listView;
	FriendAdapter adapter;
	ChatDbOperate database;
	List<FriendInfo> friends;
	/**
	 * The same list object is read by the selected-people strip's adapter, so changes show there
	 * after notifyDataSetChanged.
	 */
	ArrayList<FriendInfo> selectedPeople;
	HorizontalListView selectedList;
	FriendHeadAdapter selectedAdapter;
	private ClearEditText searchEdit;
	private String objectType;
	private String objectGuid;
	private String fromActivity;


	TextView confirmButton;
	
	/**
	 * An empty filter reuses friends itself, so the sort reorders it in place. Any other filter
	 * keeps people whose real name contains the text or whose pinyin starts with it; both tests
	 * are case-sensitive.
	 */
	private void filterPeople(String filter) {
		List<FriendInfo> filterPeoples = new ArrayList<FriendInfo>();
		if (TextUtils.isEmpty(filter)) {
			filterPeoples = friends;
		} else {
			filterPeoples.clear();
			for (FriendInfo friend : friends) {
				String name = friend.getXhRealUserName();
				if (name.indexOf(filter.toString()) != -1 || PinyinHelper.getInstance().toPinyin(name).startsWith(filter.toString())) {
					filterPeoples.add(friend);
				}
			}
		}
		Collections.sort(filterPeoples, new ScreenPeopleComparator(this));
		adapter.setFriends(filterPeoples);
	}

	/**
	 * friends is not created here; every branch in initView assigns it.
	 */
	private void initData() {
		database = new ChatDbOperate(activityContext);
		selectedPeople = new ArrayList<FriendInfo>();
		objectType = getIntent().getStringExtra("objectType");
		objectGuid = getIntent().getStringExtra("objectGuid");
		fromActivity = getIntent().getStringExtra("FromActivity");
	}
	
	private void initView(){
		backButton = (TextView) findViewById(R.id.tv_goback);
		backButton.setOnClickListener(this);

		confirmButton = (TextView) findViewById(R.id.addressbook_export_confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setClickable(true);
		departmentsLayout = (RelativeLayout) findViewById(R.id.addressbook_gotodepartments);
		departmentsLayout.setOnClickListener(this);
		groupLayout = (RelativeLayout) findViewById(R.id.addressbook_gotogroup);
		groupLayout.setOnClickListener(this);
		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new com.quarolin.magicsales.activity.crm.ScreenPeopleSectionListener(this));
		listView = (XListView) findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new com.quarolin.magicsales.activity.crm.ScreenPeopleItemClickListener(this));

		// 本地读取好友列表
		if ("4".equals(AppConfig.userDataScope)) {
			friends = database.findFriends(AppConfig.userGuid, "1");
		} else if ("2".equals(AppConfig.userDataScope) || "3".equals(AppConfig.userDataScope)) {
			FriendInfo userInfo = database.findFriendByGuid(AppConfig.userGuid, AppConfig.userGuid, "1");
			UserGroupInfo groupInfo = database.findUserGroup(AppConfig.userGuid, userInfo.getXhGroupGuid(), "1");
			friends = groupInfo.getGroupUsers();
		} else {
			// Other scopes list a single entry: the current user's own record.
			friends = new ArrayList<FriendInfo>();
			friends.add(database.findFriendByGuid(AppConfig.userGuid, AppConfig.userGuid, "1"));
		}
		
		// 如果有已选中的记录
		if ("1".equals(objectType)) {

			List<String> groupArr = Arrays.asList(this.objectGuid.split(","));
			for (FriendInfo tempfriend : friends) {
				if (groupArr.contains(tempfriend.getXhUserGuid())) {
					tempfriend.setIschecked(true);
					selectedPeople.add(tempfriend);
				}
			}
		}
		// Sorting before the adapter is built keeps side-bar positions and click indexes aligned
		// with the rows shown.
		Collections.sort(friends, new ScreenPeopleComparator(this));
		adapter = new FriendAdapter(activityContext, friends);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);// 允许下拉刷新
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		searchEdit = (ClearEditText) findViewById(R.id.addressbook_edittext);
		searchEdit.addTextChangedListener(new PeopleSearchWatcher());
		// The strip is bound to selectedPeople, so toggles in the main list appear in it once its
		// adapter is notified.
		selectedList = (HorizontalListView) findViewById(R.id.addressbook_export_horizontallistview);
		selectedAdapter = new FriendHeadAdapter(activityContext, selectedPeople);
		selectedList.setAdapter(selectedAdapter);
		selectedList.setDividerWidth(10);
	}
	
	/**
	 * Refresh and load-more both come here. Offline, stopRefresh ends the pull indicator so it
	 * does not spin on.
	 */
	private void loadPeople() {
		if (NetworkUtil.isNetworkAvailable(this, false)) {
			new com.quarolin.magicsales.activity.crm.ScreenPeopleLoadTask(this).execute();
		} else {
			listView.stopRefresh();
		}
	}
	
	@Override
	public void onLoadMore() {
		loadPeople();
	}
	
	@Override
	public void onRefresh() {
		loadPeople();
	}

	class ScreenPeopleLoadTask extends AsyncTask<Void, String, List<FriendInfo>> {

		@Override
		protected List<FriendInfo> doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			super.onPostExecute(result);
		}
	}

	// 搜索改变监听
	private class PeopleSearchWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Logger.info("SAMPLE_DEV", "OB-Search-Text");
			filterPeople(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	// 点击侧边栏滚动监听
	class ScreenPeopleSectionListener implements StringCallback {

		@Override
		public void onResult(String letter) {
			int pos = 0;
			if (letter.toUpperCase().charAt(0) != '#') {
				for (int i = 0; i < friends.size(); i++) {
					String name = friends.get(i).getSortName();
					if (letter.equals(name.substring(0, name.indexOf(",")))) {
						pos = i;
						break;
					}

				}
			} else {
				pos = friends.size() - 1;
			}
			listView.setSelection(pos);
		}
	}

	// 列表项点击监听
	class ScreenPeopleItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
			// Positions run one ahead of the friends index, and out-of-range positions are
			// ignored. A tap flips the flag, updates selectedPeople to match, and refreshes both
			// the list and the strip.
			int itemIndex = position - 1;
			if (itemIndex < 0 || itemIndex > adapter.getCount() - 1) {
				// 点击了加载更多
			} else {
				boolean isselecte = friends.get(itemIndex).getIsSelect();
				friends.get(itemIndex).setIsSelect(!isselecte);
				if (!isselecte) {
					selectedPeople.add(friends.get(itemIndex));
				} else {
					selectedPeople.remove(friends.get(itemIndex));
				}

				adapter.notifyDataSetChanged();
				selectedAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_goback:
			finish();
			break;
		case R.id.addressbook_export_confirm:
			AppConfig.selectedFriends = selectedPeople;
			finish();
			break;
		case R.id.addressbook_gotodepartments:
			Intent intent = new Intent(this, ScreenGroupActivity.class);
			if ("2".equals(objectType)) {
				intent.putExtra("objectGuid", objectGuid);
			}
			intent.putExtra("FromActivity", fromActivity);
			startActivity(intent);
			break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_people);
		initData();
		initView();
	}
	
}
