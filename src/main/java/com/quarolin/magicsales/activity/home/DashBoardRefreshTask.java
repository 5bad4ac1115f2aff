/*
 * Refetches the dashboard when the list is pulled: doInBackground stores the fetched result in
 * activity.dashBoard, then onPostExecute ends the pull indicator, stamps the refresh time and
 * updates the adapter.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

class DashBoardRefreshTask extends BackgroundTask<Void, Void, Void> { 
	
	final DashBoardActivity activity;
	
    DashBoardRefreshTask(DashBoardActivity activity, Context activityContext) {
    	
        super(activityContext);
        
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        
    	super.onPreExecute();
    	
    }
	
    @Override
    protected Void doInBackground(Void... params) {
    	
		DashBoardService dashBoardService = new DashBoardService();
        activity.dashBoard = dashBoardService.getDashBoard(activity.timeType);

        return super.doInBackground(params);
    }
    
  
    @Override
    protected void onPostExecute(Void result) {
    	// Runs before the null check, so the refresh indicator stops even when the fetch returned
    	// nothing.
    	activity.listView.stopRefresh();
    	// Shows the current moment as the last refresh time.
    	activity.listView.setRefreshTime(DateUtil.formatFullDateTime(System.currentTimeMillis()));
        super.onPostExecute(result);
       if(activity.dashBoard != null) {
       	activity.adapter.setData(activity.dashBoard);
	   }
    }

}
