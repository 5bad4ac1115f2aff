/*
 * Shows a schedule screen with a swipeable calendar and a list of task schedules for one day, read
 * from local DAOs. AppConfig.calendarCellCount picks the layout: 7 cells give a one-week strip and
 * 42 cells give a full month. The working calendar and the currentMonth/currentYear fields are
 * shared state: navigation methods change them, and refreshMonthViews rebuilds three grids from
 * them inside a ViewFlipper. onCreate sets week mode, binds views, aligns the calendar and builds
 * the flipper, in that order. Touches on the grids go to a GestureDetector, and the filter
 * screen's result re-runs the list query.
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.adpter.list.TaskScheduleAdapter;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.sqlite.TaskScheduleDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.DensityUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CalendarAdapter;
import com.quarolin.magicsales.view.CalendarGridView;
import com.quarolin.magicsales.view.MyListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyScheduleActiviity extends BaseActivity implements OnClickListener, OnTouchListener {

	/**
	 * Adapter bound to scheduleListView; the query paths in onActivityResult and onClick replace
	 * its data with setSchedules.
	 */
	TaskScheduleAdapter scheduleAdapter;
	TaskScheduleDao taskDao;
	ArrayList<TaskSchedule> taskList;
	ArrayList<TaskSchedule> scheduleList;
	ScheduleTypeDao typeDao;
	ArrayList<ScheduleType> scheduleTypeList;
	ArrayList<ScheduleType> typeList;
	ArrayList<TaskSchedule> selectedList;

	LinearLayout emptyLayout;
	RelativeLayout noConfirmLayout;
	TextView noConfirmRedPoint;
	RelativeLayout signLayout;

	/**
	 * headerHeight and footerHeight are subtracted from screen height when initViews sizes the
	 * calendar cells.
	 */
	private int headerHeight;
	int footerHeight;

	GestureDetector gestureDetector = null;
	Context context = this;
	/**
	 * Working calendar moved by the navigation methods; refreshMonthViews copies its instant into
	 * three separate calendars so their month offsets leave it untouched.
	 */
	Calendar calendar = Calendar.getInstance();
	Calendar savedCalendar = Calendar.getInstance();

	private Calendar todayCalendar = Calendar.getInstance();

	/**
	 * Month index (0 to 11 after the wrap logic) and year kept apart from calendar, then written
	 * back onto it after each move.
	 */
	private int currentMonth = 0;
	private int currentYear = 0;
	/**
	 * Given to resolveCalendar as the first day of the week, and matched by the Monday alignment
	 * in alignToWeekStart.
	 */
	private int firstDayOfWeek = Calendar.MONDAY;

	String className = this.getClass().getSimpleName();
	String userName;
	String todayDate;
	boolean isShowTask = true;
	boolean isShowFinishTask = false;

	MyListview scheduleListView;
	TextView monthText;
	RelativeLayout calendarLayout;

	ViewFlipper calendarFlipper;
	private LinearLayout calendarSeparator;
	CalendarAdapter prevMonthAdapter;
	CalendarAdapter nextMonthAdapter;
	CalendarAdapter currentMonthAdapter;
	private GridView prevMonthGrid;
	private GridView nextMonthGrid;
	GridView currentMonthGrid;

	private Bundle extras;

	private ImageView leftImage;
	private ImageView rightImage;
	private ImageView prevYearButton;
	private ImageView nextYearButton;

	boolean monthChanged = false;
	boolean dataLoaded = false;

	private OnClickListener todayListener = new ScheduleTodayClickListener(this);
	private OnClickListener nextYearListener = new ScheduleNextClickListener(this);
	private OnClickListener prevYearListener = new SchedulePrevClickListener(this);
	private OnClickListener prevMonthListener = new SchedulePrevWeekClickListener(this);
	private OnClickListener nextMonthListener = new ScheduleNextWeekClickListener(this);
	int flipIndex = 0;
	Animation slideLeftInAnim;
	Animation slideLeftOutAnim;
	Animation slideRightInAnim;
	Animation slideRightOutAnim;
	ProgressBar loadingBar;
	/**
	 * Each call first removes the flipper and separator from an earlier call, so a second call
	 * does not stack duplicates in parentLayout. calendarFlipper must exist before
	 * refreshMonthViews runs, because that method adds the grids to it.
	 */
	void initCalendarView(RelativeLayout parentLayout) {
		if (calendarFlipper != null) {
			parentLayout.removeView(calendarFlipper);
		}
		if (calendarSeparator != null) {
			parentLayout.removeView(calendarSeparator);
		}
		calendarFlipper = new ViewFlipper(this);
		// The separator's BELOW rule refers to this id, which keeps the one-pixel line directly
		// under the flipper.
		calendarFlipper.setId(55);

		calendar = resolveCalendar();
		refreshMonthViews();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentLayout.addView(calendarFlipper, params);

		LinearLayout separateView = new LinearLayout(this);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		param.addRule(RelativeLayout.BELOW, 55);
		separateView.setBackgroundColor(getResources().getColor(R.color.calendar_background));
		parentLayout.addView(separateView, param);
		calendarSeparator = separateView;
	}

	Animation.AnimationListener calendarAnimationListener = new ScheduleAnimationListener(this);

	private void loadTaskTypes() {
		// Runs on every onResume through loadTaskTypes, with this activity as both context and
		// owner.
		ScheduleCountTask load=new ScheduleCountTask(this, this);
		load.start();
	}

	private void initViews() {
		noConfirmLayout = (RelativeLayout) findViewById(R.id.rl_no_confirm_schedule);
		noConfirmLayout.setVisibility(View.GONE);
		noConfirmLayout.setOnClickListener(this);
		
		noConfirmRedPoint = (TextView) findViewById(R.id.tv_redpoint_no_confirm);
		
		loadingBar=(ProgressBar) findViewById(R.id.pb_login_loading);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_no_schedule);
		scheduleListView = (MyListview) findViewById(R.id.lv_my_schedule);
		findViewById(R.id.tv_look_other).setOnClickListener(this);
		findViewById(R.id.tv_add_schedule).setOnClickListener(this);
		findViewById(R.id.today_message).setOnClickListener(this);
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		findViewById(R.id.iv_new_schedule).setOnClickListener(this);
		findViewById(R.id.iv_filter).setOnClickListener(this);
		monthText = (TextView) findViewById(R.id.day_message);

		calendarLayout = (RelativeLayout) findViewById(R.id.calendar_main);

		leftImage = (ImageView) findViewById(R.id.left_img);
		rightImage = (ImageView) findViewById(R.id.right_img);
		prevYearButton = (ImageView) findViewById(R.id.iv_pre_year_above);
		nextYearButton = (ImageView) findViewById(R.id.iv_next_year_above);
		signLayout = (RelativeLayout) findViewById(R.id.message_layout_sign);
		leftImage.setOnClickListener(prevMonthListener);
		rightImage.setOnClickListener(nextMonthListener);
		prevYearButton.setOnClickListener(prevYearListener);
		nextYearButton.setOnClickListener(nextYearListener);

		// The layout listener is registered here but runs on a later layout pass, after the cell
		// sizes below have already been computed.
		ViewTreeObserver vto = signLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ScheduleLayoutListener(this));
		WindowManager manager = ((Activity) context).getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		int heightDp = DensityUtil.pxToDp(context, height);
		int widthDp = DensityUtil.pxToDp(context, width);
		// The cell sizes are computed once, at this call, in dp and stored in AppConfig as pixels.
		// For example, a 360dp-wide screen gives (360 - 42) / 7 = 45dp per cell, using integer
		// division. A 640dp-tall screen with header and footer at 0 gives 640 / 14 = 45dp.
		int heightItem = (heightDp - headerHeight - footerHeight) / 14;
		AppConfig.calendarItemHeight = DensityUtil.dpToPx(context, heightItem);
		int widthItem = (widthDp - 42) / 7;
		AppConfig.calendarItemWidth = DensityUtil.dpToPx(context, widthItem);

		scheduleAdapter=new TaskScheduleAdapter(this, scheduleList);
		scheduleListView.setAdapter(scheduleAdapter);
	}

	final void nextYear() {
		currentMonth = currentMonth + 12;
		// The day is set to 1 before the month changes, so a day such as the 31st cannot spill
		// into the following month. Because the Calendar is lenient, a month value past 11 rolls
		// into the next year: index 3 plus 12 is 15, which becomes April of currentYear + 1.
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.calendar.set(Calendar.MONTH, this.currentMonth);
		this.calendar.set(Calendar.YEAR, this.currentYear);
	}

	final void previousYear() {
		currentMonth = currentMonth - 12;
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.calendar.set(Calendar.MONTH, this.currentMonth);
		this.calendar.set(Calendar.YEAR, this.currentYear);
	}

	/** 显示日历中的对应月的项 **/
	final void refreshMonthViews() {
		SimpleDateFormat sdf;
		// Three separate instances are used so that adding -1 or +1 month to the neighbours never
		// moves this.calendar itself.
		Calendar prevCalendar = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();
		Calendar nextCalendar = Calendar.getInstance();
		// 42 cells show a month, 7 cells show a week
		if (AppConfig.calendarCellCount == 42) {
			prevCalendar.setTime(this.calendar.getTime());
			currentCalendar.setTime(this.calendar.getTime());
			nextCalendar.setTime(this.calendar.getTime());
		} else if (AppConfig.calendarCellCount == 7) {
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Week mode: DAY_OF_WEEK 1 is Calendar.SUNDAY. The tracked month and year are then
			// written back so the jump to Sunday cannot leave the calendar in the wrong month.
			this.calendar.set(Calendar.DAY_OF_WEEK, 1);
			this.calendar.set(Calendar.MONTH, this.currentMonth);
			this.calendar.set(Calendar.YEAR, this.currentYear);
			Log.i("MyScheduleActiviity", "hahahahahhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh: " + sdf.format(this.calendar.getTime()));

			prevCalendar.setTime(this.calendar.getTime());
			currentCalendar.setTime(this.calendar.getTime());
			nextCalendar.setTime(this.calendar.getTime());
			Log.i("MyScheduleActiviity", "hahahahahhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh: " + sdf.format(currentCalendar.getTime()));
		}
		// previous month
		prevMonthGrid = new CalendarGridView(context);
		// The neighbour grids are always one calendar month away, even in week mode, because MONTH
		// is what gets added.
		prevCalendar.add(Calendar.MONTH, -1);
		prevMonthAdapter = new CalendarAdapter(this, prevCalendar);
		prevMonthGrid.setAdapter(prevMonthAdapter);
		prevMonthGrid.setId(55);

		sdf = new SimpleDateFormat("yyyy-MM-dd");
		Log.i("MyScheduleActiviity", "currentCalendar的值是: " + sdf.format(currentCalendar.getTime()));

		currentMonthGrid = new CalendarGridView(context);
		currentMonthAdapter = new CalendarAdapter(this, currentCalendar);
		currentMonthGrid.setAdapter(currentMonthAdapter);
		currentMonthGrid.setId(55);

		// next month
		nextMonthGrid = new CalendarGridView(context);
		nextCalendar.add(Calendar.MONTH, 1);
		nextMonthAdapter = new CalendarAdapter(this, nextCalendar);
		nextMonthGrid.setAdapter(nextMonthAdapter);
		nextMonthGrid.setId(55);

		currentMonthGrid.setOnTouchListener(this);
		prevMonthGrid.setOnTouchListener(this);
		nextMonthGrid.setOnTouchListener(this);

		if (calendarFlipper.getChildCount() != 0) {
			calendarFlipper.removeAllViews();
		}
		// The current grid is added first, so it is the child the flipper shows. The next grid
		// follows, and the previous grid is last.
		calendarFlipper.addView(currentMonthGrid);
		calendarFlipper.addView(nextMonthGrid);
		calendarFlipper.addView(prevMonthGrid);

		// The label is year and one-based month; month index 2 is shown as "03".
		String yearDate = this.calendar.get(Calendar.YEAR) + "-" + NumberUtils.formatTwoDigits((this.calendar.get(Calendar.MONTH) + 1));
		monthText.setText(yearDate);
	}

	final void showPreviousMonth() {
		// In week mode the calendar moves back seven days. currentMonth steps back, wrapping 0 to
		// 11 and lowering the year, only when the new date falls in an earlier month than the tracked one.
		// Month and year are then written back onto the calendar.
		if (AppConfig.calendarCellCount == 7) {
			// Moves to the Sunday of the week being shown, so stepping back 7 days lands on the
			// previous week's Sunday.
			this.calendar.set(Calendar.DAY_OF_WEEK, 1);
			this.calendar.add(Calendar.DAY_OF_WEEK, -7);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(this.calendar.getTime());
			String[] dateArray = date.split("-");
			Log.i("MyScheduleActiviity", "切换日期: " + date + "    mMonthViewCurrentMonth: " + currentMonth);
			int month = Integer.valueOf(dateArray[1]) - 1;
			// The second clause covers the year boundary. When the tracked month is January (0), a
			// date in December gives 11, which is not less than 0.
			if (month < this.currentMonth || (month == 11 && this.currentMonth == 0)) {
				monthChanged = true;
				this.currentMonth--;
				if (this.currentMonth == -1) {
					this.currentMonth = 11;
					this.currentYear--;
				}
			}
			Log.i("MyScheduleActiviity", "①切换日期: " + date + "    mMonthViewCurrentMonth: " + currentMonth);
			this.calendar.set(Calendar.MONTH, this.currentMonth);
			this.calendar.set(Calendar.YEAR, this.currentYear);
		} else {
			// Month mode: steps back one month and wraps January to December of the previous year.
			// The day is then set to 1 so the set month is not overflowed by a long day.
			this.currentMonth--;
			if (this.currentMonth == -1) {
				this.currentMonth = 11;
				this.currentYear--;
			}
			this.calendar.set(Calendar.DAY_OF_MONTH, 1);
			this.calendar.set(Calendar.MONTH, this.currentMonth);
			this.calendar.set(Calendar.YEAR, this.currentYear);
		}
	}

	final void showNextMonth() {
		if (AppConfig.calendarCellCount == 7) {
			this.calendar.set(Calendar.DAY_OF_WEEK, 1);
			// Adding six days to the week start lands on the last shown day, so the tracked month
			// advances only once that day falls in a later month. December wraps to 0 and the
			// year goes up.
			this.calendar.add(Calendar.DAY_OF_WEEK, 6);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			String date = sdf.format(this.calendar.getTime());
			String[] dateArray = date.split("-");
			Log.i("MyScheduleActiviity", "切换日期: " + date + "    mMonthViewCurrentMonth: " + currentMonth);
			// dateArray[1] is the one-based "MM" part, so subtracting 1 gives Calendar's index;
			// "01" becomes 0. When month is 0 and the tracked month is 11, the year has rolled
			// over, which the second clause catches.
			int month = Integer.valueOf(dateArray[1]) - 1;
			if (month > this.currentMonth || (month == 0 && this.currentMonth == 11)) {
				this.currentMonth++;
				monthChanged = true;
				if (this.currentMonth == 12) {
					this.currentMonth = 0;
					this.currentYear++;
				}
			}
			Log.i("MyScheduleActiviity", "①切换日期: " + date + "    mMonthViewCurrentMonth: " + currentMonth);
			this.calendar.set(Calendar.MONTH, this.currentMonth);
			this.calendar.set(Calendar.YEAR, this.currentYear);
		} else if (AppConfig.calendarCellCount == 42) {
			// Month mode moves forward one month and sets day 1. A cell count other than 7 or 42
			// leaves all state unchanged.
			this.currentMonth++;
			if (this.currentMonth == 12) {
				this.currentMonth = 0;
				this.currentYear++;
			}
			this.calendar.set(Calendar.DAY_OF_MONTH, 1);
			this.calendar.set(Calendar.MONTH, this.currentMonth);
			this.calendar.set(Calendar.YEAR, this.currentYear);
		}
	}

	/** 对齐开始星期数, 使日历与日期一致 **/
	final void alignToWeekStart() {
		if (AppConfig.calendarCellCount == 42) {
			this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		} else if (AppConfig.calendarCellCount == 7) {
			this.calendar.set(Calendar.DAY_OF_WEEK, 1);
		}
		// Month and year are captured before the step back to Monday below. They therefore stay on
		// the displayed month even when that Monday falls in the previous month.
		currentMonth = this.calendar.get(Calendar.MONTH);
		currentYear = this.calendar.get(Calendar.YEAR);
		String yearDate = this.calendar.get(Calendar.YEAR) + "-" + NumberUtils.formatTwoDigits((this.calendar.get(Calendar.MONTH) + 1));
		monthText.setText(yearDate);
		int firstDays = this.calendar.get(Calendar.DAY_OF_WEEK);
		// Gives the days back to Monday, since Calendar.MONDAY is 2. Sunday (1) gives -1, which
		// becomes 6, so a Sunday steps back six days. A month that starts on Thursday (5) steps
		// back 3.
		int delta = firstDays - Calendar.MONDAY;
		if (delta < 0)
			delta = 6;
		this.calendar.add(Calendar.DAY_OF_WEEK, -delta);
	}

	private Calendar resolveCalendar() {
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		// Resets calendar to savedCalendar's instant, or to now when that instant is 0. It applies
		// the Monday week start and returns the same object, not a copy.
		if (savedCalendar.getTimeInMillis() == 0) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			calendar.setTimeInMillis(savedCalendar.getTimeInMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		}

		return calendar;
	}
	
	private void loadScheduleData(){
		MyScheduleLoadTask load=new MyScheduleLoadTask(this, this);
		load.start();
	}
	
	public void syncTasks(String userName){
		ScheduleReloadTask load= new ScheduleReloadTask(this, this, userName);
		load.start();
	}
	
	public void syncTasksForDate(String userName, String startDate){
		ScheduleLoadTask load=new ScheduleLoadTask(this, this, startDate, userName);
		load.start();
	}
	
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// A null Intent, for example when the launched screen returns without data, leaves the
		// list as it is.
		if(arg2!=null){
			switch (arg0) {
			// 70 is the request code the filter button passes to startActivityForResult.
			case 70:
				extras=arg2.getExtras();
				// isShowTask comes from the returned extras. The finished-task flag is re-read
				// from shared preferences instead of the Intent.
				isShowTask=extras.getBoolean("isShowTask");
				isShowFinishTask=SharedPrefsHelper.getBooleanPref(this, SharedPrefsHelper.showFinishTaskKey, false);
				typeList=typeDao.queryScheduleTypesByDefault(AppConfig.userGuid, className, "True");
				scheduleList=taskDao.queryTaskSchedules(AppConfig.userGuid, className, todayDate, typeList, isShowTask, isShowFinishTask);
				scheduleAdapter.setSchedules(scheduleList);
				// An empty result hides the list and shows the empty-state layout, and any other
				// result does the reverse.
				if(scheduleList.size()>0){
					scheduleListView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				}else{
					scheduleListView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_look_other:
			Intent intent=new Intent(this, AddressBookListActivity.class);
			intent.putExtra("FromActivity", "MyScheduleActiviity");
			startActivity(intent);
			break;
		case R.id.tv_add_schedule:
			startActivity(new Intent(this, NewScheduleActivity.class));
			break;
		case R.id.today_message:
			// Switches to the 42-cell month layout and starts a fresh calendar at now. The
			// calendar is aligned before the flipper is rebuilt, because initCalendarView needs
			// the aligned state and the new currentMonthAdapter.
			AppConfig.calendarCellCount = 42;
			calendar = Calendar.getInstance();
			alignToWeekStart();
			initCalendarView(calendarLayout);
			currentMonthAdapter.setSchedules(taskList);
			// todayDate is reset to the current day, so the list query and later onResume syncs
			// use today.
			todayDate = DateUtil.formatDayFromMillis(System.currentTimeMillis());
			Logger.info("MyScheduleActiviity", "侧四=: " + todayDate);
			typeList = typeDao.queryScheduleTypesByDefault(AppConfig.userGuid, className, "True");
			scheduleList = taskDao.queryTaskSchedules(AppConfig.userGuid, className, todayDate, typeList,isShowTask, isShowFinishTask);
			scheduleAdapter.setSchedules(scheduleList);
			if (scheduleList.size() > 0) {
				scheduleListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				scheduleListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.iv_new_schedule:
			startActivity(new Intent(this, NewScheduleActivity.class));
			break;
		case R.id.iv_filter:
			// The filter screen opens only once dataLoaded is true; until then a toast is shown.
			if(dataLoaded){
				Intent i=new Intent(this, AdvancedSearchActivity.class);
				i.putExtra("isShowTask", isShowTask);
				i.putExtra("isShowFinishTask", isShowFinishTask);
				i.putExtra("dataType", className);
				startActivityForResult(i, 70);
			}else{
				ToastUtil.showSingleToast(this, "正在加载数据...");
			}
			break;
		case R.id.rl_no_confirm_schedule:
			startActivity(new Intent(this, ScheduleNoConfirmActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppConfig.needRefresh = false;
		// Week mode is set before initViews and the calendar build, because refreshMonthViews and
		// alignToWeekStart branch on this value.
		AppConfig.calendarCellCount = 7;
		setContentView(R.layout.activity_my_schedule);
		// initViews must run before alignToWeekStart, which writes to monthText, and before
		// initCalendarView, which needs calendarLayout.
		initViews();
		
		isShowFinishTask = SharedPrefsHelper.getBooleanPref(this, SharedPrefsHelper.showFinishTaskKey, false);
		todayDate = DateUtil.formatDayFromMillis(System.currentTimeMillis());
		userName = AppConfig.userGuid;

		// The DAOs are created here and later used by onActivityResult and the today button.
		typeDao = new ScheduleTypeDao(this);
		taskDao = new TaskScheduleDao(this);
		loadScheduleData();
		alignToWeekStart();
		initCalendarView(calendarLayout);
		slideLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

		// All four slide animations share one listener.
		slideLeftInAnim.setAnimationListener(calendarAnimationListener);
		slideLeftOutAnim.setAnimationListener(calendarAnimationListener);
		slideRightInAnim.setAnimationListener(calendarAnimationListener);
		slideRightOutAnim.setAnimationListener(calendarAnimationListener);

		gestureDetector = new GestureDetector(this, new MyScheduleGestureListener(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's result, so a gesture it recognises is consumed by the grid.
		return gestureDetector.onTouchEvent(event);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		loadTaskTypes();
		// The date sync runs only when AppConfig.needRefresh is true; onCreate clears that flag,
		// so a fresh screen does not trigger it.
		if(AppConfig.needRefresh){
			syncTasksForDate(userName, todayDate);
		}
	}
}
