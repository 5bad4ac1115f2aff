/*
 * Refilters FriendSearchAct's list after every edit to the search box.
 */
package com.quarolin.magicsales.activity.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 好友搜索输入监听：每次输入变化都按当前文字重新筛选
 */
class FriendSearchWatcher implements TextWatcher {
	final FriendSearchAct activity;

	FriendSearchWatcher(FriendSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so surrounding spaces alone filter the same as an empty box.
		activity.filterFriends(s.toString().trim());
	}
}
