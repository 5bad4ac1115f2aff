/*
 * Shows a CRM dashboard of important business opportunities: a dot chart of opportunities over a
 * coming period, a list of the opportunities under a chosen dot, and a filter dialog for time
 * span, people or departments, amount range and win-rate range. onCreate reads the dashboard from
 * the Intent and restores the saved people filter from preferences, then builds the views and
 * starts OpportunityLoadTask. loadChartData rereads local chart rows within the current range
 * filters and fills the chart and list. Filter edits are held in pending fields and applied only
 * when the dialog is confirmed. People picked in ScreenPeopleActivity come back through AppConfig
 * static lists, which onResume consumes.
 */
package com.quarolin.magicsales.activity.crm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.dashboard.ImportantItemAdapter;
import com.quarolin.magicsales.adpter.dashboard.TimeSelAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.ChartData2;
import com.quarolin.magicsales.bean.crm.TimeSel;
import com.quarolin.magicsales.sqlite.ChartDataProvider;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.CircleDotView;
import com.quarolin.magicsales.view.MyListview;
import com.quarolin.magicsales.view.SeekBarPressureView;
import com.quarolin.magicsales.view.ValueCallback;

import java.util.ArrayList;

public class ImportantBusinessOpportunityActivity extends BaseActivity
		implements View.OnClickListener, ValueCallback {

	private TextView titleText;
	private TextView screenButton;
	private Dialog screenDialog;
	RelativeLayout loadingLayout;
	String businessViewGuid;
	private String businessViewName;
	private AppPrefs prefHelper;
	String todayDate;
	String endDate;
	String currentUserGuid;
	private CRMDashBoard dashBoard;
	String objectType = "";
	String objectGuids;
	ArrayList<TimeSel> timeOptions;
	LinearLayout noDataLayout;
	LinearLayout dataLayout;
	RelativeLayout loadingView;
	// 表格
	CircleDotView chartView;
	ArrayList<ChartData2> chartData;
	// 提示弹窗
	PopupWindow hintPopup;
	private TextView timeScreenText;
	private TextView userScreenText;
	private ImageView showPopIcon;

	private TextView userNameText;
	private String timeTypeKey;
	private String objectTypeKey;
	private String objectGuidKey;
	private Dialog timeDialog;
	/**
	 * Time row chosen in the time list but not yet confirmed; it is copied into timeIndex only
	 * when the filter dialog is confirmed.
	 */
	int pendingTimeIndex;
	private int timeIndex;
	ImportantItemAdapter importantAdapter;
	MyListview opportunityList;
	ArrayList<ChartData2> opportunityItems;

	TextView saleRangeShow;
	private SeekBarPressureView saleRangeBar;
	private SeekBarPressureView winRangeBar;
	TextView winRangeShow;
	/**
	 * Amount and win-rate bounds passed to chartDao.queryByRange; computeRanges resets them to the
	 * full amount span and to 0–100.
	 */
	long minSaleScreen;
	long maxSaleScreen;
	long minWinScreen;
	long maxWinScreen;

	private TextView weekValueText;
	private TextView totalValueText;
	private TextView rateValueText;

	String defaultTypeId = "4";

	private ImageView userIcon;

	private ChatDbOperate contactDao;

	ChartDataProvider chartDao;
	private DisplayImageOptions headIconOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();
	private String logTag = ImportantBusinessOpportunityActivity.class
			.getSimpleName();

	/**
	 * Passed to the chart as forecastWeeks + 1; confirming a time option sets it to 7 * (index +
	 * 1), the same number of days used for endDate.
	 */
	int forecastWeeks = 7;
	/**
	 * When set, confirming the filter rereads the chart and list from the local table without
	 * starting a new load task.
	 */
	boolean needRefresh = false;
	private Boolean firstLoad = true;
	double minSaleValue;
	double maxSaleValue;
	/**
	 * Slider positions stored between dialog openings so that showScreenPopup can restore both
	 * bars; computeRanges resets them to 0 and 100.
	 */
	double saleLowProgress;
	double saleHighProgress;
	double winLowProgress;
	double winHighProgress;

	/**
	 * People filter chosen in the dialog but not yet applied; null means unchanged, so confirming
	 * leaves objectGuids and the saved preference alone.
	 */
	private String pendingObjectGuids;

	private String pendingObjectType;

	private void initData() {
		dashBoard = (CRMDashBoard) this.getIntent().getSerializableExtra(
				"CRMDashBoard");
		businessViewGuid = dashBoard.getBusinessViewGuid();
		businessViewName = dashBoard.getBusinessViewName();

		// Preference keys are prefixed with the view GUID, so each dashboard view keeps its own
		// people filter.
		timeTypeKey = businessViewGuid + "timeType";
		objectTypeKey = businessViewGuid + "objectType";
		objectGuidKey = businessViewGuid + "objectGuid";

		chartDao = new ChartDataProvider(this);
		contactDao = new ChatDbOperate(activityContext);
		currentUserGuid = AppConfig.userGuid;
		todayDate = DateUtil.formatDayFromMillis(System.currentTimeMillis());
		endDate = DateUtil.getDateAfterDays(7);

		prefHelper = new AppPrefs();
		if (dashBoard != null) {
			// The saved filter wins; the dashboard's data scope and user ids are used only when
			// nothing has been saved under these keys yet.
			objectType = prefHelper.loadString(activityContext, objectTypeKey,
					dashBoard.getDataScopeTypeID());
			objectGuids = prefHelper.loadString(activityContext, objectGuidKey,
					dashBoard.getCrmUserIds());
		} else {
			objectType = prefHelper.loadString(activityContext, objectTypeKey,
					"");
			objectGuids = prefHelper.loadString(activityContext, objectGuidKey,
					"");
		}
		// The default filter spans seven days, matching the first time option, which
		// buildTimeOptions marks as selected.
		timeOptions = buildTimeOptions();
	}

	private void loadDashboardData() {
		// The activity is passed twice, once as the owner and once as a callback target; the
		// task's work and results are handled in OpportunityLoadTask.
		new OpportunityLoadTask(this, this).start();
	}

	private void initViews() {
		findViewById(R.id.iv_goback).setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.tv_title);
		screenButton = (TextView) this.findViewById(R.id.tv_screen);

		chartView = (CircleDotView) this.findViewById(R.id.circle_dot_view);

		userIcon = (ImageView) this.findViewById(R.id.iv_user_icon);

		showPopIcon = (ImageView) this.findViewById(R.id.iv_showpop);
		userNameText = (TextView) this.findViewById(R.id.tv_user_name);
		weekValueText = (TextView) this.findViewById(R.id.tv_week_value);
		totalValueText = (TextView) this.findViewById(R.id.tv_total_value);
		rateValueText = (TextView) this.findViewById(R.id.tv_rate_value);
		opportunityList = (MyListview) this
				.findViewById(R.id.lv_important_business_opportunity);
		// opportunityItems is still null at this point; the adapter is filled later through
		// setItems.
		importantAdapter = new ImportantItemAdapter(this, opportunityItems);
		opportunityList.setAdapter(importantAdapter);
		opportunityList.setFocusable(false);
		// Needs objectGuids and objectType, so initData must run first.
		refreshHeader();

		titleText.setText(businessViewName);
		screenButton.setOnClickListener(this);
		chartView.setDataShowListener(this);
		showPopIcon.setOnClickListener(this);

		noDataLayout = (LinearLayout) this.findViewById(R.id.ll_no_data);
		dataLayout = (LinearLayout) this.findViewById(R.id.ll_data);
		loadingView = (RelativeLayout) this.findViewById(R.id.loading);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loading2);
	}

	final void loadChartData() {
		// 重新读取数据库,设置图表显示
		chartData = chartDao.queryByRange(AppConfig.userGuid, minSaleScreen,
				maxSaleScreen, minWinScreen, maxWinScreen);
		chartView.setData(todayDate, endDate, forecastWeeks + 1, chartData,
				false);
		// With at least one point, the list shows the items that share the first point's win rate
		// and date, and the two summary texts are taken from the first such item; in every other
		// case both texts reset to 0.
		if (chartData != null && chartData.size() > 0) {
			opportunityItems = chartDao.queryByWinRateAndDate(AppConfig.userGuid,
					chartData.get(0).getWinRate(), chartData.get(0)
							.getDateTimeValue1());
			importantAdapter.setItems(opportunityItems);
			if (opportunityItems != null && opportunityItems.size() > 0) {
				// Win rate and amount are truncated to int for display, so 72.9 becomes "72%".
				rateValueText.setText((int) opportunityItems.get(0)
						.getWinRate() + "%");
				totalValueText.setText((int) opportunityItems.get(0)
						.getFloatValue1() + "元");
			} else {
				importantAdapter.setItems(null);
				rateValueText.setText(0 + "%");
				totalValueText.setText(0 + "元");
			}
		} else {
			importantAdapter.setItems(null);
			rateValueText.setText(0 + "%");
			totalValueText.setText(0 + "元");
		}
	}

	private void refreshHeader() {
		loadHeadIcon();
		userNameText.setText(buildUserNames());
	}

	private String buildUserNames() {
		// objectGuids is a comma-separated list of user or group GUIDs; objectType "1" means
		// users, any other value means groups.
		String[] ss = objectGuids.split(",");
		String names = "";
		if ("1".equals(objectType)) {
			if (ss != null && ss.length > 0) {
				// Only the first three GUIDs are looked up. For GUIDs A,B,C,D naming Ann, Bo and
				// Cy the result is "Ann、Bo等4人". The count suffix is appended only if the third
				// lookup succeeds, and a failed lookup adds nothing to the string.
				for (int i = 0; i < ss.length; i++) {
					if (i == 0) {
						FriendInfo information = contactDao.findFriendByGuid(
								AppConfig.userGuid, ss[0], "1");
						if (information != null) {
							names = information.getXhRealUserName();
						}
					} else if (i == 1) {
						FriendInfo information = contactDao.findFriendByGuid(
								AppConfig.userGuid, ss[1], "1");
						if (information != null) {
							names = names + "、"
									+ information.getXhRealUserName();
						}
					} else if (i == 2) {
						FriendInfo information = contactDao.findFriendByGuid(
								AppConfig.userGuid, ss[2], "1");
						if (information != null) {
							names = names + "等" + ss.length + "人";
						}
					}
				}
			}
		} else {
			// Group branch, built the same way with the suffix "部门"; for example, two groups give
			// "Sales、Support".
			if (ss != null && ss.length > 0) {
				for (int i = 0; i < ss.length; i++) {
					if (i == 0) {
						UserGroupInfo information = contactDao.findUserGroup(
								AppConfig.userGuid, ss[0], "1");
						if (information != null) {
							names = information.getXhGroupName();
						}
					} else if (i == 1) {
						UserGroupInfo information = contactDao.findUserGroup(
								AppConfig.userGuid, ss[1], "1");
						if (information != null) {
							names = names + "、"
									+ information.getXhGroupName();
						}
					} else if (i == 2) {
						UserGroupInfo information = contactDao.findUserGroup(
								AppConfig.userGuid, ss[2], "1");
						if (information != null) {
							names = names + "等" + ss.length + "部门";
						}
					}

				}
			}
		}
		return names;
	}

	private void loadHeadIcon() {
		String[] ss = objectGuids.split(",");
		// A single user shows that user's head icon, loaded asynchronously with headIconOptions,
		// which fall back to default_head. Several users show a shared icon, and any group filter
		// shows the group icon.
		if ("1".equals(objectType)) {
			if (ss != null && ss.length == 1) {
				FriendInfo news = contactDao.findFriendByGuid(AppConfig.userGuid,
						ss[0], "1");
				if (news != null) {
					imageLoader.displayImage(
							news.getXhHeadIcon(),
							userIcon, headIconOptions);
				}
			} else {
				userIcon.setImageResource(R.drawable.dashboard_mostperson);
			}
		} else {
			userIcon.setImageResource(R.drawable.dashboard_group);
		}
	}

	private void showScreenPopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_sreen_2, null);
		contentView.findViewById(R.id.tv_cancel_screen).setOnClickListener(
				this);
		contentView.findViewById(R.id.tv_confirm_screen).setOnClickListener(
				this);
		contentView.findViewById(R.id.rl_time).setOnClickListener(this);
		contentView.findViewById(R.id.rl_user).setOnClickListener(this);

		timeScreenText = (TextView) contentView
				.findViewById(R.id.tv_time_screen);
		// The dialog opens showing the applied filter, and the pending fields are reset so that
		// confirming without changes does not trigger a reload.
		timeScreenText.setText(timeOptions.get(timeIndex).getTime());
		pendingTimeIndex = timeIndex;
		pendingObjectGuids = null;
		pendingObjectType = null;

		userScreenText = (TextView) contentView.findViewById(R.id.tv_user_screen);

		saleRangeShow = (TextView) contentView.findViewById(R.id.tv_sale_range_show);
		saleRangeBar = (SeekBarPressureView) contentView.findViewById(R.id.sb_sale_range);

		winRangeShow = (TextView) contentView.findViewById(R.id.tv_win_range_show);
		winRangeBar = (SeekBarPressureView) contentView.findViewById(R.id.sb_win_range);

		userScreenText.setText(buildUserNames());
		saleRangeShow.setText(minSaleScreen + "元  -  " + maxSaleScreen + "元");
		winRangeShow.setText(minWinScreen + "% -" + maxWinScreen + "%");
		// The slider positions come from the previous session or from computeRanges, while the
		// labels show the matching amount and percent bounds.
		saleRangeBar.setProgressLow(saleLowProgress);
		saleRangeBar.setProgressHigh(saleHighProgress);
		winRangeBar.setProgressLow(winLowProgress);
		winRangeBar.setProgressHigh(winHighProgress);
		screenDialog = new Dialog(this, R.style.dialog_no_title);
		screenDialog.setContentView(contentView);
		screenDialog.setCanceledOnTouchOutside(true);
		// 设置位置
		Window dialogWindow = screenDialog.getWindow();
		// The dialog slides in anchored at the top right; the listeners on the blank area and on
		// the sliders are attached after show().
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);

		screenDialog.show();

		contentView.findViewById(R.id.pop_blank).setOnTouchListener(
				new OpportunityTouchListener(this));

		saleRangeBar.setOnSeekBarChangeListener(new PriceRangeListener(this));
		winRangeBar.setOnSeekBarChangeListener(new PercentRangeListener(this));

	}

	final void computeRanges() {
		// 根据商机列表计算商机范围和赢率范围;
		if (chartData != null && chartData.size() > 0) {
			minSaleValue = chartData.get(0).getFloatValue1();
			maxSaleValue = minSaleValue;
			int size = chartData.size();
			for (int i = 1; i < size; i++) {
				if (chartData.get(i).getFloatValue1() < minSaleValue) {
					minSaleValue = chartData.get(i).getFloatValue1();
				}
				if (chartData.get(i).getFloatValue1() > maxSaleValue) {
					maxSaleValue = chartData.get(i).getFloatValue1();
				}
			}
		}
		// The amounts are truncated to long, so 120.8 becomes 120.
		minSaleScreen = (long) minSaleValue;
		maxSaleScreen = (long) maxSaleValue;

		minWinScreen = 0;
		maxWinScreen = 100;

		saleLowProgress = 0;
		saleHighProgress = 100;

		winLowProgress = 0;
		winHighProgress = 100;
		// Every range filter is reset to its full span, and the first-load flag is cleared.
		firstLoad = false;
	}

	private void showTimePopup() {
		// 先设置数据
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_screen_time_3, null);
		contentView.findViewById(R.id.iv_goback_time)
				.setOnClickListener(this);
		contentView.findViewById(R.id.tv_confirm_time).setOnClickListener(this);

		ListView lvTimeSel = (ListView) contentView
				.findViewById(R.id.lv_time_sel);
		// The adapter lists the eight options from buildTimeOptions; row clicks go to
		// TimeSelectItemClickListener, which also receives the adapter.
		TimeSelAdapter timeSelAdapter = new TimeSelAdapter(this, timeOptions);
		lvTimeSel.setAdapter(timeSelAdapter);

		timeDialog = new Dialog(this, R.style.dialog_no_title_and_lucency);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.setContentView(contentView);

		Window dialogWindow = timeDialog.getWindow();
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);

		timeDialog.show();
		contentView.findViewById(R.id.pop_blank).setOnTouchListener(
				new OpportunityTouchListener2(this));

		lvTimeSel
				.setOnItemClickListener(new TimeSelectItemClickListener(this,
						timeSelAdapter));
	}

	final void dismissTimePopup() {
		if (timeDialog != null && timeDialog.isShowing()) {
			timeDialog.dismiss();
			// Nulling the reference lets the next showTimePopup build a fresh dialog.
			timeDialog = null;
		}
	}

	/**
	 * screenDialog itself is kept; onResume and the time-confirm handler check isShowing() on it.
	 * Dismissing also discards any people choice that was not confirmed.
	 */
	final void dismissScreenPopup() {
		if (screenDialog != null && screenDialog.isShowing()) {
			screenDialog.dismiss();
			pendingObjectGuids = null;
			pendingObjectType = null;
		}
	}

	private void showHintPopup() {
		View contentView = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_dashboard_hint, null);
		TextView titleText = (TextView) contentView
				.findViewById(R.id.tv_dashboard_pop_name);
		TextView valueText = (TextView) contentView
				.findViewById(R.id.tv_dashboard_pop_value);

		titleText.setText(businessViewName);
		valueText.setText(buildHintText());

		hintPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		hintPopup.setFocusable(true);
		hintPopup.setOutsideTouchable(true);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the popup can dismiss it.
		hintPopup.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		showPopIcon.getLocationOnScreen(location);
		// With RIGHT gravity, x is the distance from the right screen edge, which here is the
		// screen width minus the icon's left position, so the popup's right edge lines up with the
		// icon's left side; y puts the popup top half an icon height above the icon top.
		hintPopup.showAtLocation(showPopIcon, Gravity.RIGHT | Gravity.TOP,
				getWindowManager().getDefaultDisplay().getWidth() - location[0],
				location[1] - showPopIcon.getHeight() / 2);

		contentView
				.setOnTouchListener(new OpportunityWindowDismissListener(this));

	}

	private String buildHintText() {
		if ("1".equals(objectType)) {
			return getResources().getString(R.string.crm_dashborad_hint_value_friend) + buildUserNames();
		} else {
			return getResources().getString(R.string.crm_dashborad_hint_value_group) + buildUserNames();
		}
	}

	// 点击表格圆点返回的值，更新数据;
	@Override
	public void onValue(double value, String date) {
		Logger.info(logTag, " 展示在listView中的数据: " + value + "  " + date);
		// value is the win rate of the tapped dot and date its date. Unlike loadChartData, an
		// empty result leaves the win-rate and total texts showing their previous values.
		opportunityItems = chartDao.queryByWinRateAndDate(AppConfig.userGuid, value,
				date);
		importantAdapter.setItems(opportunityItems);
		if (opportunityItems != null && opportunityItems.size() > 0) {
			rateValueText.setText((int) opportunityItems.get(0).getWinRate()
					+ "%");
			totalValueText.setText((int) opportunityItems.get(0)
					.getFloatValue1() + "元");
		}
	}

	// 创建弹窗的内容，8个item.
	public ArrayList<TimeSel> buildTimeOptions() {
		ArrayList<TimeSel> times = new ArrayList<TimeSel>();
		// Index i stands for i + 1 weeks, so index 2 is "未来3周". onClick relies on this mapping
		// when it computes the end date.
		for (int i = 0; i < 8; i++) {
			TimeSel sel = new TimeSel();
			sel.setTime("未来" + (i + 1) + "周");
			if (i == 0) {
				sel.setIsSel(true);
			} else {
				sel.setIsSel(false);
			}
			times.add(sel);
		}
		return times;
	}

	@Override
	public void onClick(View v) {
		boolean needLoad = false;
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_screen:
			showScreenPopup();
			break;
		case R.id.iv_showpop:
			if (hintPopup != null && hintPopup.isShowing()) {
				hintPopup.dismiss();
				hintPopup = null;
			} else {
				showHintPopup();
			}
			break;
		case R.id.iv_goback_time:
			dismissTimePopup();
			break;
		case R.id.tv_confirm_time:
			// 当前为筛选状态，更新文本信息;
			if (screenDialog != null && screenDialog.isShowing()) {
				TimeSel sel = timeOptions.get(pendingTimeIndex);
				timeScreenText.setText(sel.getTime());
			}
			dismissTimePopup();
			break;
		case R.id.tv_cancel_screen:
			dismissScreenPopup();
			break;
		case R.id.tv_confirm_screen:
			// 选择时间
			if (timeIndex != pendingTimeIndex) {
				endDate = DateUtil
						.getDateAfterDays(7
								* (pendingTimeIndex + 1));
				forecastWeeks = 7
						* (pendingTimeIndex + 1);
				weekValueText.setText("未来" + (pendingTimeIndex + 1) + "周");
				needLoad = true;
				timeIndex = pendingTimeIndex;
			}
			// 选择人物
			if (pendingObjectType != null) {
				objectType = pendingObjectType;
				prefHelper.saveString(this, objectTypeKey, objectType);
				needLoad = true;
			}
			if (pendingObjectGuids != null) {
				objectGuids = pendingObjectGuids;
				prefHelper.saveString(this, objectGuidKey, objectGuids);
				needLoad = true;
			}
			// The header is refreshed before the reload so that the names and icon match the new
			// filter.
			if (needLoad) {
				refreshHeader();
				loadDashboardData();
			}
			// When both flags are set, the chart is also reread at once from the local table with
			// the new ranges.
			if (needRefresh) {// 重新设置图表和listView数据，刷新view;
				needRefresh = false;
				loadChartData();
			}
			dismissScreenPopup();
			break;
		case R.id.rl_time:
			showTimePopup();
			break;
		case R.id.rl_user:
			// The current filter is passed along so the picker can preselect it; its result
			// arrives through AppConfig and is read in onResume.
			Intent intent = new Intent(this, ScreenPeopleActivity.class);
			intent.putExtra("objectType", objectType);
			intent.putExtra("objectGuid", objectGuids);
			intent.putExtra("FromActivity",
					"ImportantBusinessOpportunityActivity");
			this.startActivity(intent);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_important_business_opportunity);
		// The order matters: initData sets the fields that initViews reads, and the load task
		// needs both the views and the filter.
		initData();
		initViews();
		loadDashboardData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Results are applied only while the filter dialog is still open; otherwise the static
		// selections are left as they are.
		if (screenDialog != null && screenDialog.isShowing()) {
			if (AppConfig.selectedFriends != null) {
				ArrayList<FriendInfo> friends = AppConfig.selectedFriends;
				// 清空筛选选择条件
				AppConfig.selectedFriends = null;
				String names = "";
				// Same naming as buildUserNames, but taken from the returned objects: three or
				// more friends give "Ann、Bo等3人", and an empty list gives "".
				if (friends.size() == 1) {
					names = friends.get(0).getXhRealUserName();
				} else if (friends.size() == 2) {
					names = friends.get(0).getXhRealUserName() + "、"
							+ friends.get(1).getXhRealUserName();
				} else if (friends.size() >= 3) {
					names = friends.get(0).getXhRealUserName()
							+ "、"
							+ friends.get(1).getXhRealUserName()
							+ "等"
							+ friends.size()
							+ "人";
				}
				userScreenText.setText(names);
				StringBuffer sb = new StringBuffer();
				// Joins the user GUIDs with commas and no trailing comma, for example "A,B,C", the
				// same format that buildUserNames splits.
				for (int i = 0; i < friends.size(); i++) {
					if (i != friends.size() - 1) {
						sb = sb.append(friends.get(i).getXhUserGuid()).append(
								",");
					} else {
						sb = sb.append(friends.get(i).getXhUserGuid());
					}
				}
				pendingObjectType = "1";
				pendingObjectGuids = sb.toString();
			}

			// If both friends and groups were returned, this branch runs last, so the group choice
			// replaces the friend choice.
			if (AppConfig.selectedGroups != null) {
				ArrayList<UserGroupInfo> groups = AppConfig.selectedGroups;
				AppConfig.selectedGroups = null;
				String names = "";
				if (groups.size() == 1) {
					names = groups.get(0).getXhGroupName();
				} else if (groups.size() == 2) {
					names = groups.get(0).getXhGroupName() + "、"
							+ groups.get(1).getXhGroupName();
				} else if (groups.size() >= 3) {
					names = groups.get(0).getXhGroupName() + "、"
							+ groups.get(1).getXhGroupName() + "等"
							+ groups.size() + "部门";
				}
				userScreenText.setText(names);
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < groups.size(); i++) {
					if (i != groups.size() - 1) {
						sb = sb.append(groups.get(i).getXhGroupGuid()).append(
								",");
					} else {
						sb = sb.append(groups.get(i).getXhGroupGuid());
					}
				}
				// Type "2" marks a group filter; buildUserNames and loadHeadIcon treat any type
				// other than "1" as groups.
				pendingObjectType = "2";
				pendingObjectGuids = sb.toString();
			}
		}
	}

}
