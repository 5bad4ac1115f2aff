/*
 * Fetches an activation record detail for the filter held on an ActivationRecordActivity and then
 * draws it there. doInBackground forwards to runInBackground, which queries CRMDashBoardEngine and
 * stores the result on the activity. onPostExecute forwards to showChart, which reads that field
 * back, so the two steps share state only through the activity.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 激活记录数据加载和绘图
 *
 */
class ActivationRecordLoadTask extends BackgroundTask<Void, Void, Void> {
	final ActivationRecordActivity activity;//使用外部类的作用域
	ActivationRecordLoadTask(ActivationRecordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Void runInBackground(Void... params) {
		CRMDashBoardEngine engine =new CRMDashBoardEngine();	
		// Every filter value comes from the activity's fields as they stand when this runs.
		activity.activationDetail = engine.getActivationRecordDetail(activity.businessViewGuid,activity.userGuid,activity.timeType,activity.startDate,activity.endDate,activity.objectType,activity.objectGuids);
		return super.runInBackground(params);
	}
	
	protected void showChart(Void result){
		activity.loadingLayout.setVisibility(View.GONE);
		// With no detail, the list from an earlier load is kept and decides the branch below.
		if(activity.activationDetail != null)
			activity.chartDataList=activity.activationDetail.getChartData();
		if(activity.chartDataList != null && activity.chartDataList.size() > 0){
			activity.noDataLayout.setVisibility(View.GONE);
			activity.pillarChartView.setVisibility(View.VISIBLE);
			activity.pillarChartView.setData(activity.toPilarData(activity.chartDataList), "");
			activity.pendingFilter = activity.objectGuids;
			activity.loadChartData();
			
		}else{
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.pillarChartView.setVisibility(View.GONE);
			activity.adapter.setRecords(null);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showChart(result);
	}
	}
