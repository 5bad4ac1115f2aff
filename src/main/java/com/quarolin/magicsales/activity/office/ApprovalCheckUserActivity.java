package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.FriendListAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ActivityUserDefine;
import com.quarolin.magicsales.bean.office.ApprovalDetail;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 审批校核人选择页
 *
 */
public class ApprovalCheckUserActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView backButton;
	private ClearEditText searchEdit;
	private TextView sideBarDialog;
	FriendListAdapter userAdapter;
	private ChatDbOperate friendDao;
	private SideBar sideBar;
	ListView userListView;
	ArrayList<ActivityUserDefine> activityUserDefines;
	private ArrayList<FriendInfo> friends;

	private XshApplication app;
	String wfDefineGuid = "";
	String wfActivityDefineGuid = "";
	ApprovalDetail approvalDetail;
	String fromActivity = "";
	String fromActivity2 = "";
	/**
	 * onCreate overwrites this with the intent extra. Only "0" loads users from the server.
	 */
	private String isAllowConsumerd = "1";


	/**
	 * An empty keyword shows the whole list, and that same list object is sorted in place.
	 * Otherwise a friend matches when the real name contains the keyword or its pinyin starts with
	 * it. Both tests are case-sensitive.
	 */
	void filterFriends(String keyword) {
		List<FriendInfo> filterFriends = new ArrayList<FriendInfo>();
		// 搜索框内容为空，重置
		if (TextUtils.isEmpty(keyword)) {
			filterFriends = friends;
		} else {
			// 清除之前filter的好友记录
			filterFriends.clear();
			for (FriendInfo friendInfo : friends) {
				// 使用真实姓名或其拼音过滤
				String xhRealUserName = friendInfo.getXhRealUserName();
				if (xhRealUserName.indexOf(keyword.toString()) != -1
						|| PinyinHelper.getInstance().toPinyin(xhRealUserName)
								.startsWith(keyword.toString())) {
					filterFriends.add(friendInfo);
				}
			}
		}

		// 排序
		Collections.sort(filterFriends, new FriendNameComparator(this));
		userAdapter.setFriends(filterFriends);
	}

	/**
	 * 加载远程校核人
	 */
	private void loadRemoteUsers() {
		new CheckUserLoadTask(ApprovalCheckUserActivity.this,
				activityContext)
				.start();
	}

	/**
	 * 刷新校核人列表
	 */
	final void refreshList() {
		// Keeps only definition users that also exist in the local friend database. If there are
		// no definitions or none match, it falls back to all friends.
		friends = new ArrayList<FriendInfo>();
		if (activityUserDefines != null && activityUserDefines.size() > 0) {
			for (ActivityUserDefine define : activityUserDefines) {
				FriendInfo friendInfo = friendDao.findFriendByGuid(AppConstants.userGuid, define.getUserGuid(), "1");
				if (friendInfo != null) friends.add(friendInfo);
			}
		}
		if (friends == null || friends.size() <= 0) {
			friends = friendDao.findFriends(AppConstants.userGuid, "1");
		}
		userAdapter.setFriends(friends);
	}

	// 初始化数据
	private void initData() {

		// 依赖的各种对象
		app = ((XshApplication) ApprovalCheckUserActivity.this.getApplication());
		// 好友数据库对象
		friendDao = new ChatDbOperate(app);

		// 好友数据集合
		friends = new ArrayList<FriendInfo>();

	}

	private void initViews() {
		backButton = (TextView) this
				.findViewById(R.id.addressbook_export_return);
		backButton.setOnClickListener(this);

		// 设置右侧[A-Z]快速导航栏触摸监听
		sideBar = (SideBar) findViewById(R.id.addressbook_export_sidebar);
		sideBarDialog = (TextView) findViewById(R.id.addressbook_export_dialog);
		sideBar.setTextView(sideBarDialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

		// 好友列表
		userListView = (ListView) findViewById(R.id.addressbook_export_listview);
		userListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		userListView.setOnItemClickListener(new FriendItemClickListener(this));
		// 根据a-z排序
		Collections.sort(friends, new FriendNameComparator(this));
		userAdapter = new FriendListAdapter(
				activityContext,
				friends);
		userListView.setAdapter(userAdapter);

		// 根据输入框输入值的改变来过滤搜索
		searchEdit = (ClearEditText) findViewById(R.id.addressbook_export_edittext);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressbook_export_return:
			// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkuser);
		// Must run before initViews, which sorts friends and hands that list to the adapter.
		initData();
		initViews();
		Intent intent = getIntent();
		fromActivity = intent.getStringExtra("FromActivity");
		fromActivity2 = intent.getStringExtra("FromActivity2");
		wfDefineGuid = intent.getStringExtra("WFDefineGuid");
		wfActivityDefineGuid = intent.getStringExtra("WFActivityDefineGuid");
		isAllowConsumerd = intent.getStringExtra("IsAllowConsumerd");
		// When opened from the detail page, the ids and IsAllowConsumerd come from the serialized
		// detail and replace the separate extras.
		if ("ApprovalDetailActivity".equals(fromActivity)) {
			approvalDetail = (ApprovalDetail) intent.getSerializableExtra("approvalDetail");
			if (approvalDetail != null) {
				wfDefineGuid = approvalDetail.getWFDefineGuid();
				wfActivityDefineGuid = approvalDetail.getWFActivityDefineGuid();
				isAllowConsumerd = approvalDetail.getIsAllowConsumerd();
			}
		} 
		// Any value other than "0", including null, clears the definitions, so refreshList shows
		// every friend.
		if ("0".equals(isAllowConsumerd)) {
			loadRemoteUsers();
		} else {
			activityUserDefines = null;
		}
		refreshList();
	}
}
