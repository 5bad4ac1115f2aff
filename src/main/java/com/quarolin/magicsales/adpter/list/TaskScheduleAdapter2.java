/*
 * Binds the home screen's day list. Row 0 is a location-and-weather header, and every later row
 * shows one TaskSchedule, whose type, status and role codes choose the time text, the mark and the
 * action labels. Each bound row gets fresh click listeners that carry its list position. These
 * listeners call back into the package-private action methods here, which either start background
 * tasks or open dialogs. Each dialog is stored in a package-private field that the listener
 * classes in this package can reach, and a later call replaces the earlier dialog in that field.
 */
package com.quarolin.magicsales.adpter.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.LocationWeather;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

/**
 * 首页“今天”的日程任务列表。第0行是顶部的位置和天气，其后每行一个任务或日程，
 * 所以第 position 行对应 tasks.get(position - 1)。
 * 每行点标记处理状态（接受、完成、安排），点“更多”展开延期/退出、删除/拒绝等操作。
 */
public class TaskScheduleAdapter2 extends BaseAdapter {
	/**
	 * Used to inflate rows and to start the background tasks; dialogs and their content use
	 * activity instead.
	 */
	Context context;
	private Activity activity;
	/**
	 * Shared by reference with the caller. Rows map to it with an offset of one, so a null list
	 * still leaves the header row.
	 */
	ArrayList<TaskSchedule> tasks;
	/**
	 * May be null; the header then shows empty location and weather text.
	 */
	private LocationWeather weather;
	// 操作进行中显示
	ProgressBar progressBar;
	// 没有安排时显示的布局
	LinearLayout container;
	/**
	 * Stays null until setListener is called.
	 */
	ItemActionCallback listener;

	/**
	 * Each dialog field holds the most recently shown dialog of its kind and is overwritten on
	 * every show call; showRefuseScheduleDialog also stores its dialog in deleteDialog.
	 */
	AlertDialog arrangeDialog;
	AlertDialog delayDialog;
	AlertDialog deleteDialog;
	AlertDialog finishDialog;
	AlertDialog refuseDialog;

	// 延期的选项，“自定义”打开自定义延期界面
	private static final String[] DELAY_OPTIONS = { "1小时之后", "3小时之后", "明天", "后天", "7天之后",
			"自定义" };

	public TaskScheduleAdapter2(Context context, Activity activity, ArrayList<TaskSchedule> tasks,
			LocationWeather weather, ProgressBar progressBar, LinearLayout container) {
		this.context = context;
		this.activity = activity;
		this.tasks = tasks;
		this.weather = weather;
		this.progressBar = progressBar;
		this.container = container;
	}

	public void setListener(ItemActionCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// 顶部一行加上每个任务一行
		return (tasks == null ? 0 : tasks.size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the LocationWeather for row 0, which may be null, and the matching TaskSchedule
		// for every other row.
		return position == 0 ? weather : tasks.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleListViewHolder holder;
		// The tag check lets only views this adapter inflated be reused; any other view gets a
		// fresh row and holder.
		if (convertView != null && convertView.getTag() instanceof ScheduleListViewHolder) {
			holder = (ScheduleListViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_xlv_task_schedule, null);
			holder = new ScheduleListViewHolder();
			holder.header = (LinearLayout) convertView.findViewById(R.id.rl_head);
			holder.address = (TextView) convertView.findViewById(R.id.tv_current_location);
			holder.weather = (TextView) convertView.findViewById(R.id.tv_today_weather);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_mark);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.timeSplit = (TextView) convertView.findViewById(R.id.tv_time_split);
			holder.timeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
			holder.markLayout = (RelativeLayout) convertView.findViewById(R.id.rl_task_schedule_mark);
			holder.scheduleMark = (ImageView) convertView.findViewById(R.id.iv_schedule_mark);
			holder.taskMark = (ImageView) convertView.findViewById(R.id.iv_task_mark);
			holder.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_details);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.remark = (TextView) convertView.findViewById(R.id.tv_relative_business_name);
			holder.more = (TextView) convertView.findViewById(R.id.tv_more);
			holder.actionBar = (LinearLayout) convertView.findViewById(R.id.ll_bottom_actionbar);
			holder.delay = (TextView) convertView.findViewById(R.id.tv_delay);
			holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
			convertView.setTag(holder);
		}

		// The header and the task content share one layout, so each branch must set the visibility
		// of both parts to undo whatever the recycled view showed last.
		if (position == 0) {
			// 顶部：位置和天气
			holder.header.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			holder.actionBar.setVisibility(View.GONE);
			holder.address.setText(weather == null ? "" : weather.getLocation());
			holder.weather.setText(weather == null ? "" : weather.getWeather());
			return convertView;
		}
		holder.header.setVisibility(View.GONE);
		holder.contentLayout.setVisibility(View.VISIBLE);

		TaskSchedule item = tasks.get(position - 1);
		bindTime(holder, item);
		bindMark(holder, item);
		holder.name.setText(item.getTaskName());
		// Empty or null source text hides the remark line, so it doesn't keep stale text from a
		// recycled row.
		if (TextUtils.isEmpty(item.getSourceObjectContent())) {
			holder.remark.setVisibility(View.GONE);
		} else {
			holder.remark.setVisibility(View.VISIBLE);
			holder.remark.setText(item.getSourceObjectContent());
		}
		bindActions(holder, item);

		// New listeners are made on every bind so each one carries the row's current list
		// position, header included; the action methods subtract one from it.
		holder.markLayout.setOnClickListener(new TaskStatusClickListener(this, position));
		holder.detailsLayout.setOnClickListener(new ScheduleDetailClickListener(this, position));
		holder.more.setOnClickListener(new ToggleOpenClickListener(this, position));
		holder.delay.setOnClickListener(new ScheduleActionClickListener(this, position));
		holder.delete.setOnClickListener(new ScheduleStatusClickListener(this, position));
		return convertView;
	}

	/**
	 * 任务显示截止时间，日程显示起止时间或“全天”
	 */
	private void bindTime(ScheduleListViewHolder holder, TaskSchedule item) {
		// Task type "1" marks a task; any other value, including null, is treated as a schedule.
		if ("1".equals(item.getTaskType())) {
			holder.time.setText(timeOf(item.getEndDateTime()));
			holder.timeSplit.setVisibility(View.GONE);
			holder.timeEnd.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// The match is case-sensitive: only "True" shows the all-day label.
			if ("True".equals(item.getIsAllDay())) {
				holder.time.setText("全天");
				holder.timeSplit.setVisibility(View.GONE);
				holder.timeEnd.setVisibility(View.GONE);
			} else {
				holder.time.setText(timeOf(item.getBeginDateTime()));
				holder.timeEnd.setText(timeOf(item.getEndDateTime()));
				holder.timeSplit.setVisibility(View.VISIBLE);
				holder.timeEnd.setVisibility(View.VISIBLE);
			}
			// INVISIBLE, unlike GONE, still reserves the icon's space in the layout.
			holder.icon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm" 只显示空格后的时间
	 */
	private String timeOf(String dateTime) {
		// Null yields empty text.
		if (dateTime == null) {
			return "";
		}
		int space = dateTime.indexOf(' ');
		// Everything after the first space is kept, so a value ending in " 09:30" shows "09:30"; a
		// value with no space is shown whole.
		return space >= 0 ? dateTime.substring(space + 1) : dateTime;
	}

	/**
	 * 任务显示完成标记，已完成的划掉；日程显示它的颜色条
	 */
	private void bindMark(ScheduleListViewHolder holder, TaskSchedule item) {
		// Resetting the paint flags first clears any strike-through a finished task left on a
		// recycled row.
		holder.name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		if ("1".equals(item.getTaskType())) {
			holder.scheduleMark.setVisibility(View.GONE);
			holder.taskMark.setVisibility(View.VISIBLE);
			// Status "9" is the finished state and takes precedence over the participant check
			// below.
			if ("9".equals(item.getTaskStatusID())) {
				holder.taskMark.setBackgroundResource(R.drawable.task_finished);
				holder.name.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			} else if ("2".equals(item.getIdType())) {
				// 参与的任务不能由自己完成
				holder.taskMark.setBackgroundResource(R.drawable.task_not_finished_disable);
			} else {
				holder.taskMark.setBackgroundResource(R.drawable.task_not_finished);
			}
		} else {
			holder.scheduleMark.setVisibility(View.VISIBLE);
			holder.taskMark.setVisibility(View.GONE);
			// getDisplayColor must hold a string that Color.parseColor accepts, such as #RRGGBB;
			// anything else makes it throw, and the exception leaves getView.
			holder.scheduleMark.setBackgroundColor(Color.parseColor(item.getDisplayColor()));
		}
	}

	/**
	 * 展开的操作栏：文字与 ScheduleActionClickListener、ScheduleStatusClickListener 的分支一致
	 */
	private void bindActions(ScheduleListViewHolder holder, TaskSchedule item) {
		// Only the exact lowercase string "true" opens the action bar, unlike the "True" test used
		// for all-day.
		holder.actionBar.setVisibility("true".equals(item.getIsOpen()) ? View.VISIBLE : View.GONE);
		if ("1".equals(item.getTaskType())) {
			// On a task, participants (IdType "2") see quit in place of delay, and status "0"
			// turns delete into refuse.
			holder.delay.setText("2".equals(item.getIdType()) ? R.string.task_action_quit
					: R.string.task_action_delay);
			holder.delete.setText("0".equals(item.getTaskStatusID()) ? R.string.approval_refuse
					: R.string.ui_iv_cricle_delete_desc);
		} else {
			holder.delay.setText(R.string.task_action_delay);
			// A schedule offers quit only when the user is a participant who has already accepted;
			// otherwise it offers delete.
			if ("2".equals(item.getIdType()) && "1".equals(item.getPartakeUsersIsAccpet())) {
				holder.delete.setText(R.string.task_action_quit);
			} else {
				holder.delete.setText(R.string.ui_iv_cricle_delete_desc);
			}
		}
	}

	/**
	 * 显示对话框，内容为给定布局，返回布局的视图
	 */
	private View showDialog(AlertDialog dialog, int layoutId) {
		// show() runs before setContentView because AlertDialog installs its own content when
		// first shown, and that content would replace a view set earlier.
		dialog.show();
		View view = View.inflate(activity, layoutId, null);
		dialog.getWindow().setContentView(view);
		return view;
	}

	/**
	 * 接受：任务改为进行中，日程记为已接受
	 */
	void acceptSchedule(int position) {
		// position is a list position, so the task sits at position - 1; refuseTask uses the same
		// offset.
		if ("1".equals(tasks.get(position - 1).getTaskType())) {
			new CancelTaskTask(this, context, position).start();
		} else {
			new AcceptTaskTask(this, context, position).start();
		}
	}

	/**
	 * 完成任务，成功后提示安排下一个
	 */
	void finishTask(int position) {
		new FinishTaskTask2(this, context, position).start();
	}

	/**
	 * 退出参与的任务或日程
	 */
	void exitSchedule(int position) {
		new RemoveTaskTask2(this, context, position).start();
	}

	/**
	 * 带理由拒绝：任务拒绝，日程拒绝参与；成功后该行移除
	 */
	void refuseTask(int position, String reason) {
		if ("1".equals(tasks.get(position - 1).getTaskType())) {
			new DeleteTaskTask(this, context, position, reason).start();
		} else {
			new QuitTaskTask(this, context, position, reason).start();
		}
	}

	/**
	 * 现在要安排：新建日程或任务
	 */
	void showArrangeDialog() {
		// The field is assigned before the listeners are set, so it already holds this dialog when
		// any of them runs.
		arrangeDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(arrangeDialog, R.layout.pop_now_arrange_home);
		view.findViewById(R.id.ll_new_schedule).setOnClickListener(
				new NewScheduleClickListener(this));
		view.findViewById(R.id.ll_new_task).setOnClickListener(new NewTaskClickListener2(this));
		view.findViewById(R.id.ll_cancel).setOnClickListener(new DismissMenuClickListener(this));
	}

	/**
	 * 延期到：几个固定选项或自定义
	 */
	void showDelayDialog(int position) {
		delayDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(delayDialog, R.layout.pop_delay_task_schedule);
		// The fixed options are copied into one fresh list, which both the ArrayAdapter and
		// DelayOptionClickListener receive, so a clicked index maps to the same label in both; the
		// last of the six entries is index 5.
		ArrayList<String> options = new ArrayList<String>();
		for (String option : DELAY_OPTIONS) {
			options.add(option);
		}
		ListView optionList = (ListView) view.findViewById(R.id.lv_delay);
		optionList.setAdapter(new ArrayAdapter<String>(activity,
				R.layout.item_lv_delay_task_schedule, R.id.tv_delay_time, options));
		// The listener keeps the row position so the chosen delay applies to the row that opened
		// the dialog.
		optionList.setOnItemClickListener(new DelayOptionClickListener(this, options, position));
		view.findViewById(R.id.rl_delay_cancel).setOnClickListener(new CancelClickListener(this));
		// This listener sits on the root view, so taps that no child view handles reach
		// DismissPopupClickListener.
		view.setOnClickListener(new DismissPopupClickListener(this));
	}

	/**
	 * 确认删除
	 */
	void showDeleteDialog(int position) {
		deleteDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(deleteDialog, R.layout.pop_delete_notify);
		view.findViewById(R.id.tv_delete_cancel).setOnClickListener(
				new DismissCancelClickListener(this));
		view.findViewById(R.id.tv_delete_ok).setOnClickListener(
				new RemoveTaskClickListener(this, position));
	}

	/**
	 * 已拒绝的日程：提示后删除
	 */
	void showRefuseScheduleDialog(int position) {
		// Stored in deleteDialog, the same field showDeleteDialog uses, so only one of the two
		// dialogs can be held there at a time.
		deleteDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(deleteDialog, R.layout.pop_refuse_schedule_notify);
		view.findViewById(R.id.tv_delete_cancel).setOnClickListener(
				new DismissCancelClickListener(this));
		view.findViewById(R.id.tv_delete_ok).setOnClickListener(
				new RemoveTaskClickListener(this, position));
	}

	/**
	 * 填写拒绝理由
	 */
	void showRefuseNotifyDialog(int position) {
		refuseDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(refuseDialog, R.layout.pop_refuse_notify);
		EditText reasonEdit = (EditText) view.findViewById(R.id.et_refuse_reason);
		reasonEdit.setOnClickListener(new ResetInputModeClickListener(this));
		view.findViewById(R.id.tv_delete_cancel).setOnClickListener(
				new DismissRefuseClickListener(this));
		// The EditText itself is passed in, so the refuse listener reads the reason at click time
		// rather than when the dialog opens.
		view.findViewById(R.id.tv_refuse).setOnClickListener(
				new RejectReasonClickListener(this, reasonEdit, position));
	}

	/**
	 * 任务完成后：安排下一个任务或关闭
	 */
	void showFinishNotifyDialog() {
		finishDialog = new AlertDialog.Builder(activity).create();
		View view = showDialog(finishDialog, R.layout.pop_task_finish_notify);
		view.findViewById(R.id.tv_arrange_next).setOnClickListener(
				new NewTaskClickListener(this));
		view.findViewById(R.id.tv_next_finish).setOnClickListener(
				new CloseMenuClickListener(this));
	}

}
