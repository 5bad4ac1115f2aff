package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.AdapterView;

/**
 * 通知页“系统通知”列表的点击：按消息的业务类型打开对应详情
 */
class NoticeListItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeActivity activity;

	NoticeListItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// id is the adapter row, i.e. the index in the list, without the list header.
		activity.openNoticeDetail(activity.messages1, id);
	}
}
