/*
 * A PostAdapter for the work-circle list that passes its context, posts, activity and userGuid to
 * the base class and also keeps the WorkCircleActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Context;

import com.quarolin.magicsales.adpter.list2.PostAdapter;

import java.util.List;

class WorkCircleListAdapter extends PostAdapter{
	
	private WorkCircleActivity workCircleActivity = null;
	
	WorkCircleListAdapter(WorkCircleActivity workCircleActivity, Context context, List posts, Activity activity, String userGuid){
		super(context, posts, activity, userGuid);
		this.workCircleActivity = workCircleActivity;
	}

}
