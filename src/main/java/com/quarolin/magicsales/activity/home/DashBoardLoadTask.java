/*
 * Loads the dashboard for DashBoardActivity: doInBackground asks a new DashBoardService for the
 * activity's current timeType and stores the result in activity.dashBoard, and onPostExecute hands
 * it to the list adapter.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

class DashBoardLoadTask extends BackgroundTask<Void, Void, Void> { 
	
	final DashBoardActivity activity;
	
    DashBoardLoadTask(DashBoardActivity activity, Context activityContext) {
    	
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
        // Shared field: onPostExecute reads it back after this step.
        activity.dashBoard = dashBoardService.getDashBoard(activity.timeType);

        return super.doInBackground(params);
    }
    
  
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
       // A null result leaves the adapter's existing data on screen.
       if(activity.dashBoard != null) {
       	activity.adapter.setData(activity.dashBoard);
	   }
    }

}
