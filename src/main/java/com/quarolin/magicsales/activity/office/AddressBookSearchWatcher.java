/*
 * Refilters the colleague list on every text change by handing the full current query to
 * AddressBookListActivity.filterFriends; the before and after callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 通讯录搜索框：每次输入变化都按姓名或拼音重新过滤同事列表。
 */
class AddressBookSearchWatcher implements TextWatcher {
	final AddressBookListActivity activity;

	AddressBookSearchWatcher(AddressBookListActivity activity) {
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
