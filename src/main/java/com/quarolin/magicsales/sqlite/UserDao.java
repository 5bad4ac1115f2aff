/*
 * Exposes two ChatDbOperate user-info operations under the shorter names clear and insert, each
 * calling the inherited method directly.
 */
package com.quarolin.magicsales.sqlite;

import android.content.Context;

import com.quarolin.magicsales.bean.UserMessage;

/**
 * 当前用户信息表的读写，即 ChatDbOperate 的用户信息部分。
 */
public class UserDao extends ChatDbOperate {

	public UserDao(Context context) {
		super(context);
	}

	/** 清除用户信息，同 deleteUserMessage */
	public void clear() {
		deleteUserMessage();
	}

	/** 写入用户信息，同 insertUserMessage */
	public void insert(UserMessage message) {
		insertUserMessage(message);
	}
}
