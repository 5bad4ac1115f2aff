/*
 * Refilters the sub-department list on every text change by passing the full current query to
 * GroupMemberZeroActivity.filterMembers; the other callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 下级部门搜索框：每次输入变化都重新过滤部门列表。
 */
class SearchTextWatcher2 implements TextWatcher {
	final GroupMemberZeroActivity activity;

	SearchTextWatcher2(GroupMemberZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterMembers(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
