/*
 * Four states of a pull-to-refresh header, including refreshing and release-to-refresh.
 */
package com.quarolin.magicsales.view;

/**
 * 下拉刷新状态枚举
 * 
 * 
 */
public enum PullRefreshState {
	ORIGNAL, PULL_TO_REFRESH, REFRESHING, RELEASE_TO_REFRESH;
}
