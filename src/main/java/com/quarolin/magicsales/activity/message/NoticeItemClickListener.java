package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 通知页“公告”列表的点击：打开公告详情（para1 为公告guid）
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeActivity activity;

	NoticeItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// id is the adapter row, i.e. the index in messages2, without the list header.
		if (activity.messages2 != null && id >= 0 && id < activity.messages2.size()) {
			Intent intent = new Intent(activity, DepartmentNoticeDetailActivity.class);
			intent.putExtra("NewsGuid", activity.messages2.get((int) id).getPara1());
			activity.startActivity(intent);
		}
	}
}
