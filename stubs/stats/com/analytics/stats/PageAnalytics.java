// 统计SDK com.analytics.stats.PageAnalytics 的替身：页面开始/结束统计，什么都不记录。
package com.analytics.stats;

public class PageAnalytics {
	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}
}
