/*
 * Caches the sub-views of one friend row so FriendExpandableListAdapter.getChildView can rebind a
 * recycled row through its tag instead of calling findViewById again.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

 class FriendChildViewHolder {

	final FriendExpandableListAdapter adapter;
	FriendChildViewHolder(FriendExpandableListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * 用戶名
	 */
	TextView nameText;
	
	/**
	 * 頂部的分隔線
	 */
	View topLine; 

	/**
	 * 用戶身份
	 */
	ImageView typeIcon;

	/**
	 * 狀態提示
	 */
	TextView statusText;

	/**
	 * 用戶頭像
	 */
	ImageView headIcon;
	
	/**
	 * 等级图标
	 */
	ImageView levelIcon;

	/**
	 * 第二行名稱（真实用戶名或備注名）
	 */
	TextView groupNameText;
}
