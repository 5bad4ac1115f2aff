/*
 * Caches the head image, title, time, approver line and status badge of one approval row, kept as
 * the view tag, together with the adapter that built it.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.TextView;

import com.quarolin.magicsales.view.CircularImageView;

class ApprovalViewHolder {
	
	final ApprovalListAdapter adapter;

	ApprovalViewHolder(ApprovalListAdapter adapter) {
		this.adapter = adapter;
	}

	//头像
	CircularImageView headIcon;
	//名称和时间
	TextView nameAndTime;
	//更新时间
	TextView createTime;
	//等待xx审批
	TextView checkUser;
	//审批状态
	TextView waitApproval;
}
