/*
 * Shows the flow chart of one approval workflow. onCreate reads the workflow instance and
 * definition GUIDs from the launching intent and starts an empty chart list. It then builds the
 * image options, binds the views and starts LoadFlowChartTask with this activity and its context.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.ApprovalFlowChart;

import java.util.ArrayList;

public class ApprovalFlowChartActivity extends BaseActivity {
	
	String instanceGuid;
	
	String defineGuid;
	
	private ImageButton goBackButton;
	
	ListView flowChartListView;
	
	ProgressBar loadingBar;
	
	ArrayList<ApprovalFlowChart> flowCharts;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approvalflowchart);
		// getStringExtra returns null when the launcher did not supply the extra, so both GUIDs
		// may be null.
		instanceGuid = getIntent().getStringExtra("WFInstanceGuid");
		defineGuid = getIntent().getStringExtra("WFDefineGuid");
		flowCharts = new ArrayList<ApprovalFlowChart>();
		
		// Loading, empty-URI and failed loads all show default_head, and images are cached in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		
		// Views are bound before the load task starts, so the list and progress bar fields are
		// already set when it begins.
		initViews();
		loadFlowChart();
	}
	
	private void initViews() {
		goBackButton = (ImageButton) findViewById(R.id.approval_goback);
		goBackButton.setOnClickListener(new CloseActivityClick(this));
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		flowChartListView = (ListView) findViewById(R.id.approval_flowchart_listview);
	}
	
	/**
	 * 加载审批流程图
	 */
	private void loadFlowChart(){
		LoadFlowChartTask task = new LoadFlowChartTask(this, activityContext);
		task.start();
	}
	
}
