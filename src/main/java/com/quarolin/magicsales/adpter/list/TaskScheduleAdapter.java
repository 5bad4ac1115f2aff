/*
 * Renders a list mixing tasks and schedules and starts the background calls that mark tasks done
 * or reopen them. getView fills a TaskScheduleViewHolder from one TaskSchedule. Tasks (type "1")
 * get a due time and a finished or unfinished mark; schedules (type "2") get an all-day label or a
 * begin–end range and a colored bar. Each row's details area and mark get listeners that read
 * schedules and context directly. The mark listener calls back into startTask or finishTask.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

/**
 * 日程列表界面适配器
 */
public class TaskScheduleAdapter extends BaseAdapter {
	public TaskScheduleAdapter(Context context, ArrayList<TaskSchedule> schedules) {
		super();
		this.context = context;
		this.schedules = schedules;
	}

	/**
	 * Package-visible so the listeners and tasks in this package can reach them; the positions
	 * they keep index into schedules.
	 */
	Context context;
	ArrayList<TaskSchedule> schedules;
	/**
	 * current and holder are scratch fields overwritten on every getView call, not per-row state.
	 */
	private TaskSchedule current;
	private TaskScheduleViewHolder holder;

	/**
	 * 取消任务的完成标记
	 *
	 * @param position
	 */
	void startTask(int position) {
		// The row's status changes only when StartTaskTask completes, not here.
		StartTaskTask task = new StartTaskTask(this, context, position);
		task.start();
	}

	/**
	 * 完成任务
	 *
	 * @param position
	 */
	final void finishTask(int position) {
		FinishTaskTask task = new FinishTaskTask(this, context, position);
		task.start();
	}

	public void setSchedules(ArrayList<TaskSchedule> schedules) {
		this.schedules = schedules;
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return schedules != null && schedules.size() > 0 ? schedules.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的视图，否则重新初始化
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (TaskScheduleViewHolder) convertView.getTag();
		} else {
			holder = new TaskScheduleViewHolder();
			convertView = View.inflate(context, R.layout.item_xlv_task_schedule_date, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_mark);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.timeSplit = (TextView) convertView.findViewById(R.id.tv_time_split);
			holder.timeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
			holder.scheduleMark = (ImageView) convertView.findViewById(R.id.iv_schedule_mark);
			holder.taskMark = (ImageView) convertView.findViewById(R.id.iv_task_mark);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_details);
			holder.relatedName = (TextView) convertView.findViewById(R.id.tv_relative_business_name);
			convertView.setTag(holder);
		}

		current = schedules.get(position);

		if (TextUtils.isEmpty(current.getSourceObjectContent())) {
			holder.relatedName.setVisibility(View.GONE);
		} else {
			holder.relatedName.setVisibility(View.VISIBLE);
			holder.relatedName.setText(current.getSourceObjectContent());
		}

		// 初始化数据
		String taskType = current.getTaskType();
		// Clears any strike-through left by a recycled row. The other paint flags are kept.
		holder.name.getPaint().setFlags(holder.name.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		if (taskType.equals("1")) {// 任务
			// Shows the second space-separated piece of the end date-time, the time part; a value
			// without a space makes index 1 out of bounds.
			holder.time.setText(current.getEndDateTime().split(" ")[1]);
			holder.timeSplit.setVisibility(View.GONE);
			holder.timeEnd.setVisibility(View.GONE);

			holder.icon.setVisibility(View.VISIBLE);
			String taskStatusID = current.getTaskStatusID();
			holder.scheduleMark.setVisibility(View.GONE);
			holder.taskMark.setVisibility(View.VISIBLE);
			// Reset to the unfinished mark first, so a recycled row never keeps an old one;
			// branches below override it.
			holder.taskMark.setBackgroundResource(R.drawable.task_not_finished);
			String idType = current.getIdType();
			// For id type "1", only status "9" changes the look, adding the finished mark and
			// strike-through. For id type "2", statuses "0" to "3" each show the disabled
			// unfinished mark.
			if (idType.equals("1")) {
				if (taskStatusID.equals("0")) {
				} else if (taskStatusID.equals("1")) {
				} else if (taskStatusID.equals("2")) {
				} else if (taskStatusID.equals("3")) {
				} else if (taskStatusID.equals("9")) {
					// 9已完成
					holder.taskMark.setBackgroundResource(R.drawable.task_finished);
					holder.name.getPaint().setFlags(holder.name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			} else if (idType.equals("2")) {
				if (taskStatusID.equals("0")) {
					holder.taskMark.setBackgroundResource(R.drawable.task_not_finished_disable);
				} else if (taskStatusID.equals("1")) {
					holder.taskMark.setBackgroundResource(R.drawable.task_not_finished_disable);
				} else if (taskStatusID.equals("2")) {
					holder.taskMark.setBackgroundResource(R.drawable.task_not_finished_disable);
				} else if (taskStatusID.equals("3")) {
					holder.taskMark.setBackgroundResource(R.drawable.task_not_finished_disable);
				} else if (taskStatusID.equals("9")) {
					holder.taskMark.setBackgroundResource(R.drawable.task_finished);
					holder.name.getPaint().setFlags(holder.name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
		} else if (taskType.equals("2")) {// 日程
			String isAllDay = current.getIsAllDay();
			// Compared to "True" exactly, so "true" is drawn as a timed schedule.
			if (isAllDay.equals("True")) {
				holder.time.setText("全天");
				holder.timeSplit.setVisibility(View.GONE);
				holder.timeEnd.setVisibility(View.GONE);
			} else {
				holder.time.setText(current.getBeginDateTime().split(" ")[1]);
				holder.timeEnd.setText(current.getEndDateTime().split(" ")[1]);
				holder.timeSplit.setVisibility(View.VISIBLE);
				holder.timeEnd.setVisibility(View.VISIBLE);
			}
			// INVISIBLE keeps the icon's space in the layout, unlike GONE.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.scheduleMark.setVisibility(View.VISIBLE);
			holder.taskMark.setVisibility(View.GONE);
			// Color.parseColor needs a form like "#RRGGBB" and throws IllegalArgumentException
			// otherwise.
			holder.scheduleMark.setBackgroundColor(Color.parseColor(current.getDisplayColor()));
		}
		holder.name.setText(current.getTaskName());

		// New listeners are built on each bind so they carry this row's position, not that of the
		// view's earlier row.
		holder.detailsLayout.setOnClickListener(new TaskItemClickListener(this, position));
		holder.taskMark.setOnClickListener(new TaskMarkClickListener(this, position));

		return convertView;
	}

}
