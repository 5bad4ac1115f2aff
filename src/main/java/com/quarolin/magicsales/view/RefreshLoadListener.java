package com.quarolin.magicsales.view;

/**
 * 刷新加载的监听
 * 
 * 
 */
public interface RefreshLoadListener {
	/**
	 * 下拉刷新
	 */
	public void onRefresh();

	/**
	 * 上拉加载
	 */
	public void onLoadMore();

}
