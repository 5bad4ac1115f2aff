/*
 * Filters the user's friend groups as text is typed, shows the matching groups fully expanded, and
 * opens a chat when a friend is tapped. Groups are read once from the local database in onCreate,
 * before the views and text watcher exist. filterFriends builds trimmed copies of the groups that
 * hold only the matching friends. The first call creates the adapter over filteredGroups. Later
 * calls refill that same list in place and notify the adapter. onChildClick reads filteredGroups
 * with the adapter's positions, then starts the chat and closes this screen.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.FriendGroupAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import java.util.ArrayList;
import java.util.List;

/*
 * 好友搜索类
 */
public class FriendSearchAct extends BaseActivity implements OnChildClickListener {

	private ExpandableListView groupList;
	
	/**
	 * Loaded once with flag "1" and never changed. Filtering builds new group objects instead of
	 * editing these.
	 */
	private List<UserGroupInfo> allGroups;
	
	/**
	 * The adapter's backing list. After it is first assigned, it is only cleared and refilled,
	 * never replaced.
	 */
	private List<UserGroupInfo> filteredGroups;
	
	private FriendGroupAdapter groupAdapter;
	
    private TextView emptyText;
	
    private ChatDbOperate friendDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_search);
		// Keeps the keyboard open and pans the window instead of resizing it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Groups load before the views, so allGroups is ready before the text watcher can call
		// filterFriends.
		loadGroups();
		initViews();
	}

	private void initViews() {
		groupList = (ExpandableListView) findViewById(R.id.lv_friends_search_list_tob);
		groupList.setOnChildClickListener(this);
		emptyText = (TextView) findViewById(R.id.tv_no_search_result);
		// 获得输入框
		EditText searchFriends = (EditText) findViewById(R.id.et_friends_search);

		searchFriends.addTextChangedListener(new FriendSearchWatcher(this));

	}
	
	
    /**
     * Matches by case-insensitive substring on real name or nickname. For example, "LI" is lowered
     * to "li" and matches a nickname containing "Li".
     */
    final void filterFriends(String query) {
       List<UserGroupInfo> tmpGroups = new ArrayList<UserGroupInfo>();
    	boolean isEmpty = false;
    	// An empty query gives no groups. isEmpty then hides the "no result" text, so a cleared
    	// box shows nothing instead of an error.
    	if (TextUtils.isEmpty(query)) {
			isEmpty = true;
		}else {
			for(UserGroupInfo oneGroup : allGroups){
				List<FriendInfo> users = oneGroup.getGroupUsers();
				ArrayList<FriendInfo> filteredUsers = new ArrayList<FriendInfo>();
				boolean containsQuery = false;
				for(FriendInfo oneUser : users){
					if(oneUser.XhRealUserName.toLowerCase().contains(query.toLowerCase()) || 
							oneUser.XhNickName.toLowerCase().contains(query.toLowerCase())){
						containsQuery = true;
						filteredUsers.add(oneUser);
					}
				}
				
				// Only groups with at least one match are kept. Each becomes a copy holding just
				// the matched users, with the other group fields copied across.
				if(containsQuery){
					UserGroupInfo group = new UserGroupInfo();
					group.setStatues(oneGroup.getStatues());
					group.setExpandStatues(oneGroup.getExpandStatues());
					group.setGroupUsers(filteredUsers);
					group.setXhCreateDateTime(oneGroup.getXhCreateDateTime());
					group.setXhGradeName(oneGroup.getXhGradeName());
					group.setXhGroupGuid(oneGroup.getXhGroupGuid());
					group.setXhGroupImgIcon(oneGroup.getXhGroupImgIcon());
					group.setXhGroupName(oneGroup.getXhGroupName());
					group.setXhGroupSubjectName(oneGroup.getXhGroupSubjectName());
					group.setXhSchoolName(oneGroup.getXhSchoolName());
					tmpGroups.add(group);
				}
			}
		}
    	
		// The first call creates the adapter over tmpGroups. Later calls refill the same list, so
		// the adapter's reference stays valid.
		if (groupAdapter == null){
			filteredGroups = tmpGroups;
			groupAdapter = new FriendGroupAdapter(FriendSearchAct.this,filteredGroups); 
			groupList.setAdapter(groupAdapter);
			updateListVisibility(isEmpty);
		}else{
			filteredGroups.clear();
			filteredGroups.addAll(tmpGroups);
			groupAdapter.notifyDataSetChanged();
			updateListVisibility(isEmpty);
		}
    }
    
    /**
     * With results, every group is expanded. With none, the list is hidden, and "no result" shows
     * only when a non-empty query matched nothing.
     */
    private void updateListVisibility(boolean isEmpty) {
    	int groupCount = filteredGroups.size();
    	if (groupCount > 0) {
			groupList.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			for (int i = 0; i < groupCount; i++) {
				groupList.expandGroup(i);
			}
		}else {
			if (isEmpty) {
				emptyText.setVisibility(View.GONE);
			}else
				emptyText.setVisibility(View.VISIBLE);
			groupList.setVisibility(View.GONE);
		}
	}

	private void loadGroups() {
		friendDb = new ChatDbOperate(
				getApplicationContext());
		allGroups = friendDb.findUserGroupsByFlag(AppConfig.userGuid,"1");
	    
		
	}

	/**
	 * 处理回退搜索
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Back closes the screen through finishWithoutAnimation.
		finishWithoutAnimation();
	}

	 @Override
	    public boolean onChildClick(ExpandableListView parent, View v,
	            int groupPosition, final int childPosition, long id) {
		 // Indexes filteredGroups, the same list the adapter shows, so the positions line up.
		 final FriendInfo info = filteredGroups.get(groupPosition)
					.getGroupUsers().get(childPosition);
			Intent intent = new Intent(this, IMChatActivity.class);
			// "first" is the friend's user name joined with "@" and the XMPP connection's service
			// name.
			intent.putExtra("first", info.XhUserName + "@"
					+ XmppTool.getInstance().getConnection().getServiceName());
			intent.putExtra("second", AppConfig.userName);
			intent.putExtra("fifth", info.XhNickName);
			intent.putExtra("sixth", info.XhAboutMe);
		 
		 // "third" is the real name for relationship types "1" and "3" and the remark name for
		 // "2". Any other type leaves it unset.
		 if ("1".equals(info.XhRelationShipType)) {
			intent.putExtra("third", info.XhRealUserName);
		 } else if ("2".equals(info.XhRelationShipType)) {
			intent.putExtra("third", info.XhGroupUserRemarkName);
		 } else if ("3".equals(info.XhRelationShipType)) {
			intent.putExtra("third", info.XhRealUserName);
		 }
		intent.putExtra("icon", info.XhHeadIcon);
		intent.putExtra("discription", info.XhDiscription);
		intent.putExtra("position", childPosition);
		intent.putExtra("userguid", info.XhUserGuid);
		intent.putExtra("type", info.XhRegisterUserType);
		startActivity(intent);
		// The search screen closes once the chat is started. The method returns false.
		finishWithoutAnimation();
		return false;
	 }
	


}
