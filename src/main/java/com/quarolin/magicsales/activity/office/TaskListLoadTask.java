/*
 * Loads the task list for activity.requestType in the background and groups it into TaskType
 * entries in unfinishedTypes, then onPostExecute moves them to finishedTypes and rebinds the
 * expandable list. Grouping relies on tasks of the same group type arriving next to each other; a
 * null or empty result adds no groups, so onPostExecute leaves finishedTypes empty. The current
 * search text is reapplied last so the new list stays filtered.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.adpter.list2.TaskExpandableAdapter;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.bean.home.TaskType;
import com.quarolin.magicsales.engine4.TaskEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

class TaskListLoadTask extends BackgroundTask<Void, Void, Void> {

	private TaskListActivity activity = null;

	TaskListLoadTask(TaskListActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}
	
	/**
	 * 加载任务
	 */
	@Override
	protected Void runInBackground(Void... params) {
		TaskEngine engine = new TaskEngine();
		ArrayList<TaskSchedule> mTaskSchedules = engine.getTaskList(activity.requestType);
		if (mTaskSchedules != null && mTaskSchedules.size() > 0) {
			TaskType mTaskType = new TaskType();
			ArrayList<TaskSchedule> mTasks = new ArrayList<TaskSchedule>();
			// searchKeyword doubles as the key of the group being built, starting from the first
			// task's group type.
			activity.searchKeyword = mTaskSchedules.get(0).getGroupType();
			for (int i = 0; i < mTaskSchedules.size(); i++) {
				if (activity.searchKeyword.equals(mTaskSchedules.get(i).getGroupType()) ) {
					mTaskType.setGroupType(mTaskSchedules.get(i).getGroupType());
					mTaskType.setGroupTypeName(mTaskSchedules.get(i)
							.getGroupTypeName());
					mTasks.add(mTaskSchedules.get(i));
				}
				
				// At a change of group type the built group is stored and a new one started; i--
				// makes the next pass revisit this task so it lands in the new group. For A, A, B:
				// i=2 closes group A with two tasks, then i=2 runs again and adds B.
				if (!activity.searchKeyword.equals(mTaskSchedules.get(i).getGroupType())) {
					activity.searchKeyword = mTaskSchedules.get(i).getGroupType();
					mTaskType.setTask(mTasks);
					activity.unfinishedTypes.add(mTaskType);

					Logger.info("TaskListActivity", i + " 添加中的数据: "
							+ mTaskType.getTask().size());
					Logger.info("TaskListActivity", i + " 添加中的数据: "
							+ mTaskType.toString());

					mTaskType = new TaskType();
					mTasks = new ArrayList<TaskSchedule>();
					// 重新处理当前这条记录，放入新的分组
					i--;
				}
			}
			// The last group is never closed inside the loop, so it is stored here.
			mTaskType.setTask(mTasks);
			activity.unfinishedTypes.add(mTaskType);

			Logger.info("TaskListActivity",
					" 添加中的数据: " + mTaskType.getTask().size());
			Logger.info("TaskListActivity", " 添加中的数据: "
					+ mTaskType.toString());
		}
		return super.runInBackground(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.finishedTypes.clear();

		for (int i = 0; i < activity.unfinishedTypes.size(); i++) {
			activity.finishedTypes.add(activity.unfinishedTypes.get(i));
		}

		activity.unfinishedTypes.clear();
		TaskExpandableAdapter taskAdapter = new TaskExpandableAdapter(
				activity.activityContext, activity.finishedTypes);
		activity.taskListView.setAdapter(taskAdapter);
		activity.taskListView.onRefreshComplete();

		activity.filterTasks(activity.searchEdit.getText().toString());
	}

}
