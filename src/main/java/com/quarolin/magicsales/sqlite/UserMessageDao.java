/*
 * Adds only queryUserMessage, which returns the inherited getUserMessage result unchanged.
 * Everything else comes from ChatDbOperate.
 */
package com.quarolin.magicsales.sqlite;

import android.content.Context;

import com.quarolin.magicsales.bean.UserMessage;

/**
 * 读取已保存的当前用户信息，即 ChatDbOperate 的用户信息部分。
 */
public class UserMessageDao extends ChatDbOperate {

	public UserMessageDao(Context context) {
		super(context);
	}

	/** 同 getUserMessage */
	public UserMessage queryUserMessage() {
		return getUserMessage();
	}
}
