/*
 * Reads the clicked message from the activity's remindList by row id and opens the detail screen
 * chosen by its business type. If the message is not marked read, it then starts a ReadMessageTask
 * for it. Types "0" to "4" map to the dynamic, work report, approval, schedule and task screens.
 * Any other type opens nothing but still goes through the read check.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.activity.office.ApprovalDetailActivity;
import com.quarolin.magicsales.activity.office.DynamicDetailActivity;
import com.quarolin.magicsales.activity.office.WorkReportDetailActivity;
import com.quarolin.magicsales.bean.message.Message;

/**
 * Opens the detail screen that matches the clicked remind's business type.
 */
class RemindItemClickListener implements AdapterView.OnItemClickListener {

	RemindItemClickListener(RemindActivity remindActivity) {
		activity = remindActivity;

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids outside the list are ignored. With 3 messages, only ids 0 to 2 act.
		if (activity.remindList != null
				&& activity.remindList.size() > (int) id && (int) id >= 0) {

			String type = activity.remindList.get((int) id).getBusiType();
			if ("0".equals(type)) {
				Intent intent = new Intent(activity,
						DynamicDetailActivity.class);
				intent.putExtra("NoteGuid",
						activity.remindList.get((int) id).getPara1());
				activity.startActivity(intent);

			} else if ("1".equals(type)) {
				Intent intent = new Intent(activity,
						WorkReportDetailActivity.class);
				intent.putExtra("reportGuid",
						activity.remindList.get((int) id).getPara1());
				activity.startActivity(intent);

			} else if ("2".equals(type)) {
				Intent intent = new Intent(activity,
						ApprovalDetailActivity.class);
				// Approval is the only branch that passes Para3; the other branches pass Para1.
				intent.putExtra("WFInstanceGuid", activity.remindList.get((int) id).getPara3());
				intent.putExtra("FromActivity", "RemindActivity");
				activity.startActivity(intent);

			} else if ("3".equals(type)) {
				Intent intent = new Intent(activity,
						ScheduleDetailActivity.class);
				intent.putExtra("TaskGuid",
						activity.remindList.get((int) id).getPara1());
				activity.startActivity(intent);

			} else if ("4".equals(type)) {
				Intent intent = new Intent(activity, TaskDetailActivity.class);
				intent.putExtra("TaskGuid", activity.remindList.get((int) id)
						.getPara1());
				intent.putExtra("FromActivity", "RemindActivity");
				activity.startActivity(intent);

			}
			Message message = activity.remindList.get((int) id);
			String guid = message.getMessageGuid();
			// 未读时标记为已读
			if (!"True".equals(message.getIsReaded())) {
				readMessage(guid,message);
			}
		
		}

	}

	
  
	 private void readMessage(final String messageGuid ,final Message message) {  
		// The task gets this listener, the activity's context, the guid and the message, and is
		// started once per qualifying click.
		ReadMessageTask readMessageTask = new ReadMessageTask(this,activity.activityContext,messageGuid,message);
		readMessageTask.start(); 
	 	 
	}
	 
	final RemindActivity activity;  
	
}
