/*
 * Applies fetch results to WorkCircleActivity: what 1 from FetchPostsThread, what 2 on failure,
 * what 3 from LoadMorePostsThread's database page. It sets the isLoading and isRefreshing flags
 * that WorkCircleRefreshListener.onLoadMore checks before asking for the next server or local
 * page.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.Post;

import java.util.List;

class WorkCircleHandler extends Handler {
	
	private WorkCircleActivity activity = null;
	
	WorkCircleHandler(WorkCircleActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 从服务端拉取动态
			case 1: 
				List<Post> tempPosts = (List<Post>) msg.obj;
				// A null or empty page only shows a toast; existing posts are kept.
				if (tempPosts == null || tempPosts.size() <= 0) {
					Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
				} else {
					// A short page ends paging, e.g. 12 posts with pageSize 20; a full page of 20
					// sets isLoading so the next pull fetches pageNumber + 1.
					if (tempPosts.size() != activity.pageSize) {
						// 服务端没有更多的数据
						activity.listView.onNoMoreData();
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.setPullLoadEnable(true);
						activity.listView.onHasMoreData();
						activity.isLoading = true;
					}
	
					// 如果是在第一页刷新，则清空所有的缓存
					if(activity.pageNumber == 1){
						activity.posts.clear();
					}
					activity.posts.addAll(tempPosts);
					activity.adapter.setPosts(activity.posts);
				}
				activity.titleLoading.setVisibility(View.GONE);
				activity.onLoadFinished();
				activity.hasLoaded = false;
				break;
			case 2:
				// 网络出现问题
				System.out.println("网络出现问题");
				activity.titleLoading.setVisibility(View.GONE);
				Toast.makeText(activity.getApplicationContext(), R.string.toast_no_net, Toast.LENGTH_SHORT).show();
				// End the loading state so refresh and load-more can be tried again; a failed
				// load-more steps back to its page, so the next one asks for it again.
				activity.onLoadFinished();
				if (activity.pageNumber > 1) {
					activity.pageNumber--;
					activity.isLoading = true;
				}
				activity.hasLoaded = false;
				break;
			case 3:
				List<Post> data = (List<Post>) msg.obj;
				if(data != null){
					// Same rule for the local page: a full requestSize page sets isRefreshing so
					// onLoadMore reads the next one.
					if (data.size() != activity.requestSize) {
						// 服务端没有更多的数据
						activity.listView.onNoMoreData();
						activity.listView.setPullLoadEnable(false);
					} else {
						activity.listView.onHasMoreData();
						activity.listView.setPullLoadEnable(true);
						activity.isRefreshing = true;
					}
					
					// Database pages are always appended; unlike what 1 there is no page-1 clear.
					activity.posts.addAll(data);
					activity.adapter.setPosts(activity.posts);
				}
				activity.onLoadFinished();
				break;
			default:
				break;
		}
	}

}
