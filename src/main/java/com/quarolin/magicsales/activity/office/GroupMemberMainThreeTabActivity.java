/*
 * Hosts a group's page as three tabs (members, feed and documents) and has no sub-department tab.
 * onCreate also reads FromActivity and passes it on to the member tab only. The title bar and tab
 * changes use the BackClickListener2, PublishClickListener2 and TabChangeListener2 helpers, and
 * each one receives this activity. Resuming refreshes the feed tab if it is current. finish plays
 * the push_right animations; startActivity is not overridden here, so starts get the default
 * transition.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarolin.magicsales.R;

/**
 * 通讯录 群聊主页面的父类
 */
@SuppressWarnings("deprecation")
public class GroupMemberMainThreeTabActivity extends TabActivity {
	String groupGuid;
	// 部门/群聊名称
	String groupName;
	// 群聊名称
	private TextView titleView;
	// 返回群聊列表
	private ImageView backButton;
	// 发表动态
	ImageView addWorkCircleButton;
	private TabHost tabHost;
	private String fromActivity;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(groupName);

		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(new BackClickListener2(this));

		addWorkCircleButton = (ImageView) findViewById(R.id.iv_addworkcircle);
		addWorkCircleButton
				.setOnClickListener(new PublishClickListener2(this));
	}

	/**
	 * The indicator views are local variables here; the class does not keep them in fields.
	 */
	private void initTabs() {

		/* 自定义tabhost */
		View memberTabView = LayoutInflater.from(this).inflate(
				R.layout.item_tabhost_groupmember, null);
		((ImageView) memberTabView.findViewById(R.id.image))
				.setImageResource(R.drawable.selector_tabhost_groupmember_icon_member);
		((TextView) memberTabView.findViewById(R.id.name)).setText("成员");

		View feedTabView = LayoutInflater.from(this).inflate(
				R.layout.item_tabhost_groupmember, null);
		((ImageView) feedTabView.findViewById(R.id.image))
				.setImageResource(R.drawable.selector_tabhost_groupmember_icon_feed);
		((TextView) feedTabView.findViewById(R.id.name)).setText("动态");

		View docTabView = LayoutInflater.from(this).inflate(
				R.layout.item_tabhost_groupmember, null);
		((ImageView) docTabView.findViewById(R.id.image))
				.setImageResource(R.drawable.selector_tabhost_groupmember_icon_res);
		((TextView) docTabView.findViewById(R.id.name)).setText("文档");

		Intent memberIntent = new Intent(this,
				GroupMemberOneActivity.class);
		memberIntent.putExtra("XhGroupParentGuid", groupGuid);
		// GroupMemberOneActivity uses this value to choose its source: for group it shows the
		// users of the chat group, and for anything else the friends under the guid.
		memberIntent.putExtra("FromActivity", fromActivity);

		Intent feedIntent = new Intent(this,
				WorkCircleActivity.class);
		feedIntent.putExtra("XhGroupParentGuid", groupGuid);
		feedIntent.putExtra("FromActivity", "GroupDynamic");

		Intent docIntent = new Intent(this,
				KnowledgeListActivity.class);
		docIntent.putExtra("KnowledgeType", "2");
		docIntent.putExtra("FromActivity", "AddressBook");
		docIntent.putExtra("GroupGuid", groupGuid);

		// 初始化选项卡
		tabHost = getTabHost();

		tabHost.addTab(tabHost.newTabSpec("成员").setIndicator(memberTabView)
				.setContent(memberIntent));
		tabHost.addTab(tabHost.newTabSpec("动态").setIndicator(feedTabView)
				.setContent(feedIntent));
		tabHost.addTab(tabHost.newTabSpec("文档").setIndicator(docTabView)
				.setContent(docIntent));

		// The member tab, at index 0, opens first.
		tabHost.setCurrentTab(0);
		// 设置事件监听
		tabHost.setOnTabChangedListener(new TabChangeListener2(this));
	}

	@Override
	protected void onCreate(Bundle savedlns) {
		super.onCreate(savedlns);
		setContentView(R.layout.activity_groupmember);
		groupGuid = getIntent().getStringExtra("XhGroupParentGuid");
		groupName = getIntent().getStringExtra("XhGroupName");
		fromActivity = getIntent().getStringExtra("FromActivity");
		initTitleBar();
		initTabs();
	}

	@Override
	protected void onResume() {
		// The current tab's embedded activity is looked up by its label tag and is null if that
		// activity has not been created.
		Activity activity = getLocalActivityManager().getActivity(
				tabHost.getCurrentTabTag());
		if (activity != null) {
			if (activity instanceof WorkCircleActivity) {
				WorkCircleActivity workCircleActivity = (WorkCircleActivity) activity;
				workCircleActivity.refreshAll();
			}
		}
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
		// Closing plays the push_right animation pair.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
