// 统计SDK com.stats.agent.StatsAgent 的替身：页面统计的入口，什么都不记录。
package com.stats.agent;

import android.content.Context;

public class StatsAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
