package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Context;

import com.quarolin.magicsales.adpter.list2.PostAdapter;

import java.util.List;

/**
 * Adds nothing to PostAdapter apart from keeping a reference to the WorkCircleActivity.
 */
class WorkCircleListAdapter extends PostAdapter{
	
	private WorkCircleActivity activity3 = null;
	
	WorkCircleListAdapter(WorkCircleActivity activity3, Context context, List posts, Activity activity, String userGuid){
		super(context, posts, activity, userGuid);
		this.activity3 = activity3;
	}

}
