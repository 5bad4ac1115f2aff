/*
 * Shows the members of one group or department as an alphabetical, searchable list with an A-Z
 * side bar. onCreate chooses the source from FromActivity. For group, it takes the users of the
 * group found with flag 2; otherwise it takes the friends under parentGuid with flag 1. initViews
 * removes null entries, sorts the list with GroupMemberOneComparator and binds FriendListAdapter.
 * filterFriends rebuilds the adapter's list from friends for a query, and pull-to-refresh starts
 * GroupMemberOneLoadTask when a network is available.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.FriendListAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SideBar;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 通讯录
 */
public class GroupMemberOneActivity extends BaseActivity implements RefreshLoadListener{
	// 右侧边栏导航区域
	private SideBar sideBar;
	private TextView dialogText;
	XListView listView;
	// 显示联系人数据
	FriendListAdapter adapter;
	List<FriendInfo> friends;
	private ClearEditText searchEdit;
	
	ChatDbOperate dao;
	XshApplication application;
	String fromActivity;
	String parentGuid = "";
	/**
	 * 按名称或拼音过滤列表
	 * @param filterStr
	 */
	void filterFriends(String filterStr){
		List<FriendInfo> filterDataObjects = new ArrayList<FriendInfo>();
		//为空时显示全部
		if(TextUtils.isEmpty(filterStr)){
			// An empty query shows everything. In that case the friends list itself is sorted in
			// place and passed to the adapter.
			filterDataObjects = friends;
		}else{
			filterDataObjects.clear();
			for(FriendInfo m : friends){
				String dataObjectName = m.getXhRealUserName();
				//名称包含过滤字符串或拼音以其开头时，加入结果
		        if (dataObjectName.indexOf(filterStr.toString()) != -1
		                || PinyinHelper.getInstance().toPinyin(dataObjectName).startsWith(filterStr.toString()) ) {
		            filterDataObjects.add(m);
		        }
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDataObjects, new GroupMemberOneComparator(this));
		adapter.setFriends(filterDataObjects);
	}
	
	private void initViews(){
		// 联系人对应的字母栏
		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);
		// 设置右侧[A-Z]快速导航栏触摸监听
		sideBar.setOnTouchingLetterChangedListener(new GroupMemberOneSectionListener(this));
		
		listView = (XListView) findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new GroupMemberOneItemClickListener(this));
		// 移除空数据后根据a-z进行排序
		for (Iterator<FriendInfo> iterator = friends.iterator(); iterator.hasNext();) {
			if(iterator.next()==null){
				iterator.remove();
			}
		}
		Collections.sort(friends, new GroupMemberOneComparator(this));
		adapter = new FriendListAdapter(this, friends);
		listView.setAdapter(adapter);
		
		listView.setPullRefreshEnable(true);
		// Load-more is off, so onLoadMore never needs to do anything.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		searchEdit = (ClearEditText) this.findViewById(R.id.addressbook_edittext);
		searchEdit.addTextChangedListener(new GroupMemberOneSearchWatcher(this));
		
	}


	@Override
	protected void onCreate(Bundle savedlns) {
		super.onCreate(savedlns);
		setContentView(R.layout.activity_groupmember_one);
		application = (XshApplication) getApplication();
		dao = new ChatDbOperate(application);
		friends = new ArrayList<FriendInfo>();
		parentGuid = getIntent().getStringExtra("XhGroupParentGuid");
		fromActivity = getIntent().getStringExtra("FromActivity");
		if("group".equals(fromActivity)){
			// Precondition: the current user has a group with this guid under flag 2. That group's
			// user list is shown without further lookups.
			UserGroupInfo userGroup = dao.findUserGroup(AppConfig.userGuid,parentGuid,"2");
			friends = userGroup.getGroupUsers();
		}else{
			// Every source other than group uses the friends stored under the parent guid with
			// flag 1.
			friends = dao.findAllGroupFriends(parentGuid,"1");
		}
		initViews();
	}

	@Override
	public void onRefresh() {
		if(NetworkUtil.isNetworkAvailable(this,false)){
			GroupMemberOneLoadTask task = new GroupMemberOneLoadTask(this);
			// The task is started with an empty Void array, so it receives no parameters.
			task.execute(new Void[0]);
		}else{
			listView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
	}
}
