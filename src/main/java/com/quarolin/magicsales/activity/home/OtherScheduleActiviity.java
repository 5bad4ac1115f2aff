/*
 * Displays another user's schedule. A ViewFlipper holds three CalendarGridView pages (previous,
 * current and next), and below it a list shows the schedules for currentDate. onCreate forces week
 * mode, reads the FriendInfo it was passed, sizes the calendar cells from the screen, starts
 * LoadMonthDataTask, then aligns calendarCurrent and builds the pages. buildMonthViews rebuilds
 * all three pages from calendarCurrent, monthIndex and yearIndex, so the paging methods must keep
 * those three in step. The day list is queried again from the local DAOs when the filter screen
 * returns and when the today header is tapped; on resume, AppConfig.needRefresh triggers an async
 * sync.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.adpter.list.TaskScheduleAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.sqlite.TaskScheduleDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.DensityUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CalendarAdapter;
import com.quarolin.magicsales.view.CalendarGridView;
import com.quarolin.magicsales.view.MyListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows a friend's schedule with a swipeable calendar. AppConfig.calendarCellCount picks the layout: 7
 * is a one-week view and 42 is a six-row month view. monthIndex (0-11) and yearIndex track the
 * month that is shown.
 */
public class OtherScheduleActiviity extends BaseActivity implements OnClickListener,OnTouchListener{
	RelativeLayout signLayout;
	/**
	 * Subtracted, along with reservedSpace, from the screen height when initViews sizes the
	 * calendar cells.
	 */
	int headerSpace;
	/**
	 * Handed to currentAdapter when the today header rebuilds the pages.
	 */
	ArrayList<TaskSchedule> schedules;
	ArrayList<ScheduleType> scheduleTypes;
	ScheduleTypeDao scheduleTypeDao; 
	ArrayList<TaskSchedule> scheduleList; 
	ArrayList<ScheduleType> scheduleTypeList; 
	/**
	 * Day string that the list queries and the sync use; onCreate and the today header set it to
	 * today.
	 */
	String currentDate;
	private ImageView prevYearButton;
	private ImageView nextYearButton;
	MyListview scheduleListView;
	TaskScheduleDao taskScheduleDao;
	TaskScheduleAdapter scheduleAdapter;
	LinearLayout emptyView;
	private Intent filterIntent;
	ProgressBar loadingBar;
	private Bundle extras;
	String friendGuid;
	private TextView titleView;
	private FriendInfo friendInfo;
	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightIn;
	Animation slideRightOut;
	ViewFlipper viewFlipper;
	private ImageView leftButton;
	private ImageView rightButton;
	TextView dayMessageView;
	RelativeLayout calendarMain;
	private GridView prevGrid;
	GridView currentGrid;
	private GridView nextGrid;
	GestureDetector gestureDetector = null;
	Context context = this;
	/**
	 * Working calendar position. The paging and align methods change this one object in place, and
	 * buildMonthViews copies it into three separate per-page calendars.
	 */
	Calendar calendarCurrent = Calendar.getInstance();
	/**
	 * Holds the construction time; getCalendarState copies it into calendarCurrent unless its
	 * millis are zero.
	 */
	Calendar savedCalendar = Calendar.getInstance();
 // 获取系统当前时间
	private Calendar todayCalendar = Calendar.getInstance();
	/**
	 * Zero-based month on the Calendar.MONTH scale; alignToWeekStart sets it from calendarCurrent.
	 */
	private int monthIndex = 0; // 设置当前月
	private int yearIndex = 0;
	/**
	 * Applied to todayCalendar and calendarCurrent by getCalendarState.
	 */
	private int firstDayOfWeek = Calendar.MONDAY;
	/**
	 * The runtime simple class name, used as the key in both DAO queries and passed to the filter
	 * screen.
	 */
	String dataType = getClass().getSimpleName();
	boolean showTask = true;
	boolean showFinishTask = false;
	CalendarAdapter prevAdapter;
	CalendarAdapter currentAdapter;
	CalendarAdapter nextAdapter;
	/**
	 * Set to true by previousMonth and nextMonth in week mode when the week crosses into another
	 * month.
	 */
	boolean monthChanged  = false;
	private int reservedSpace;
	boolean dataLoaded = false;
	private OnClickListener cellClickListener = new TodayClickListener(this);

    private OnClickListener nextYearListener = new NextMonthClickListener(this);
    private OnClickListener prevYearListener = new PreviousMonthClickListener(this);
    private OnClickListener prevMonthListener = new PreviousWeekClickListener(this);
    private OnClickListener nextMonthListener = new NextWeekClickListener(this);
    
	/**
     * 创建日历视图，并且在这里处理日历的滑动事件，这里我们不用GestureOverlayView控件
     */
    void addCalendarFlipper(RelativeLayout calendarMain) {
        // Id 55 lets the footer divider be placed with RelativeLayout.BELOW 55; the three grids
        // reuse the same id.
        viewFlipper = new ViewFlipper(this);
        viewFlipper.setId(55);

        // Resets calendarCurrent from savedCalendar, or from now, which overwrites the position
        // alignToWeekStart left; monthIndex and yearIndex keep the values it set.
        calendarCurrent = getCalendarState();

        // Build the current month calendar and position it on screen.
        buildMonthViews();
        RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        calendarMain.addView(viewFlipper, parmas);

        LinearLayout calendarFoot = new LinearLayout(this);
        // A full-width strip one pixel high in the calendar background color, used as a divider
        // under the flipper.
        RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        footParams.addRule(RelativeLayout.BELOW, 55);
        calendarFoot.setBackgroundColor(getResources().getColor(R.color.calendar_background));
        calendarMain.addView(calendarFoot, footParams);
    }

	/**
	 * friendInfo must already be set because the title is built from it. The computed cell sizes
	 * go into static AppConfig fields.
	 */
	private void initViews() {
		 titleView = (TextView) this.findViewById(R.id.tv_other_schedule_title);
		 titleView.setText(friendInfo.getXhRealUserName()+"的日程");
		 loadingBar = (ProgressBar) this.findViewById(R.id.pb_login_loading);
		 emptyView = (LinearLayout) this.findViewById(R.id.ll_no_schedule);
		 scheduleListView = (MyListview) this.findViewById(R.id.lv_my_schedule);
		 this.findViewById(R.id.today_message).setOnClickListener(this);
		 this.findViewById(R.id.tv_cancel).setOnClickListener(this);
		 this.findViewById(R.id.iv_filter).setOnClickListener(this);
		 dayMessageView = (TextView) this.findViewById(R.id.day_message);
		 calendarMain = (RelativeLayout) this.findViewById(R.id.calendar_main);
		 leftButton = (ImageView) this.findViewById(R.id.left_img);
		 rightButton = (ImageView) this.findViewById(R.id.right_img);
		 prevYearButton = (ImageView) this.findViewById(R.id.iv_pre_year_above);
		 nextYearButton = (ImageView) this.findViewById(R.id.iv_next_year_above);
		 leftButton.setOnClickListener(prevMonthListener);
		 rightButton.setOnClickListener(nextMonthListener);
		 prevYearButton.setOnClickListener(prevYearListener);
		 nextYearButton.setOnClickListener(nextYearListener);
		 signLayout = (RelativeLayout) this.findViewById(R.id.message_layout_sign);
		 // The layout listener fires only after layout, so it runs after the size computation
		 // below.
		 signLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OtherScheduleLayoutListener(this));
		 WindowManager wm = ((Activity)context).getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			int w = dm.widthPixels;
			int h = dm.heightPixels;
			int heightDp = DensityUtil.pxToDp(context, h); // 屏幕高度
			int weightDp = DensityUtil.pxToDp(context, w); // 屏幕宽度
			// 剩余高度平分为14份作为单元格高度
			int maximumOtherCellHeight = (heightDp - reservedSpace - headerSpace) / 14;
			AppConfig.calendarItemHeight = DensityUtil.dpToPx(context, maximumOtherCellHeight);
			// Seven columns after 42dp is set aside: a screen 360dp wide gives (360 - 42) / 7 =
			// 318 / 7, truncated to 45dp.
			int maximumCellWeight = (weightDp - 42) / 7;
			AppConfig.calendarItemWidth = DensityUtil.dpToPx(context, maximumCellWeight);
		 scheduleAdapter = new TaskScheduleAdapter(this, scheduleList);
		 scheduleListView.setAdapter(scheduleAdapter);
		
	}

    /**
     * Adds 12 to monthIndex and relies on Calendar's default lenient mode: monthIndex 2 becomes
     * 14, and MONTH 14 with YEAR yearIndex resolves to month 2 of the next year, while yearIndex
     * itself is left unchanged. Setting day 1 first stops a 31st from rolling into the following
     * month.
     */
    final void advanceYear() {
        monthIndex += 12;
        calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
        calendarCurrent.set(Calendar.MONTH, monthIndex);
        calendarCurrent.set(Calendar.YEAR, yearIndex);
    }
    
    /**
     * Mirror of advanceYear: monthIndex 2 becomes -10, which lenient resolution turns into month 2
     * of the year before yearIndex.
     */
    final void retreatYear() {
         monthIndex -= 12;
        calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
        calendarCurrent.set(Calendar.MONTH, monthIndex);
        calendarCurrent.set(Calendar.YEAR, yearIndex);
    }
	
    /**
     * 创建当前月，以及上个月、下个月要显示的日历视图
     */
    final void buildMonthViews() {
        Calendar prevCal = Calendar.getInstance();
        Calendar currCal = Calendar.getInstance();
        Calendar nextCal = Calendar.getInstance();
        // 42：月视图，7：周视图
        if(AppConfig.calendarCellCount == 42){
        prevCal.setTime(calendarCurrent.getTime());
        currCal.setTime(calendarCurrent.getTime());
        nextCal.setTime(calendarCurrent.getTime());
        } else if(AppConfig.calendarCellCount == 7){
        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        	calendarCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        	calendarCurrent.set(Calendar.MONTH, monthIndex);
            calendarCurrent.set(Calendar.YEAR, yearIndex);
        	Log.i("OtherScheduleActiviity", "hahahahahhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh: "+dateFormat.format(calendarCurrent.getTime()));
        	prevCal.setTime(calendarCurrent.getTime());
            currCal.setTime(calendarCurrent.getTime());
            nextCal.setTime(calendarCurrent.getTime());
            Log.i("OtherScheduleActiviity", "hahahahahhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh: "+dateFormat.format(currCal.getTime()));
        } 

        // 上一个月
        prevGrid = new CalendarGridView(context);
        // Calendar.add clamps the day, so the 31st moved into a 30-day month lands on the 30th.
        prevCal.add(Calendar.MONTH, -1);
        prevAdapter = new CalendarAdapter(this, prevCal);
        prevGrid.setAdapter(prevAdapter);
        prevGrid.setId(55);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentMonth = format.format(currCal.getTime());
        Log.i("OtherScheduleActiviity", "currentCalendar的值是: " + currentMonth);

        // 当前月
        currentGrid = new CalendarGridView(context);
        currentAdapter = new CalendarAdapter(this, currCal);
        currentGrid.setAdapter(currentAdapter);
        currentGrid.setId(55);
        // 下一个月
        nextGrid = new CalendarGridView(context);
        nextCal.add(Calendar.MONTH, 1);
        nextAdapter = new CalendarAdapter(this, nextCal);
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setId(55);
        // 为每个日历添加滑动事件处理
        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);

        // 以上建立了3个视图（当前月、上个月、下个月）

        if (viewFlipper.getChildCount() != 0) {
            viewFlipper.removeAllViews();
        }

        // ViewFlipper steps through children in this order and wraps at both ends, so the
        // neighbors of child 0 (current) are child 1 (next) and, wrapping backward, child 2
        // (prev).
        viewFlipper.addView(currentGrid);
        viewFlipper.addView(nextGrid);
        viewFlipper.addView(prevGrid);
        // Calendar.MONTH is zero-based, hence the +1: index 2 is shown as month 3.
        String currentMonthStr = calendarCurrent.get(Calendar.YEAR) + "-"
                + NumberUtils.formatTwoDigits(calendarCurrent.get(Calendar.MONTH) + 1);
        dayMessageView.setText(currentMonthStr);
    }
    
    /**
     * 从当前月翻到上一个月
     */
    final void previousMonth() {
    	if(AppConfig.calendarCellCount != 7 ){
        if (monthIndex == 0) {
            monthIndex = 11;
            yearIndex = yearIndex - 1;
        } else {
            monthIndex = monthIndex - 1;
        }
    	calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
        calendarCurrent.set(Calendar.MONTH, monthIndex);
        calendarCurrent.set(Calendar.YEAR, yearIndex);
    	} else {
    		calendarCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    		calendarCurrent.add(Calendar.DAY_OF_WEEK, -7);
    		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    		String dateStr = format.format(calendarCurrent.getTime());
    		// Splitting yyyy-MM-dd gives the year, the 1-based month and the day; month - 1 puts
    		// the month on the monthIndex scale.
    		String[] split = dateStr.split("-");
    		Log.i("OtherScheduleActiviity", "切换日期: "+dateStr+"    mMonthViewCurrentMonth: "+monthIndex);
    		// The year test covers January: with monthIndex 0 and yearIndex Y, a new Sunday in
    		// December of Y-1 makes 11 < 0 false but Y-1 < Y true, so monthIndex goes to -1, then
    		// 11, and yearIndex becomes Y-1.
    		if(Integer.valueOf(split[1])-1<monthIndex || Integer.valueOf(split[0])<yearIndex){
    			monthChanged = true;
    			monthIndex = monthIndex-1;
    			if(monthIndex == -1){
    				monthIndex = 11;
    				yearIndex = yearIndex-1;
    			}
    		}
    		Log.i("OtherScheduleActiviity", "①切换日期: "+dateStr+"    mMonthViewCurrentMonth: "+monthIndex);
    		// When the new date lies in the tracked month or the one just adopted, these sets
    		// leave the date unchanged.
    		calendarCurrent.set(Calendar.MONTH, monthIndex);
            calendarCurrent.set(Calendar.YEAR, yearIndex);
    	}
    }

    /**
     * 从当前月翻到下一个月
     */
    final void nextMonth() {
    	if(AppConfig.calendarCellCount == 7 ){
    		calendarCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    		calendarCurrent.add(Calendar.DAY_OF_WEEK, 6);
    		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    		String dateStr = format.format(calendarCurrent.getTime());
    		String[] split = dateStr.split("-");
    		Log.i("OtherScheduleActiviity", "切换日期: "+dateStr+"    mMonthViewCurrentMonth: "+monthIndex);
    		// The year test covers December: with monthIndex 11 and yearIndex Y, a date in January
    		// of Y+1 makes 0 > 11 false but Y+1 > Y true, so monthIndex goes to 12, then 0, and
    		// yearIndex becomes Y+1.
    		if(Integer.valueOf(split[1])-1>monthIndex || Integer.valueOf(split[0])>yearIndex){
    			monthIndex = monthIndex+1;
    			monthChanged = true;
    			if(monthIndex == 12){
    				monthIndex = 0;
    				yearIndex = yearIndex+1;
    			}
    		}
    		Log.i("OtherScheduleActiviity", "①切换日期: "+dateStr+"    mMonthViewCurrentMonth: "+monthIndex);
    		calendarCurrent.set(Calendar.MONTH, monthIndex);
            calendarCurrent.set(Calendar.YEAR, yearIndex);
    	} else if(AppConfig.calendarCellCount == 42 ){
        if (monthIndex == 11) {
            monthIndex = 0;
            yearIndex = yearIndex + 1;
        } else {
            monthIndex = monthIndex + 1;
        }
        calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
        calendarCurrent.set(Calendar.MONTH, monthIndex);
        calendarCurrent.set(Calendar.YEAR, yearIndex);
    	}
    }
    
    /**
     * 定位到所在周的周一
     */
    final void alignToWeekStart(){
    	if(AppConfig.calendarCellCount == 42 ){
    	calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
    	} else if(AppConfig.calendarCellCount == 7){
    		calendarCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    	}
    	monthIndex = calendarCurrent.get(Calendar.MONTH);
    	yearIndex = calendarCurrent.get(Calendar.YEAR);
        String currentMonthStr = calendarCurrent.get(Calendar.YEAR) + "-"
                + NumberUtils.formatTwoDigits(calendarCurrent.get(Calendar.MONTH) + 1);
        dayMessageView.setText(currentMonthStr);
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so Monday gives 0 days back and Saturday
		// 5; a Wednesday 1st gives 4 - 2 = 2 and lands two days earlier.
		int date = calendarCurrent.get(Calendar.DAY_OF_WEEK) - 2;
		if (date >= 0) {
			int leftDays = date;
			calendarCurrent.add(Calendar.DAY_OF_WEEK, -leftDays);
		} else{ // 位于周日
			// Sunday gives -1 above; its Monday lies six days back.
			int leftDays = 6;
			calendarCurrent.add(Calendar.DAY_OF_WEEK, -leftDays);
		}
    }
    
	/**
	 * 得到日历对象，这个日历对象会在左右翻日历中使用到。
	 * @return
	 */
	private Calendar getCalendarState() {
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		// Unless savedCalendar has been set to epoch zero, the else branch runs.
		if (savedCalendar.getTimeInMillis() == 0) {
			calendarCurrent.setTimeInMillis(System.currentTimeMillis());
			calendarCurrent.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			calendarCurrent.setTimeInMillis(savedCalendar.getTimeInMillis());
			calendarCurrent.setFirstDayOfWeek(firstDayOfWeek);
		}
		return calendarCurrent;
	}
	
	
	
	
	
	private void loadSchedules() {
		 new LoadMonthDataTask(this,this).execute();
	}
	
	
	public void loadSchedulesForDate(String date){
		  new OtherScheduleRefreshTask(this,this,date).execute();
	}
	
	/**
	 * The task takes date before userGuid, the reverse of this method's parameter order.
	 */
	public void syncSchedules(String userGuid,String date){
		new OtherScheduleDateRefreshTask(this,this,date,userGuid).execute();
	}
	 /**
	  * Handles the filter screen started with request code 70 in onClick. Only a non-null data
	  * Intent is handled, whatever resultCode is; a missing flag reads as false from the Bundle.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		if (data !=null) {
			switch (requestCode) {
			case 70:
				 extras = data.getExtras();
				 showTask = extras.getBoolean("isShowTask");
				 showFinishTask = extras.getBoolean("isShowFinishTask");
				 scheduleTypeList = scheduleTypeDao.queryScheduleTypesByDefault(AppConfig.userGuid,dataType, "True");
				 scheduleList = taskScheduleDao.queryTaskSchedules(AppConfig.userGuid, dataType, currentDate, scheduleTypeList, showTask, showFinishTask);
				 scheduleAdapter.setSchedules(scheduleList);
					// Exactly one of the list and emptyView is visible: an empty result shows
					// emptyView.
					if (scheduleList.size() > 0) {
						scheduleListView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						scheduleListView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				break;
			}
		 }
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		// The filter opens only after dataLoaded is true; until then a toast is shown.
		case R.id.iv_filter:
			if (dataLoaded) {
				filterIntent = new Intent(this,AdvancedSearchActivity.class);
				filterIntent.putExtra("isShowTask", showTask);
				filterIntent.putExtra("isShowFinishTask", showFinishTask);
				filterIntent.putExtra("dataType",dataType);
				startActivityForResult(filterIntent, 70);
			} else {
				ToastUtil.showSingleToast(this, "正在加载数据...");
			}
			break;
		case R.id.today_message:
			// Switches the static mode to month view; a fresh Calendar is aligned to set the
			// indexes and header, getCalendarState then resets calendarCurrent, and the pages are
			// rebuilt. The value 42 stays in AppConfig afterwards.
			AppConfig.calendarCellCount = 42;
			calendarCurrent =  Calendar.getInstance();
			alignToWeekStart();
			calendarCurrent = getCalendarState();
			buildMonthViews();
			currentAdapter.setSchedules(schedules);
			// The day list also returns to today and is queried with the current filter flags.
			currentDate = DateUtil.formatDayFromMillis(System.currentTimeMillis());
			 scheduleTypeList = scheduleTypeDao.queryScheduleTypesByDefault(AppConfig.userGuid,dataType, "True");
			 Logger.info("OtherScheduleActiviity", "①: "+currentDate);
			 scheduleList = taskScheduleDao.queryTaskSchedules(AppConfig.userGuid, dataType,currentDate, scheduleTypeList, showTask, showFinishTask);
			 scheduleAdapter.setSchedules(scheduleList);	
			 if (scheduleList.size() > 0) {
					scheduleListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					scheduleListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			break;
		}
	}
	
	 /**
	  * Order matters: requestWindowFeature must come before setContentView, initViews needs
	  * friendInfo and the layout, alignToWeekStart writes dayMessageView and sets the indexes
	  * buildMonthViews uses in week mode, and the gesture detector is created last because onTouch
	  * calls it.
	  */
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 requestWindowFeature(Window.FEATURE_NO_TITLE) ;
			 // A static field, so every opening of this screen starts in week view whatever it
			 // held before.
			 AppConfig.calendarCellCount = 7;
			 setContentView(R.layout.activity_other_schedule);
			 // The launching Intent must carry a FriendInfo under "DutyPeople"; initViews uses it
			 // straight away for the title.
			 friendInfo = (FriendInfo) getIntent().getParcelableExtra("DutyPeople");
			 initViews();
				currentDate = DateUtil.formatDayFromMillis(System.currentTimeMillis());
			 friendGuid = friendInfo.getXhUserGuid();
			 scheduleTypeDao = new ScheduleTypeDao(this);
			 taskScheduleDao = new TaskScheduleDao(this);
			 loadSchedules();
			 alignToWeekStart();
			 addCalendarFlipper(calendarMain);
		        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

		        slideLeftIn.setAnimationListener(animationListener);
		        slideLeftOut.setAnimationListener(animationListener);
		        slideRightIn.setAnimationListener(animationListener);
		        slideRightOut.setAnimationListener(animationListener);
			     gestureDetector = new GestureDetector(this, new ScheduleGestureListener(this));
		}
	 
	
	int pendingOffset = 0;
	 /**
	  * Field initializers run at construction, before onCreate, so this listener is ready when
	  * onCreate attaches it to all four animations.
	  */
	 AnimationListener animationListener = new FlipAnimationEndListener(this);     
    @Override
	protected void onResume() {
		super.onResume();
		// Clearing the static flag before syncing means each setting of it triggers one sync for
		// friendGuid and currentDate.
		if(AppConfig.needRefresh){
			AppConfig.needRefresh = false;
			syncSchedules(friendGuid,currentDate);
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning the detector's result consumes the touch only when the detector handled it.
		return gestureDetector.onTouchEvent(event);
	}
	
	
	
}
