/*
 * Adds nothing to ChatDbOperate and only passes the context to its constructor.
 */
package com.quarolin.magicsales.sqlite;

import android.content.Context;

/**
 * 本地好友信息查询，即 ChatDbOperate。
 */
public class FriendInfoClient extends ChatDbOperate {

	public FriendInfoClient(Context context) {
		super(context);
	}
}
