/*
 * Hosts a group's page as four tabs (sub-departments, members, feed and documents). Each tab is an
 * embedded activity launched from an intent carrying the group guid read from XhGroupParentGuid.
 * onCreate reads the guid and name, sets up the title bar with the back and publish handlers, and
 * then builds the tabs with the first one open. When this host resumes while the feed tab is
 * current, the feed is refreshed. startActivity and finish are overridden to add the push_left and
 * push_right transition animations.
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
public class GroupMemberMainFourTabActivity extends TabActivity{
	String groupGuid;
	// 群聊名称
	String groupName;
	/* 自定义tabhost */
	private View deptTabView;
	private View memberTabView;
	private View feedTabView;
	private View docTabView;
	private TabHost tabHost;
	// 群聊名称
	private TextView titleView;
	// 返回群聊列表
	private ImageView backButton;
	// 发表动态
	ImageView addWorkCircleButton;
	
	private void initTitleBar(){
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(groupName);
		
		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(new BackClickListener(this));
		
		addWorkCircleButton = (ImageView) findViewById(R.id.iv_addworkcircle);
		addWorkCircleButton.setOnClickListener(new PublishClickListener(this));
	}
	
	private void initTabs(){
		// 初始化选项卡
		tabHost = getTabHost();
		// All four indicators inflate the same item layout and differ only in icon and label.
		deptTabView = LayoutInflater.from(this).inflate(R.layout.item_tabhost_groupmember, null);
		((ImageView)deptTabView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tabhost_groupmember_icon_next);
		((TextView)deptTabView.findViewById(R.id.name)).setText("下级部门");
		memberTabView = LayoutInflater.from(this).inflate(R.layout.item_tabhost_groupmember, null);
		((ImageView)memberTabView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tabhost_groupmember_icon_member);
		((TextView)memberTabView.findViewById(R.id.name)).setText("成员");
		feedTabView = LayoutInflater.from(this).inflate(R.layout.item_tabhost_groupmember, null);
		((ImageView)feedTabView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tabhost_groupmember_icon_feed);
		((TextView)feedTabView.findViewById(R.id.name)).setText("动态");
		docTabView = LayoutInflater.from(this).inflate(R.layout.item_tabhost_groupmember, null);
		((ImageView)docTabView.findViewById(R.id.image)).setImageResource(R.drawable.selector_tabhost_groupmember_icon_res);
		((TextView)docTabView.findViewById(R.id.name)).setText("文档");
		
		// The department and member tabs get only the group guid. The feed tab marks itself
		// GroupDynamic, and the document tab asks for knowledge type 2 from AddressBook, with the
		// guid under the GroupGuid key.
		Intent deptIntent = new Intent(this, GroupMemberZeroActivity.class);
		deptIntent.putExtra("XhGroupParentGuid", groupGuid);
		
		Intent memberIntent = new Intent(this, GroupMemberOneActivity.class);
		memberIntent.putExtra("XhGroupParentGuid", groupGuid);
		
		Intent feedIntent = new Intent(this, WorkCircleActivity.class);
		feedIntent.putExtra("XhGroupParentGuid", groupGuid);
		feedIntent.putExtra("FromActivity", "GroupDynamic");
		
		Intent docIntent = new Intent(this, KnowledgeListActivity.class);
		docIntent.putExtra("KnowledgeType", "2");
		docIntent.putExtra("FromActivity", "AddressBook");
		docIntent.putExtra("GroupGuid", groupGuid);
		
		// Tab tags are the Chinese labels, and onResume finds the current tab's activity by this
		// tag, so any lookup by tag must use the same strings.
		tabHost.addTab(tabHost.newTabSpec("下级部门").setIndicator(deptTabView).setContent(deptIntent));
		tabHost.addTab(tabHost.newTabSpec("成员").setIndicator(memberTabView).setContent(memberIntent));
		tabHost.addTab(tabHost.newTabSpec("动态").setIndicator(feedTabView).setContent(feedIntent));
		tabHost.addTab(tabHost.newTabSpec("文档").setIndicator(docTabView).setContent(docIntent));
		
		// Tab 0, the sub-department list, opens first.
		tabHost.setCurrentTab(0);
		// 设置事件监听
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedlns) {
		super.onCreate(savedlns);
		setContentView(R.layout.activity_groupmember);
		groupGuid = getIntent().getStringExtra("XhGroupParentGuid");
		groupName = getIntent().getStringExtra("XhGroupName");
		initTitleBar();
		initTabs();
	}

	@Override
	protected void onResume() {
		// Looks up the current tab's embedded activity, which is null if that activity has not
		// been created yet.
		Activity activity = getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
		if(activity != null){
			// Only the feed tab is refreshed on resume. The other tabs are left as they were.
			if(activity instanceof WorkCircleActivity){
				WorkCircleActivity workCircleActivity = (WorkCircleActivity)activity;
				workCircleActivity.refreshAll();
			}
		}
		super.onResume();
	}
	
	@Override
	public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start made through this host plays the push_left animation pair.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public void finish() {
		super.finish();
 		 // Closing plays the push_right pair, the reverse of the animation used when opening.
 		 overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	
}
