/*
 * Keeps the rename screen's length counter and clear button in step with the group-name field
 * after every edit.
 */
package com.quarolin.magicsales.activity.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * @descrption 处理组名编辑框输入监听文本长度
 */
class GroupNameTextWatcher implements TextWatcher {
	final ChangeFriendsGroupNameActivity activity;

	GroupNameTextWatcher(ChangeFriendsGroupNameActivity context) {
		activity = context;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The counter reads the current length over 20, for example "7/20". The clear button
		// appears only when there is text, and INVISIBLE keeps its space in the layout.
		if (editable.length() > 0) {
			activity.deleteButton.setVisibility(View.VISIBLE);
			activity.lengthText.setText(editable.length() + "/20");
		} else {
			activity.lengthText.setText(editable.length() + "/20");
			activity.deleteButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
