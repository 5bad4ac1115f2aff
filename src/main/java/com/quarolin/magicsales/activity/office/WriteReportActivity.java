/*
 * Lets the user write a daily, weekly or monthly work report (type 1, 2 or 3), or reopen a saved
 * draft, then choose the period, reviewer and recipients and save or submit it. onCreate reads the
 * intent extras, builds the views and fills in the default period for the type; for drafts it then
 * overwrites those defaults from the Report. The recipients are the friends flagged as checked in
 * the ChatDbOperate table: the list is re-read on each resume and the flags are cleared in finish.
 * onClick sets submitState and skipValidation before calling submitReport, which checks the input
 * and starts SaveOrSubmitReportTask, or SubmitReportTask2 for drafts.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ReportDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.DatePickerDialogHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class WriteReportActivity extends BaseActivity implements View.OnClickListener {

	/** editor content */
	private EditText todayValueEdit, tomorrowValueEdit;

	/**
	 * Taken from the FromActivity intent extra; null when the extra is absent.
	 */
	String fromActivity;

	/** 1 daily 2 weekly 3 monthly */
	int reportType;
	/** true to edit loaded from draft instead of creating new */
	private boolean isDraft;

	/** title/labels/time */
	private TextView titleText, timeNameText, timeValueText, todayNameText, tomorrowNameText;
	/** top navigation buttons */
	private TextView cancelButton, submitButton;

	private RelativeLayout timeLayout;
	/** recipient rows and state */
	private TextView submitToPeopleText, sendToPeoplesText;
	private RelativeLayout submitToPeopleLayout, sendToPeoplesLayout;

	/**
	 * Friends whose checked flag is set for the current user with type "1". It is recomputed in
	 * onCreate, loadReport and onResume, and each entry is unchecked in finish.
	 */
	ArrayList<FriendInfo> sendToFriends;
	/** save draft / delete draft button */
	private TextView saveDraftButton;
	ChatDbOperate friendDao;
	private ReportDao draftDao;
	private PopupWindow draftPopup;

	ProgressBar progressBar;
	/**
	 * The period value stored with the report: the date text for daily, "start ～ end" for weekly
	 * and "yyyy-MM" for monthly. timeText and the label hold the displayed form, which differs
	 * only for months ("yyyy年MM月").
	 */
	String reportTime = "";
	String summary = "";
	String plan = "";
	/**
	 * Reviewer guid. It defaults to the preference read in initViews and is replaced by a draft's
	 * reviewer or by the picker result in onActivityResult.
	 */
	String checkUserGuid = "";
	/**
	 * Comma-separated recipient guids, rebuilt by refreshSendToFriends.
	 */
	String toUserGuid = "";
	private Dialog weekDialog, monthDialog;
	private String timeText;
	Report report;
	/**
	 * "1" when submitting and "0" when saving a draft, set in onClick right before submitReport.
	 */
	String submitState = "";

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_write_report);
		// A missing type extra defaults to 1, a daily report.
		reportType = getIntent().getIntExtra("WriteReportType", 1);
		isDraft = getIntent().getBooleanExtra("isDraft", false);
		fromActivity = getIntent().getStringExtra("FromActivity");
		friendDao = new ChatDbOperate(this);
		draftDao = new ReportDao(this);
		// Read before the views exist; onResume repeats the query and also sets the label.
		sendToFriends = friendDao.findCheckedFriends(AppConfig.userGuid, true, "1");
		// initViews must run first because initTitles and loadReport write into the views it looks
		// up. loadReport runs last so draft values replace the defaults from initTitles.
		initViews();
		initTitles();
		if (isDraft) {
			// A draft launch must carry extras with a serialized Report under "report".
			report = (Report) getIntent().getExtras().getSerializable("report");
			loadReport();
		}
	}

	private void loadReport() {
		// Daily drafts set only the label; submitReport later reads the daily reportTime from that
		// label.
		if (reportType == 1) {
			timeText = DateUtil.formatDate(DateUtil.parseDateOrNull(report.getDayTime(), "yyyy-MM-dd HH:mm"));
			timeValueText.setText(timeText);
		} else if (reportType == 2) {
			Date bTime = DateUtil.parseDateOrNull(report.getWeekTimeBegin(), "yyyy-MM-dd HH:mm");
			Date eTime = DateUtil.parseDateOrNull(report.getWeekTimeEnd(), "yyyy-MM-dd HH:mm");
			// The label joins the dates with a bare "～", while reportTime uses " ～ ", the same
			// form getWeekRange produces.
			timeText = DateUtil.formatDate(bTime) + "～" + DateUtil.formatDate(eTime);
			reportTime = DateUtil.formatDate(bTime) + " ～ " + DateUtil.formatDate(eTime);
			timeValueText.setText(timeText);
		} else if (reportType == 3) {
			timeText = report.getReportYear() + "年" + report.getReportMonth() + "月";
			// The month is parsed with pattern "yyyy-M" and reformatted as "yyyy-MM", so month 3
			// becomes "03".
			reportTime = DateUtil.formatMonthOffset(DateUtil.parseDateOrNull(report.getReportYear() + "-" + report.getReportMonth(), "yyyy-M"), "yyyy-MM", 0);
			timeValueText.setText(timeText);
		}
		todayValueEdit.setText(report.getReportSummarize());
		tomorrowValueEdit.setText(report.getReportPlan());
		submitToPeopleText.setText(getUserName(report.getCheckUserGuid()));
		sendToPeoplesText.setText(formatFriendNames(report.getToUserGuid()));
		// The reviewer and recipients come from the draft, replacing the preference default. The
		// recipients are marked checked so the refresh on resume keeps them.
		checkUserGuid = report.getCheckUserGuid();
		toUserGuid = report.getToUserGuid();
		// toUserGuid must be non-null. Empty pieces from leading or doubled commas are skipped.
		// Guids are lowercased before the flag update, as the name lookups also use lowercase.
		for (String guid : toUserGuid.split(",")) {
			if (guid.length() > 0) {
				friendDao.updateFriendChecked(AppConfig.userGuid, guid.toLowerCase(), true, "1");
			}
		}
		sendToFriends = friendDao.findCheckedFriends(AppConfig.userGuid, true, "1");
		saveDraftButton.setText("删除草稿");
		saveDraftButton.setTextColor(getResources().getColor(R.color.red));
	}

	/**
	 * Builds the recipient label: one name, two names joined by "、", or, for three or more, the
	 * first two followed by "等" and the count. For example, five guids give "A、B等5人".
	 */
	private CharSequence formatFriendNames(String friendGuids) {
		String[] guids = friendGuids.split(",");
		String names = null;
		if (guids.length > 0) {
			if (guids.length == 1) {
				names = friendDao.getFriendRealNameByGuid(guids[0].toLowerCase(), "1");
			} else if (guids.length == 2) {
				names = friendDao.getFriendRealNameByGuid(guids[0].toLowerCase(), "1") + "、" + friendDao.getFriendRealNameByGuid(guids[1].toLowerCase(), "1");
			} else {
				names = friendDao.getFriendRealNameByGuid(guids[0].toLowerCase(), "1") + "、" + friendDao.getFriendRealNameByGuid(guids[1].toLowerCase(), "1") + ""
						+ "等" + guids.length + "人";
			}
		}
		return names;
	}

	/**
	 * Weeks are counted from today, so offset -1 is last week and 2 is the week after next. The
	 * result is "yyyy-MM-dd ～ yyyy-MM-dd" and changes with the current date.
	 */
	private String getWeekRange(int offset) {
		Date date = new Date();
		String str = DateUtil.formatWeekStartDate(date, "yyyy-MM-dd", offset) + " ～ "
				+ DateUtil.formatWeekEndDate(date, "yyyy-MM-dd", offset);
		return str;
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.write_report_title);

		cancelButton = (TextView) findViewById(R.id.write_report_cancel);
		cancelButton.setOnClickListener(this);

		submitButton = (TextView) findViewById(R.id.write_report_submit);
		submitButton.setOnClickListener(this);

		timeLayout = (RelativeLayout) findViewById(R.id.write_report_time);
		timeLayout.setOnClickListener(this);
		timeNameText = (TextView) findViewById(R.id.write_report_time_name);
		timeValueText = (TextView) findViewById(R.id.write_report_time_value);

		todayNameText = (TextView) findViewById(R.id.write_report_today_name);
		todayValueEdit = (EditText) findViewById(R.id.write_report_today_value);

		tomorrowNameText = (TextView) findViewById(R.id.write_report_tomorrow_name);
		tomorrowValueEdit = (EditText) findViewById(R.id.write_report_tomorrow_value);

		submitToPeopleLayout = (RelativeLayout) findViewById(R.id.write_report_rl_submit_to_people);
		submitToPeopleLayout.setOnClickListener(this);

		sendToPeoplesLayout = (RelativeLayout) findViewById(R.id.write_report_rl_send_to_peoples);
		sendToPeoplesLayout.setOnClickListener(this);

		sendToPeoplesText = (TextView) findViewById(R.id.write_report_et_send_to_peoples);
		submitToPeopleText = (TextView) findViewById(R.id.write_report_et_submit_to_people);
		// onActivityResult keeps the last chosen reviewer in this preference; only a non-empty
		// guid is looked up for a name.
		checkUserGuid = SharedPrefsHelper.getStringPref(activityContext, "WorkReport_CheckUserGuid", "");
		if (!"".equals(checkUserGuid)) {
			submitToPeopleText.setText(friendDao.getFriendRealNameByGuid(checkUserGuid.toLowerCase(), "1"));
		}

		saveDraftButton = (TextView) findViewById(R.id.write_report_save_draft);
		saveDraftButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pb_login_loading);
	}

	private void initTitles() {
		// Each type sets its labels and defaults the period to the current day, week or month. An
		// unknown type leaves them as the layout has them.
		switch (reportType) {
		case 1:
			titleText.setText("写日报");
			timeNameText.setText("日报日期");
			todayNameText.setText("今日总结");
			tomorrowNameText.setText("明日计划");

			timeText = DateUtil.formatDate(new Date());
			reportTime = timeText;
			timeValueText.setText(timeText);
			break;
		case 2:
			titleText.setText("写周报");
			timeNameText.setText("周报日期");
			todayNameText.setText("本周总结");
			tomorrowNameText.setText("下周计划");

			timeText = getWeekRange(0);
			reportTime = timeText;
			timeValueText.setText(timeText);
			break;
		case 3:
			titleText.setText("写月报");
			timeNameText.setText("月报日期");
			todayNameText.setText("本月总结");
			tomorrowNameText.setText("下月计划");

			{
				// Monthly is the only type whose displayed label and reportTime differ.
				timeText = getMonthLabel(0);
				reportTime = getMonthText(0);
				timeValueText.setText(timeText);
			}
			break;
		default:
			break;
		}
	}

	/*********************** time pickers ***********************/

	private String getMonthText(int mOffect) {
		// mOffect counts months from the current one; the pickers use -2 through 2.
		Date date = new Date();
		return DateUtil.formatMonthOffset(date, "yyyy-MM", mOffect);
	}

	private String getMonthLabel(int mOffect) {
		Date date = new Date();
		return DateUtil.formatMonthOffset(date, "yyyy年MM月", mOffect);
	}

	private void showTimePicker() {
		// The daily picker is seeded with the current label and writes its pick back into it.
		// Weeks and months use fixed five-option dialogs.
		if (reportType == 1) {
			timeText = timeValueText.getText().toString();
			DatePickerDialogHelper helper = new DatePickerDialogHelper(timeText, this, false);
			helper.showDialog(timeValueText);
		} else if (reportType == 2) {
			showWeekDialog();
		} else if (reportType == 3) {
			showMonthDialog();
		}
	}

	private void showWeekDialog() {
		weekDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced, so the custom view is what
		// ends up inside it.
		weekDialog.show();
		View view = View.inflate(this, R.layout.pop_workreport_week, null);

		TextView week_lastlast = (TextView) view.findViewById(R.id.week_lastlast);
		TextView week_last = (TextView) view.findViewById(R.id.week_last);
		TextView week_this = (TextView) view.findViewById(R.id.week_this);
		TextView week_next = (TextView) view.findViewById(R.id.week_next);
		TextView week_nextnext = (TextView) view.findViewById(R.id.week_nextnext);

		week_lastlast.setText(getWeekRange(-2));
		// Each option's click goes to onClick, which matches the view id, stores the range and
		// dismisses weekDialog.
		week_lastlast.setOnClickListener(this);
		week_last.setText(getWeekRange(-1));
		week_last.setOnClickListener(this);
		week_this.setText(getWeekRange(0));
		week_this.setOnClickListener(this);
		week_next.setText(getWeekRange(1));
		week_next.setOnClickListener(this);
		week_nextnext.setText(getWeekRange(2));
		week_nextnext.setOnClickListener(this);

		Window window = weekDialog.getWindow();
		window.setContentView(view);
	}

	private void showMonthDialog() {
		monthDialog = new AlertDialog.Builder(this).create();
		monthDialog.show();
		View view = View.inflate(this, R.layout.pop_workreport_month, null);

		TextView month_lastlast = (TextView) view.findViewById(R.id.month_lastlast);
		TextView month_last = (TextView) view.findViewById(R.id.month_last);
		TextView month_this = (TextView) view.findViewById(R.id.month_this);
		TextView month_next = (TextView) view.findViewById(R.id.month_next);
		TextView month_nextnext = (TextView) view.findViewById(R.id.month_nextnext);

		month_lastlast.setText(getMonthLabel(-2));
		month_lastlast.setOnClickListener(this);
		month_last.setText(getMonthLabel(-1));
		month_last.setOnClickListener(this);
		month_this.setText(getMonthLabel(0));
		month_this.setOnClickListener(this);
		month_next.setText(getMonthLabel(1));
		month_next.setOnClickListener(this);
		month_nextnext.setText(getMonthLabel(2));
		month_nextnext.setOnClickListener(this);

		Window window = monthDialog.getWindow();
		window.setContentView(view);
	}

	/*********************** save/delete dialogs ***********************/

	private void showSaveDraftPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_save_draft, null);

		view.findViewById(R.id.pop_save_draft).setOnClickListener(this);
		view.findViewById(R.id.pop_not_save).setOnClickListener(this);
		view.findViewById(R.id.pop_cancel).setOnClickListener(this);

		// The popup fills the screen and is focusable; its three buttons are routed to onClick.
		draftPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		draftPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		draftPopup.setFocusable(true);
		view.setOnTouchListener(new WriteReportTouchListener(this));
	}

	final void dismissDraftPopup() {
		// The field is cleared after dismissing, so a second call, or a call with no popup, does
		// nothing.
		if (draftPopup != null && draftPopup.isShowing()) {
			draftPopup.dismiss();
			draftPopup = null;
		}
	}

	private void refreshSendToFriends() {
		// The user's own entry is unchecked first, so the query below leaves it out of the
		// recipients.
		friendDao.updateFriendChecked(AppConfig.userGuid, AppConfig.userGuid, false, "1");
		sendToFriends = friendDao.findCheckedFriends(AppConfig.userGuid, true, "1");
		// With no recipients, both the label and toUserGuid are cleared.
		if (sendToFriends == null || sendToFriends.isEmpty()) {
			sendToPeoplesText.setText(null);
			toUserGuid = "";
		} else {
			int count = sendToFriends.size();
			if (count == 1) {
				sendToPeoplesText.setText(sendToFriends.get(0).getXhRealUserName());
			} else if (count == 2) {
				sendToPeoplesText.setText(sendToFriends.get(0).getXhRealUserName() + "、"
						+ sendToFriends.get(1).getXhRealUserName());
			} else if (count >= 3) {
				sendToPeoplesText.setText(sendToFriends.get(0).getXhRealUserName() + "、"
						+ sendToFriends.get(1).getXhRealUserName() + "等" + sendToFriends.size() + "人");
			}
			toUserGuid = "";
			for (int i = 0; i < count; i++) {
				toUserGuid += sendToFriends.get(i).getXhUserGuid() + ",";
			}
			// Trims the trailing comma left by the loop, so "a,b," becomes "a,b".
			toUserGuid = toUserGuid.substring(0, toUserGuid.lastIndexOf(","));
		}
	}

	final void openWorkReportList() {
		Intent workReportIntent = new Intent(WriteReportActivity.this, WorkReportActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance in the task and closes the
		// screens above it.
		workReportIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		workReportIntent.putExtra("FromActivity", "refreshWorkReport");
		startActivity(workReportIntent);
	}

	final void openHomeActivity() {
		Intent homeActivity = new Intent(WriteReportActivity.this, HomeActivity.class);
		homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeActivity);
	}

	@Override
	public void finish() {
		// Clears the checked flag of every recipient in the last refreshed list, so this report's
		// selection does not remain in the friend table.
		for (FriendInfo info : sendToFriends) {
			friendDao.updateFriendChecked(AppConfig.userGuid, info.getXhUserGuid(), false, "1");
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the reviewer picker started from onClick; other results are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			checkUserGuid = data.getStringExtra("CheckUserGuid");
			String checkUserName = data.getStringExtra("CheckUserName");
			// The guid is saved so the next new report starts with the same reviewer. It is stored
			// even when no name came back, in which case the label is cleared.
			SharedPrefsHelper.putStringPref(activityContext, "WorkReport_CheckUserGuid", checkUserGuid);
			if (checkUserName != null && checkUserName.length() > 0) {
				submitToPeopleText.setText(checkUserName);
			} else {
				submitToPeopleText.setText(null);
			}
		}
	}

	private String getUserName(String userGuid) {
		return friendDao.getFriendRealNameByGuid(userGuid.toLowerCase(), "1");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.write_report_cancel:
			showSaveDraftPopup();
			break;
		case R.id.write_report_submit:
			submitState = "1";
			submitReport(true);
			break;
		case R.id.write_report_time:
			showTimePicker();
			break;
		case R.id.write_report_rl_submit_to_people:
			Intent intent = new Intent(this, AddressBookListActivity.class);
			intent.putExtra("FromActivity", "WriteReportActivity");
			startActivityForResult(intent, 1);
			break;
		case R.id.write_report_rl_send_to_peoples:
			// sendToFriends holds the selection from the last refresh. An empty one opens
			// EditParticipantActivity2; otherwise EditParticipantActivity opens.
			if (sendToFriends.isEmpty()) {
				intent = new Intent(this, EditParticipantActivity2.class);
				intent.putExtra("FromActivity", "WriteReportActivity_touser");
				startActivity(intent);
			} else {
				intent = new Intent(this, EditParticipantActivity.class);
				intent.putExtra("FromActivity", "WriteReportActivity_touser");
				startActivity(intent);
			}
			break;
		case R.id.write_report_save_draft:
			// For an opened draft, this button deletes it: a confirmation dialog is shown and the
			// method returns without saving.
			if (isDraft) {
				final Dialog dialog = new AlertDialog.Builder(activityContext).create();
				dialog.show();
				View pop = getLayoutInflater().inflate(R.layout.pop_delete_report, null);
				((TextView) pop.findViewById(R.id.tv_phone_num)).setText(R.string.delete_draft);
				pop.findViewById(R.id.tv_delete_cancel).setOnClickListener(new WriteReportDismissListener(this, dialog));
				pop.findViewById(R.id.tv_delete_ok).setOnClickListener(new DeleteReportClickListener2(this, dialog));
				Window window = dialog.getWindow();
				window.setContentView(pop);
				return;
			}
			submitState = "0";
			// Drafts skip the empty summary and reviewer checks; the non-draft path of
			// submitReport clears the flag again.
			skipValidation = true;
			submitReport(false);
			dismissDraftPopup();
			break;
		case R.id.pop_not_save:
			dismissDraftPopup();
			finish();
		case R.id.pop_cancel:
			dismissDraftPopup();
			break;
		case R.id.pop_save_draft:
			submitState = "0";
			skipValidation = true;
			dismissDraftPopup();
			submitReport(false);
			break;
		case R.id.month_lastlast:
			// Months store "yyyy-MM" in reportTime but show "yyyy年MM月"; the week cases below store
			// and show the same text.
			reportTime = getMonthText(-2);
			timeValueText.setText(getMonthLabel(-2));
			monthDialog.dismiss();
			break;
		case R.id.month_last:
			reportTime = getMonthText(-1);
			timeValueText.setText(getMonthLabel(-1));
			monthDialog.dismiss();
			break;
		case R.id.month_this:
			reportTime = getMonthText(0);
			timeValueText.setText(getMonthLabel(0));
			monthDialog.dismiss();
			break;
		case R.id.month_next:
			reportTime = getMonthText(1);
			timeValueText.setText(getMonthLabel(1));
			monthDialog.dismiss();
			break;
		case R.id.month_nextnext:
			reportTime = getMonthText(2);
			timeValueText.setText(getMonthLabel(2));
			monthDialog.dismiss();
			break;
		case R.id.week_lastlast:
			reportTime = getWeekRange(-2);
			timeValueText.setText(reportTime);
			weekDialog.dismiss();
			break;
		case R.id.week_last:
			reportTime = getWeekRange(-1);
			timeValueText.setText(reportTime);
			weekDialog.dismiss();
			break;
		case R.id.week_this:
			reportTime = getWeekRange(0);
			timeValueText.setText(reportTime);
			weekDialog.dismiss();
			break;
		case R.id.week_next:
			reportTime = getWeekRange(1);
			timeValueText.setText(reportTime);
			weekDialog.dismiss();
			break;
		case R.id.week_nextnext:
			reportTime = getWeekRange(2);
			timeValueText.setText(reportTime);
			weekDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * One-shot flag set by the two draft-saving paths in onClick.
	 */
	private boolean skipValidation = false;

	/** validate the input (unless saving a draft) and save or submit the report */
	private void submitReport(boolean submit) {
		summary = todayValueEdit.getText().toString();
		plan = tomorrowValueEdit.getText().toString();
		if (reportType == 1) {
			// The date picker updates only the label, so the daily time is read from it here.
			reportTime = timeValueText.getText().toString();
		}

		// Drafts go straight to SubmitReportTask2 without the checks below.
		if (isDraft) {
			new SubmitReportTask2(this, this, submit).start();
		} else {
			if (skipValidation == false) {
				// A new report needs a summary and a reviewer, but the plan may be empty. The
				// toast names the summary by report type.
				if (summary == null || summary.length() <= 0) {
					switch (reportType) {
					case 1:
						ToastUtil.showSingleToast(activityContext, "今日总结不能为空");
						break;
					case 2:
						ToastUtil.showSingleToast(activityContext, "本周总结不能为空");
						break;
					case 3:
						ToastUtil.showSingleToast(activityContext, "本月总结不能为空");
						break;
					default:
						break;
					}
					return;
				}
				if (checkUserGuid == null || checkUserGuid.length() <= 0) {
					ToastUtil.showSingleToast(activityContext, "批阅人不能为空");
					return;
				}
			} else {
				skipValidation = false;
			}
			// submit is false for the draft paths and true for the submit button.
			new SaveOrSubmitReportTask(this, this, submit).start();
		}
	}

	@Override
	protected void onResume() {
		// Re-reads the checked flags on every resume, so the label and toUserGuid match the friend
		// table whenever the screen returns.
		refreshSendToFriends();
		super.onResume();
	}

}
