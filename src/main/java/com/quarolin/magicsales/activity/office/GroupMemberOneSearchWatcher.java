/*
 * Refilters the department member list on every text change by handing the full current query to
 * GroupMemberOneActivity.filterFriends; the other callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 部门成员搜索框：每次输入变化都重新过滤成员列表。
 */
class GroupMemberOneSearchWatcher implements TextWatcher {
	final GroupMemberOneActivity activity;

	GroupMemberOneSearchWatcher(GroupMemberOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterFriends(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
