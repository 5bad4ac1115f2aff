package com.quarolin.magicsales.activity.office;

import android.os.Message;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.office.Post;

import java.util.List;

/**
 * Runs the dbHelper query on this worker thread and hands the list unchanged to handler as what
 * 3.
 */
class LoadMorePostsThread extends Thread{
	
	private WorkCircleActivity activity = null;
	
	LoadMorePostsThread(WorkCircleActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		List<Post> posts = activity.dbHelper.queryPostsPage(activity.firstPageFlag, activity.requestSize, AppConfig.userGuid, activity.dataType);
		Message message = activity.handler.obtainMessage(3);
		message.obj = posts;
		message.sendToTarget();
	}
	
}
