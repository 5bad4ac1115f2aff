/*
 * Sends every change of the search box text to activity.filterData, so the list is filtered again
 * on each keystroke.
 */
package com.quarolin.magicsales.activity.crm;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 邀请好友界面的搜索框：每次输入变化都按姓名或拼音重新过滤通讯录。
 */
class SearchTextWatcher implements TextWatcher {
	final InviteFriendListActivity activity;

	SearchTextWatcher(InviteFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This also runs on deletions, so clearing the box passes an empty string.
		activity.filterData(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
