/*
 * Lists the approval processes for the current user. onCreate first takes the rows stored locally
 * by ApprovalDao for AppConfig.userGuid. It then reads the type GUID and calling-screen extras and
 * binds the list view to that stored list. Last, it starts ApprovalProcessLoadTask with this
 * activity and its context.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.ApprovalProcess;
import com.quarolin.magicsales.sqlite.ApprovalDao;

import java.util.ArrayList;

public class ApprovalProcessActivity extends BaseActivity {
	
	private TextView titleText;
	
	private ImageView goBackButton;
	
	String typeGuid;
	
	ArrayList<ApprovalProcess> processes;
	
	private ListView listView;
	
	ApprovalProcessAdapter adapter;
	
	ProgressBar loadingBar;
	
	ApprovalDao approvalDao;
	
	RelativeLayout noMessageLayout;
	
	String fromActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approvaltype);
		// This empty list is replaced two lines later by whatever the DAO query returns, and that
		// result is the list the adapter receives.
		processes = new ArrayList<ApprovalProcess>();
		approvalDao = new ApprovalDao(activityContext);
		// The query runs before initViews, so the adapter is built on the locally stored
		// processes.
		processes = approvalDao.queryApprovalProcesses(AppConfig.userGuid);
		typeGuid = getIntent().getStringExtra("WFTypeGuid");
		fromActivity = getIntent().getStringExtra("FromActivity");
		initViews();
		loadProcesses();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		noMessageLayout = (RelativeLayout) findViewById(R.id.rl_no_message);
		goBackButton = (ImageView) findViewById(R.id.approval_goback);
		// Back uses ApprovalProcessFinishListener with this activity rather than
		// CloseActivityClick.
		goBackButton.setOnClickListener(new ApprovalProcessFinishListener(this));
		titleText = (TextView) findViewById(R.id.approval_title_tv);
		titleText.setText(R.string.approval_process_title);
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		listView = (ListView) findViewById(R.id.applytype_listview);
		adapter = new ApprovalProcessAdapter(this, processes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ApprovalProcessItemClickListener(this));
	}
	
	/**
	 * 加载审批流程
	 */
	private void loadProcesses(){
		// The task starts only after the adapter and item-click listener are attached.
		ApprovalProcessLoadTask task = new ApprovalProcessLoadTask(this, activityContext);
		task.start();
	}
}
