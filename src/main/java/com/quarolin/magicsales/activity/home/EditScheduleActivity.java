/*
 * Lets the user edit an existing TaskSchedule received as the "schedule" serializable extra: its
 * name, all-day flag, start and end time, and schedule type. initViews copies the schedule into
 * the widgets, and onClick sends each tap to the date-time picker, the type chooser, the all-day
 * toggle or the save path. onResume runs after onCreate and again on every return, for example
 * from ScheduleTypeActivity; it reloads the schedule types and writes the default one into both
 * the screen and the schedule. Each edit changes the one shared schedule object in place, and
 * UpdateScheduleTask is then given this activity to save it.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EditScheduleActivity extends BaseActivity implements View.OnClickListener {

	EditText scheduleNameEdit;
	TextView startTimeText, endTimeText;
	private TextView createText, cancelText;
	private ImageView allDayImage;
	TextView typeText;
	private CircularImageView typeImage;
	private ScheduleTypeDao scheduleTypeDao;
	private String scheduleTypeGuid;
	private String displayColor;
	String scheduleNameTemp = "", typeNameTemp = "", colorTemp = "";
	/**
	 * The schedule being edited. onClick and onResume call its setters directly, so by the time
	 * the save runs it already holds the all-day flag, the type and the color.
	 */
	TaskSchedule schedule;

	String pendingText;
	/**
	 * Stays null until onResume has queried the DAO; the type row ignores taps while it is null.
	 */
	private ArrayList<ScheduleType> scheduleTypes;
	/**
	 * Holds the dash-separated start and end texts. The all-day toggle overwrites both with
	 * whatever text was on screen just before the switch.
	 */
	String beginDateTime;
	String endDateTime;
	/**
	 * A new dialog is built each time showPickerDialog runs, so this field and the picker fields
	 * below always point at the most recently opened dialog.
	 */
	Dialog pickerDialog;

	private DatePicker datePicker;
	TimePicker timePicker;
	TextView dateTitleText, timeTitleText, weekTitleText;

	/**
	 * Fills the dialog header from a date and the time picker's current value. Month is
	 * zero-based, as Calendar expects, so a month argument of 0 is formatted as "01" in the
	 * yyyy-MM-dd string, and that string is also what DateUtil uses to find the weekday.
	 */
	private void updateDateTimeViews(int year, int month, int day) {
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.YEAR, year);
		ca.set(Calendar.MONTH, month);
		ca.set(Calendar.DATE, day);
		String dateStr = new SimpleDateFormat("yyyy-MM-dd")
				.format(ca.getTime());
		ca.getTime();
		String week = DateUtil.getChineseWeekday(dateStr);
		dateTitleText.setText(dateStr);
		weekTitleText.setText("星期" + week);
		// Hour and minute are joined without padding, so 9 and 5 are shown as "9:5".
		timeTitleText.setText(timePicker.getCurrentHour() + ":"
				+ timePicker.getCurrentMinute());
	}

	Intent intent;

	/**
	 * The tapped TextView is handed to the confirm listener, so the same dialog code serves both
	 * the start time and the end time.
	 */
	private void showPickerDialog(final TextView text) {
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.show();
		View view = View.inflate(this, R.layout.mytime, null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		timePicker = (TimePicker) view.findViewById(R.id.tp_time);
		dateTitleText = (TextView) view.findViewById(R.id.tv_date_picker_title);
		timeTitleText = (TextView) view.findViewById(R.id.tv_time_picker_title);
		weekTitleText = (TextView) view.findViewById(R.id.tv_week_picker_title);
		Button datePickerOk = (Button) view.findViewById(R.id.date_picker_ok);
		Button datePickerCancel = (Button) view.findViewById(R.id.date_picker_cancel);
		// An all-day schedule ("True" in any case) hides the time picker and its title so that
		// only a date is picked; every other value shows them.
		if (Boolean.parseBoolean(schedule.getIsAllDay().toLowerCase())) {
			timeTitleText.setVisibility(View.GONE);
			timePicker.setVisibility(View.GONE);
		} else {
			timePicker.setVisibility(View.VISIBLE);
			timeTitleText.setVisibility(View.VISIBLE);
		}
		// The dialog is already showing at this point, so AlertDialog has built its own layout,
		// and this call then replaces that layout with the inflated picker view.
		pickerDialog.getWindow().setContentView(view);
		datePickerOk.setOnClickListener(new DateTimeConfirmListener(this, text));
		datePickerCancel.setOnClickListener(new DismissDialogClickListener(this));

		// The pickers always open on today's date and the current time, not on the value already
		// shown in the tapped field.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		c.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new TimePickedListener(this));
		// The date listener is attached through init, and the header is then filled once by hand
		// because no change event has fired yet.
		datePicker.init(year, month, day, new DatePickedListener(this));
		updateDateTimeViews(year, month, day);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		pickerDialog.show();
	}

	/**
	 * Needs the launching intent to carry a "schedule" extra; the views are looked up before any
	 * of them is filled from it.
	 */
	private void initViews() {
		intent = getIntent();
		schedule = (TaskSchedule) intent.getExtras().getSerializable("schedule");
		Logger.info("EditScheduleActivity", "schedule: " + schedule);
		scheduleNameEdit = (EditText) findViewById(R.id.et_schedule_name);
		allDayImage = (ImageView) findViewById(R.id.iv_is_allday);
		typeText = (TextView) findViewById(R.id.tv_seletion_type);
		startTimeText = (TextView) findViewById(R.id.tv_start_time);
		endTimeText = (TextView) findViewById(R.id.tv_end_time);
		createText = (TextView) findViewById(R.id.tv_create);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		typeImage = (CircularImageView) findViewById(R.id.civ_type);

		scheduleNameEdit.setText(schedule.getTaskName());
		// Only the exact strings "False" and "True" set the switch image; any other value leaves
		// the image from the layout.
		if (schedule.getIsAllDay() != null && schedule.getIsAllDay().equals("False")) {
			allDayImage.setBackgroundResource(R.drawable.menu_setting_close);
		} else if (schedule.getIsAllDay() != null
				&& schedule.getIsAllDay().equals("True")) {
			allDayImage.setBackgroundResource(R.drawable.menu_setting_open);
		}
		// Color.parseColor needs a color string such as "#RRGGBB" and throws
		// IllegalArgumentException for anything it cannot parse.
		typeImage.setBackgroundColor(Color.parseColor(schedule.getDisplayColor()));
		typeText.setText(schedule.getScheduleTypeName());
		beginDateTime = schedule.getBeginDateTime();
		endDateTime = schedule.getEndDateTime();
		// Slashes in the dates are swapped for dashes, so a "yyyy/MM/dd HH:mm" value becomes
		// "yyyy-MM-dd HH:mm", the form the rest of the screen and DateUtil handle.
		if (beginDateTime.contains("/")) {
			beginDateTime = beginDateTime.replace("/", "-");
		}
		if (endDateTime.contains("/")) {
			endDateTime = endDateTime.replace("/", "-");
		}
		// All-day schedules show each date through DateUtil.formatWeekdayChinese; timed schedules
		// show the normalized text as it is.
		if (Boolean.parseBoolean(schedule.getIsAllDay().toLowerCase())) {
			startTimeText.setText(DateUtil.formatWeekdayChinese(beginDateTime));
			endTimeText.setText(DateUtil.formatWeekdayChinese(endDateTime));
		} else {
			startTimeText.setText(beginDateTime);
			endTimeText.setText(endDateTime);
		}

		allDayImage.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		createText.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		typeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
	}

	/**
	 * 修改日程
	 */
	private void saveSchedule() {
		new UpdateScheduleTask(this, this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_start_time:
			showPickerDialog(startTimeText);
			break;
		case R.id.tv_end_time:
			showPickerDialog(endTimeText);
			break;
		case R.id.tv_create:
			// The fields are checked in order: name, then start, then end. The first empty one
			// shows a toast and stops the save, and only the name is copied onto the schedule at
			// this point.
			String scheduleName = scheduleNameEdit.getText().toString();
			if (TextUtils.isEmpty(scheduleName)) {
				ToastUtil.showSingleToast(this, "日程名称不能为空");
			} else if (TextUtils.isEmpty(startTimeText.getText().toString())) {
				ToastUtil.showSingleToast(this, "开始时间不能为空");
			} else if (TextUtils.isEmpty(endTimeText.getText().toString())) {
				ToastUtil.showSingleToast(this, "结束时间不能为空");
			} else {
				schedule.setTaskName(scheduleName);
				saveSchedule();
			}
			break;
		case R.id.tv_seletion_type:
			// Passes the current type guid and the key "ScheduleDetailActivity", the same key
			// onResume uses in its DAO query, so the chooser works on the same list of types.
			if (scheduleTypes != null) {
				intent = new Intent(this, ScheduleTypeActivity.class);
				intent.putExtra("ScheduleTypeGuid", schedule.getScheduleTypeGuid());
				intent.putExtra("dataType", "ScheduleDetailActivity");
				startActivity(intent);
			}
			break;
		case R.id.iv_is_allday:
			// Turning all-day on keeps each field's full text in beginDateTime/endDateTime, then
			// reduces it to the day plus a weekday label by parsing the text to milliseconds and
			// formatting only the day.
			if (schedule.getIsAllDay() != null
					&& schedule.getIsAllDay().equals("False")) {
				allDayImage.setBackgroundResource(R.drawable.menu_setting_open);
				schedule.setIsAllDay("True");
				startTimeText.setTextColor(Color.BLACK);
				endTimeText.setTextColor(Color.BLACK);

				beginDateTime = startTimeText.getText().toString();
				endDateTime = endTimeText.getText().toString();
				String beginDate = DateUtil.formatDayFromMillis(DateUtil
						.parseDateTimeMillis(startTimeText.getText().toString()));
				String endDate = DateUtil.formatDayFromMillis(DateUtil
						.parseDateTimeMillis(endTimeText.getText().toString()));
				startTimeText.setText(beginDate + " 星期"
						+ DateUtil.getChineseWeekday(beginDate));
				endTimeText.setText(endDate + " 星期"
						+ DateUtil.getChineseWeekday(endDate));
			} else if (schedule.getIsAllDay() != null
					&& schedule.getIsAllDay().equals("True")) {
				// Turning all-day off clears both times and shows the required-field hint, so the
				// empty-field check in the save branch blocks saving until new times are picked.
				allDayImage.setBackgroundResource(R.drawable.menu_setting_close);
				schedule.setIsAllDay("False");
				startTimeText.setText("");
				endTimeText.setText("");
				startTimeText.setTextColor(Color.GRAY);
				endTimeText.setTextColor(Color.GRAY);
				startTimeText.setHint("点击选择(必填)");
				endTimeText.setHint("点击选择(必填)");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_schedule);
		// The DAO is created before initViews, and onResume, which runs after onCreate, relies on
		// it.
		scheduleTypeDao = new ScheduleTypeDao(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads the types for the current user. The first entry whose IsDefault is "True" sets the
		// type text, the color swatch and the schedule's type guid and color, and the loop then
		// stops. If no entry is marked default, the schedule keeps its own type.
		scheduleTypes = scheduleTypeDao.queryScheduleTypes(AppConfig.userGuid,
				"ScheduleDetailActivity");
		if (scheduleTypes != null && scheduleTypes.size() > 0) {
			for (int i = 0; i < scheduleTypes.size(); i++) {
				if (scheduleTypes.get(i).getIsDefault().equals("True")) {
					scheduleTypeGuid = scheduleTypes.get(i)
							.getScheduleTypeGuid();
					typeText.setText(scheduleTypes.get(i).getScheduleTypeName());
					schedule.setScheduleTypeGuid(scheduleTypeGuid);
					displayColor = scheduleTypes.get(i).getDisplayColor();
					schedule.setDisplayColor(scheduleTypes.get(i).getDisplayColor());
					typeImage.setBackgroundColor(Color.parseColor(displayColor));
					break;
				}
			}
		}
	}
}
