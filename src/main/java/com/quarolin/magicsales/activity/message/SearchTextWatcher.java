/*
 * Switches the message search screen between its scope panel and its result panels as the query
 * changes. A blank query, after trimming, hides the contact, group and chat-log results and shows
 * the scope panel. Any other query hides the scope panel and filters by the trimmed key.
 */
package com.quarolin.magicsales.activity.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 消息搜索输入监听：有关键字时按关键字过滤结果，清空时收起结果、显示搜索范围
 */
class SearchTextWatcher implements TextWatcher {
	final MessageSearchActivity activity;

	SearchTextWatcher(MessageSearchActivity activity) {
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
		String key = s.toString().trim();
		if (TextUtils.isEmpty(key)) {
			activity.scopeLayout.setVisibility(View.VISIBLE);
			activity.contactLayout.setVisibility(View.GONE);
			activity.groupLayout.setVisibility(View.GONE);
			activity.chatLogLayout.setVisibility(View.GONE);
		} else {
			activity.scopeLayout.setVisibility(View.GONE);
			// Which result panels show for a non-blank key is left to filterResults.
			activity.filterResults(key);
		}
	}
}
