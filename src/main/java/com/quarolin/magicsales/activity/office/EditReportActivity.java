/*
 * Shows an existing daily, weekly or monthly report in an edit form and hands it to a background
 * submit task. onCreate reads the serialized ReportDetail from the intent, takes the first Report
 * in it and parses its type string. initViews then binds the views, and fillData fills labels, the
 * date text, both text areas and the reviewer and recipient names, which it resolves through the
 * local chat database. SubmitReportTask is given this activity, and the package-visible fields
 * (the edits, the progress bar, report, timeText and the two guid strings) are the state it can
 * reach.
 */
package com.quarolin.magicsales.activity.office;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.bean.office.ReportDetail;
import com.quarolin.magicsales.bean.office.ReportToUser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class EditReportActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private TextView cancelView;
	private TextView submitView;
	private TextView timeNameView;
	private TextView timeValueView;
	private TextView todayNameView;
	EditText summaryEdit;
	private TextView tomorrowNameView;
	EditText planEdit;
	//提交给（审核人姓名）
	private TextView submitToPeopleView;
	//发送给（接收人姓名）
	private TextView sendToPeoplesView;
	ProgressBar loadingBar;
	Report report;
	private ChatDbOperate dao;
	
	/**
	 * Parsed from the report's type string: 1 is daily, 2 weekly and 3 monthly. Any other value
	 * leaves the title, labels and timeText unset.
	 */
	private int reportType;
	//点击当前的日报、周报、月报
	private ReportDetail reportDetail;
	/**
	 * Displayed period text. For a monthly report it is the year, 年, the month and 月; for a weekly
	 * report it is the two formatted dates joined by a full-width tilde.
	 */
	String timeText;
	//提交时，审核人Guid
	String checkUserGuid = "";
	//提交时，接收人Guid
	String toUserGuids = "";

	private void initViews(){
		titleView = (TextView) findViewById(R.id.edit_report_title);
		cancelView = (TextView) findViewById(R.id.edit_report_cancel);
		cancelView.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.edit_report_submit);
		submitView.setOnClickListener(this);
		timeNameView = (TextView) findViewById(R.id.edit_report_time_name);
		timeValueView = (TextView) findViewById(R.id.edit_report_time_value);
		todayNameView = (TextView) findViewById(R.id.edit_report_today_name);
		summaryEdit = (EditText) findViewById(R.id.edit_report_today_value);
		tomorrowNameView = (TextView) findViewById(R.id.edit_report_tomorrow_name);
		planEdit = (EditText) findViewById(R.id.edit_report_tomorrow_value);
		submitToPeopleView = (TextView) findViewById(R.id.edit_report_et_submit_to_people);
		sendToPeoplesView = (TextView) findViewById(R.id.edit_report_et_send_to_peoples);
		loadingBar = (ProgressBar) findViewById(R.id.pb_login_loading);
	}
	
	@SuppressLint("DefaultLocale")
	private void fillData() {
		if(reportType == 1){
			titleView.setText("修改日报");
			timeNameView.setText("日报日期");
			todayNameView.setText("今日总结");
			tomorrowNameView.setText("明日计划");
			// The stored day time must match the pattern yyyy/MM/dd HH:mm for DateUtil to parse it
			// before it is reformatted for display.
			timeText = DateUtil.formatDate(DateUtil.parseDateWithPattern(report.getDayTime(), "yyyy/MM/dd HH:mm"));
			timeValueView.setText(timeText);
		}else if(reportType == 2){
			titleView.setText("修改周报");
			timeNameView.setText("周报日期");
			todayNameView.setText("本周总结");
			tomorrowNameView.setText("下周计划");
			Date begin = DateUtil.parseDateWithPattern(report.getWeekTimeBegin(), "yyyy/MM/dd HH:mm");
			Date end = DateUtil.parseDateWithPattern(report.getWeekTimeEnd(), "yyyy/MM/dd HH:mm");
			timeText = DateUtil.formatDate(begin) + "～" +DateUtil.formatDate(end);
			timeValueView.setText(timeText);
		}else if(reportType == 3){
			titleView.setText("修改月报");
			timeNameView.setText("月报日期");
			todayNameView.setText("本月总结");
			tomorrowNameView.setText("下月计划");
			timeText = report.getReportYear()+"年"+report.getReportMonth()+"月";
			timeValueView.setText(timeText);
		}
		
		summaryEdit.setText(report.getReportSummarize());
		planEdit.setText(report.getReportPlan());
		// A null reviewer id is stored as an empty string, so checkUserGuid holds a string rather
		// than null.
		if(report.getCheckUserGuid() != null){
			checkUserGuid = report.getCheckUserGuid();
		}else{
			checkUserGuid = "";
		}
		// The name lookup uses the raw report value with flag "1", not the normalised
		// checkUserGuid.
		submitToPeopleView.setText(dao.getFriendRealNameByGuid(report.getCheckUserGuid(), "1"));
		
		ArrayList<ReportToUser> toUsers = reportDetail.getToUser();
		String realUserNames = "";
		// The recipient label is one name, or two names joined by 、, or the first two names
		// followed by 等N人, where N is the full count. For example, five recipients show A、B等5人.
		if(toUsers != null && toUsers.size() > 0){
			if(toUsers.size() == 1){//一个人
				realUserNames = dao.getFriendRealNameByGuid(toUsers.get(0).getToUserGuid(), "1");
			}else if(toUsers.size() == 2){//两个人
				realUserNames = dao.getFriendRealNameByGuid(toUsers.get(0).getToUserGuid(), "1") + "、" +dao.getFriendRealNameByGuid(toUsers.get(1).getToUserGuid(), "1");
			}else if(toUsers.size() > 2){//多个人
				realUserNames = dao.getFriendRealNameByGuid(toUsers.get(0).getToUserGuid(), "1") + "、" +dao.getFriendRealNameByGuid(toUsers.get(1).getToUserGuid(), "1")+"等" +toUsers.size() +"人";
			}
			// Each recipient id is appended with a trailing comma, and the last comma is cut off
			// afterwards. For example, ids a, b and c become "a,b,c".
			for(ReportToUser toUser : toUsers){
				toUserGuids += toUser.getToUserGuid() + ",";
			}
			toUserGuids = toUserGuids.substring(0, toUserGuids.lastIndexOf(","));
		}else{
			realUserNames = "";
			toUserGuids = "";
		}
		
		sendToPeoplesView.setText(realUserNames);
	}
	
	/**
	 * The task is built with this activity passed as both constructor arguments.
	 */
	private void submitReport(){
		SubmitReportTask task = new SubmitReportTask(this,this);
		task.start();
	}
	
	@Override
	public void onClick(View v) {
		// Cancel closes the screen without submitting, submit starts the task, and any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.edit_report_cancel:
			finish();
			break;
		case R.id.edit_report_submit:
			submitReport();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedlns) {
		super.onCreate(savedlns);
		setContentView(R.layout.activity_edit_report);
		//点击当前的日报、周报、月报
		reportDetail = (ReportDetail) getIntent().getSerializableExtra("reportDetail");
		// Precondition: the intent carries a ReportDetail whose report list has at least one
		// entry. Only that first entry is edited.
		report = reportDetail.getMSReport().get(0);
		// The type string must be a decimal integer, or Integer.parseInt throws
		// NumberFormatException.
		reportType = Integer.parseInt(report.getReportType());
		// The dao must exist before fillData runs, because fillData resolves names through it.
		dao = new ChatDbOperate(activityContext);
		initViews();
		fillData();
	}
}
