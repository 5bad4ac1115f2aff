/*
 * Shows tasks grouped by task type in an expandable list. Each group header gives the type name,
 * its task count and, when expanded, a line. Each child row shows one task's status mark, name,
 * end time and optional source line, styled by status and importance. The row then gets a
 * TaskClickListener that opens the task. Both holders are read from view tags into shared fields
 * on every bind; all ids are 0 and hasStableIds is false, so rows are tracked by position only.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.bean.home.TaskType;

import java.util.ArrayList;
import java.util.Locale;

public class TaskExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private so TaskClickListener can start activities with it.
	 */
	Context context;
	private ArrayList<TaskType> taskTypes;
	private TaskGroupHolder groupHolder;
	private TaskChildHolder childHolder;

	public TaskExpandableAdapter(Context context,
			ArrayList<TaskType> taskTypes) {
		this.context = context;
		this.taskTypes = taskTypes;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Groups index taskTypes, and children index each type's getTask list.
		return taskTypes.get(groupPosition).getTask().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView != null) {
			childHolder = (TaskChildHolder) convertView.getTag();
		} else {
			childHolder = new TaskChildHolder(this);
			convertView = View.inflate(context, R.layout.item_children_task,
					null);
			childHolder.allLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_children_all);
			childHolder.mark = (ImageView) convertView
					.findViewById(R.id.iv_task_mark);
			childHolder.name = (TextView) convertView
					.findViewById(R.id.tv_task_name);
			childHolder.time = (TextView) convertView
					.findViewById(R.id.tv_task_time);
			childHolder.relatedName = (TextView) convertView
					.findViewById(R.id.tv_relative_business_name);
			convertView.setTag(childHolder);
		}
		final TaskSchedule task = (TaskSchedule) getChild(groupPosition,
				childPosition);

		// TextUtils.isEmpty also treats null as empty. Otherwise the line joins a fixed prefix,
		// the source type name and the content.
		if (TextUtils.isEmpty(task.getSourceObjectContent())) {
			childHolder.relatedName.setVisibility(View.GONE);
		} else {
			childHolder.relatedName.setVisibility(View.VISIBLE);
			childHolder.relatedName.setText("来自" + task.getSourceTypeName()
					+ " " + task.getSourceObjectContent());
		}
		// Clears the strike-through flag first because a recycled row may still carry it from a
		// finished task.
		childHolder.name.getPaint().setFlags(
				childHolder.name.getPaint().getFlags()
						& ~Paint.STRIKE_THRU_TEXT_FLAG);
		// Per the inline comments, "0" is not done and "9" is done. Statuses "1" to "3" only set
		// the name colour; the mark a recycled row may still carry is cleared first.
		childHolder.mark.setBackgroundResource(0);
		// Important tasks are red in each of the listed statuses. Others are black for "0" to "3"
		// and gray for "9". getTaskStatusID must be non-null.
		if (task.getTaskStatusID().equals("0")) { // 未做
			childHolder.mark.setBackgroundResource(R.drawable.task_not_finished);
			// Boolean.parseBoolean accepts only "true", ignoring case, so values such as "1" or
			// "yes" count as not important. getIsImportant must be non-null.
			boolean isImportant = Boolean.parseBoolean(task.getIsImportant()
					.toLowerCase(Locale.getDefault()));
			if (isImportant) {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.black_ff000000));
			}
		} else if (task.getTaskStatusID().equals("1")) {

			boolean isImportant = Boolean.parseBoolean(task.getIsImportant()
					.toLowerCase(Locale.getDefault()));
			if (isImportant) {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.black_ff000000));
			}
		} else if (task.getTaskStatusID().equals("2")) {

			boolean isImportant = Boolean.parseBoolean(task.getIsImportant()
					.toLowerCase(Locale.getDefault()));
			if (isImportant) {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.black_ff000000));
			}
		} else if (task.getTaskStatusID().equals("3")) {

			boolean isImportant = Boolean.parseBoolean(task.getIsImportant()
					.toLowerCase(Locale.getDefault()));
			if (isImportant) {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.black_ff000000));
			}
		} else if (task.getTaskStatusID().equals("9")) { // 完成

			// The strike-through bit is OR-ed into the existing paint flags, so the other flags
			// stay as they are.
			childHolder.mark.setBackgroundResource(R.drawable.task_finished);
			childHolder.name.getPaint().setFlags(
					childHolder.name.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			boolean isImportant = Boolean.parseBoolean(task.getIsImportant()
					.toLowerCase(Locale.getDefault()));
			if (isImportant) {
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.red));
			} else {
				// A finished task that is not important is shown in gray rather than black.
				childHolder.name.setTextColor(context.getResources().getColor(
						R.color.gray));
			}
		}

		childHolder.name.setText(task.getTaskName());
		childHolder.time.setText(task.getEndDateTime());
		// A new listener on each bind ties the click to the task shown now, not to the one this
		// recycled row held before.
		childHolder.allLayout.setOnClickListener(new TaskClickListener(this, task));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A type with an empty task list gives a header with no child rows.
		return taskTypes.get(groupPosition).getTask().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Returns null for every group, so getGroupView reads taskTypes directly.
		return null;
	}

	@Override
	public int getGroupCount() {
		return taskTypes.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView != null) {
			groupHolder = (TaskGroupHolder) convertView.getTag();
		} else {
			groupHolder = new TaskGroupHolder(this);
			convertView = View.inflate(context, R.layout.item_group_task, null);
			groupHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.rl_group_all);
			groupHolder.typeName = (TextView) convertView
					.findViewById(R.id.tv_task_type);
			groupHolder.count = (TextView) convertView
					.findViewById(R.id.tv_task_count);
			groupHolder.line = convertView.findViewById(R.id.view_line_group);
			convertView.setTag(groupHolder);
		}
		groupHolder.typeName
				.setText(taskTypes.get(groupPosition).getGroupTypeName());
		// The count shows as text, so a type with 4 tasks shows "4".
		groupHolder.count.setText(getChildrenCount(groupPosition) + "");
		// The line is shown only under expanded groups and hidden again when a recycled header is
		// collapsed.
		if (isExpanded) {
			groupHolder.line.setVisibility(View.VISIBLE);
		} else {
			groupHolder.line.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Children report as selectable, while taps themselves are handled by the listener set on
		// each row's container.
		return true;
	}

}
