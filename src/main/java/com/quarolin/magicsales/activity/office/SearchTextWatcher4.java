/*
 * Re-screens the loaded tasks on every text change, passing the raw CharSequence, not a String, to
 * TaskListActivity.filterTasks; the other callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 任务列表搜索框：每次输入变化都按任务名重新筛选已加载的任务。
 */
class SearchTextWatcher4 implements TextWatcher {
	final TaskListActivity activity;

	SearchTextWatcher4(TaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterTasks(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
