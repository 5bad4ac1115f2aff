/*
 * Shows a sales-funnel dashboard that arrives in the launching Intent, with a funnel chart, a
 * ranking list for the chosen step, and a filter by time range and by person or group. Filter
 * values are saved per dashboard in preferences and loaded by loadDashboard into timeType,
 * timeBegin, timeEnd, objectType and objectGuid. Choices made in the filter and time dialogs wait
 * in the temp* fields until the filter is confirmed, and only then are they saved and the
 * dashboard reloaded. A step picked on the chart filters crmDashBoardItemList into the ranking
 * adapter, and the two sort tabs slide an underline cursor and reload the ranking through a task.
 */
package com.quarolin.magicsales.activity.crm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.adpter.dashboard.PerformanceRankingAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.CRMDashBoardItem;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.util.DatePickerDialogHelper;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.FunnelChartView;
import com.quarolin.magicsales.view.IndexListener;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.Date;

/**
 * The activity is the click listener for its own views and for every view in the dialogs it
 * builds, and it is also the funnel chart's index listener.
 */
public class CRMSaleFunnelActivity extends BaseActivity implements OnClickListener,IndexListener{

	/** 头像图片显示配置 */
	private DisplayImageOptions options;

	/** 各项显示控件 */
	FunnelChartView funnelChart;
	private TextView yearValueView;
	RelativeLayout loadingLayout;
	RelativeLayout loadingLayout2;
	TextView totalValueView;
	TextView stepNameView;
	TextView stepValueView;
	LinearLayout noDataLayout;
	private ImageView showPopIcon;
	PopupWindow popupWindow;
	String businessViewGuid;
	private String businessViewName;
	RelativeLayout totalLayout;
	RelativeLayout stepLayout;

	// 筛选相关
	private Dialog popFilter;
	private TextView popTVTime;
	private TextView popTVUser;
	/**
	 * Time filter code: 1, 2 and 3 select a fixed period label in getTimeString, and 4 means the
	 * custom range timeBegin~timeEnd. Any other value shows no label and no check mark.
	 */
	String timeType = "1";
	String timeBegin = "";
	String timeEnd = "";
	String objectType = "";
	String objectGuid = "";
	private Dialog pop_Time;
	private ImageView popIVTime1;
	private ImageView popIVTime2;
	private ImageView popIVTime3;
	private TextView tvTimePopStart;
	private TextView tvTimePopEnd;
	private DatePickerDialogHelper dialogHelper;

	/**
	 * Pending filter choices. Null means untouched, and on confirm only the non-null ones are
	 * copied, saved and cleared, so an untouched filter is not saved and causes no reload.
	 */
	private String tempTimeType;
	private String tempTimeBegin;
	private String tempTimeEnd;
	private String tempObjType;
	private String tempObjGuid;

	private CRMDashBoard crmDashBoard;
	ArrayList<CRMDashBoardItem> crmDashBoardItemList;
	ArrayList<SaleHopper> saleHoppers;
	private ChatDbOperate chatDbOperate;
	RelativeLayout screenLayout;
	private CircularImageView ivIconUser;
	private TextView userNameText;

	private AppPrefs stringPrefs;
	/**
	 * Preference keys built in onCreate from the dashboard guid plus a suffix, so each dashboard
	 * keeps its own saved filter.
	 */
	private String timeTypeKey;
	private String timeBeginKey;
	private String timeEndKey;
	private String objectGuidKey;
	private String objectTypeKey;
	private TextView screenText;
	private TextView sortMoneyView;
	private TextView sortTimeView;
	private ImageView cursorImage;
	private int cursorOffset;
	private int cursorWidth;
	/**
	 * Current x offset of the cursor in pixels, used as the start point of the next
	 * TranslateAnimation. It is not a tab index.
	 */
	private int currIndex = 0;
	private MyListview rankingListView;
	PerformanceRankingAdapter rankingAdapter;
	/** 控制排序 */
	String isGanzhunglv = "1";

	private ImageView backImageView;

	@Override
	public void onClick(View v) {
		// One switch handles the activity's own views and the views inflated into the filter and
		// time dialogs, because each dialog registers this activity as the listener when it is
		// built.
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_screen:
			showFilterPop();
			break;
		case R.id.iv_showpop:
			showPopupWindow();
			break;
		case R.id.tv_sort_money:
			sortMoneyView.setTextColor(getResources().getColor(R.color.blue_6cb8f1));
			sortTimeView.setTextColor(getResources().getColor(R.color.black_tv));
			// Slides the cursor from its current x back to 0 over 200 ms. setFillAfter keeps it
			// there when the animation ends, and currIndex is updated so the next slide starts
			// from this point.
			Animation animation0 = new TranslateAnimation(currIndex,
					0, 0, 0);
			animation0.setFillAfter(true);
			animation0.setDuration(200);
			cursorImage.startAnimation(animation0);
			currIndex=0;
			isGanzhunglv = "1";
			loadDashboard3();
			break;
		case R.id.tv_sort_time:
			sortMoneyView.setTextColor(getResources().getColor(R.color.black_tv));
			sortTimeView.setTextColor(getResources().getColor(R.color.blue_6cb8f1));
			// The target x is cursorWidth + 2 * cursorOffset, which is half of the padded width.
			// With the numbers from initCursor, 100 + 2 * 205 = 510.
			Animation animation = new TranslateAnimation(currIndex,
					cursorWidth + cursorOffset * 2, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			cursorImage.startAnimation(animation);
			currIndex = cursorWidth + cursorOffset * 2;
			isGanzhunglv = "2";
			loadDashboard3();
			break;

			// 筛选
		case R.id.tv_cancel_screen:
			hideFilterPop();
			break;
		case R.id.tv_confirm_screen:
			// Each non-null pending value is copied into the live field, cleared and saved. Both
			// dashboard parts are reloaded only if at least one value changed.
			boolean isChanged = false;
			if (this.tempTimeType != null) {
				timeType = this.tempTimeType;
				this.tempTimeType = null;
				// Begin and end are saved together with the type. Their live fields were already
				// set when the time dialog was confirmed.
				stringPrefs.saveString(CRMSaleFunnelActivity.this, timeTypeKey,
						timeType);
				stringPrefs.saveString(CRMSaleFunnelActivity.this, timeBeginKey,
						timeBegin);
				stringPrefs.saveString(CRMSaleFunnelActivity.this, timeEndKey,
						timeEnd);
				isChanged = true;
			}
			if (this.tempObjType != null) {
				this.objectType = this.tempObjType;
				this.tempObjType = null;
				stringPrefs.saveString(CRMSaleFunnelActivity.this, objectTypeKey,
						objectType);
				isChanged = true;
			}

			if (this.tempObjGuid != null) {
				this.objectGuid = this.tempObjGuid;
				this.tempObjGuid = null;
				stringPrefs.saveString(CRMSaleFunnelActivity.this, objectGuidKey,
						objectGuid);
				isChanged = true;
			} else {
				isChanged = isChanged || false;
			}

			if (isChanged) {
				// loadDashboard reads the filter back from preferences, so the saves above must
				// happen before this call or the old values would be reloaded.
				loadDashboard();
				loadDashboard2();
			}
			hideFilterPop();
			break;
		case R.id.rl_time:
			showTimePop();// 跳转滤镜时间选择界面
			break;
		case R.id.rl_user:
			// Opens the address book. onResume picks up the chosen friend or group, but only while
			// this filter dialog is still showing.
			Intent intent = new Intent(this, AddressBookListActivity.class);
			intent.putExtra("FromActivity", "CRMSaleFunnelActivity");
			startActivity(intent);
			break;

			// 时间选择
		case R.id.rl_select_one:
			// Changes only the pending type and its check mark. The live timeType stays the same
			// until the filter is confirmed.
			this.tempTimeType = "1";
			setTimeTypeCheckBoxPopupWindow(tempTimeType);
			break;
		case R.id.iv_goback_time:
			hideTimePop();
			break;
		case R.id.tv_confirm_time:
			// Non-empty dates go straight into timeBegin and timeEnd, while the type stays
			// pending. Empty text keeps the previous date.
			this.tempTimeEnd = tvTimePopEnd.getText().toString();
			this.tempTimeBegin = tvTimePopStart.getText().toString();
			if (this.tempTimeBegin != null && !this.tempTimeBegin.isEmpty()) {
				timeBegin = this.tempTimeBegin;
				this.tempTimeBegin = null;
			}
			if (this.tempTimeEnd != null && !this.tempTimeEnd.isEmpty()) {
				timeEnd = this.tempTimeEnd;
				this.tempTimeEnd = null;
			}
			// Refreshes the filter dialog's time label using the pending type when there is one,
			// so a newly chosen range shows before the filter is confirmed.
			if (popFilter != null && popFilter.isShowing()) {
				popTVTime
						.setText(getTimeString(
								this.tempTimeType != null ? this.tempTimeType
										: this.timeType, this.timeBegin,
								this.timeEnd));
			}
			hideTimePop();
			break;
		case R.id.rl_select_two:
			this.tempTimeType = "2";
			setTimeTypeCheckBoxPopupWindow(tempTimeType);
			break;
		case R.id.rl_select_three:
			this.tempTimeType = "3";
			setTimeTypeCheckBoxPopupWindow(tempTimeType);
			break;
		case R.id.rl_time_begin:
			// Choosing either date sets the pending type to 4, the custom range. The picker starts
			// at today's date, and the chosen date is read back from tvTimePopStart's text when
			// the time dialog is confirmed.
			dialogHelper = new DatePickerDialogHelper(new Date(),
					CRMSaleFunnelActivity.this, false);
			dialogHelper.showDialog(tvTimePopStart);
			this.tempTimeType = "4";
			setTimeTypeCheckBoxPopupWindow(tempTimeType);
			break;
		case R.id.rl_time_end:
			dialogHelper = new DatePickerDialogHelper(new Date(),
					CRMSaleFunnelActivity.this, false);
			dialogHelper.showDialog(tvTimePopEnd);
			this.tempTimeType = "4";
			setTimeTypeCheckBoxPopupWindow(tempTimeType);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Avatar options: the default head image for empty or failed URIs, RGB_565 so each bitmap
		// uses 2 bytes per pixel instead of 4, and caching in memory and on disk.
		options=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		setContentView(R.layout.activity_sale_funnel_chart);
		
		Intent intent = getIntent();
		// The Intent must carry a serializable CRMDashBoard, because its guid and name are read
		// right away below.
		crmDashBoard = (CRMDashBoard) intent.getSerializableExtra("CRMDashBoard");
		
		// 仪表盘guid
		businessViewGuid = this.crmDashBoard.getBusinessViewGuid();
		businessViewName = this.crmDashBoard.getBusinessViewName();
		timeTypeKey = businessViewGuid + "timeType";
		timeBeginKey = businessViewGuid + "timeBegin";
		timeEndKey = businessViewGuid + "timeEnd";
		objectTypeKey = businessViewGuid + "objectType";
		objectGuidKey = businessViewGuid + "objectGuid";
		chatDbOperate = new ChatDbOperate(this);
		stringPrefs = new AppPrefs();
		// Views must be bound before loadDashboard, which writes into the user icon, the user name
		// and the time view.
		initViews();
		loadDashboard();
		loadDashboard2();
	}

	private void initViews() {
		ivIconUser = (CircularImageView) findViewById(R.id.iv_user_icon);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		yearValueView = (TextView) findViewById(R.id.tv_year_value);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		loadingLayout2 = (RelativeLayout) findViewById(R.id.loading2);
		backImageView = (ImageView) findViewById(R.id.iv_goback);
		funnelChart = (FunnelChartView)findViewById(R.id.funnelChartView);
		screenText=(TextView)findViewById(R.id.tv_screen);
		sortMoneyView = (TextView) findViewById(R.id.tv_sort_money);
		sortTimeView = (TextView) findViewById(R.id.tv_sort_time);
		
		// The chart reports step changes back through onIndexChanged.
		funnelChart.setSlidingBlockListener(this);
		
		screenText.setOnClickListener(this);
		sortMoneyView.setOnClickListener(this);
		sortTimeView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		initCursor();
		rankingListView = (MyListview) findViewById(R.id.lv_ranking);
		// crmDashBoardItemList is still null at this point. Items reach the adapter later through
		// setItems.
		rankingAdapter = new PerformanceRankingAdapter(activityContext, this.crmDashBoardItemList);
		rankingListView.setAdapter(rankingAdapter);
		rankingListView.setFocusable(false);
		totalValueView = (TextView)findViewById(R.id.tv_total_value);
		stepNameView = (TextView)findViewById(R.id.tv_step_name);
		stepValueView = (TextView)findViewById(R.id.tv_step_value);
		noDataLayout = (LinearLayout)findViewById(R.id.ll_no_data);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		this.showPopIcon = (ImageView) this.findViewById(R.id.iv_showpop);
		showPopIcon.setVisibility(View.VISIBLE);
		this.showPopIcon.setOnClickListener(this);
		this.totalLayout = (RelativeLayout)this.findViewById(R.id.rl_total);
		this.stepLayout = (RelativeLayout)this.findViewById(R.id.rl_step);
		this.screenLayout = (RelativeLayout)this.findViewById(R.id.rl_screen);
	}

	/**
	 * Restores the filter from preferences. When nothing is saved it falls back to the dashboard's
	 * default time index, data scope type and user ids, or to "1" and empty strings if there is no
	 * dashboard. It then shows the selected person or group and the time label.
	 */
	private void loadDashboard() {
		if (crmDashBoard != null) {
			timeType = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeTypeKey, this.crmDashBoard.getChatDefaultIndex());
			timeBegin = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeBeginKey, "");
			timeEnd = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeEndKey, "");
			objectType = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					objectTypeKey, this.crmDashBoard.getDataScopeTypeID());
			objectGuid = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					objectGuidKey, this.crmDashBoard.getCrmUserIds());
		} else {
			timeType = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeTypeKey, "1");
			timeBegin = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeBeginKey, "");
			timeEnd = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					timeEndKey, "");
			objectType = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					objectTypeKey, "");
			objectGuid = stringPrefs.loadString(CRMSaleFunnelActivity.this,
					objectGuidKey, "");
		}
		// Object type 1 looks up the guid as a friend, and any other type, including empty, looks
		// it up as a group. If nothing is found, the icon and name keep what they showed before.
		if ("1".equals(objectType)) {
			FriendInfo friendInfo = chatDbOperate.findFriendByGuid(AppConfig.userGuid, objectGuid,
					"1");
			if (friendInfo != null) {
				imageLoader.displayImage(friendInfo.getXhHeadIcon(), ivIconUser, options);
				userNameText.setText(friendInfo.getXhRealUserName());
			}
		} else {
			UserGroupInfo userGroup = chatDbOperate.findUserGroup(AppConfig.userGuid, objectGuid,
					"1");
			if (userGroup != null) {
				imageLoader.displayImage(userGroup.getXhGroupImgIcon(), ivIconUser, options);
				userNameText.setText(userGroup.getXhGroupName());
			}
		}
		//设置时间
		yearValueView.setText(getTimeString(timeType, timeBegin, timeEnd));
	}

	/**
	 * 初始化时间筛选弹框
	 */
	private void showTimePop() {
		final View dialogView = LayoutInflater.from(this).inflate(
				R.layout.pop_screen_time_2, null);
		popIVTime1 = (ImageView) dialogView
				.findViewById(R.id.iv_time_select_one);
		popIVTime2 = (ImageView) dialogView
				.findViewById(R.id.iv_time_select_two);
		popIVTime3 = (ImageView) dialogView
				.findViewById(R.id.iv_time_select_three);

		tvTimePopStart = (TextView) dialogView.findViewById(R.id.tv_time_begin);
		tvTimePopEnd = (TextView) dialogView.findViewById(R.id.tv_time_end);

		// The check mark is taken from the live timeType each time the dialog is built, not from a
		// pending choice.
		setTimeTypeCheckBoxPopupWindow(timeType);

		dialogView.findViewById(R.id.iv_goback_time)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.tv_confirm_time)
				.setOnClickListener(this);

		dialogView.findViewById(R.id.rl_select_one)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.rl_select_two)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.rl_select_three)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.rl_time_begin)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.rl_time_end)
				.setOnClickListener(this);
		// A new dialog is built on every call. hideTimePop drops the reference, so a dialog is
		// never shown twice.
		pop_Time = new Dialog(this, R.style.dialog_no_title_and_lucency);
		pop_Time.setCanceledOnTouchOutside(true);
		pop_Time.setContentView(dialogView);
		Window w = pop_Time.getWindow();
		w.setGravity(Gravity.RIGHT | Gravity.TOP);
		w.setWindowAnimations(R.style.RightPopAnimStyle);
		pop_Time.show();
		// 点击空白处退出时间筛选
		dialogView.findViewById(R.id.pop_blank).setOnTouchListener(
				new SaleFunnelTouchListener2(CRMSaleFunnelActivity.this));
	}

	/**
	 * 初始化筛选弹框
	 */
	private void showFilterPop() {
		// Clears the pending choices so each filter session starts from the live values.
		tempObjGuid = null;
		tempObjType = null;
		tempTimeType = null;
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.pop_sreen_saletrend, null);
		dialogView.findViewById(R.id.tv_cancel_screen)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.tv_confirm_screen)
				.setOnClickListener(this);

		dialogView.findViewById(R.id.rl_time).setOnClickListener(this);
		dialogView.findViewById(R.id.rl_user).setOnClickListener(this);
		popTVTime = (TextView) dialogView.findViewById(R.id.tv_time_screen);
		popTVUser = (TextView) dialogView.findViewById(R.id.tv_user_screen);

		// Needs popTVTime and popTVUser, which are bound just above.
		refreshPopTextView();

		popFilter = new Dialog(this, R.style.dialog_no_title);
		popFilter.setContentView(dialogView);
		popFilter.setCanceledOnTouchOutside(true);
		Window w = popFilter.getWindow();
		w.setGravity(Gravity.RIGHT | Gravity.TOP);
		w.setWindowAnimations(R.style.RightPopAnimStyle);
		popFilter.show();

		// 点击空白处退出筛选
		dialogView.findViewById(R.id.pop_blank).setOnTouchListener(
				new SaleFunnelTouchListener(CRMSaleFunnelActivity.this));

	}

	/**
	 * 更新弹框内容
	 */
	private void refreshPopTextView() {
		popTVTime.setText(getTimeString(timeType, timeBegin, timeEnd));
		popTVUser.setText(getPopTVUser());
	}

	/**
	 * Acts only while the dialog is showing. Dismissing it also throws away every pending choice,
	 * so cancelling leaves the live filter unchanged.
	 */
	final void hideFilterPop() {
		if (popFilter != null && popFilter.isShowing()) {
			popFilter.dismiss();
			popFilter = null;
			tempObjGuid = null;
			tempObjType = null;
			tempTimeType = null;
			tempTimeBegin = "";
			tempTimeEnd = "";
		}
	}

	final void hideTimePop() {
		if (pop_Time != null && pop_Time.isShowing()) {
			pop_Time.dismiss();
			pop_Time = null;
		}
	}

	/**
	 * 设置选择框
	 */
	private void setTimeTypeCheckBoxPopupWindow(String timeType) {
		// Shows one check mark for types 1 to 3. Type 4 or any other value hides all three. The
		// popIVTime views are bound in showTimePop, which is the only place that shows the views
		// that call this method.
		if ("1".equals(timeType)) {
			popIVTime1.setVisibility(View.VISIBLE);
			popIVTime2.setVisibility(View.GONE);
			popIVTime3.setVisibility(View.GONE);
		} else if ("2".equals(timeType)) {
			popIVTime1.setVisibility(View.GONE);
			popIVTime2.setVisibility(View.VISIBLE);
			popIVTime3.setVisibility(View.GONE);
		} else if ("3".equals(timeType)) {
			popIVTime1.setVisibility(View.GONE);
			popIVTime2.setVisibility(View.GONE);
			popIVTime3.setVisibility(View.VISIBLE);
		} else {
			popIVTime1.setVisibility(View.GONE);
			popIVTime2.setVisibility(View.GONE);
			popIVTime3.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示提示框
	 */
	 private void showPopupWindow() {
		// 加载popupWindow的布局文件
		View contentView = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_dashboard_hint, null);
		TextView tvPopDashboardName = (TextView) contentView.findViewById(R.id.tv_dashboard_pop_name);
		TextView tvPopValue = (TextView) contentView.findViewById(R.id.tv_dashboard_pop_value);
		tvPopDashboardName.setText(businessViewName);
		tvPopValue.setText(getHintTextView());
		// The window is focusable and has a background drawable so that a touch outside it closes
		// it.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置点击框外响应
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		showPopIcon.getLocationOnScreen(location);
		// 显示popupWindow
		popupWindow.showAtLocation(this.showPopIcon, Gravity.RIGHT | Gravity.TOP,
				this.getWindowManager().getDefaultDisplay().getWidth() - location[0],
				location[1] - showPopIcon.getHeight() / 2);
		contentView.setOnTouchListener(new SaleFunnelWindowDismissListener(
				CRMSaleFunnelActivity.this));
	}
	 
	 /**
	  * Builds the hint from a friend or group prefix string followed by the selected name. The
	  * name is empty when the lookup finds nothing.
	  */
	 private String getHintTextView(){
		 String suffixText = "";
		 String value;
		 if("1".equals(objectType)){
			 suffixText = getResources().getString(R.string.crm_dashborad_hint_value_friend);
		 }else{
			 suffixText = getResources().getString(R.string.crm_dashborad_hint_value_group);
		 }
		 value = suffixText + getPopTVUser();
		 return value;
	 }
	 
	 /**
	  * Uses the same friend-or-group lookup as loadDashboard but returns only the name, or "" when
	  * nothing matches.
	  */
	 private String getPopTVUser() {
			String user = "";
			if ("1".equals(objectType)) {
				FriendInfo userInfo = chatDbOperate.findFriendByGuid(AppConfig.userGuid, objectGuid,
						"1");
				if (userInfo != null) {
					user = userInfo.getXhRealUserName();
				}
			} else {
				UserGroupInfo userGroup = chatDbOperate.findUserGroup(AppConfig.userGuid, objectGuid,
						"1");
				if (userGroup != null) {
					user = userGroup.getXhGroupName();
				}
			}
			return user;
		}
	
	 /**
	  * 把时间值转换成String
	  * @param timeType
	  * @param beginTime
	  * @param endTime
	  * @return
	  */
	private String getTimeString(String timeType, String beginTime,
			String endTime) {
		// Codes 3, 2 and 1 map to fixed labels for this year, this quarter and this month. Code 4
		// joins begin and end with "~", and any other code gives "".
		String name = "";
		if ("3".equals(timeType)) {
			name = "本年";
		} else if ("2".equals(timeType)) {
			name = "本季";
		} else if ("1".equals(timeType)) {
			name = "本月";
		} else if ("4".equals(timeType)) {
			name = beginTime + "~" + endTime;
		}
		return name;
	}

	/**
	 * 初始化动画
	 */
	private void initCursor() {
		// Takes the cursor width from the line drawable and centres the cursor under the first of
		// two tabs that share the screen width minus 20 dp. For example, a 1080 px screen at
		// density 3 gives a length of 1020, and with a 100 px line the offset is (510 - 100) / 2 =
		// 205.
		cursorImage = (ImageView) this.findViewById(R.id.iv_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.line).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		int length = (int) (screenW - dpToPx(20));
		cursorOffset = (length / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);

	}

	private float dpToPx(float dp) {
		return (dp * getResources().getDisplayMetrics().density);
	}
	/**过滤切换销售漏斗选中项*/
	int currStepIndex = 0;
	@Override
	public void onIndexChanged(int index) {
		// Repeated reports of the same index are skipped, and nothing happens until saleHoppers
		// has data. index is passed straight to get, so it must lie within saleHoppers.
		if(currStepIndex!=index){
			if(saleHoppers!=null&&saleHoppers.size()>0){
				SaleHopper saleHopper = saleHoppers.get(index);
				// currStepGuid must be set before filtering, because filterStepDashboard matches
				// items against it.
				currStepGuid = saleHopper.getStepGuid();
				rankingAdapter.setItems(filterStepDashboard());
				currStepIndex = index;
				stepNameView.setText(saleHopper.getStep());
				// Shows the step's sale value in yuan and its count of items.
				stepValueView.setText(saleHopper.getSaleValue() + "元/" + saleHopper.getAllCount()+"个");
			}
		}
	}
	
	/**控制排名界面切换*/
	String currStepGuid = "";
	/**
	 * Reloads the ranking through a task only when a step is selected, and otherwise empties the
	 * list.
	 */
	final void loadDashboard3() {
		if (currStepGuid != null && !"".equals(currStepGuid)) {
			new SaleFunnelLoadTask(this, activityContext).start();
		} else {
			rankingAdapter.setItems(null);
		}
	}
	
	/**过滤出选中阶段的数据*/
	final ArrayList<CRMDashBoardItem> filterStepDashboard(){
		// Returns a new list, empty when there are no items or no selected step, holding the items
		// whose step guid equals currStepGuid in their original order.
		ArrayList<CRMDashBoardItem> items = new ArrayList<CRMDashBoardItem>();
		if(crmDashBoardItemList!=null&&!"".equals(currStepGuid)){
			CRMDashBoardItem item = null;
			for(int i=0,len=crmDashBoardItemList.size();i<len;i++){
				item = crmDashBoardItemList.get(i);
				if(currStepGuid.equals(item.getStepGuid())){
					items.add(item);
				}
			}
		}
		return items;
	}
	
	public void loadDashboard2() {
		// Each call starts a new task.
		new SaleFunnelStepTask(this, activityContext).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The address book choice is read only while the filter dialog is showing. A friend sets
		// pending type 1 and a group sets type 2, and each shared selection is cleared once taken
		// so it is applied only once. If both are set, the group is read last and wins.
		if (popFilter != null && popFilter.isShowing()) {
			if (AppConfig.selectedFriend != null) {
				popTVUser.setText(AppConfig.selectedFriend.getXhRealUserName());
				this.tempObjType = "1";
				this.tempObjGuid = AppConfig.selectedFriend.getXhUserGuid();
				AppConfig.selectedFriend = null;
			}
			if (AppConfig.selectedGroup != null) {
				popTVUser.setText(AppConfig.selectedGroup.getXhGroupName());
				this.tempObjType = "2";
				this.tempObjGuid = AppConfig.selectedGroup.getXhGroupGuid();
				AppConfig.selectedGroup = null;
			}
		}
	}

}
