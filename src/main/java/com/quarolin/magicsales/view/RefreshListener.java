package com.quarolin.magicsales.view;

/**
 * 下拉刷新的监听
 */
public interface RefreshListener {
	/**
	 * 松手进入刷新状态时调用，刷新结束后须调用 onRefreshComplete
	 */
	public void onRefresh();
}
