/*
 * Lets the user pick a new start and end time for a task or schedule item, which arrives as a
 * serialized TaskSchedule extra, and submits them as a delay. onCreate reads the extra, and
 * initViews fills both time rows with default values. Tapping a row opens a date/time dialog whose
 * OK listener receives that row's TextView. On confirm, onClick copies the displayed times into
 * startTime and endTime and only then starts CustomDelayTask with this activity. For task type "1"
 * the start row is hidden and startTime is never copied.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

//自定义延期
public class CustomDelayActivity extends BaseActivity implements android.view.View.OnClickListener {
    private TextView delayTitleView;
    private RelativeLayout startTimeLayout;
    private TextView startTimeView, endTimeView;
    /**
     * Set in onCreate from the intent extra; initViews reads its task type, so it must be assigned
     * before initViews runs.
     */
    TaskSchedule taskSchedule;
    String baseTime;
    Dialog dialog;
    /**
     * Reassigned each time showDateTimePicker inflates a dialog, so these always refer to the
     * views of the most recent dialog.
     */
    TextView dateTitleView,timeTitleView,weekTitleView;
    TimePicker timePicker;
    private DatePicker datePicker;
    private ProgressBar loadingProgressBar;
    /**
     * Copy of the schedule's task type; "1" gets the 任务延期 title with the start row hidden, and any
     * other value gets 日程延期 with an editable start time.
     */
    String taskType;

    /**
     * Filled from the on-screen text when OK is tapped; startTime is not assigned for type "1".
     */
    String startTime,endTime;


    /**
     * Rebuilds the dialog header from a picked date. It formats the date as yyyy-MM-dd, derives
     * the weekday label from that string and appends the time picker's current value.
     */
    private void updateDateDisplay(int year, int monthOfYear, int dayOfMonth) {
        Calendar cal=Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar's YEAR, MONTH and DAY_OF_MONTH. The month is zero-based
        // as DatePicker delivers it, so 0 formats as "01".
        cal.set(1, year);
        cal.set( 2, monthOfYear);
        cal.set( 5, dayOfMonth);
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        cal.getTime();
        // The weekday is computed from the formatted string, so it always matches the date just
        // shown; the header prefixes it with 星期.
        String formatTIme=com.quarolin.magicsales.util.DateUtil.getChineseWeekday(dateString);
        dateTitleView.setText(dateString);
        weekTitleView.setText("星期"+formatTIme);
        // Hour and minute are shown with two digits each, so 9:05 shows as "09:05".
        timeTitleView.setText(NumberUtils.formatTwoDigits(timePicker.getCurrentHour()) + ":" + NumberUtils.formatTwoDigits(timePicker.getCurrentMinute()));
    }
    /**
     * Builds a fresh dialog on each call. The OK listener gets v so the chosen value can reach the
     * row that was tapped, while the cancel listener gets only the activity.
     */
    private void showDateTimePicker(final TextView v) {
        dialog =new AlertDialog.Builder(this).create();
        dialog.show();
        LayoutInflater inflater =  LayoutInflater.from(this);
        View  view = inflater.inflate(R.layout.mytime, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        timePicker = (android.widget.TimePicker) view.findViewById(R.id.tp_time);
        dateTitleView=(TextView) view.findViewById(R.id.tv_date_picker_title);
        timeTitleView=(TextView) view.findViewById(R.id.tv_time_picker_title);
        weekTitleView=(TextView) view.findViewById(R.id.tv_week_picker_title);
        Button btnOK=(Button) view.findViewById( R.id.date_picker_ok);
        Button btnCancel=(Button) view.findViewById(R.id.date_picker_cancel);
        // The inflated layout replaces the dialog window's content, so the dialog shows only the
        // picker layout and its own OK and cancel buttons.
        dialog.getWindow().setContentView( view );
        timePicker.setVisibility(View.VISIBLE);
        timeTitleView.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener( new CustomDelayPickListener(this,v));
        btnCancel.setOnClickListener(new CustomDelayDismissListener(this));


        Calendar cal=Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);

        int month=cal.get(Calendar.MONTH);

        int day=cal.get(Calendar.DAY_OF_MONTH);
        cal.setTimeInMillis(System.currentTimeMillis());
        // The picker uses 24-hour mode and starts at the current hour and minute.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY) );
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new CustomDelayTimeListener(this));
        // The date listener is attached through init together with the initial date; the header is
        // then filled once directly, since no change event has fired yet.
        datePicker.init(year, month, day, new CustomDelayDateListener(this));
        updateDateDisplay(year,month,day);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Wires cancel, OK and both time rows to onClick, and chooses the title and the start row's
     * visibility by task type.
     */
    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        startTimeLayout = (RelativeLayout)findViewById(R.id.rl_start_time);
        startTimeLayout.setOnClickListener(this);
        findViewById(R.id.rl_end_time).setOnClickListener(this);
        loadingProgressBar = (ProgressBar)findViewById(R.id.pb_login_loading);
        startTimeView = (TextView)findViewById(R.id.tv_start_time);
        endTimeView = (TextView)findViewById(R.id.tv_end_time);
        delayTitleView = (TextView)findViewById(R.id.tv_delay_title);
        if(taskSchedule.getTaskType().equals("1")){
            delayTitleView.setText("任务延期");
            startTimeLayout.setVisibility(View.GONE);
        }else{
            startTimeLayout.setVisibility(View.VISIBLE);
            delayTitleView.setText("日程延期");
        }
        long currentTime = System.currentTimeMillis();
        baseTime=com.quarolin.magicsales.util.DateUtil.formatFullDateTime(currentTime);

        startTimeView.setText(DateUtil.formatDateTime(currentTime));
        // The default end is half an hour ahead: 1000*60*30 = 1,800,000 ms, so a current time of
        // 10:00 shows an end of 10:30.
        endTimeView.setText(DateUtil.formatDateTime(currentTime + 1000 * 60 * 30));
        taskType=taskSchedule.getTaskType();
    }

    /**
     * onClick assigns startTime and endTime before calling this, so both fields are in place when
     * the task is started with this activity.
     */
    private void submitDelay(){
        new CustomDelayTask(this, activityContext).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_cancel:
            finish();
            break;
        case R.id.tv_ok:
            // For task type "1" the start row is hidden, so only the end time is taken.
            if(!taskType.equals("1")){
                startTime=startTimeView.getText().toString();
            }
            endTime=endTimeView.getText().toString();
            submitDelay();
            break;
        case R.id.rl_start_time:
            showDateTimePicker(startTimeView);
            break;
        case R.id.rl_end_time:
            showDateTimePicker(endTimeView);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_delay);
        taskSchedule = (TaskSchedule)getIntent().getSerializableExtra("TaskSchedule");
        initViews();
    }

}
