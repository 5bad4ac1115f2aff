/*
 * Pins the single-chat list to its newest message whenever the input text changes.
 */
package com.quarolin.magicsales.activity.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;

/**
 * 单聊输入框内容变化时，让聊天列表保持显示最新一条
 */
class InputTextWatcher implements TextWatcher {
	final IMChatActivity activity;

	InputTextWatcher(IMChatActivity activity) {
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
		// ALWAYS_SCROLL keeps the list at the bottom when it changes, even if the user had
		// scrolled up.
		activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
}
