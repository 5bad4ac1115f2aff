/*
 * Updates the related-business search screen on every text change by passing the full current
 * query to RelatedBusinessSeekActivity.updateSearchState; the other callbacks do nothing.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关联业务搜索框：每次输入变化都切换历史、提示和搜索行的显示。
 */
class SeekTextWatcher implements TextWatcher {
	final RelatedBusinessSeekActivity activity;

	SeekTextWatcher(RelatedBusinessSeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateSearchState(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
