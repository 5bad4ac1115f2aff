/*
 * Runs the screen for creating a calendar schedule. It collects a name, type, time range, all-day
 * and secret flags, participants, repeat rule, finish condition, reminder and remark, then hands
 * them to a background create task. Schedule types and repeat options are loaded by background
 * tasks started in onCreate and read back from local DAOs in onResume. onResume also refreshes the
 * participant summary and snapshots the form, so handleCancel can tell whether anything changed.
 * Participants are kept as checked flags in a local database, and sub-screens return the finish
 * condition and related business through onActivityResult with request codes 72 and 73.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.SetRepeat;
import com.quarolin.magicsales.engine2.ReminderEngine;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.sqlite.SetRepeatDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Handles its own clicks through a single onClick switch. Fields without the private modifier are
 * package-visible, so the task and listener classes built with this activity can read and write
 * them.
 */
public class NewScheduleActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Set to "2" only when a valid create is submitted; saveStatus is set to "1" at the same
	 * moment.
	 */
	String createStatus;
	String saveStatus;
	/**
	 * Starts as today's date moved forward one hundred years, and is replaced when the
	 * finish-repeat screen returns a concrete date.
	 */
	String finishDate;
	private String finishCondition;
	String scheduleTypeGuid;
	String displayColor;
	String scheduleName;
	
	/**
	 * 0 means timed mode and 1 means all-day mode; this int, not allDayValue, decides how the time
	 * texts are built and parsed.
	 */
	int allDayMode = 0;
	private int secretMode = 0;

	/**
	 * Filled only on create: the full text of the time views in timed mode, or just the part
	 * before the first space in all-day mode.
	 */
	String startTimeValue;
	String endTimeValue;
	String startDate;
	String endDate;	
	/** 是否是全天模式 */
	String allDayValue = "0";
	/** 是否是保密模式 */
	String secretValue = "0";

	private LinearLayout optionsLayout;
	private RelativeLayout addMoreLayout;
	private RelativeLayout relationBusinessLayout;
	RelativeLayout finishRepeatLayout;

	private TextView relatedBusinessText;
	private TextView finishConditionText;

	/**
	 * Stays "1" unless the reminder text is the 不提醒 option at create time, which sets it to "0".
	 */
	String remindFlag = "1";
	String remindTime;
	/**
	 * Comma-joined participant guids, rebuilt from scratch on every create.
	 */
	String participantGuids = "";
	String ownerGuid;
	String repeatTypeId;
	/**
	 * These three start empty and are only overwritten by a result from the related-business
	 * screen.
	 */
	String sourceTypeId = "";
	String sourceObjectGuid = "";
	String sourceObjectContent = "";
	String remarkValue;

	/**
	 * Used as the key for schedule type rows in the local table and passed to the type picker as
	 * "dataType", so those rows belong to this screen.
	 */
	String activityName = getClass().getSimpleName();
	/**
	 * Replaced on every onResume with the friends currently flagged as checked for this user.
	 */
	private ArrayList<FriendInfo> participants;
	private ChatDbOperate participantDb;
	ArrayList<SetRepeat> repeatList;
	SetRepeatDao repeatTypeDb;

	/**
	 * 新建日程页面中各组件对应的变量(进行编辑后需要保存其改变后的变量)
	 */	
	private EditText nameEdit;
	/**
	 * Each ...Temp field holds the form's value as of the last onResume, the baseline handleCancel
	 * compares against.
	 */
	private String nameTemp;
	private ImageView allDayIcon;
	private String allDayTemp;
	private ImageView secretIcon;
	private String secretTemp;
	private TextView startTimeText;
	String startTimeTemp;
	TextView endTimeText;
	private String endTimeTemp;
	CircularImageView typeIcon;
	private TextView participantText;
	private String participantTemp;
	TextView setRepeatText;
	private String repeatTemp;
	private String finishTemp;
	TextView remindText;
	private String remindTemp;
	private TextView remarkText;
	private String remarkTemp;

	Dialog giveUpDialog;
	ScheduleTypeDao typeDb;
	ArrayList<ScheduleType> scheduleTypes;
	TextView typeText;
	private DatePicker datePicker;
	TextView dateText;
	TimePicker timePicker;
	TextView timeText;
	TextView weekText;
	/**
	 * Shared by the date-time picker and the reminder list, so only the most recently opened of
	 * the two is referenced here.
	 */
	Dialog pickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_schedule);
		initViews();
		loadData();
		// The DAOs are assigned after loadData has started its tasks, but before onResume first
		// reads from them.
		typeDb = new ScheduleTypeDao(this);
		participantDb = new ChatDbOperate(this); // 创建数据库管理者
		repeatTypeDb = new SetRepeatDao(this);
		// Marks the current user as a checked participant, so the user is always pre-selected and
		// shows up in the participant list on the first onResume.
		participantDb.updateFriendChecked(AppConstants.userGuid, AppConstants.userGuid,
				true, "1");
		long date = System.currentTimeMillis();
		String Date = DateUtil.formatDayFromMillis(date);
		String[] dateSplit = Date.split("-");
		// The day string is split on "-", and only the first part, the year, is shifted; month and
		// day are kept, so a year N becomes N+100.
		int year = Integer.valueOf(dateSplit[0]) + 100;
		finishDate = String.valueOf(year) + "-" + dateSplit[1] + "-"
				+ dateSplit[2];

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the checked flag for each selected participant, so the next screen that reads
		// checked friends does not inherit this screen's selection.
		if (participants != null) {
			for (int i = 0; i < participants.size(); i++) {
				participantDb.updateFriendChecked(AppConstants.userGuid, participants
						.get(i).getXhUserGuid(), false, "1");
			}
		}
		// Drops the schedule type rows stored under this screen's name; they are reloaded by the
		// type load task on the next create.
		if (typeDb != null) {
			typeDb.deleteScheduleTypes(AppConstants.userGuid, activityName);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloaded on each resume, so a type chosen in ScheduleTypeActivity is picked up on
		// return.
		scheduleTypes = typeDb.queryScheduleTypes(AppConstants.userGuid, activityName);
		// Hidden first and shown again only if a default type is found; the repeat check below can
		// then override it.
		finishRepeatLayout.setVisibility(View.GONE);
		if (scheduleTypes != null && scheduleTypes.size() > 0) {
			for (int i = 0; i < scheduleTypes.size(); i++) {
				// The first type whose isDefault is exactly "True" supplies the icon colour, guid,
				// colour string and label.
				if (scheduleTypes.get(i).getIsDefault().equals("True")) {
					typeIcon.setBackgroundColor(Color.parseColor(scheduleTypes
							.get(i).getDisplayColor()));
					finishRepeatLayout.setVisibility(View.VISIBLE);
					scheduleTypeGuid = scheduleTypes.get(i)
							.getScheduleTypeGuid();
					displayColor = scheduleTypes.get(i).getDisplayColor();
					typeText.setText(scheduleTypes.get(i).getScheduleTypeName());
					break;
				}

			}
		}

		// Reloaded on each resume, so edits made in EditParticipantActivity are reflected here.
		participants = participantDb.findCheckedFriends(AppConstants.userGuid, true,
				"1");
		if (participants != null) {
			// More than two names are shortened: with three participants A, B and C the text
			// becomes "A、B等3人".
			if (participants.size() > 2) {
				participantText.setText(participants.get(0).getXhRealUserName()
						+ "、" + participants.get(1).getXhRealUserName() + "等"
						+ participants.size() + "人");
			} else if (participants.size() == 2) {
				participantText.setText(participants.get(0).getXhRealUserName()
						+ "、" + participants.get(1).getXhRealUserName());
			} else if (participants.size() == 1) {
				participantText.setText(participants.get(0).getXhRealUserName());
			} else {
				participantText.setText("");
			}
		}

		// The first option whose isSel is "true" sets the repeat label; the 永不重复 (never repeat)
		// option hides the finish-condition row, and any other option shows it.
		repeatList = repeatTypeDb.querySetRepeats(AppConstants.userGuid);
		if (repeatList != null && repeatList.size() > 0) {
			for (int i = 0; i < repeatList.size(); i++) {
				if (repeatList.get(i).getIsSel() != null) {
					if (repeatList.get(i).getIsSel().equals("true")) {
						setRepeatText.setText(repeatList.get(i)
								.getTaskRepeatTypeName());
						if (repeatList.get(i).getTaskRepeatTypeName().equals("永不重复")) {
							finishRepeatLayout.setVisibility(View.GONE);
							break;
						} else {
							finishRepeatLayout.setVisibility(View.VISIBLE);
							break;
						}
					}
				}
			}
		}
		// Runs last, after every label has been refreshed, so the snapshot matches what the user
		// now sees.
		saveTempValues();
	}

	private void initViews() {
		relatedBusinessText = (TextView) findViewById(R.id.tv_click_select);
		typeIcon = (CircularImageView) findViewById(R.id.civ_type);
		optionsLayout = (LinearLayout) findViewById(R.id.ll_other_seletion);
		addMoreLayout = (RelativeLayout) findViewById(R.id.rl_add_more_item);
		nameEdit = (EditText) findViewById(R.id.et_schedule_name);
		typeText = (TextView) findViewById(R.id.tv_seletion_type);
		allDayIcon = (ImageView) findViewById(R.id.iv_is_allday);
		startTimeText = (TextView) findViewById(R.id.tv_start_time);
		endTimeText = (TextView) findViewById(R.id.tv_end_time);
		secretIcon = (ImageView) findViewById(R.id.iv_is_secret);
		participantText = (TextView) findViewById(R.id.tv_participant);
		relationBusinessLayout = (RelativeLayout) findViewById(R.id.rl_relation_business);
		setRepeatText = (TextView) findViewById(R.id.tv_set_repeat);
		remindText = (TextView) findViewById(R.id.tv_remind);
		finishConditionText = (TextView) findViewById(R.id.tv_finish_condition);
		finishRepeatLayout = (RelativeLayout) findViewById(R.id.rl_finish_repeat);
		remarkText = (TextView) findViewById(R.id.et_remark);

		// The optional section stays hidden until the add-more row is tapped.
		optionsLayout.setVisibility(View.GONE);

		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_create).setOnClickListener(this);
		findViewById(R.id.rl_participant).setOnClickListener(this);
		findViewById(R.id.rl_set_repeat).setOnClickListener(this);
		findViewById(R.id.rl_set_remind).setOnClickListener(this);
		finishRepeatLayout.setOnClickListener(this);
		addMoreLayout.setOnClickListener(this);
		typeText.setOnClickListener(this);
		allDayIcon.setOnClickListener(this);
		secretIcon.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		relationBusinessLayout.setOnClickListener(this);
		
		/**
		 * 默认开始时间为当前时间，结束时间为半小时后.
		 */
		long currentTime = System.currentTimeMillis();
		// startDate and endDate both hold the start instant. endDate is later parsed to work out
		// reminder times, so reminders count back from the start unless the user picks new times.
		startDate = DateUtil.formatDateTime(currentTime);
		endDate = DateUtil.formatDateTime(currentTime);
		startTimeText.setText(DateUtil.formatDateTime(currentTime));
		// The end label is set to 30 minutes later (1,800,000 ms), while endDate is not changed.
		endTimeText.setText(DateUtil.formatDateTime(currentTime + 30 * 60 * 1000));
		// 10 minutes is 600,000 ms taken off the parsed start time.
		remindTime = DateUtil.formatFullDateTime(DateUtil.parseDateTimeMillis(startDate)-(10*60*1000)); // 提前10分钟提醒.
	}

	/**
	 * 保存各编辑条目的初始值，用于取消时比较.
	 */
	private void saveTempValues() {
		nameTemp = nameEdit.getText().toString();
		allDayTemp = allDayValue;
		secretTemp = secretValue;
		startTimeTemp = startTimeText.getText().toString();
		endTimeTemp = endTimeText.getText().toString();
		participantTemp = participantText.getText().toString();
		repeatTemp = setRepeatText.getText().toString();
		finishTemp = finishConditionText.getText().toString();
		remindTemp = remindText.getText().toString();
		remarkTemp = remarkText.getText().toString();
	}

	/**
	 * 加载相关数据.
	 */
	private void loadData() {
		// Both loaders start on their own threads, and onResume reads the DAOs that they fill.
		new NewScheduleTypeLoadTask(this, NewScheduleActivity.this).start();
		new NewScheduleRepeatLoadTask(this, NewScheduleActivity.this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel: /* 取消 */
			handleCancel();
			break;
		case R.id.tv_seletion_type:
			// The type screen opens only after onResume has produced a list, even an empty one.
			if(scheduleTypes!=null){
				Intent i = new Intent(this, ScheduleTypeActivity.class);
				i.putExtra("dataType", activityName);
				startActivity(i);
			}
			break;
		case R.id.iv_is_allday:
			// Switching to all-day resets both labels to today's date plus its Chinese weekday,
			// dropping any times picked earlier.
			if (allDayMode == 0) {
				allDayMode = 1;
				allDayIcon.setBackgroundResource(R.drawable.menu_setting_open1);
				String dateStr = DateUtil.formatDayFromMillis(System
						.currentTimeMillis());
				startDate = dateStr;
				endDate = dateStr;
				startTimeText.setText(dateStr + " 星期"
						+ DateUtil.getChineseWeekday(dateStr));
				endTimeText.setText(dateStr + " 星期"
						+ DateUtil.getChineseWeekday(dateStr));
			} else {
				// Switching back to timed mode resets to now and now plus 30 minutes, like the
				// initial defaults.
				allDayMode = 0;
				allDayIcon.setBackgroundResource(R.drawable.menu_setting_close);
				long currentTime = System.currentTimeMillis();
				startDate = DateUtil.formatDateTime(currentTime);
				endDate = DateUtil.formatDateTime(currentTime);
				startTimeText.setText(DateUtil.formatDateTime(currentTime));
				endTimeText.setText(DateUtil.formatDateTime(currentTime + 30
						* 60 * 1000));
			}
			break;
		case R.id.iv_is_secret:
			// secretMode and secretValue are toggled together, so they stay consistent as 0/"0" or
			// 1/"1".
			if (secretMode == 0) {
				secretMode = 1;
				secretValue = "1";
				secretIcon.setBackgroundResource(R.drawable.menu_setting_open1);
			} else {
				secretMode = 0;
				secretValue = "0";
				secretIcon.setBackgroundResource(R.drawable.menu_setting_close);
			}
			break;
		case R.id.tv_start_time:
			// The boolean tells the confirm listener which of the two labels and dates it is
			// updating.
			showDateTimePicker(startTimeText, true); // 开始时间点.
			break;
		case R.id.tv_end_time:
			showDateTimePicker(endTimeText, false); // 结束时间点.
			break;
		case R.id.rl_participant: /* 参与人 */
			Intent intent1 = new Intent(this, EditParticipantActivity.class);
			intent1.putExtra("FromActivity", "NewScheduleActivity");
			startActivity(intent1);
			break;
		case R.id.rl_relation_business: /* 相关商机 */
			Intent intent2 = new Intent(this, RelatedBusinessActivity.class);
			intent2.putExtra("FromActivity", "NewScheduleActivity");
			// Request code 73 is handled in onActivityResult as the related-business result.
			startActivityForResult(intent2, 73);
			break;
		case R.id.rl_set_repeat: /* 设置重复 */
			startActivity(new Intent(this, SetRepeatActivity.class));
			break;
		case R.id.rl_finish_repeat:
			// Request code 72 is handled in onActivityResult as the finish-condition result.
			startActivityForResult(new Intent(this, FinishRepeatActivity.class),72);
			break;
		case R.id.rl_set_remind: /* 提醒时间 */
			showRepeatDialog();
			break;
		case R.id.rl_add_more_item: /* 添加更多 */
			// One-way reveal: the add-more row hides itself and nothing here shows it again.
			optionsLayout.setVisibility(View.VISIBLE);
			addMoreLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_create: /* 创建 */
			String scheduleName = nameEdit.getText().toString();
			// An empty name only shows a toast; no fields are written and no task starts.
			if (TextUtils.isEmpty(scheduleName)) {
				ToastUtil.showSingleToast(NewScheduleActivity.this, "日程名称不能为空");
			} else {
				this.scheduleName = scheduleName;
				createStatus = "2";
				saveStatus = "1";
				// Takes the id of the first repeat option flagged "true"; if none is flagged,
				// repeatTypeId keeps its earlier value.
				if (repeatList != null && repeatList.size() > 0) {
					for (int i = 0; i < repeatList.size(); i++) {
						if (repeatList.get(i).getIsSel() != null) {
							if (repeatList.get(i).getIsSel().equals("true")) {
								repeatTypeId = repeatList.get(i)
										.getTaskRepeatTypeID();
								break;
							} 
						}
					}
				}
				String startTime = startTimeText.getText().toString();
				String endTime = endTimeText.getText().toString();
				if (allDayMode == 0) {
					startTimeValue = startTime;
					endTimeValue = endTime;
					allDayValue = "0";
				} else {
					// The all-day label has the form "date 星期X", so splitting on a space and
					// taking index 0 leaves the bare date.
					String start[] = startTime.split(" ");
					startTimeValue = start[0];
					String end[] = endTime.split(" ");
					endTimeValue = end[0];
					allDayValue = "1";
				}
				ownerGuid = AppConstants.userGuid;
				if (secretMode == 0) {
					secretValue = "0";
				} else {
					secretValue = "1";
				}
				remarkValue = remarkText.getText().toString();
				// Reset first so that repeated taps on create do not pile up guids from earlier
				// attempts.
				participantGuids = "";
				for (int i = 0; i < participants.size(); i++) {
					String user = participants.get(i).getXhUserGuid();
					// [集合]根据获取到的多人信息拼接字符串
					participantGuids += user + ",";
				}
				Logger.info(
						"NewScheduleActivity",
						"①参与人: " + participantGuids + "  集合的长度: "
								+ participants.size());
				// Drops the trailing comma: guids a and b give "a,b," and then "a,b".
				participantGuids = participantGuids.substring(0,
						participantGuids.length() - 1);
				Logger.info(
						"NewScheduleActivity",
						"②参与人: " + participantGuids + "  集合的长度: "
								+ participants.size());
				String remind = remindText.getText().toString();
				long endDateMillis;
				// The timed-mode endDate is parsed as date and time, and the all-day endDate as a
				// plain date, which matches how each mode wrote it.
				if (allDayMode == 0) {
					endDateMillis = DateUtil.parseDateTimeMillis(endDate);
				} else {
					endDateMillis = DateUtil.parseDateMillis(endDate);
				}
				// Each reminder option maps to a fixed offset before endDateMillis; a text
				// matching none of them leaves remindFlag and remindTime unchanged.
				if (remind.equals("不提醒")) {
					remindFlag = "0";
					// With reminders off, the flag is 0 and the time is simply the current moment.
					remindTime = DateUtil.formatFullDateTime(System
							.currentTimeMillis());
				} else if (remind.equals("准时")) {
					remindFlag = "1";
					// The on-time option reuses the endDate string directly instead of
					// reformatting the parsed millis.
					remindTime = endDate;
				} else if (remind.equals("提前10分钟")) {
					remindFlag = "1";
					// For example, an end time of 10:00 with the 提前10分钟 option gives a reminder at
					// 09:50.
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(10*60*1000));
				} else if (remind.equals("提前30分钟")) {
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(30*60*1000));
				} else if (remind.equals("提前1小时")) {
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(1*60*60*1000));
				} else if (remind.equals("提前2小时")) {
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(2*60*60*1000));
				} else if (remind.equals("提前6小时")) {
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(6*60*60*1000));
				} else if (remind.equals("提前1天")) {
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(endDateMillis-(24*60*60*1000));
				}
				// Reached only after every field above is set, because the create task reads them
				// from this activity.
				saveSchedule();
			}
			break;
		}
	}
	

	/** 显示日期时间选择器. */
	private void showDateTimePicker(final TextView textView,
			final boolean isStart) {
		// The dialog is shown before its window content is replaced; setting the content before
		// show() would be overwritten when AlertDialog builds its own layout.
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.show();
		View view = View.inflate(NewScheduleActivity.this, R.layout.mytime,
				null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		timePicker = (TimePicker) view.findViewById(R.id.tp_time);
		dateText = (TextView) view.findViewById(R.id.tv_date_picker_title);
		timeText = (TextView) view.findViewById(R.id.tv_time_picker_title);
		weekText = (TextView) view.findViewById(R.id.tv_week_picker_title);
		Button okBut = (Button) view.findViewById(R.id.date_picker_ok);
		Button cancelBut = (Button) view.findViewById(R.id.date_picker_cancel);
		pickerDialog.getWindow().setContentView(view);

		// In all-day mode only the date can be picked, so the time picker and its title are
		// hidden.
		if (allDayMode == 0) {
			timePicker.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
		} else {
			timeText.setVisibility(View.GONE);
			timePicker.setVisibility(View.GONE);
		}

		// The confirm listener gets the target label and the isStart flag; cancel is handled by a
		// separate dismiss listener.
		okBut.setOnClickListener(new NewScheduleDateTimeConfirmListener(this, isStart, textView));
		cancelBut.setOnClickListener(new NewScheduleDismissPopupListener(this));

		// 初始化时间选择器
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, which is the same convention DatePicker.init expects, so
		// the month is passed through unchanged.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.getInstance already holds the current time, so this call does not change the
		// date fields read above.
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new NewScheduleTimeListener(this));

		// 初始化日期选择器
		datePicker.init(year, month, day, new NewScheduleDateListener(this));

		// Fills the title texts once up front, since the listeners only update them when a value
		// changes.
		updateDateTimeText(year, month, day);

		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		// Called a second time after the window content and listeners are in place; the dialog is
		// already showing at this point.
		pickerDialog.show();
	}
	
	private void updateDateTimeText(int year, int month, int day) {
		// Starts from the current time and overrides only year, month and day, so a month given as
		// 0 formats as month 01.
		Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dt = format.format(c.getTime());
        c.getTime();
        // The weekday comes from the formatted yyyy-MM-dd string rather than from the Calendar.
        String weekStr = DateUtil.getChineseWeekday(dt);
        dateText.setText(dt);
        weekText.setText("星期" + weekStr);
        // Hour and minute are shown with two digits each, so 9 h 5 min shows as 09:05.
        timeText.setText(NumberUtils.formatTwoDigits(timePicker.getCurrentHour()) + ":" + NumberUtils.formatTwoDigits(timePicker.getCurrentMinute()));
	}

	/**
	 * Same clearing loop as in onDestroy, but without a null check, so participants must already
	 * have been loaded by onResume.
	 */
	final void clearParticipants() {
		for (int i = 0; i < participants.size(); i++) {
			participantDb.updateFriendChecked(AppConstants.userGuid,
					participants.get(i).getXhUserGuid(), false, "1");
		}
	}
	
	private void saveSchedule() {
		// Runs on its own thread and reads the fields prepared by the create branch of onClick.
		new NewScheduleCreateTask(this, NewScheduleActivity.this).start();
	}

	private void showRepeatDialog() {
		// The same label list is given to the item listener, so a clicked position maps to the
		// label shown at that row.
		ArrayList<String> name = new ReminderEngine().getReminderOptions();
		pickerDialog = new AlertDialog.Builder(this).create();
		// Shown before its content is set, following the same order as the date-time picker.
		pickerDialog.show();
		View view = View.inflate(NewScheduleActivity.this,
				R.layout.pop_set_repeat, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_single_choice);
		lv.setAdapter(new ArrayAdapter<String>(NewScheduleActivity.this,
						R.layout.item_lv_set_repeat_text, name));
		pickerDialog.getWindow().setContentView(view);
		
		lv.setOnItemClickListener(new NewScheduleItemClickListener(this, name));
	}
	
	private void handleCancel() {
		String name = nameEdit.getText().toString();
		String startTime = startTimeText.getText().toString();
		String endTime = endTimeText.getText().toString();
		String repeat = setRepeatText.getText().toString();
		String finish = finishConditionText.getText().toString();
		String remind = remindText.getText().toString();
		String remark = remarkText.getText().toString();
		// Leaves at once only when the name and remark are empty and every other field matches the
		// snapshot from the last onResume; any difference asks for confirmation.
		if (TextUtils.isEmpty(name) && allDayTemp.equals(allDayValue)
				&& secretTemp.equals(secretValue)
				&& startTimeTemp.equals(startTime) && endTimeTemp.equals(endTime)
				&& participantTemp.equals(participantText.getText().toString())
				&& repeatTemp.equals(repeat) && finishTemp.equals(finish)
				&& remindTemp.equals(remind)
				&& TextUtils.isEmpty(remark)) {
			finish();
		} else {
			showGiveUpDialog();
		}
		
		// These logs run whether the screen finished or the dialog opened, and print each snapshot
		// value beside its current value.
		Logger.info("NewScheduleActivity", "et_schedule_name_temp: " + nameTemp);
		Logger.info("NewScheduleActivity", "et_schedule_name: " + nameEdit.getText().toString());
		Logger.info("NewScheduleActivity", "isAllDay_temp: " + allDayTemp);
		Logger.info("NewScheduleActivity", "IsAllDay: " + allDayValue);
		Logger.info("NewScheduleActivity", "isPrivate_temp: " + secretTemp);
		Logger.info("NewScheduleActivity", "isPrivate: " + secretValue);
		Logger.info("NewScheduleActivity", "tv_start_time_temp: " + startTimeTemp);
		Logger.info("NewScheduleActivity", "tv_start_time: " + startTimeText.getText().toString());
		Logger.info("NewScheduleActivity", "tv_end_time_temp: " + endTimeTemp);
		Logger.info("NewScheduleActivity", "tv_end_time: " + endTimeText.getText().toString());
		Logger.info("NewScheduleActivity", "tv_participant_temp: " + participantTemp);
		Logger.info("NewScheduleActivity", "tv_participant: " + participantText.getText().toString());
		Logger.info("NewScheduleActivity", "tv_set_repeat_temp: " + repeatTemp);
		Logger.info("NewScheduleActivity", "tv_set_repeat: " + setRepeatText.getText().toString());
		Logger.info("NewScheduleActivity", "tv_finish_condition_temp: " + finishTemp);
		Logger.info("NewScheduleActivity", "tv_finish_condition: " + finishConditionText.getText().toString());
		Logger.info("NewScheduleActivity", "tv_remind_temp: " + remindTemp);
		Logger.info("NewScheduleActivity", "tv_remind: " + remindText.getText().toString());
	}
	
	/**
	 * 显示放弃编辑提示对话框.
	 */
	public void showGiveUpDialog() {
		// activityContext is inherited from BaseActivity.
		giveUpDialog = new AlertDialog.Builder(activityContext).create();
		giveUpDialog.show();
		View dialogView = View.inflate(activityContext,R.layout.pop_give_up_notify, null);
		// Cancel only dismisses the prompt, while confirm goes to a listener that closes the
		// screen.
		dialogView.findViewById(R.id.tv_delete_cancel).setOnClickListener(new NewScheduleDismissListener(this));
		dialogView.findViewById(R.id.tv_delete_ok).setOnClickListener(new NewScheduleCloseListener(this));
		giveUpDialog.getWindow().setContentView(dialogView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A sub-screen that returns no intent leaves every field unchanged.
		if (data != null) {
			Bundle bundle;
			switch (requestCode) {
			case 72:
				finishCondition = data.getExtras().getString("FinishCondition");
				Logger.info("NewScheduleActivity",
						"finishCondition: " + finishCondition);
				// A null condition changes nothing; the 永不结束 (never end) option restores the
				// one-hundred-year date, and any other value is taken as the end date itself.
				if (finishCondition != null) {
					if (finishCondition.equals("永不结束")) {
						finishConditionText.setText(finishCondition);
						long date = System.currentTimeMillis();
						String Date = DateUtil.formatDayFromMillis(date);
						String[] dateSplit = Date.split("-");
						// Recomputed the same way as in onCreate, so the year moves forward by
						// exactly one hundred.
						int year = Integer.valueOf(dateSplit[0]) + 100;
						finishDate = String.valueOf(year) + "-"
								+ dateSplit[1] + "-" + dateSplit[2];

					} else {
						finishConditionText.setText("按日期结束: " + finishCondition);
						finishDate = finishCondition;
					}
				}
				break;
			case 73:
				bundle = data.getExtras();
				sourceTypeId = bundle.getString("SourceTypeID");
				sourceObjectGuid = bundle.getString("SourceObjectGuid");
				sourceObjectContent = bundle.getString("SourceObjectContent");
				// The ids are stored even when the content is empty; only the label is left as it
				// was.
				if (!TextUtils.isEmpty(sourceObjectContent)) {
					relatedBusinessText.setText(sourceObjectContent);
				}
				Logger.info("NewScheduleActivity", "SourceTypeID: " + sourceTypeId + "   SourceObjectGuid: " + sourceObjectGuid + "   SourceObjectContent: " + sourceObjectContent);
				break;
			default:
				break;
			}
		}
	}
}
