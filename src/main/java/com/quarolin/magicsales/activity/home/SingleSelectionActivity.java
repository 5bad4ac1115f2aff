/*
 * Single-choice picker over the user's departments or groups. initViews reads the launch extras,
 * sets the title and empty-state text from them, and loads groups from ChatDbOperate. It then
 * sorts them with PinyinComparator and shows them through GroupAdapter. A SearchTextWatcher3 is
 * attached to the search box, and filterGroups narrows the list by name or pinyin prefix, resorts
 * it and hands it to the adapter. The back key opens PublishScopeActivity first when a Scope extra
 * was passed.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleSelectionActivity extends BaseActivity{

	ListView listView;
	private SideBar sideBar;
	
	private ClearEditText searchEdit;
	private TextView dialogText;
	XshApplication app;
	private ImageButton returnButton;
	private List<UserGroupInfo> groups;
	com.quarolin.magicsales.sqlite.ChatDbOperate groupDao;
	
	String scopeType; //范围类型(部门：department；群组：group)
	String knowledgeType;
	String type;
	String scope;
	String launchGroupChat;
	String pendingText;
	String fromActivity; 
	com.quarolin.magicsales.adpter.list2.GroupAdapter adapter;
	
	private RelativeLayout noDataLayout;
	private TextView noDataText;
	
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_seletion);
		app = (XshApplication) getApplication();
		groupDao = new com.quarolin.magicsales.sqlite.ChatDbOperate(app);
		initViews();
	}
	
	void filterGroups(String filterStr) {
		
		List<UserGroupInfo> filterDataList = new ArrayList<UserGroupInfo>();
        
        if(TextUtils.isEmpty(filterStr)){
            // An empty filter reuses groups itself, so the sort below reorders that list in place.
            filterDataList = groups;
        }else{
            filterDataList.clear();
            for(UserGroupInfo group : groups){
                String name = group.getXhGroupName();
                // A group matches if its name contains the filter or its toPinyin form starts with
                // it; both checks are case-sensitive.
                if(name.indexOf(filterStr.toString()) != -1 ||
                		com.quarolin.magicsales.util.PinyinHelper.getInstance().toPinyin(name).startsWith(filterStr.toString())){
                    filterDataList.add(group);
                }
            }
        }
        
        // 根据a-z进行排序
        Collections.sort(filterDataList, new PinyinComparator(this));
        adapter.setGroups(filterDataList);
	}
	
	
	private void initViews() {		
		Intent intent = getIntent();
		scopeType = intent.getStringExtra("ScopeType");
		knowledgeType = intent.getStringExtra("KnowledgeType");
		type = intent.getStringExtra("type");
		scope=intent.getStringExtra("Scope");
		launchGroupChat=intent.getStringExtra("LaunchGroupChat");
		fromActivity=intent.getStringExtra("FromActivity");
		noDataLayout = (RelativeLayout)findViewById(R.id.rl_no_data);
		noDataText =(TextView)findViewById(R.id.tv_no_data);
		
		TextView titleTv = (TextView) findViewById(R.id.tv_title_name);
		// The department title is used for department scope, knowledge type "2", a group-chat
		// launch or any of the three dynamic screens. Group scope gets the group title, and
		// anything else gets the company-department title.
		if((!TextUtils.isEmpty(scopeType) && "department".equals(scopeType))||(!TextUtils.isEmpty(knowledgeType) && knowledgeType.equals("2"))
				||("LaunchGroupChat".equals(launchGroupChat))||("PublishDynamicActivity".equals(fromActivity))
				||("DynamicTransmitActivity".equals(fromActivity))||("DynamicDetailActivity".equals(fromActivity))){
			titleTv.setText("选择一个部门");
		}else if(!TextUtils.isEmpty(scopeType) && "group".equals(scopeType)){
			titleTv.setText("选择一个群组");
		}else{
			titleTv.setText("公司部门");
		}
		
		returnButton = (ImageButton) findViewById(R.id.addressbook_return);
		returnButton.setOnClickListener(new SingleSelectionBackListener(this));

		sideBar = (SideBar) findViewById(R.id.addressbook_sidebar);
		dialogText = (TextView) findViewById(R.id.addressbook_dialog);
		sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this)); 
		
		listView = (ListView) findViewById(R.id.addressbook_listview);
		listView.setOnItemClickListener(new SingleSelectionItemClickListener(this));
		
		// Group scope loads with flag "2"; every other case, departments included, uses "1".
		if(!TextUtils.isEmpty(scopeType) && "group".equals(scopeType)){
			groups = groupDao.findUserGroupsByFlag(AppConfig.userGuid, "2");
		}else{
			groups = groupDao.findUserGroupsByFlag(AppConfig.userGuid, "1");
		}
		
		if(groups != null && groups.size()>0){
			noDataLayout.setVisibility(View.GONE);
		}else{
			noDataLayout.setVisibility(View.VISIBLE);
			// This check leaves out the dynamic-screen callers, so without a scope type they keep
			// the layout's own empty text.
			if((!TextUtils.isEmpty(scopeType) && "department".equals(scopeType))||(!TextUtils.isEmpty(knowledgeType) && knowledgeType.equals("2"))
					||("LaunchGroupChat".equals(launchGroupChat))){
				noDataText.setText("暂无部门");
			}else if(!TextUtils.isEmpty(scopeType) && "group".equals(scopeType)){
				noDataText.setText("暂无群组");
			}
		}
        // Sorts the full list once here; filterGroups sorts each filtered result again.
        Collections.sort(groups, new PinyinComparator(this));
        adapter = new com.quarolin.magicsales.adpter.list2.GroupAdapter(app, groups, scopeType);
        listView.setAdapter(adapter);
        
        searchEdit = (ClearEditText) findViewById(R.id.addressbook_edittext);
        searchEdit.addTextChangedListener(new SearchTextWatcher3(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		knowledgeType="";
	}
	
	/**
	 * 监听返回按钮
	 */
	 @Override    
	   public boolean onKeyDown(int keyCode, KeyEvent event) {   
	     
	    // Only the first back-key press acts; repeats from a held key are ignored.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {       
	        
	        // With a Scope extra, the field is cleared and PublishScopeActivity is opened before
	        // this screen finishes.
	        if(!TextUtils.isEmpty(scope)){
	        	scope = null;
	        	startActivity(new Intent(SingleSelectionActivity.this, PublishScopeActivity.class));
				finish();
	        }else{
	        	finish();
	        }
	    }
	     // The base handling still runs after finish has been called, and its result is returned.
	     return super.onKeyDown(keyCode, event);   
	   }     
	
}
