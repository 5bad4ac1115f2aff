/*
 * Lets the user choose how a repeating schedule ends: never, or on a chosen date. The "never" row
 * moves the checkmark, returns "FinishCondition" with RESULT_OK and closes the screen at once. The
 * date row moves the checkmark and opens a date-only picker, whose confirm, cancel and date-change
 * listeners each get this activity. updateDateTimeViews writes to the dialog's views, so it works
 * only after showPickerDialog has assigned them.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FinishRepeatActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView neverRepeatImage, dateFinishImage;
	/**
	 * These are assigned anew by each showPickerDialog call; they are null until the first dialog
	 * opens.
	 */
	Dialog pickerDialog;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private TextView timeTitleText;
	TextView dateTitleText, weekTitleText;

	/**
	 * Month is zero-based as Calendar expects. The time title goes through
	 * NumberUtils.formatTwoDigits and is written even though the dialog keeps it hidden.
	 */
	private void updateDateTimeViews(int year, int month, int day) {
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.YEAR, year);
		ca.set(Calendar.MONTH, month);
		ca.set(Calendar.DATE, day);
		String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
		ca.getTime();
		String week = com.quarolin.magicsales.util.DateUtil.getChineseWeekday(dateStr);
		dateTitleText.setText(dateStr);
		weekTitleText.setText("星期" + week);
		timeTitleText.setText(NumberUtils.formatTwoDigits(timePicker.getCurrentHour()) + ":" + NumberUtils.formatTwoDigits(timePicker.getCurrentMinute()));
	}
	
	private void initViews(){
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		findViewById(R.id.rl_never_repeat).setOnClickListener(this);
		findViewById(R.id.rl_date_finish).setOnClickListener(this);
		
		neverRepeatImage = (ImageView) findViewById(R.id.iv_never_repeat);
		dateFinishImage = (ImageView) findViewById(R.id.iv_date_finish);
	}
	
	private void showPickerDialog() {
		pickerDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is set, so the inflated picker view
		// replaces the layout AlertDialog builds when it is first shown.
		pickerDialog.show();
		View view = View.inflate(FinishRepeatActivity.this, R.layout.mytime, null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		timePicker = (TimePicker) view.findViewById(R.id.tp_time);
		dateTitleText = (TextView) view.findViewById(R.id.tv_date_picker_title);
		timeTitleText = (TextView) view.findViewById(R.id.tv_time_picker_title);
		weekTitleText = (TextView) view.findViewById(R.id.tv_week_picker_title);
		Button datePickerOk = (Button) view.findViewById(R.id.date_picker_ok);
		Button datePickerCancel = (Button) view.findViewById(R.id.date_picker_cancel);
		pickerDialog.getWindow().setContentView(view);
		// Only an end date matters here, so the time picker and its title are always hidden.
		timeTitleText.setVisibility(View.GONE);
		timePicker.setVisibility(View.GONE);
		datePickerOk.setOnClickListener(new FinishRepeatConfirmListener(this));
		datePickerCancel.setOnClickListener(new FinishRepeatCancelListener(this));

		// The picker always opens on today's date.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day, new FinishRepeatDateListener(this));
		updateDateTimeViews(year, month, day);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		pickerDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.rl_never_repeat:
			neverRepeatImage.setVisibility(View.VISIBLE);
			dateFinishImage.setVisibility(View.INVISIBLE);
			// The target class only serves as a data carrier for setResult.
			Intent dataIntent = new Intent(FinishRepeatActivity.this, NewScheduleActivity.class);
			dataIntent.putExtra("FinishCondition", "永不结束");
			setResult(RESULT_OK, dataIntent);
			finish();
			break;
		case R.id.rl_date_finish:
			// The checkmark moves to the date row before the dialog opens.
			neverRepeatImage.setVisibility(View.INVISIBLE);
			dateFinishImage.setVisibility(View.VISIBLE);
			showPickerDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_repeat);
		initViews();
	}
}
