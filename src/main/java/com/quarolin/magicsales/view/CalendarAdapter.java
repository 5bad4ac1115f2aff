/*
 * Supplies the cells of a calendar grid: seven weekday headings, Sunday first, followed by
 * AppConfig.calendarCellCount consecutive dates, where 42 gives a six-week month view and 7 a
 * single week. The item list is built once in the constructor, so showing a different month or
 * week needs a new adapter. getView creates a new cell each time. It colours the day number and
 * picks either a schedule marker found by findScheduleByDate or a bar under the selected date.
 * setSchedules redraws at once; setSelectedDate only stores the date.
 */
package com.quarolin.magicsales.view;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历控件适配器
 * 
 * 
 */
public class CalendarAdapter extends BaseAdapter {
	/**
	 * The instance created here is replaced by the constructor argument, and resetToFirstCell and
	 * buildDays then move that object, so the caller's Calendar ends one day past the last cell.
	 */
	private Calendar		calendar		= Calendar
													.getInstance();
	private Calendar		selectedDate	= Calendar
													.getInstance();
	private List<TaskSchedule>	schedules		= new ArrayList<TaskSchedule>();
	private Activity		activity;

	/**
	 * Captured once at construction and used only to colour today's cell.
	 */
	private Calendar		today			= Calendar.getInstance();
	/**
	 * Seven String headings, then one Date per cell; getView decides how to draw a position from
	 * the runtime class of its item.
	 */
	ArrayList<Object>		items;
	/**
	 * Month of the anchor date, compared in 42-cell mode so that days of neighbouring months get
	 * the noMonth colour and no marker.
	 */
	private int				currentMonth	= 0;
	Resources				resources;

	public CalendarAdapter(Activity activity, Calendar calendar) {
		this.calendar = calendar;
		this.activity = activity;
		resources = activity.getResources();

		items = buildDays();
	}

	/**
	 * Compares year, month and day through the old Date getters, so the time of day is ignored.
	 */
	private Boolean isSameDay(Date date, Date today) {
		if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today.getDate()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将日历移到第一个格子对应的日期
	 */
	private void resetToFirstCell() {
		// The anchor is the 1st of the month for a month grid, or DAY_OF_WEEK 1 (Calendar.SUNDAY)
		// for a week row.
		if (AppConfig.calendarCellCount == 42) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		} else if (AppConfig.calendarCellCount == 7) {
			calendar.set(Calendar.DAY_OF_WEEK, 1);
		}
		currentMonth = calendar.get(Calendar.MONTH);

		// Days to step back to reach Monday, then one more to reach Sunday. Example: a Wednesday
		// (4) gives 2, so back to Monday and then Sunday; a Sunday (1) gives -1, which becomes 6,
		// so the first cell is the Sunday seven days earlier.
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
		firstDayOfWeek = (firstDayOfWeek >= 0) ? firstDayOfWeek : 6;
		calendar.add(Calendar.DAY_OF_WEEK, -firstDayOfWeek);
		calendar.add(Calendar.DATE, -1);
	}

	/**
	 * 构造日历
	 * 
	 * @return ArrayList<Object> 星期标题和日期
	 */
	private ArrayList<Object> buildDays() {
		resetToFirstCell();

		ArrayList<Object> days = new ArrayList<Object>();

		// Headings run Sunday to Saturday to match the Sunday start set by resetToFirstCell.
		days.add("日");
		days.add("一");
		days.add("二");
		days.add("三");
		days.add("四");
		days.add("五");
		days.add("六");

		// Each pass stores a new Date from getTime and then advances the cursor one day; 42 cells
		// make six rows of seven.
		for (int w = 1; w <= AppConfig.calendarCellCount; w++) {// 逐日填充
			days.add(calendar.getTime());
			calendar.add(Calendar.DATE, 1);
		}
		return days;
	}

	/**
	 * 日程匹配
	 * 
	 * @param date 时间
	 * @return TaskSchedule 有日程就返回日程
	 */
	public TaskSchedule findScheduleByDate(Date date) {
		// Formats the date as yyyy-MM-dd and compares it with the part before the first space of
		// the schedule's date-time text; the first schedule that matches is returned, and null if
		// none does.
		TaskSchedule resSchedule = null;
		String dateTemp = "";

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		String dateleft = fmt.format(date);

		if (schedules != null) {
			for (int i = 0; i < schedules.size(); i++) {

				String type = schedules.get(i).getTaskType();

				// Type "1" is matched by its end date-time and type "2" by its begin date-time.
				if (type.equals("1")) {
					dateTemp = schedules.get(i).getEndDateTime().split(" ")[0];
				} else if (type.equals("2")) {
					dateTemp = schedules.get(i).getBeginDateTime().split(" ")[0];
				}

				if (!TextUtils.isEmpty(dateTemp)) {
					if (dateTemp.equals(dateleft)) {
						resSchedule = schedules.get(i);
						break;
					}
				}
			}
		}

		return resSchedule;
	}

	/**
	 * 设置选中时间
	 * 
	 * @param selectedDate 选中时间
	 */
	public void setSelectedDate(Calendar selectedDate) {
		// Does not call notifyDataSetChanged, so the new selection shows only when the grid is
		// next redrawn.
		this.selectedDate = selectedDate;
	}

	/**
	 * 设置日程数据
	 * 
	 * @param schedules 日程数据
	 */
	public void setSchedules(List<TaskSchedule> schedules) {
		// A null list is allowed; findScheduleByDate then finds nothing.
		this.schedules = schedules;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new cell is built on every call; cell ids are position +
		// 5000 and text ids position + 500.
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setId(position + 5000);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(resources.getColor(R.color.white));

		LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.WRAP_CONTENT,
													LinearLayout.LayoutParams.WRAP_CONTENT);

		ImageView indexImage = new ImageView(activity);
		indexImage.setBackgroundResource(R.drawable.direct_index_normal);
		indexImage.setLayoutParams(imageLayout);

		LinearLayout.LayoutParams rodLayout = new LinearLayout.LayoutParams(
													AppConfig.calendarItemWidth,
													20);
		ImageView rodImage = new ImageView(activity);
		rodImage.setBackgroundResource(R.drawable.rod_blue);
		rodImage.setLayoutParams(rodLayout);

		TextView textView = new TextView(activity);

		// Headings are Strings and days are Dates, matched by simple class name.
		String day = getItem(position).getClass().getSimpleName();
		if (day.equals("String")) {
			// A heading cell ends with the marker INVISIBLE, so it keeps its space, and the bar
			// GONE.
			indexImage.setVisibility(View.GONE);
			rodImage.setVisibility(View.GONE);
			textView.setText((String) getItem(position));
			indexImage.setVisibility(View.INVISIBLE);
		} else if (day.equals("Date")) {
			Date date = (Date) getItem(position);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int month = cal.get(Calendar.MONTH);
			int weekNum = cal.get(Calendar.DAY_OF_WEEK);

			linearLayout.setBackgroundColor(resources
										.getColor(R.color.white));

			// In week mode every day uses the normal text colour and shows the marker when a
			// schedule with a non-empty task guid exists.
			if (AppConfig.calendarCellCount == 7) {
				textView.setTextColor(resources
											.getColor(R.color.Text));
				TaskSchedule schedule = findScheduleByDate(date);
				// 是否显示日程标识
				if (schedule != null && (!TextUtils.isEmpty(schedule.getTaskGuid()))) {
					indexImage.setVisibility(View.VISIBLE);
					rodImage.setVisibility(View.GONE);
				} else {
					rodImage.setVisibility(View.GONE);
					indexImage.setVisibility(View.INVISIBLE);
				}
			} else if (AppConfig.calendarCellCount == 42) {
				// In month mode only days of currentMonth look for schedules; days from the
				// neighbouring months are greyed and get no marker.
				if (month == currentMonth) {
					textView.setTextColor(resources
												.getColor(R.color.Text));
					TaskSchedule schedule = findScheduleByDate(date);
					if (schedule != null && (!TextUtils.isEmpty(schedule.getTaskGuid()))) {
						indexImage.setVisibility(View.VISIBLE);
						rodImage.setVisibility(View.GONE);
					} else {
						rodImage.setVisibility(View.GONE);
						indexImage.setVisibility(View.INVISIBLE);
					}
				} else {
					textView.setTextColor(resources
												.getColor(R.color.noMonth));
					if (AppConfig.calendarCellCount == 7) {
						indexImage.setVisibility(View.VISIBLE);
					} else if (AppConfig.calendarCellCount == 42) {
						rodImage.setVisibility(View.GONE);
						indexImage.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Applied after the month colouring, so today's blue overrides it.
			if (isSameDay(today.getTime(), date)) {
				textView.setTextColor(resources
											.getColor(R.color.blue_base));
			}
			// The selected day shows the bar instead of the marker, even when it has a schedule.
			if (isSameDay(selectedDate.getTime(), date)) {
				rodImage.setVisibility(View.VISIBLE);
				indexImage.setVisibility(View.GONE);
			} else if (isSameDay(today.getTime(), date)) {
			}

			textView.setText(String.valueOf(date.getDate()));
			textView.setId(position + 500);
			// The Date is kept as the cell's tag so a click handler can read the day.
			linearLayout.setTag(date);
		}
		textView.setGravity(Gravity.CENTER);

		// 日历列表布局
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.MATCH_PARENT,
													AppConfig.calendarItemHeight);
		// Children are added in a fixed order: the number, then the marker, then the bar.
		linearLayout.addView(textView, textParams);
		linearLayout.addView(indexImage);
		linearLayout.addView(rodImage);
		return linearLayout;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
