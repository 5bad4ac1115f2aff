/*
 * Bound to a PullToRefreshExpandableListView, it writes that list's recording flag on every scroll
 * callback. It forwards both callbacks to the list's own scrollListener field whenever that field
 * is set.
 */
package com.quarolin.magicsales.view;

import android.widget.AbsListView;

/**
 * 列表滚到最顶（头部那一行可见）时才记录下拉的起点；其余滚动事件转给调用者设的监听。
 */
class HeaderScrollListener implements AbsListView.OnScrollListener {
	final PullToRefreshExpandableListView listView;

	HeaderScrollListener(PullToRefreshExpandableListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Recomputed on each call, so scrolling away from the top clears the flag as well as
		// setting it.
		listView.recording = firstVisibleItem == 0;
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}
}
