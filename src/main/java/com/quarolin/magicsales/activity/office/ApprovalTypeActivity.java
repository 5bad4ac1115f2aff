/*
 * Shows the approval categories in a list. onCreate first reads the categories cached for the
 * current user from the local database, then binds them to a list adapter, then starts a
 * background load task that is handed this activity. Back and item clicks are handled by separate
 * listener classes that also receive this activity.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.sqlite.ApprovalDao;

import java.util.ArrayList;

/**
 * 审批分类列表
 */
public class ApprovalTypeActivity extends BaseActivity	{
	private ListView typeListView;
	private ImageButton backButton;
	ApprovalDao officeDao;
	ArrayList<ApprovalType> approvalTypes;
	ApprovalTypeAdapter adapter;
	String fromActivity;

	@Override
	public void finish()	{
		super.finish();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.approval_goback);
		backButton.setOnClickListener(new ApprovalTypeFinishListener(this));

		typeListView = (ListView) findViewById(R.id.applytype_listview);
		adapter = new ApprovalTypeAdapter(this, approvalTypes, activityContext);
		typeListView.setAdapter(adapter);
		typeListView.setOnItemClickListener(new ApprovalTypeItemClickListener2(this));
	}

	private void loadApprovalTypes() {
		new ApprovalTypeLoadTask(this, activityContext).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approvaltype);
		officeDao = new ApprovalDao(activityContext);
		// Queried before initViews because the adapter is built over whatever list approvalTypes
		// holds at that moment.
		approvalTypes = officeDao.queryApprovalTypes(AppConstants.userGuid);
		fromActivity = getIntent().getStringExtra("FromActivity");
		initViews();
		// The load task starts only after the views and adapter exist, so it runs against a fully
		// built screen.
		loadApprovalTypes();
	}

}
