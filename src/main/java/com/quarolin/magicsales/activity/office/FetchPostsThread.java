/*
 * Fetches one page of work-circle posts on a worker thread and reports to the activity's handler:
 * what 1 carries the parsed list, what 2 signals no response. Paging and filter state are read
 * straight from WorkCircleActivity, so that state must be set before start().
 */
package com.quarolin.magicsales.activity.office;

import android.os.Message;

import com.quarolin.magicsales.bean.ListWrap;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.util.Logger;

import java.util.List;

class FetchPostsThread extends Thread{
	
	private WorkCircleActivity activity = null;
	
	FetchPostsThread(WorkCircleActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hasLoaded = false;
		String data = null;
		// isMeDynamic picks the user's own post list by userGuid; otherwise the query is filtered
		// by dynamicType and groupGuid.
		if(activity.isMeDynamic){
			data = activity.helper.requestPostList(activity.pageNumber, activity.pageSize, activity.userGuid, "1", "");
		}else{
			data = activity.helper.requestPostAction(activity.pageNumber, activity.pageSize, "1", "", "", activity.dynamicType, activity.groupGuid);
		}
		if(data != null){
			ListWrap<Post> wrap = activity.helper.getPosts(data);
			// A failed parse or a page with an error sends what 2.
			if(wrap != null && !wrap.isHasError()){
				List<Post> posts = wrap.getResults();
				if(posts != null){
					for(int i = 0; i < posts.size(); i++){
						Logger.info(activity.tag, i + "===" + posts.get(i).toString());
					}
					// 如果是在第一页刷新，则清空所有的缓存
					if(activity.pageNumber == 1){
						activity.clearCachedPosts();
					}
						
					activity.savePosts(posts);
				}
				System.out.println("成功返回");
				// posts is null when getResults returns null; WorkCircleHandler then shows its
				// no-more-data toast.
				Message message = activity.handler.obtainMessage(1);
				message.obj = posts;
				message.sendToTarget();
			}else{
				activity.handler.sendEmptyMessage(2);
			}
		}else{
			activity.handler.sendEmptyMessage(2);
		}
	}
	
}
