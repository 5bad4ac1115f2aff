/*
 * Shows user groups as an alphabetical, searchable list with an A-Z side bar. The FromActivity
 * extra decides which groups are loaded. onCreate reads the parent guid, title and caller name
 * from the intent, and initViews loads members from the local chat database, sorts them with
 * GroupNameComparator and gives them to GroupAdapter2. The helper listeners for search, side bar,
 * item clicks and the back button each receive this activity. For a query, filterMembers rebuilds
 * the adapter's list from members, and pull-to-refresh starts LoadGroupMembersTask when a network
 * is available.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.GroupAdapter2;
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
import java.util.List;

/**
 * 通讯录
 */
public class GroupMemberActivity extends BaseActivity implements RefreshLoadListener{
	
	private TextView titleView;
	private ImageView backView;
	// 右侧边栏导航区域
	private SideBar sideBar;
	private TextView dialogText;
	XListView listView;
	// 显示联系人数据
	GroupAdapter2 adapter;
	/**
	 * Full loaded list. Filtering never removes entries from it; it only changes what the adapter
	 * shows.
	 */
	List<UserGroupInfo> members;
	private ClearEditText searchEdit;
	
	ChatDbOperate dao;
	XshApplication application;
	String parentGuid;
	String fromActivity;
	private String groupName;
	/**
	 * 按名称或拼音过滤列表
	 * @param filterStr
	 */
	void filterMembers(String filterStr){
		List<UserGroupInfo> filterDataObjects = new ArrayList<UserGroupInfo>();
		//为空时显示全部
		if(TextUtils.isEmpty(filterStr)){
			// An empty query shows everything. In that case the members list itself is sorted in
			// place and handed to the adapter.
			filterDataObjects = members;
		}else{
			filterDataObjects.clear();
			for(UserGroupInfo m : members){
				String dataObjectName = m.getXhGroupName();
				//名称包含过滤字符串或拼音以其开头时，加入结果
		        if (dataObjectName.indexOf(filterStr.toString()) != -1
		                || PinyinHelper.getInstance().toPinyin(dataObjectName).startsWith(filterStr.toString()) ) {
		            filterDataObjects.add(m);
		        }
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDataObjects, new GroupNameComparator(this));
		adapter.setGroups(filterDataObjects);
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(groupName);
		backView = (ImageView) findViewById(R.id.addressbook_return);
		backView.setOnClickListener(new CloseClickListener(this));
		
		// 联系人对应的字母栏
		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);
		// 设置右侧[A-Z]快速导航栏触摸监听
		sideBar.setOnTouchingLetterChangedListener(new GroupMemberSectionListener(this));
		
		listView = (XListView) findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new GroupMemberItemClickListener(this));
		
		// department loads the groups under parentGuid with flag 1, and group loads the user's
		// groups with flag 2.
		if("department".equals(fromActivity)){
			members =  dao.findUserGroups(AppConfig.userGuid,parentGuid,"1");
		}else if("group".equals(fromActivity)){
			members = dao.findUserGroupsByFlag(AppConfig.userGuid,"2");
		}
		else if("SaleTrendDetailActivity".equals(fromActivity) 
				|| "SalesPerformanceDetailActivity".equals(fromActivity)
				|| "SaleFunnelDetailActivity".equals(fromActivity) || "ImportantBusinessOpportunityActivity".equals(fromActivity) 
				|| "SalesTargetCompleteActivity".equals(fromActivity) || "CRMSaleFunnelActivity".equals(fromActivity)){
			// Role "4" gets the groups under parentGuid plus the groups under the first of them;
			// when ugs is empty, the list stays empty.
			if("4".equals(AppConfig.userDataScope)){
				List<UserGroupInfo> ugs = dao.findUserGroups(AppConfig.userGuid,parentGuid,"1");
				members = ugs.isEmpty() ? new ArrayList<UserGroupInfo>() : dao.findUserGroups(AppConfig.userGuid,ugs.get(0).getXhGroupGuid(),"1");
				members.addAll(ugs);
			}else if("2".equals(AppConfig.userDataScope) || "3".equals(AppConfig.userDataScope)){
				// Data scopes 2 and 3 show only the group of the current user's own record, found
				// by passing the user's guid twice. If there is no record, the list stays empty.
				FriendInfo findFriendByGuid = dao.findFriendByGuid(AppConfig.userGuid,AppConfig.userGuid,"1");
				if(findFriendByGuid != null){
					UserGroupInfo userGroup = dao.findUserGroup(AppConfig.userGuid,findFriendByGuid.getXhGroupGuid(),"1");
					members.add(userGroup);
				}
			}else{
				// Any other data scope shows an empty list.
				members=new ArrayList<UserGroupInfo>();
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(members, new GroupNameComparator(this));
		adapter = new GroupAdapter2(application,members,fromActivity);
		listView.setAdapter(adapter);
		
		// Pull-down refresh is on and load-more is off, which is why onLoadMore does nothing.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		searchEdit = (ClearEditText) this.findViewById(R.id.addressbook_edittext);
		searchEdit.addTextChangedListener(new GroupMemberSearchWatcher(this));
		
	}


	@Override
	protected void onCreate(Bundle savedlns) {
		super.onCreate(savedlns);
		setContentView(R.layout.activity_addressbook_group_all);
		application = (XshApplication) getApplication();
		dao = new ChatDbOperate(application);
		// members starts as an empty list. The scope 2 and 3 branch adds to it, and a caller name
		// that matches no branch leaves it empty.
		members = new ArrayList<UserGroupInfo>();
		parentGuid = getIntent().getStringExtra("XhGroupParentGuid");
		groupName = getIntent().getStringExtra("XhGroupName");
		fromActivity = getIntent().getStringExtra("FromActivity");
		initViews();
	}

	@Override
	public void onRefresh() {
		// Reloads only when a network is available; otherwise the refresh indicator is stopped.
		if(NetworkUtil.isNetworkAvailable(this,false)){
			LoadGroupMembersTask task = new LoadGroupMembersTask(this);
			task.execute();
		}else{
			listView.stopRefresh();
		}
	}

	/**
	 * Load-more is disabled in initViews, so nothing is needed here.
	 */
	@Override
	public void onLoadMore() {
	}
}
