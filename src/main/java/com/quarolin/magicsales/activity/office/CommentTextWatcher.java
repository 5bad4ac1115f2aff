/*
 * Takes the detail screen out of reply mode as soon as the comment box becomes empty; clearing the
 * text is the only change here that resets isReplying.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 动态详情的评论输入框：内容被清空时退出“回复评论”状态，下一次发送就评论动态本身。
 */
class CommentTextWatcher implements TextWatcher {
	final DynamicDetailActivity activity;

	CommentTextWatcher(DynamicDetailActivity activity) {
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
		if (s.length() == 0) {
			activity.isReplying = false;
		}
	}
}
