/*
 * Shows an AlertDialog holding a date picker and an optional 24-hour time picker, seeded either
 * from a Date or from a string in the value format. Each picker change rebuilds the value string
 * and the dialog title through onDateChanged. ConfirmClickListener writes that string into the
 * caller's TextView when the positive button is pressed. showDialog must run before any change
 * callback, because the callbacks read the pickers and the dialog it creates.
 */
package com.quarolin.magicsales.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.quarolin.magicsales.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialogHelper implements OnDateChangedListener,
		OnTimeChangedListener {
	private boolean showTime = false;
	private SimpleDateFormat displayFormat;
	private SimpleDateFormat valueFormat;
	/**
	 * Package-private so ConfirmClickListener can read it; holds text in valueFormat, not
	 * displayFormat.
	 */
	String formattedValue;
	private Date date;
	private TimePicker timePicker;
	private DatePicker datePicker;
	private String displayText;
	private AlertDialog dialog;
	private Activity activity;

	/**
	 * Parses the text with valueFormat, which expects yyyy-MM-dd, plus HH:mm when showTime is
	 * true. On ParseException the stack trace is printed and date stays null.
	 */
	public DatePickerDialogHelper(String formattedValue, Activity activity,
			Boolean showTime) {
		this.formattedValue = formattedValue;
		this.activity = activity;
		this.showTime = showTime;
		if (showTime) {
			displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
					Locale.CHINA);
		} else {
			displayFormat = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA);
		}
		if (showTime) {
			valueFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		} else {
			valueFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		}
		try {
			date = valueFormat.parse(formattedValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public DatePickerDialogHelper(Date date, Activity activity, Boolean showTime) {
		this.date = date;
		this.activity = activity;
		this.showTime = showTime;
		if (showTime) {
			displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
					Locale.CHINA);
		} else {
			displayFormat = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINA);
		}
		if (showTime) {
			valueFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		} else {
			valueFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		}
	}

	public AlertDialog showDialog(TextView tv) {
		LinearLayout pop = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.pop_datepicker, null);
		datePicker = (DatePicker) pop.findViewById(R.id.datepicker);
		timePicker = (TimePicker) pop.findViewById(R.id.timepicker);
		initPickers(datePicker, timePicker);
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);
		if (showTime) {
			timePicker.setVisibility(View.VISIBLE);
		} else {
			timePicker.setVisibility(View.GONE);
		}

		dialog = new AlertDialog.Builder(activity).setTitle(displayText)
				.setView(pop)
				.setPositiveButton("完成", new ConfirmClickListener(this, tv))
				.show();
		// Runs once after show() so the title and formattedValue reflect the seeded pickers even
		// if the user confirms without touching them. It must come after show() because it calls
		// dialog.setTitle.
		this.onDateChanged(null, 0, 0, 0);

		return dialog;
	}

	public void initPickers(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Becomes the initial dialog title in showDialog before onDateChanged replaces it.
		displayText = displayFormat.format(calendar.getTime());
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		// The time picker is seeded even when hidden. In date-only mode the Calendar in
		// onDateChanged therefore still gets an hour and minute, which valueFormat then leaves
		// out.
		timePicker.setCurrentHour(Integer.valueOf(calendar
				.get(Calendar.HOUR_OF_DAY)));
		timePicker.setCurrentMinute(Integer.valueOf(calendar
				.get(Calendar.MINUTE)));
	}

	@Override
	public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {
		// DatePicker months are zero-based like Calendar.MONTH, so they pass straight through.
		// Seconds keep the current time's value, but neither format prints them.
		Calendar c = Calendar.getInstance();
		c.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
				timePicker.getCurrentMinute());
		displayText = displayFormat.format(c.getTime());
		dialog.setTitle(displayText);
		formattedValue = valueFormat.format(c.getTime());
	}

	@Override
	public void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
		// The arguments are ignored; the date handler rereads both pickers.
		this.onDateChanged(null, 0, 0, 0);
	}
}
