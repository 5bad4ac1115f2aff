/*
 * A form for creating a schedule entry: it gathers a name, chief, end time, reminder, priority,
 * related business, participants and a description, then starts NewTaskCreateTask. initViews wires
 * every row to onClick and fills the defaults. Rows that open other screens for a result hand
 * their values back through onActivityResult, matched by request code. Participants are reread
 * from the local database in each onResume, with the chief removed. The create branch of onClick
 * checks the name, joins the participant guids and derives the reminder time from the end time
 * before calling createTask; cancel and back both clear the participants' checked flags.
 */
package com.quarolin.magicsales.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.engine2.ReminderEngine;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

/**
 * 新建   日程
 *
 */
public class NewTaskActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "NewTaskActivity";
	EditText taskNameEdit;    //日程名称
	private TextView endTimeView;     //任务截止时间
	/*隐藏的控件*/
	private TextView dutyPeopleView;  //负责人
	TextView remindView;	  //提醒 
	TextView importantDegreeView;
	private TextView participantView; //参与人
	private TextView describeView;    //日程描述说明
	private TextView clickSelectView; //未选择项目时，点击选择类型
	private TextView addMoreView;     //[+]添加更多
	private LinearLayout otherSelectionLayout;
	/**
	 * Local database helper created in onCreate; onResume reads it, and cancel, back and onResume
	 * write the participants' checked flags through it.
	 */
	private ChatDbOperate userCheckDao;
	
	private Intent navIntent;
	
	/**
	 * Reloaded from the database in every onResume with the chief removed; the cancel, back and
	 * create branches all iterate over it.
	 */
	private ArrayList<FriendInfo> participants;
	
	/**时间选择对话框*/
	Dialog dialog;
	/**
	 * These picker views are replaced each time showDateTimePicker inflates a new layout, and
	 * updateDateDisplay reads them, so that method may only run after they have been assigned.
	 */
	private DatePicker datePicker;
	TimePicker timePicker;
	TextView dateTitleView,timeTitleView,weekTitleView;
	/*******参数    start*****/
	String taskName,endTime,endTimeText,status,isChiefSelf,chiefUserGuid,
		remindTime,type="0",shiftedDate,createTime,taskDescribe,enabledFlag;
	
	String remindFlag = "0" ; //0：不提醒  1：提醒
	String draftFlag = "0" ;  //0：完成    1：草稿
	String emptyGuid = "00000000-0000-0000-0000-000000000000" ; 
	String remark = "" ;
	String participantGuids = "" ;
	String sourceTypeId = "" ; //源业务编码
	String sourceObjectGuid = ""; //所属对象名称guid
	String sourceObjectContent= ""; //所属对象名称
	int selectedIndex = 0; //保存重要度选择项
	/*******参数    end*****/
	
	
	private void updateDateDisplay(int year, int month, int day) {
    	// 更改当前时间
		Calendar c = Calendar.getInstance();
    	// Calendar months are zero-based, so a month value of 4 sets May and formats as -05- in
    	// the yyyy-MM-dd text below.
    	c.set(Calendar.YEAR, year);
    	c.set(Calendar.MONTH, month);
    	c.set(Calendar.DATE, day);

    	//显示时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String str = df.format(c.getTime());
		c.getTime();
		// The weekday is worked out from the formatted date string rather than the Calendar, and
		// the result is shown after the 星期 prefix.
		String week_of_day = DateUtil.getChineseWeekday(str);
		
		dateTitleView.setText(str);
		weekTitleView.setText("星期"+week_of_day);
		// Hour and minute are shown with two digits each, so 9 h 5 min shows as 09:05.
		timeTitleView.setText(NumberUtils.formatTwoDigits(timePicker.getCurrentHour()) + ":" + NumberUtils.formatTwoDigits(timePicker.getCurrentMinute()));
	}

	/**
     * 弹出日期时间选择器
     */
    @SuppressLint("NewApi")
	private void showDateTimePicker(TextView textView) {
    	/*大弹出窗*/
		dialog = new AlertDialog.Builder(this).create();
    	dialog.show();
    	View propertiesListView = View.inflate(this, R.layout.mytime, null);
		datePicker = (DatePicker)propertiesListView.findViewById(R.id.datePicker);
		timePicker = (TimePicker)propertiesListView.findViewById(R.id.tp_time);
		dateTitleView = (TextView) propertiesListView.findViewById(R.id.tv_date_picker_title);
		timeTitleView = (TextView) propertiesListView.findViewById(R.id.tv_time_picker_title);
		weekTitleView = (TextView) propertiesListView.findViewById(R.id.tv_week_picker_title);
		Button btn_ok=(Button) propertiesListView.findViewById(R.id.date_picker_ok);
		Button btn_cancel=(Button) propertiesListView.findViewById(R.id.date_picker_cancel);
		// The inflated layout replaces the window content of the dialog, which has already been
		// shown.
		dialog.getWindow().setContentView(propertiesListView);
		
		// Both button listeners get this activity, and the confirm listener also gets the target
		// TextView; for the end-time row that view is endTimeView.
		btn_ok.setOnClickListener(new NewTaskDateTimeConfirmListener(this, textView));
		btn_cancel.setOnClickListener(new NewTaskDismissListener(this));
		
		Calendar c = Calendar.getInstance();
    	int mYear = c.get(Calendar.YEAR);
    	int mMonth = c.get(Calendar.MONTH);
    	// The initial year, month and day come from the current time, and the month stays
    	// zero-based, which is what DatePicker.init expects.
    	int mDay = c.get(Calendar.DAY_OF_MONTH);
    	c.setTimeInMillis(System.currentTimeMillis());
    	// The time picker uses 24-hour mode and starts at the current hour and minute, so 9 PM
    	// shows as 21 rather than 9.
    	timePicker.setIs24HourView(true);
    	timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
    	timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
    	//TimePicker监听
    	timePicker.setOnTimeChangedListener(new NewTaskTimeListener(this));
    	//DatePicker监听
    	datePicker.init(mYear, mMonth, mDay, new NewTaskDateListener(this));
		// This call comes after the time picker is set up, because updateDateDisplay reads its
		// hour and minute for the title.
		updateDateDisplay(mYear, mMonth, mDay);
		
		dialog.setCancelable(true);
    	dialog.setCanceledOnTouchOutside(true);
    	dialog.show();
    }
	

	/**
	 * Makes this activity the click handler for every row and button, then fills the defaults that
	 * onClick depends on: the current user as chief, and the current moment as both end time and
	 * remind time.
	 */
	private void initViews() {
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.rl_duty_people).setOnClickListener(this);
		findViewById(R.id.rl_end_time).setOnClickListener(this);
		findViewById(R.id.rl_set_remind).setOnClickListener(this);
		findViewById(R.id.rl_important_degree).setOnClickListener(this);
		findViewById(R.id.rl_relation_business).setOnClickListener(this);
		findViewById(R.id.rl_participant).setOnClickListener(this);
		findViewById(R.id.rl_task_describe).setOnClickListener(this);
		findViewById(R.id.tv_create).setOnClickListener(this);
		
		clickSelectView = (TextView) findViewById(R.id.tv_click_select);
		addMoreView = (TextView) findViewById(R.id.tv_add_more_item);
		otherSelectionLayout = (LinearLayout) findViewById(R.id.ll_other_seletion);
		
		
		taskNameEdit = (EditText) findViewById(R.id.et_task_name);
		dutyPeopleView = (TextView) findViewById(R.id.tv_duty_people);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		remindView = (TextView) findViewById(R.id.tv_remind);
		importantDegreeView = (TextView) findViewById(R.id.tv_important_degree);
		participantView = (TextView) findViewById(R.id.tv_participant);
		describeView = (TextView) findViewById(R.id.tv_task_describe);
		addMoreView.setOnClickListener(this);
		
		//设置默认值--非空控件  
		dutyPeopleView.setText(AppConfig.realUserName);
		endTimeView.setText(DateUtil.formatDateTime(System.currentTimeMillis()));
		endTime = DateUtil.formatDateTime(System.currentTimeMillis());
		isChiefSelf = "1";
		chiefUserGuid = AppConfig.userGuid;
		
		// remindTime starts equal to endTime, reformatted through a millisecond round trip, and it
		// keeps this value at create time if the remind label matches none of the known options.
		remindTime = DateUtil.formatFullDateTime(DateUtil.parseDateTimeMillis(endTime));
	}
	
	

	/**
	 * 创建日程任务
	 */
	private void createTask() {
		// The create branch of onClick fills taskName, remindTime, participantGuids and the other
		// parameter fields before making this call.
		new NewTaskCreateTask(this, this).start();
	}


	/**
	 * Offers two priority labels, and the item listener gets the same list so that a tapped
	 * position can be mapped back to its label.
	 */
	private void showImportantDegreeDialog() {
		ArrayList<String> items = new ArrayList<String>();
		items.add("一般");
		items.add("重要");
		
		dialog = new AlertDialog.Builder(this).create();
    	dialog.show();
    	View propertiesListView = View.inflate(this, R.layout.pop_set_repeat, null);
		TextView title = (TextView) propertiesListView.findViewById(R.id.tv_pop_title);
		ListView listView = (ListView) propertiesListView.findViewById(R.id.lv_single_choice);
		title.setText("重要度");
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_lv_set_repeat_text, items));
		dialog.getWindow().setContentView(propertiesListView);
		listView.setOnItemClickListener(new NewTaskPriorityClickListener(this, items));
	}

	private void showRemindDialog() {
		// The options come from ReminderEngine, but onClick later matches the remindView text
		// against fixed labels, so only those exact labels produce a computed reminder.
		ArrayList<String> items = new ReminderEngine().getReminderOptions();
		
		dialog = new AlertDialog.Builder(this).create();
    	dialog.show();
    	View propertiesListView = View.inflate(this, R.layout.pop_set_repeat, null);
    	ListView listView = (ListView) propertiesListView.findViewById(R.id.lv_single_choice);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_lv_set_repeat_text, items));
		dialog.getWindow().setContentView(propertiesListView);
		
		listView.setOnItemClickListener(new NewTaskTypeClickListener(this,items));
	}


	/**
	 * 使软键盘自动隐藏
	 * @param view
	 */
	public void closeKeyBoard(View view) {
		// A new Timer with zero delay runs the hide task on the timer's own thread, not on the UI
		// thread.
		new Timer().schedule(new NewTaskHideKeyboardTask(this, view), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without an Intent are ignored, so each case below can read the extras directly.
		if(data == null)
			return;
		String name = null ; 
		Bundle b = null;
		switch (requestCode) 
		{
			// These request codes pair with the startActivityForResult calls in onClick: 69 for
			// the chief picker, 70 for the description editor and 73 for related business.
			case 69:
				// 执行对应业务完成后的操作，从界面获取相应的值
				FriendInfo f  = data.getExtras().getParcelable("DutyPeople");
				dutyPeopleView.setText(f.getXhRealUserName()) ; 
				String userName = f.getXhUserGuid();
				// Choosing yourself sets isChiefSelf to 1 with your own guid. Anyone else sets it
				// to 0 and stores that person's guid, which onResume then drops from the
				// participants.
				if (userName.equals(AppConfig.userGuid)) 
				{
					isChiefSelf = "1" ;
					chiefUserGuid = AppConfig.userGuid;
				}else 
				{
					isChiefSelf = "0" ;
					chiefUserGuid = f.getXhUserGuid();
				}
				break;
				
			case 70:
				//获取任务描述内容
				String newTaskDescribe = data.getStringExtra("TaskDescribe");
				describeView.setText(newTaskDescribe);
				break ; 
			
			case 73:
				// 相关业务页面返回  
				b = data.getExtras();		
				name  = b.getString("RelatedBusiness") ;
				sourceTypeId = b.getString("SourceTypeID");
				sourceObjectGuid = b.getString("SourceObjectGuid"); 
				sourceObjectContent = b.getString("SourceObjectContent");
				// The source fields are stored even when null or empty, but the label only changes
				// for non-empty content, so an empty result keeps the previous text.
				if (!TextUtils.isEmpty(sourceObjectContent)) 
				{
					clickSelectView.setText(sourceObjectContent);
				}
				Logger.info(TAG, "SourceTypeName: "+ name+ "  SourceTypeID: "+ sourceTypeId +
						"   SourceObjectGuid: "+ sourceObjectGuid +"   SourceObjectContent: "+ sourceObjectContent);
				break;
			default:
				break;
		}
			
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the checked flag for every loaded participant with the same loop as the cancel
		// button, so both ways out leave the database in the same state.
		if (participants != null) 
		{
			for (int i = 0; i < participants.size(); i++)
			{
				userCheckDao.updateFriendChecked(AppConfig.userGuid, participants.get(i).getXhUserGuid(), false, "1");
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			if (participants != null) 
			{
				for (int i = 0; i < participants.size(); i++) 
				{
					userCheckDao.updateFriendChecked(AppConfig.userGuid, participants.get(i).getXhUserGuid(), false, "1");
				}
			}
			
			// The keyboard for the name field is hidden before the activity finishes.
			closeKeyBoard(taskNameEdit);
			finish();
			break;
			

		case R.id.rl_duty_people:
			//负责人---单选
			navIntent = new Intent(this,AddressBookListActivity.class) ;
			navIntent.putExtra("FromActivity", "NewTaskActivity");
			startActivityForResult(navIntent, 69);
			break;
			
		case R.id.rl_end_time:
			// 截至时间 
			showDateTimePicker(endTimeView);
			break;
			
		case R.id.rl_set_remind:
			// 提醒方式
			showRemindDialog();
			break;
			
		case R.id.rl_important_degree:
			showImportantDegreeDialog();			
			break;
				
		case R.id.rl_relation_business:
			//进入 相关业务页面
			navIntent = new Intent(this, RelatedBusinessActivity.class);
			navIntent.putExtra("FromActivity", "NewTaskActivity");
			startActivityForResult(navIntent, 73); 
			break;
			
		case R.id.rl_participant:
			//进入 修改参与人员页面
			if (participants.size() > 0) 
			{
				Intent intent = new Intent(this, EditParticipantActivity.class);
				intent.putExtra("FromActivity", "NewTaskActivity");
				startActivity(intent);
			}else 
			{
				Intent intent = new Intent(this,EditParticipantActivity2.class) ;
				intent.putExtra("FromActivity", "NewTaskActivityNoParticipant");
				intent.putExtra("ChiefUserGuid", chiefUserGuid);
				startActivity(intent);
			}
			break;
			
		case R.id.rl_task_describe:
			//编辑日程任务描述
			String task_describe = describeView.getText().toString();
			navIntent = new Intent(this,TaskDescribeActivity.class); 
			navIntent.putExtra("task_describe", task_describe);
			startActivityForResult(navIntent, 70);	
			break ; 
			
		case R.id.tv_add_more_item:
			//收起--展开
			addMoreView.setVisibility(View.GONE);
			otherSelectionLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.tv_create:
			/**判空   必填信息*/
			String str = taskNameEdit.getText().toString();
			// Only the task name is required; an empty name shows a toast and nothing is created.
			if (TextUtils.isEmpty(str)) 
			{
				ToastUtil.showSingleToast(this, "日程名称不能为空");
			}else 
			{
				//获取  赋值 
				taskName = str;  //任务名称
				enabledFlag = "1";  //默认有效
				draftFlag = "0" ;   //默认所有事项不为草稿
				createTime = DateUtil.formatFullDateTime(System.currentTimeMillis());
				endTimeText = endTimeView.getText().toString();
				status = "0";   //默认任务状态   0待办
				taskDescribe = describeView.getText().toString();  //任务描述   可能为空
				
				//获取用户组 参与人
				participantGuids = "";
				// Each guid is appended with a trailing comma and the last character is cut off
				// afterwards, so guids a and b give a,b, and then a,b. With no participants the
				// string stays empty.
				for (int i = 0; i < participants.size(); i++) 
				{
					FriendInfo f = participants.get(i);
					participantGuids += f.getXhUserGuid() + ",";
				}
				
				if (!TextUtils.isEmpty(participantGuids)) 
				{
					participantGuids = participantGuids.substring(0,participantGuids.length()-1);
					Logger.info(TAG, "参与人: " + participantGuids);
				}
				
				String remindStr = remindView.getText().toString();
				// end comes from the endTime field, not from the endTimeView text read above.
				// Offsets are in milliseconds: 10*60*1000 = 600000 and 24*60*60*1000 = 86400000,
				// which still fits in an int.
				long end = DateUtil.parseDateTimeMillis(endTime) ;
				// Choosing no reminder still sets remindTime, to the current time. A label that
				// matches none of these leaves both remindFlag and remindTime as they were.
				if (remindStr.equals("不提醒")) 
				{
					remindFlag = "0";
					remindTime = DateUtil.formatFullDateTime(System.currentTimeMillis());
				}else if (remindStr.equals("准时")) 
				{
					remindFlag = "1";
					// Like the other options, this one runs the end time through
					// formatFullDateTime.
					remindTime = DateUtil.formatFullDateTime(end) ;
				}else if (remindStr.equals("提前10分钟")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-10*60*1000) ;
				}else if (remindStr.equals("提前30分钟")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-30*60*1000);
				}else if (remindStr.equals("提前1小时")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-60*60*1000);
				}else if (remindStr.equals("提前2小时")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-2*60*60*1000);
				}else if (remindStr.equals("提前6小时")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-6*60*60*1000);
				}else if (remindStr.equals("提前1天")) 
				{
					remindFlag = "1";
					remindTime = DateUtil.formatFullDateTime(end-24*60*60*1000);
				}
				
				
				createTask();
			}
			
			break;

		default:
			break;
		}
				
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_task);
		
		initViews();
		// Created after initViews and before onResume, which queries it when the screen is first
		// shown.
		userCheckDao = new ChatDbOperate(this);
		
		//当前时间后推 100 年
		String[] str = DateUtil.formatDayFromMillis(System.currentTimeMillis()).split("-");
		int year = Integer.valueOf(str[0]);
		shiftedDate = String.valueOf(year+100) + "-"+str[1]+"-"+str[2];
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(TAG, "onResume().............................: " + chiefUserGuid);
		// Reloaded on every resume so that changes made in the participant screens, which return
		// no result, show up here.
		participants = userCheckDao.findCheckedFriends(AppConfig.userGuid, true, "1");
		Logger.info(TAG, participants.size() + " queryUserChildCheckedList: " + participants.toString());
		if (participants != null) 
		{
			for (int i = 0; i < participants.size(); i++) 
			{
				//去除负责人
				if (participants.get(i).getXhUserGuid().equals(chiefUserGuid)) 
				{
					userCheckDao.updateFriendChecked(AppConfig.userGuid, participants.get(i).getXhUserGuid(), false, "1");
					participants.remove(i);
					break;
				}
			}
			
			// More than two participants are summarised: five, for example, show the first two
			// names joined by 、 followed by 等5人.
			if (participants.size() > 2) 
			{
				participantView.setText(participants.get(0).getXhRealUserName()+"、"+participants.get(1).getXhRealUserName()+"等"+participants.size()+"人");
			}else if (participants.size() == 2) {
				participantView.setText(participants.get(0).getXhRealUserName()+"、"+participants.get(1).getXhRealUserName());
			}else if (participants.size() == 1) {
				participantView.setText(participants.get(0).getXhRealUserName());
			}else {
				participantView.setText("");
			}
		}
		
	}

	
}
