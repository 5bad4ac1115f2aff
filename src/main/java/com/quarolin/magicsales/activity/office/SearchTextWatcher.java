/*
 * Routes each text change to filterFriends on whichever activity it was built with. With the
 * export activity set, the query always goes there; otherwise it goes to the check-user activity.
 * The before and after callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 选人/导出界面的搜索框：每次输入变化都按姓名或拼音重新过滤好友列表。
 * 用于 AddressBookExportActivity 和 ApprovalCheckUserActivity，只有构造时传入的那个界面不为空。
 */
class SearchTextWatcher implements TextWatcher {
	final AddressBookExportActivity exportActivity;
	final ApprovalCheckUserActivity checkUserActivity;

	SearchTextWatcher(AddressBookExportActivity activity) {
		this.exportActivity = activity;
		this.checkUserActivity = null;
	}

	SearchTextWatcher(ApprovalCheckUserActivity activity) {
		this.exportActivity = null;
		this.checkUserActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The constructor used fixes which single target is non-null, so the else branch reaches
		// checkUserActivity only when no export activity was given.
		if (exportActivity != null) {
			exportActivity.filterFriends(s.toString());
		} else {
			checkUserActivity.filterFriends(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
