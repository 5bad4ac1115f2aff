/*
 * Shows the current user's groups under the parent GUID given in the intent. They come from the
 * local chat database and are sorted with GroupMemberZeroComparator in a pull-to-refresh list that
 * has a letter side bar and a search box. onCreate reads the parent GUID and builds groupDao
 * before initViews, because initViews queries the database with both. The loaded list is kept in
 * groups as the full set that filterMembers narrows and hands to the adapter. A pull refresh
 * starts GroupMemberZeroLoadTask only when the network check passes.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SideBar;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberZeroActivity extends BaseActivity implements RefreshLoadListener {
	private SideBar sideBar;
	private TextView dialogText;
	XListView listView;
	com.quarolin.magicsales.adpter.list2.GroupAdapter2 adapter;
	com.quarolin.magicsales.sqlite.ChatDbOperate groupDao;
	List<UserGroupInfo> groups;
	String parentGuid;
	XshApplication app;
	private ClearEditText searchInput;

	private void initViews() {
		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		this.sideBar.setTextView(this.dialogText);
		this.sideBar.setOnTouchingLetterChangedListener(new GroupMemberZeroSectionListener(this));
		this.listView = ((XListView) findViewById(R.id.addressbook_listview));
		this.listView.setOnItemClickListener(new GroupMemberZeroItemClickListener(this));
		// Loaded once here; later searches filter this list rather than querying the database
		// again.
		this.groups = this.groupDao.findUserGroups(AppConstants.userGuid, parentGuid, "1");
		Collections.sort(this.groups, new GroupMemberZeroComparator(this));
		this.adapter = new com.quarolin.magicsales.adpter.list2.GroupAdapter2(app, this.groups, "department");
		this.listView.setAdapter(this.adapter);
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(this);
		this.searchInput = ((ClearEditText) findViewById(R.id.addressbook_edittext));
		this.searchInput.addTextChangedListener(new SearchTextWatcher2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressbook_group);
		this.app = ((XshApplication) getApplication());
		// Must exist before initViews runs, since initViews calls findUserGroups on it.
		this.groupDao = new com.quarolin.magicsales.sqlite.ChatDbOperate(app);
		Intent intent = getIntent();
		parentGuid = intent.getStringExtra("XhGroupParentGuid");
		initViews();
	}

	@Override
	public void onRefresh() {
		// Refresh starts a load task only when the network check passes; otherwise the refresh
		// indicator is stopped.
		if (NetworkUtil.isNetworkAvailable(this, false))
			new GroupMemberZeroLoadTask(this).execute(new Void[0]);
		else
			this.listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * A null or empty search shows every group. Otherwise a group is kept if the search text
	 * appears anywhere in its name or its pinyin starts with the search text. Both tests are
	 * case-sensitive. For example, "销售" keeps a group named "销售一部" through the indexOf test.
	 */
	void filterMembers(String searchString) {
		List list = new ArrayList();

		if (TextUtils.isEmpty(searchString)) {
			// This assigns the same list object as groups, so the sort below reorders the master
			// list in place.
			list = this.groups;
		} else {
			list.clear();

			for (UserGroupInfo member : this.groups) {
				String name = member.getXhGroupName();
				if ((name.indexOf(searchString.toString()) != -1)
						|| (PinyinHelper.getInstance().toPinyin(name)
								.startsWith(searchString.toString()))) {
					list.add(member);
				}

			}

		}

		// Filtered results are re-sorted, so the adapter always gets comparator order whichever
		// branch was taken.
		Collections.sort(list, new GroupMemberZeroComparator(this));
		this.adapter.setGroups(list);
	}

}
