/*
 * Lets the user pick groups from the local database and returns the picks to the screen that
 * opened it. Which groups are listed depends on AppConfig.userDataScope, and groups whose guid
 * appears in the "objectGuid" extra start out selected. The search box narrows the list by name or
 * pinyin prefix, and the side bar jumps to a letter. Tapping a row toggles its selection in
 * selectedGroups. onCreate must call initData before initView, because initView reads the
 * database, lists and extras that initData sets up.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.GroupAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SideBar;
import com.quarolin.magicsales.view.StringCallback;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for picking groups to filter by. The picked groups go back through
 * AppConfig.selectedGroups, not through an Intent result.
 */
public class ScreenGroupActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {

	private ImageView returnButton;
	private TextView confirmButton;
	private SideBar sideBar;
	private TextView dialogText;
	XListView listView;
	GroupAdapter adapter;
	ChatDbOperate database;
	List<UserGroupInfo> groups;
	ArrayList<UserGroupInfo> selectedGroups;
	private ClearEditText searchEdit;
	private String objectGuid;
	private String fromActivity;


	/**
	 * An empty filter reuses the groups list itself, so the sort below reorders groups in place.
	 * Any other filter builds a new list of groups whose name contains the filter text or whose
	 * pinyin starts with it; both tests are case-sensitive.
	 */
	private void filterGroups(String filter) {
		List<UserGroupInfo> filterGroups = new ArrayList<UserGroupInfo>();
		if (TextUtils.isEmpty(filter)) {
			filterGroups = groups;
		} else {
			filterGroups.clear();
			for (UserGroupInfo group : groups) {
				String name = group.getXhGroupName();
				if (name.indexOf(filter.toString()) != -1 || PinyinHelper.getInstance().toPinyin(name).startsWith(filter.toString())) {
					filterGroups.add(group);
				}
			}
		}
		// Sorting the filtered list keeps the search results in the same order as the full list.
		Collections.sort(filterGroups, new ScreenGroupComparator(this));
		adapter.setGroups(filterGroups);
	}

	/**
	 * Either extra may be null. returnToSource treats a null "FromActivity" as an unknown caller,
	 * and the preselection loop skips a null or empty "objectGuid".
	 */
	private void initData() {
		database = new ChatDbOperate(activityContext);
		groups = new ArrayList<UserGroupInfo>();
		selectedGroups = new ArrayList<UserGroupInfo>();
		fromActivity = getIntent().getStringExtra("FromActivity");
		objectGuid = getIntent().getStringExtra("objectGuid");

	}
	
	private void initView(){
		returnButton = (ImageView) findViewById(R.id.addressbook_return);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		returnButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new com.quarolin.magicsales.activity.crm.ScreenGroupSectionListener(this));
		listView = (XListView) findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new com.quarolin.magicsales.activity.crm.ScreenGroupItemClickListener(this));
		
		// 本地读取分组
		if ("4".equals(AppConfig.userDataScope)) {
			List<UserGroupInfo> tempGroupList = database.findUserGroups(AppConfig.userGuid, "", "1");
			groups = database.findUserGroups(AppConfig.userGuid, tempGroupList.get(0).getXhGroupGuid(), "1");
			groups.addAll(tempGroupList);
		} else if ("2".equals(AppConfig.userDataScope) || "3".equals(AppConfig.userDataScope)) {
			FriendInfo userInfo = database.findFriendByGuid(AppConfig.userGuid, AppConfig.userGuid, "1");
			if (userInfo != null) {
				UserGroupInfo group = database.findUserGroup(AppConfig.userGuid, userInfo.getXhGroupGuid(), "1");
				groups.add(group);
			}
		} else {
			groups = new ArrayList<UserGroupInfo>();
		}
		
		// 如果有已选中的记录
		for (UserGroupInfo tempgroup : groups) {
			if (objectGuid != null && !"".equals(objectGuid) && objectGuid.indexOf(tempgroup.getXhGroupGuid()) != -1) {
				tempgroup.setIsSelect(true);
				selectedGroups.add(tempgroup);
			} else {
				tempgroup.setIsSelect(false);
			}
		}
		// Sorting before the adapter is built keeps side-bar positions and click indexes in step
		// with the rows shown.
		Collections.sort(groups, new ScreenGroupComparator(this));
		if (!groups.isEmpty()) {
			Logger.info("Tag","groups(0) = " + groups.get(0).toString());
		}
		adapter = new GroupAdapter(activityContext, groups, "department");
		listView.setAdapter(adapter);
		// Pull-to-refresh is enabled and load-more is disabled, so only onRefresh fires from the
		// list.
		listView.setPullRefreshEnable(true);// 允许下拉刷新
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		searchEdit = (ClearEditText) findViewById(R.id.addressbook_edittext);
		searchEdit.addTextChangedListener(new GroupSearchWatcher());

	}
	
	/**
	 * AppConfig.selectedGroups is set before navigating so the caller can read it.
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing caller instance to the front and closes the
	 * activities above it, including this one. An unknown or null caller just finishes.
	 */
	private void returnToSource() {
		AppConfig.selectedGroups = selectedGroups;
		if ("SalesPerformanceActivity".equals(fromActivity)) {
			Intent intent = new Intent(this, SalesPerformanceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if ("ActivationRecordActivity".equals(fromActivity)) {
			Intent intent = new Intent(this, ActivationRecordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if ("SignClientActivity".equals(fromActivity)) {
			Intent intent = new Intent(this, SignClientActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if( "BussinessIngOpportunityActivity".equals(fromActivity)){
			Intent intent = new Intent(this, BussinessIngOpportunityActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if( "ImportantBusinessOpportunityActivity".equals(fromActivity)){
			Intent intent = new Intent(this, ImportantBusinessOpportunityActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else {
			finish();
		}
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh shares the load-more path.
		onLoadMore();
	}
	
	@Override
	public void onLoadMore() {
		// With no network, stopRefresh ends the pull indicator so the list does not stay in its
		// refreshing state.
		if (NetworkUtil.isNetworkAvailable(this, false)) {
			new com.quarolin.magicsales.activity.crm.ScreenGroupLoadTask(this).execute();
		} else {
			listView.stopRefresh();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			returnToSource();
			break;
		case R.id.addressbook_return:
			finish();
			break;
		default:
			break;
		}
	}

	class ScreenGroupLoadTask extends AsyncTask<Void, String, List<FriendInfo>> {
		
		@Override
		protected  List<FriendInfo> doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			super.onPostExecute(result);
		}
	}
	
	// 搜索改变监听
	private class GroupSearchWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Logger.info("SAMPLE_DEV", "OB-Search-Text");
			filterGroups(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	// 点击侧边栏滚动监听
	class ScreenGroupSectionListener implements StringCallback {

		@Override
		public void onResult(String letter) {
			int pos = 0;
			if (letter.equals("★")) {
				pos = 0;
			} else if (letter.toUpperCase().charAt(0) == '#') {
				pos = groups.size() - 1;
			} else {
				for (int i = 0; i < groups.size(); i++) {
					if (letter.equals(groups.get(i).sortName)) {
						pos = i;
						break;
					}
				}
			}
			listView.setSelection(pos);
		}
	}

	// 列表项点击监听
	class ScreenGroupItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
			int itemIndex = position - 1;
			if (itemIndex < 0 || itemIndex > adapter.getCount() - 1) {// 添加了更多项点击
				
			} else {
				boolean isselecte = groups.get(itemIndex).getIsSelect();
				groups.get(itemIndex).setIsSelect(!isselecte);
				
				if (!isselecte) {
					selectedGroups.add(groups.get(itemIndex));
				} else {
					selectedGroups.remove(groups.get(itemIndex));
				}
				adapter.notifyDataSetChanged();
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_group);
		
		initData();
		initView();

	}
	
}
