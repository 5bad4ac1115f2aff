/*
 * Runs the app's four-tab home screen: a ViewPager whose pages are, in order, the latest-clues
 * list, an embedded DashBoardActivity, today's schedule list and an embedded WorkCircleActivity,
 * with title tabs and a sliding cursor that follow the selected page. onCreate builds the views,
 * cursor, pages and location client in a fixed order, fills the clue list from the local database
 * and then starts the clue and schedule loaders. Helper listeners, tasks and receivers are built
 * with a reference to this activity and work through its package-visible fields. The remind
 * receiver and the location client are started and stopped in step with onStop and onRestart,
 * while onResume refreshes the red badges and, when asked to, the schedule.
 */
package com.quarolin.magicsales.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.AddActivity;
import com.quarolin.magicsales.activity.home.DashBoardActivity;
import com.quarolin.magicsales.activity.home.NewScheduleActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.adpter.LastestCluesAdapter;
import com.quarolin.magicsales.adpter.list.ItemActionCallback;
import com.quarolin.magicsales.adpter.list.TaskScheduleAdapter2;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.LastestClues;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.bean.home.LocationWeather;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.AppDataSync;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.fragment.OfficeActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.LastestCluesProvider;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click handler for the title bar, the tabs and the arrange dialog, and the
 * item callback for the schedule adapter.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ItemActionCallback {
	private ProgressBar loadingBar;
	private RelativeLayout titlePopLayout, titleLayout;
	private ImageView messageIcon, officeIcon, leadFilterIcon;
	/**
	 * A new popup is built each time it is opened; this field keeps the latest one so a second
	 * click on the title can dismiss it.
	 */
	PopupWindow titlePopup;
	Intent launchIntent;
	private ImageView messageRedPoint, officeRedPoint;
	private MessagePushDao unreadDb;
	private ChatDbOperate imDb;
	XListView cluesList, scheduleList;
	LinearLayout noOpportunityLayout;
	/**
	 * Hosts the dashboard and work-circle activities embedded as pages; they are registered under
	 * ids "1" and "2", and onResume looks up "2" again by that id.
	 */
	private LocalActivityManager activityManager;
	private ViewPager viewPager;
	/**
	 * cursorOffset and cursorWidth are set by initCursor and must be ready before the page
	 * listener is built; currentPage is the tab the cursor was last moved to.
	 */
	int cursorOffset = 0, cursorWidth, currentPage = 0;
	private TextView[] titleTabs;
	ImageView cursorImage;
	// 页卡视图集合
	ArrayList<View> pages;
	private BroadcastReceiver remindReceiver;
	private LocalBroadcastManager broadcastManager;
	private IntentFilter intentFilter;
	/**
	 * Records in onStop whether location updates were running, so onRestart restarts them only in
	 * that case.
	 */
	private boolean locating;
	WebView dashBoardWebView;// 控而台web页
	String dashBoardUrl;// 控而台url
	LinearLayout noArrangeLayout;
	boolean scheduleLoaded = false;
	ArrayList<TaskSchedule> taskSchedules = new ArrayList<TaskSchedule>();
	TaskScheduleAdapter2 scheduleAdapter;
	ArrayList<TaskSchedule> pendingSchedules;
	LocationClient locationClient;
	LocationWeather locationWeather;
	public HomeLocationListener locationListener;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;// 高精度定位
	private String coordType = "gcj02";
	int pageNumber = 1, pageSize = 10;
	boolean loadingMore = false;
	LastestCluesAdapter cluesAdapter;
	ArrayList<LastestClues> clueList = new ArrayList<LastestClues>();
	LastestCluesProvider clueDb;
	Dialog arrangeDialog;
	private UserMessage userMessage;
	private ImageLoader headImageLoader;
	/**
	 * Head pictures show default_head when the URI is empty or loading fails, are cached on disc,
	 * decoded as RGB_565 and faded in over 300 ms.
	 */
	private DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.resetViewBeforeLoading(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build();

	/** 开启各个页面的Activity */
	private View startSubActivity(String id, Intent intent) {
		// Starts the embedded activity under the given id and returns its window's decor view, so
		// it can be added to the pager as an ordinary page.
		return activityManager.startActivity(id, intent).getDecorView();
	}

	private void initCluesView(View view) {
		cluesList = (XListView) view.findViewById(R.id.xlv_lastest_clues);
		noOpportunityLayout = (LinearLayout) view
				.findViewById(R.id.ll_no_business_opportunity);
		// The clue list supports both pull-to-refresh and load-more, unlike the schedule list,
		// which only refreshes.
		cluesList.setXListViewListener(new HomeListRefreshListener(this));
		cluesList.setPullRefreshEnable(true);
		cluesList.setPullLoadEnable(true);
	}

	/**
	 * Moves the pager and recolours the four title tabs: the chosen tab turns blue and the other
	 * three turn black. current must be 0 to 3, because titleTabs has exactly four entries.
	 */
	void selectPage(int current) {

		/**
		 * 处理标题
		 * */
		viewPager.setCurrentItem(current);
		for (int i = 0; i < 4; i++) {
			if (i == current) {
				titleTabs[i].setTextColor(getResources().getColor(
						R.color.blue_6cb8f1));
			} else {
				titleTabs[i].setTextColor(Color.BLACK);
			}
		}
	}

	/** 初始化我的日程视图 */
	private void initScheduleView(View view) {
		noArrangeLayout = (LinearLayout) view.findViewById(R.id.ll_no_arrange);
		scheduleList = (XListView) view.findViewById(R.id.xlv_task_schedule);
		view.findViewById(R.id.tv_now_arrange).setOnClickListener(this);
		// The empty placeholder shows by default; the adapter gets this layout and the loading bar
		// so it can switch them itself once data is present.
		noArrangeLayout.setVisibility(View.VISIBLE);
		scheduleList.setXListViewListener(new HomeListRefreshOnlyListener(this));
		scheduleList.setPullRefreshEnable(true);
		scheduleList.stopRefresh();
		// One LocationWeather object is shared with the adapter, so the adapter always reads the
		// weather data held in this field.
		locationWeather = new LocationWeather();
		scheduleAdapter = new TaskScheduleAdapter2(this, HomeActivity.this,
				taskSchedules, locationWeather, loadingBar, noArrangeLayout);
		scheduleList.setAdapter(scheduleAdapter);
		// Item actions from the adapter come back through onItemAction, which reloads today's
		// schedule.
		scheduleAdapter.setListener(this);

	}

	/** 初始化控而台视图 */
	private void initDashBoard(View view) {
		dashBoardWebView = (WebView) view.findViewById(R.id.wv_dash_board);
		// The dashboard page loads this portal address with JavaScript, file access and zoom
		// enabled and with no caching, so every load goes back to the server.
		dashBoardUrl = AppConfig.portalUrl + "//home/DashBoard";
		WebSettings webSettings = dashBoardWebView.getSettings();
		// 设置js可用
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadsImagesAutomatically(true);
		// 不缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		dashBoardWebView.loadUrl(dashBoardUrl);
		dashBoardWebView.setWebViewClient(new HomeWebViewClient(this));
	}

	/** 获取最新线索的列表 */
	final void fetchClues() {
		// Run from onCreate after the cached clues are on screen, so the list first shows local
		// data and then the loaded result.
		new LatestCluesLoadTask(this, this).execute();
	}

	final void fetchHomeData() {
		new MoreCluesLoadTask(this, this).execute();
	}

	private void initLocation() {
		// 获取定位数据
		locationClient = new LocationClient(this); // 声明LocationClient类
		// The listener keeps a reference to this activity so location results can reach its
		// fields.
		locationListener = new HomeLocationListener(this); // 声明定位回调监听器
		locationClient.registerLocationListener(locationListener); // 注册定位监听

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		int span = 1000;
		// Asks for a fix every 1000 ms in high-accuracy mode with GPS and full address data, using
		// gcj02 coordinates.
		option.setScanSpan(span);// 定位请求的间隔，单位毫秒
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		locationClient.setLocOption(option); // 给定位客户端对象设置定位参数
		locationClient.start(); // 启动定位
	}

	/**
	 * Also called from onResume when AppConfig.needRefresh is set and from onItemAction after a
	 * schedule item changes.
	 */
	final void refreshTodaySchedule() {
		new ClueRefreshTask(this, this).start();
	}

	/**
	 * The order pages are added in fixes the pager indices: 0 clues, 1 dashboard, 2 schedule, 3
	 * work circle. selectPage, the tab click handlers and the onResume check for index 3 all
	 * depend on this order.
	 */
	private void initPages() {

		LayoutInflater inflater = LayoutInflater.from(this);
		View cluesView = inflater.inflate(R.layout.item_vp_latest_clues, null);
		View dashBoardView = inflater.inflate(R.layout.item_vp_dash_board, null);
		View scheduleView = inflater.inflate(R.layout.item_vp_today_work, null);

		initCluesView(cluesView);
		// 开启控而台Activity
		Intent dashBoardIntent = new Intent(this, DashBoardActivity.class);
		dashBoardIntent.putExtra("FromActivity", "HomeActivity");
		// Both embedded activities are told they were opened from HomeActivity and are started
		// with CLEAR_TOP.
		dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 开启动态Activity
		Intent dynamicIntent = new Intent(this, WorkCircleActivity.class);
		dynamicIntent.putExtra("FromActivity", "HomeActivity");
		dynamicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The schedule view needs loadingBar and the pager needs viewPager, so initViews must have
		// run before this method.
		initScheduleView(scheduleView);
		initDashBoard(dashBoardView);
		pages = new ArrayList<View>();
		pages.add(cluesView);
		pages.add(startSubActivity("1", dashBoardIntent));
		pages.add(scheduleView);

		pages.add(startSubActivity("2", dynamicIntent));

		HomePagerAdapter mViewPagerAdapter = new HomePagerAdapter(HomeActivity
				.this);
		viewPager.setAdapter(mViewPagerAdapter);

		viewPager.setCurrentItem(0);
		// The page listener reads cursorOffset and cursorWidth in its constructor, which is why
		// onCreate calls initCursor before initPages.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);

		// 设置标题
		// 将标题置入数组中
		titleTabs = new TextView[4];
		viewPager = (ViewPager) findViewById(R.id.vp_home);
		RelativeLayout tab0Layout = (RelativeLayout) findViewById(R.id.rl_title0);
		RelativeLayout tab1Layout = (RelativeLayout) findViewById(R.id.rl_title1);
		RelativeLayout tab2Layout = (RelativeLayout) findViewById(R.id.rl_title2);
		RelativeLayout tab3Layout = (RelativeLayout) findViewById(R.id.rl_title3);

		titleTabs[0] = (TextView) findViewById(R.id.tv_title0);
		titleTabs[1] = (TextView) findViewById(R.id.tv_title1);
		titleTabs[2] = (TextView) findViewById(R.id.tv_title2);
		titleTabs[3] = (TextView) findViewById(R.id.tv_title3);
		// Tab 0 starts highlighted to match the pager's first page.
		titleTabs[0].setTextColor(getResources().getColor(R.color.blue_6cb8f1));
		tab0Layout.setOnClickListener(this);
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);

		titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
		titlePopLayout = (RelativeLayout) findViewById(R.id.ll_title_popwindow);
		messageIcon = (ImageView) findViewById(R.id.iv_title_message);
		officeIcon = (ImageView) findViewById(R.id.iv_title_office);
		leadFilterIcon = (ImageView) findViewById(R.id.iv_lead_filter);

		titlePopLayout.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		officeIcon.setOnClickListener(this);
		findViewById(R.id.iv_add).setOnClickListener(this);
		// Add-menu items start loading here, before the add button can open AddActivity.
		new AppDataSync().loadAddItems();

		messageRedPoint = (ImageView) findViewById(R.id.iv_message_redpoint);
		officeRedPoint = (ImageView) findViewById(R.id.iv_office_redpoint);
	}

	/**
	 * Sets both title badges from local counts. The message dot shows if the type-two or type-one
	 * push count for the current user is above zero, or if any undeleted chat log has a tag above
	 * zero. The office dot shows only if the type "0" count is above zero.
	 */
	final void updateRedPoints() {
		// 处理小红点
		boolean messageRed = false;
		if (unreadDb.querySumTypeTwo(AppConfig.userGuid) > 0) {
			messageRed = true;
		}
		if (unreadDb.querySumTypeOne(AppConfig.userGuid) > 0) {
			messageRed = true;
		}
		// When AppConfig has no user name, the name saved under "username" in preferences is used
		// to look up chat logs.
		String mName = AppConfig.userName;
		if (mName == null)
			mName = SharedPrefsHelper.getStringPref(activityContext,
					"username", null);
		List<IMMessage> imMessage = imDb.getChatLogsByMynameAndDeleted(mName,
				false);
		if (imMessage != null && imMessage.size() > 0) {
			// The loop does not stop early; one tagged message is enough to light the dot.
			for (IMMessage message : imMessage) {
				if (message.getTag() > 0) {
					messageRed = true;
				}
			}
		}
		if (messageRed) {
			messageRedPoint.setVisibility(View.VISIBLE);
		} else {
			messageRedPoint.setVisibility(View.GONE);
		}

		boolean officeRed = false;
		if (unreadDb.querySumByType(AppConfig.userGuid, "0") > 0) {
			officeRed = true;
		}
		if (officeRed) {
			officeRedPoint.setVisibility(View.VISIBLE);
		} else {
			officeRedPoint.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the side menu popup each time it is called: it wires the navigation, settings, help
	 * and invite entries and fills the user card from the userMessage read once in onCreate.
	 */
	private void showTitlePopup() {
		View pop = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_title, null);
		pop.findViewById(R.id.ll_homepage)
				.setOnClickListener(new DismissDialogClickListener(this));
		pop.findViewById(R.id.ll_dashboard).setOnClickListener(
				new OpenCrmClickListener(this));
		pop.findViewById(R.id.ll_web_opportunity).setOnClickListener(
				new SalesOpportunityClickListener(this));
		pop.findViewById(R.id.ll_web_lead).setOnClickListener(
				new SalesLeadClickListener(this));
		pop.findViewById(R.id.ll_web_account).setOnClickListener(
				new CustomerClickListener(this));
		pop.findViewById(R.id.ll_web_contact).setOnClickListener(
				new ContactClickListener(this));
		pop.findViewById(R.id.ll_web_campaign).setOnClickListener(
				new MarketingActivityClickListener(this));
		pop.findViewById(R.id.ll_web_record).setOnClickListener(
				new ActivityRecordClickListener(this));
		pop.findViewById(R.id.ll_web_product).setOnClickListener(
				new ProductClickListener(this));
		pop.findViewById(R.id.iv_address).setOnClickListener(
				new AddressBookClickListener(this));

		ImageView userIcon = (ImageView) pop.findViewById(R.id.iv_user_pic);
		TextView userName = (TextView) pop.findViewById(R.id.tv_username);
		TextView companyName = (TextView) pop
				.findViewById(R.id.tv_companyname);
		headImageLoader.displayImage(userMessage.getXhHeadIcon(), userIcon,
				headOptions, null);
		userName.setText(userMessage.getXhRealUserName());
		companyName.setText(userMessage.getCompanyName());
		pop.findViewById(R.id.rl_user_info).setOnClickListener(
				new MyActivityClickListener(this));
		pop.findViewById(R.id.iv_setting).setOnClickListener(
				new SettingClickListener(this));
		pop.findViewById(R.id.iv_help).setOnClickListener(
				new HelpClickListener(this));
		pop.findViewById(R.id.iv_invite).setOnClickListener(
				new InviteFriendClickListener(this));

		titlePopup = new PopupWindow(pop, android.app.ActionBar.LayoutParams.WRAP_CONTENT,
				android.app.ActionBar.LayoutParams.WRAP_CONTENT);
		titlePopup.setAnimationStyle(R.style.LeftPopAnimStyle_75);
		// 使其聚集
		titlePopup.setFocusable(true);
		// 设置允许在外点击消失
		titlePopup.setOutsideTouchable(true);
		// The popup is given a background drawable so that the outside-touch and focus settings
		// can dismiss it.
		titlePopup.setBackgroundDrawable(new BitmapDrawable());
		// 显示弹出位置
		titlePopup.showAtLocation(titleLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	/** 现在要安排 */
	private void showArrangeDialog() {
		// The dialog is shown first so that its window exists and its default content is
		// installed; setContentView on the window afterwards replaces that content with the custom
		// layout.
		arrangeDialog = new AlertDialog.Builder(this).create();
		arrangeDialog.show();
		View view = View.inflate(this, R.layout.pop_now_arrange_home, null);

		// 日程
		view.findViewById(R.id.ll_new_schedule).setOnClickListener(this);
		// 任务
		view.findViewById(R.id.ll_new_task).setOnClickListener(this);
		// 取消
		view.findViewById(R.id.ll_cancel).setOnClickListener(this);
		Window dialogWindow = arrangeDialog.getWindow();
		dialogWindow.setContentView(view);
		dialogWindow.setWindowAnimations(R.style.DialogAnimStyle);
		view.setOnTouchListener(new DismissOnTouchListener(this));
	}

	/**
	 * Works out where the tab cursor starts. With a 1080-pixel screen and a 90-pixel line image,
	 * each tab is 270 wide and cursorOffset = (270 - 90) / 2 = 90, which centres the line under
	 * tab 0.
	 */
	private void initCursor() {

		cursorImage = (ImageView) findViewById(R.id.iv_cursor);

		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.line).getWidth();// 获取图片宽度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int displayWidth = metrics.widthPixels;

		cursorOffset = (displayWidth / 4 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);

		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}

	/** 现在要处理 响应 */
	@Override
	public void onItemAction(int position) {
		refreshTodaySchedule();
	}

	/**
	 * Starts a weather loading thread for the given date, with this activity passed as the owner
	 * of the result.
	 */
	public void loadSchedule(String date) {

		new WeatherLoadTask(this, this, date).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicking the title toggles the popup: it dismisses the popup if it is showing and
		// otherwise builds a new one.
		case R.id.ll_title_popwindow:
			// 如果弹出窗口已经显示,点击弹出窗口就消失
			if (titlePopup != null && titlePopup.isShowing()) {
				titlePopup.dismiss();
			}
			// 否则进入弹出窗口
			else {
				showTitlePopup();
			}

			break;
		case R.id.iv_title_message:// 打开消息聊天窗口
			launchIntent = new Intent(this, MessageActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.iv_title_office:// 打开工作台Activity
			launchIntent = new Intent(this, OfficeActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.rl_title0:
			selectPage(0);
			break;
		case R.id.rl_title1:
			selectPage(1);
			break;
		case R.id.rl_title2:
			selectPage(2);
			break;
		case R.id.rl_title3:

			selectPage(3);
			break;

		case R.id.iv_add:
			launchIntent = new Intent(this, AddActivity.class);
			startActivity(launchIntent);
			break;

		case R.id.tv_now_arrange:
			showArrangeDialog();
			break;
		// These three ids belong only to the arrange dialog's layout, so arrangeDialog has already
		// been created by the time any of them is clicked.
		case R.id.ll_cancel:
			arrangeDialog.dismiss();
			break;
		case R.id.ll_new_schedule:
			arrangeDialog.dismiss();
			startActivity(new Intent(this, NewScheduleActivity.class));
			break;
		case R.id.ll_new_task:
			arrangeDialog.dismiss();
			startActivity(new Intent(this, NewTaskActivity.class));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Clears the shutdown flag in preferences each time the home screen is created.
		SharedPrefsHelper.putBooleanPref(activityContext,
				"ACTION_SHUTDOWN", false);
		// The embedded page activities need this manager to exist and have received dispatchCreate
		// before initPages starts them.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		unreadDb = new MessagePushDao(activityContext);
		imDb = new ChatDbOperate(activityContext);
		headImageLoader = ImageLoader.getInstance();
		userMessage = imDb.getUserMessage();

		/**
		 * 注册本地广播
		 */
		broadcastManager = LocalBroadcastManager
				.getInstance(activityContext);
		intentFilter = new IntentFilter();
		// Each of these remind actions goes to HomeRefreshReceiver. The receiver is registered
		// here and again in onRestart and unregistered in onStop, so each registration is
		// balanced.
		intentFilter.addAction("im.action.remind.remind");
		intentFilter.addAction("im.action.remind.notice");

		intentFilter.addAction("im.action.remind.WorkCircleAtMe");
		intentFilter.addAction("im.action.remind.toDoSchedule");
		intentFilter.addAction("im.action.remind.toDoTask");
		intentFilter.addAction("im.action.remind.toDoWorkReport");
		intentFilter.addAction("im.action.remind.toDoApproval");
		remindReceiver = new HomeRefreshReceiver(this);
		broadcastManager.registerReceiver(remindReceiver, intentFilter);

		// Order matters: initViews finds the pager and loading bar, initCursor sets the offsets
		// the page listener reads, initPages creates cluesList, which is used below, and
		// initLocation starts location updates.
		initViews();
		/** 初始化页卡标识 */
		initCursor();
		initPages();
		initLocation();

		clueDb = new LastestCluesProvider(this);
		// Clues saved for the current user are shown at once, before fetchClues loads new ones.
		clueList = clueDb.queryLastestClues(AppConfig.userGuid);
		cluesAdapter = new LastestCluesAdapter(this, clueList);
		cluesList.setAdapter(cluesAdapter);
		// 先把本地clues，显示完。
		fetchClues();
		refreshTodaySchedule();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Badges are recounted on each resume, since messages may have been read in the screens
		// opened from this one.
		updateRedPoints();
		// needRefresh is cleared in onStop, so the schedule is refreshed only for a request set
		// while the activity is stopped or running.
		if (AppConfig.needRefresh) {
			refreshTodaySchedule();
			Logger.info("HomeActivity", "HomeActivity      onResume.......");
		}
		if (viewPager != null) {
			switch (viewPager.getCurrentItem()) {
			// Index 3 is the work-circle page, which was registered in the activity manager under
			// id "2".
			case 3:
				WorkCircleActivity activity = (WorkCircleActivity) activityManager
						.getActivity("2");
				if (activity != null && activity instanceof WorkCircleActivity) {
					activity.loadLocalPosts();
				}
				break;
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		broadcastManager.registerReceiver(remindReceiver, intentFilter);
		if (locating) {
			locationClient.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the pending refresh request, so a request made after this point is acted on at
		// the next resume.
		AppConfig.needRefresh = false;
		broadcastManager.unregisterReceiver(remindReceiver);
		// Whether the client was running is saved before stopping it, so onRestart restarts only a
		// client that was active.
		locating = locationClient.isStarted();
		locationClient.stop();
	}

	/**
	 * Keeps the title tabs and the sliding cursor in step with swipes. It animates the cursor from
	 * the position of the previously selected tab to the position of the new one.
	 */
	static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	    final HomeActivity activity;
	    int page1Offset;
	    int page2Offset;
	    int page3Offset;

	  MyOnPageChangeListener(HomeActivity activity)
	    {
	        this.activity = activity;
	        // Offsets are fixed when the listener is built. page1Offset is one tab width: with
	        // cursorOffset 90 and cursorWidth 90 it is 270, giving 540 for page 2 and 810 for page
	        // 3.
	        page1Offset = activity.cursorOffset * 2 + activity.cursorWidth;
	        page2Offset = page1Offset * 2;
	        page3Offset  = page1Offset * 3;
	    }

	    @Override
	    public void onPageScrollStateChanged(int state)
	    {
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	    {
	    }

	    @Override
	    public void onPageSelected(int position)
	    {
	      // Tab colours are updated before the cursor moves; selectPage also sets the pager's
	      // current item, which the pager already holds after a swipe.
	      activity.selectPage(position);
	      Animation animation = null;
	      switch(position)
	      {
	      case 0:
	        // Moving to tab 0 slides the cursor back to x = 0 from whichever tab it was on.
	        if(activity.currentPage == 1)
	            animation = new TranslateAnimation(page1Offset, 0.0F, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 2)
	            animation = new TranslateAnimation(page2Offset, 0.0F, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 3)
	            animation = new TranslateAnimation(page3Offset, 0.0F, 0.0F, 0.0F);
	        break;
	      case 1:
	        if(activity.currentPage == 0)
	        {
	            Logger.info("HomeActivity", (new StringBuilder()).append("position: ").append(position).toString());
	            // Starting from tab 0, the cursor's start position is cursorOffset instead of 0.
	            animation = new TranslateAnimation(activity.cursorOffset, page1Offset, 0.0F, 0.0F);
	        } else
	        if(activity.currentPage == 2)
	            animation = new TranslateAnimation(page2Offset, page1Offset, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 3)
	            animation = new TranslateAnimation(page3Offset, page1Offset, 0.0F, 0.0F);
	        break;
	      case 2:
	        if(activity.currentPage == 0)
	            animation = new TranslateAnimation(activity.cursorOffset, page2Offset, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 1)
	            animation = new TranslateAnimation(page1Offset, page2Offset, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 3)
	            animation = new TranslateAnimation(page3Offset, page2Offset, 0.0F, 0.0F);
	        break;
	      case 3:
	        if(activity.currentPage == 0)
	            animation = new TranslateAnimation(activity.cursorOffset, page3Offset, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 1)
	            animation = new TranslateAnimation(page1Offset, page3Offset, 0.0F, 0.0F);
	        else
	        if(activity.currentPage == 2)
	            animation = new TranslateAnimation(page2Offset, page3Offset, 0.0F, 0.0F);
	        break;

	      }
	    // currentPage is updated only after the animation's start point is chosen, because that
	    // choice needs the old page.
	    activity.currentPage = position;
	    // Fill-after keeps the cursor at its end position, and the next animation starts from that
	    // tab's offset. The slide lasts 200 ms.
	    animation.setFillAfter(true);
	    animation.setDuration(200L);
	    activity.cursorImage.startAnimation(animation);

	    }

	}
}
