/*
 * Shows a sales-target gauge for the business view passed in the intent as a CRMDashBoard,
 * filtered by a period (month, quarter or year) and by one user or one group. The filter is read
 * from AppPrefs under keys built from the business view guid and falls back to the dashboard's own
 * defaults. The screen dialog changes it: its picks wait in pending fields until confirm commits
 * them, saves them and calls loadDashboard, which starts SalesTargetCompleteLoadTask. refreshView
 * draws the target, sales and percent, turns the pointer, then starts
 * SalesTargetCompleteRefreshTask. A user or group picked in AddressBookListActivity comes back
 * through AppConfig.selectedFriend or selectedGroup in onResume.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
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
import com.quarolin.magicsales.bean.crm.CRMDashboardDetail;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;

public class SalesTargetCompleteActivity extends BaseActivity implements OnClickListener {
	PopupWindow hintPopup;
	private Dialog screenDialog, timeDialog;
	Dialog checkTargetDialog;
	private TextView timeScreenText, userScreenText, checkTargetText;
	private ImageView timeOneIcon, timeTwoIcon, timeThreeIcon;
	/**
	 * Committed filter: timeType "1", "2" or "3" selects month, quarter or year, and objectType
	 * "1" means objectGuid names a single user while any other value is treated as a group.
	 */
	String objectGuid, objectType, timeType;
	/**
	 * Preference keys for the three filter fields, each prefixed with businessViewGuid so every
	 * business view remembers its own choices, e.g. guid "abc" gives "abctimeType".
	 */
	private String objectGuidKey, objectTypeKey, timeTypeKey;
	String userId, userName, businessViewGuid;
	private String businessViewName;
	/**
	 * Picks made in the open screen dialog, where null means unchanged; they are reset when the
	 * dialog opens or is dismissed and only copied into the committed fields on confirm.
	 */
	private String pendingUserGuid, pendingUserType, pendingTimeType;
	PerformanceRankingAdapter targetAdapter;
	ArrayList<CRMDashBoardItem> dashboardItems;
	private ImageView backButton;
	private TextView titleText, screenButton, userNameText, yearValueText, completeText, completePercentText, percentCompleteText;
	private CircularImageView userIcon;
	private RelativeLayout completeLayout;
	private ImageView pointerImage, showPopButton;
	private MyListview targetListView;
	private RelativeLayout haveDataLayout, noDataLayout;
	private ChatDbOperate contactDao;
	/**
	 * Read by refreshView; when it is null, or holds neither a target nor sales above zero, the
	 * empty state is shown instead.
	 */
	CRMDashboardDetail dashboardDetail;
	RelativeLayout loadingLayout, loadingLayout2;
	private DisplayImageOptions imageOptions;
	String loginUserGuid;

	private CRMDashBoard dashBoard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run first, since initViews reads businessViewName for the title and
		// loadDashboard depends on the filter fields it fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_target_complete);
		initData();
		initViews();
		loadDashboard();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks only count while the screen dialog is open; each AppConfig field is cleared after
		// use so the same pick is not applied twice on a later resume.
		if (screenDialog != null && screenDialog.isShowing()) {
			if (AppConfig.selectedFriend != null) {
				userScreenText.setText(AppConfig.selectedFriend.getXhRealUserName());
				pendingUserType = "1";
				pendingUserGuid = AppConfig.selectedFriend.getXhUserGuid();
				AppConfig.selectedFriend = null;
			}
			// Checked after the friend, so if both are set the group wins as the pending pick and
			// as the label.
			if (AppConfig.selectedGroup != null) {
				userScreenText.setText(AppConfig.selectedGroup.getXhGroupName());
				pendingUserType = "2";
				pendingUserGuid = AppConfig.selectedGroup.getXhGroupGuid();
				AppConfig.selectedGroup = null;
			}
		}
	}

	/**
	 * Builds the avatar image options (default head for empty or failed URIs, cached in memory and
	 * on disc) and loads the committed filter from preferences.
	 */
	private void initData() {
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();
		contactDao = new ChatDbOperate(activityContext);
		loginUserGuid = AppConfig.userGuid;
		userName = "";
		userId = "";
		AppPrefs appPrefs = new AppPrefs();
		dashBoard = (CRMDashBoard) getIntent().getSerializableExtra("CRMDashBoard");
		businessViewGuid = dashBoard.getBusinessViewGuid();
		businessViewName = dashBoard.getBusinessViewName();
		// Filter choices are stored per business view
		timeTypeKey = businessViewGuid + "timeType";
		objectTypeKey = businessViewGuid + "objectType";
		objectGuidKey = businessViewGuid + "objectGuid";
		if (dashBoard != null) {
			// A saved value wins; otherwise the dashboard's default period index, data scope type
			// and user ids are used.
			timeType = appPrefs.loadString(activityContext, timeTypeKey, dashBoard.getChatDefaultIndex());
			objectType = appPrefs.loadString(activityContext, objectTypeKey, dashBoard.getDataScopeTypeID());
			objectGuid = appPrefs.loadString(activityContext, objectGuidKey, dashBoard.getCrmUserIds());
		} else {
			timeType = appPrefs.loadString(activityContext, timeTypeKey, "1");
			objectType = appPrefs.loadString(activityContext, objectTypeKey, "");
			objectGuid = appPrefs.loadString(activityContext, objectGuidKey, "");
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_goback);
		userIcon = (CircularImageView) findViewById(R.id.iv_user_icon);
		screenButton = (TextView) findViewById(R.id.tv_screen);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		yearValueText = (TextView) findViewById(R.id.tv_year_value);
		completeText = (TextView) findViewById(R.id.tv_complete);
		completePercentText = (TextView) findViewById(R.id.tv_complete_percent);
		percentCompleteText = (TextView) findViewById(R.id.tv_percent_complete);
		pointerImage = (ImageView) findViewById(R.id.iv_pointer);
		showPopButton = (ImageView) findViewById(R.id.iv_showpop);
		haveDataLayout = (RelativeLayout) findViewById(R.id.rl_have_data);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
		completeLayout = (RelativeLayout) findViewById(R.id.rl_complete);
		backButton.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		showPopButton.setOnClickListener(this);

		targetListView = (MyListview) findViewById(R.id.lv_sale_target);
		// The adapter is built with the current value of dashboardItems; showEmptyState later
		// clears it with setItems(null).
		targetAdapter = new PerformanceRankingAdapter(activityContext, dashboardItems);
		targetListView.setAdapter(targetAdapter);
		targetListView.setFocusable(false);
		titleText = (TextView) findViewById(R.id.tv_title);
		if (businessViewName != null) {
			titleText.setText(businessViewName);
		}

		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		loadingLayout2 = (RelativeLayout) findViewById(R.id.loading2);
	}

	private void loadDashboard() {
		SalesTargetCompleteLoadTask loadTask = new SalesTargetCompleteLoadTask(this, activityContext);
		loadTask.start();
	}

	private void loadDetail() {
		SalesTargetCompleteRefreshTask refreshTask = new SalesTargetCompleteRefreshTask(this, activityContext);
		refreshTask.start();
	}

	/**
	 * Shows the selected user's or group's avatar and name from the local contact database, then
	 * either fills the gauge or switches to the empty state.
	 */
	final void refreshView() {
		if ("1".equals(objectType)) {
			FriendInfo friendInfo = contactDao.findFriendByGuid(AppConfig.userGuid, objectGuid, "1");
			if(friendInfo != null){
				imageLoader.displayImage(friendInfo.getXhHeadIcon(), userIcon, imageOptions);
				userNameText.setText(friendInfo.getXhRealUserName());
			}
			
		} else {
			UserGroupInfo groupInfo = contactDao.findUserGroup(AppConfig.userGuid, objectGuid, "1");
			if (groupInfo != null) {
				imageLoader.displayImage(groupInfo.getXhGroupImgIcon(), userIcon, imageOptions);
				userNameText.setText(groupInfo.getXhGroupName());
			}
		}
		// Data counts as present only if target or sales parse to a value above zero, so a detail
		// with both at zero looks the same as no detail.
		if (dashboardDetail != null && hasTargetOrSales()) {
			completeLayout.setVisibility(View.VISIBLE);
			haveDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			// The period label follows the committed timeType; a value other than "1", "2" or "3"
			// leaves the previous label in place.
			completeText.setText(dashboardDetail.getSalesValue() + "元");
			String percent = calculateCompletePercent();
			completePercentText.setText(percent);
			percentCompleteText.setText(percent);
			if ("1".equals(timeType)) {
				yearValueText.setText("本月目标  " + dashboardDetail.getTargetValue() + "元");
			} else if ("2".equals(timeType)) {
				yearValueText.setText("本季目标  " + dashboardDetail.getTargetValue() + "元");
			} else if ("3".equals(timeType)) {
				yearValueText.setText("本年目标  " + dashboardDetail.getTargetValue() + "元");
			}
			// percent is always an integer followed by "%", e.g. "85%" gives 85; if parsing still
			// throws, the pointer stays at 0.
			int percen = 0;
			String pencentStr = percent.replace("%", "");
			try {
				percen = Integer.parseInt(pencentStr);
			} catch (Exception e) {
			}
			// The gauge pointer turns 1.5 degrees per percent, at most 180 degrees
			int angle = (int) (1.5 * percen);
			if (angle > 180) {
				angle = 180;
			}
			AnimationSet animationSet = new AnimationSet(true);
			// Pivots on the image's right edge at half its height; the duration scales with the
			// angle, e.g. 60% gives 90 degrees over 90*3000/180 = 1500 ms, and 100% gives 150
			// degrees over 2500 ms.
			RotateAnimation rotate = new RotateAnimation(0, angle, RotateAnimation.RELATIVE_TO_SELF, 1f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(angle * 3000 / 180);
			animationSet.addAnimation(rotate);
			// Fill-after keeps the pointer at its final angle instead of snapping back to zero.
			animationSet.setFillAfter(true);
			pointerImage.startAnimation(animationSet);
			// Starts the refresh task only when there is data to show; the empty state skips it.
			loadDetail();
		} else {
			showEmptyState();
		}
	}

	/**
	 * Strips everything from the last "%" on, parses the rest as a long and appends "%" again,
	 * e.g. "85%" becomes "85%" and "85" also becomes "85%"; if parsing throws the result is "0%".
	 */
	private String calculateCompletePercent() {
		String percent = dashboardDetail.getCompletePercent();
		int pos = percent.lastIndexOf("%");
		if (pos != -1) {
			percent = percent.substring(0, pos);
		}
		String finalPercent = "0%";
		try {
			long value = NumberUtils.parseLong(percent);
			finalPercent = value + "%";
		} catch (Exception e) {
		}
		return finalPercent;
	}

	/**
	 * Hides the gauge and list, shows the no-data layout, empties the adapter and sets the period
	 * label to a zero target.
	 */
	private void showEmptyState() {
		completeLayout.setVisibility(View.GONE);
		haveDataLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		targetAdapter.setItems(null);
		if ("1".equals(timeType)) {
			yearValueText.setText("本月目标 0元");
		} else if ("2".equals(timeType)) {
			yearValueText.setText("本季目标 0元");
		} else if ("3".equals(timeType)) {
			yearValueText.setText("本年目标 0元");
		}
	}

	/**
	 * A value that fails to parse counts as 0, e.g. target "" and sales "0" give false.
	 */
	private boolean hasTargetOrSales() {
		long target = 0;
		try {
			target = NumberUtils.parseLong(dashboardDetail.getTargetValue());
		} catch (Exception e) {
		}
		long real = 0;
		try {
			real = NumberUtils.parseLong(dashboardDetail.getSalesValue());
		} catch (Exception e) {
		}
		return target > 0 || real > 0;
	}

	/**
	 * Inflates the filter dialog, binds its rows to this activity's onClick and fills the labels
	 * from the committed filter before showing it at the top right.
	 */
	private void showScreenPopup() {
		View screenView = LayoutInflater.from(activityContext).inflate(R.layout.pop_sreen_saletarget_complete, null);
		screenView.findViewById(R.id.tv_cancel_screen).setOnClickListener(SalesTargetCompleteActivity.this);
		screenView.findViewById(R.id.tv_confirm_screen).setOnClickListener(SalesTargetCompleteActivity.this);
		screenView.findViewById(R.id.rl_time).setOnClickListener(SalesTargetCompleteActivity.this);
		screenView.findViewById(R.id.rl_user).setOnClickListener(SalesTargetCompleteActivity.this);
		screenView.findViewById(R.id.rl_check_target).setOnClickListener(SalesTargetCompleteActivity.this);
		timeScreenText = (TextView) screenView.findViewById(R.id.tv_time_screen);
		userScreenText = (TextView) screenView.findViewById(R.id.tv_user_screen);
		checkTargetText = (TextView) screenView.findViewById(R.id.tv_check_target);
		refreshScreenFields();
		// The dialog starts from the committed filter, so picks left by a cancelled one are dropped.
		pendingUserGuid = null;
		pendingUserType = null;
		pendingTimeType = null;
		screenDialog = new Dialog(activityContext, R.style.dialog_no_title);
		screenDialog.setContentView(screenView);
		screenDialog.setCanceledOnTouchOutside(true);
		Window window = screenDialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		screenView.findViewById(R.id.pop_blank).setOnTouchListener(new SalesTargetCompleteTouchListener(this));
	}

	/**
	 * Shows the committed period and the committed user or group name; an unknown timeType leaves
	 * the period label as inflated.
	 */
	private void refreshScreenFields() {
		showTimeLabel(timeType);
		userScreenText.setText(getSelectedUserName());
	}

	/**
	 * Looks up the committed objectGuid as a friend when objectType is "1", otherwise as a group,
	 * and returns "" when no match is found.
	 */
	private String getSelectedUserName() {
		String name = "";
		if ("1".equals(objectType)) {
			FriendInfo selectedFriend = contactDao.findFriendByGuid(AppConfig.userGuid, objectGuid, "1");
			if(selectedFriend != null){
				name = selectedFriend.getXhRealUserName();
			}
			
		} else {
			UserGroupInfo selectedGroup = contactDao.findUserGroup(AppConfig.userGuid, objectGuid, "1");
			if(selectedGroup != null){
				name = selectedGroup.getXhGroupName();
			}
		}
		return name;
	}

	/**
	 * Does nothing unless the dialog is showing; otherwise it also drops the pending picks, so
	 * cancel discards them.
	 */
	final void dismissScreenPopup() {
		if (screenDialog != null && screenDialog.isShowing()) {
			screenDialog.dismiss();
			screenDialog = null;
			pendingUserGuid = null;
			pendingUserType = null;
			pendingTimeType = null;
		}
	}

	/**
	 * Pops a hint with the business view name and the selected user or group, placed beside the
	 * info button.
	 */
	private void showHintPopup() {
		View hintView = LayoutInflater.from(activityContext).inflate(R.layout.pop_dashboard_hint, null);
		TextView nameText = (TextView) hintView.findViewById(R.id.tv_dashboard_pop_name);
		TextView valueText = (TextView) hintView.findViewById(R.id.tv_dashboard_pop_value);
		nameText.setText(businessViewName);
		valueText.setText(buildHintText());
		hintPopup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		hintPopup.setFocusable(true);
		hintPopup.setOutsideTouchable(true);
		hintPopup.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		showPopButton.getLocationOnScreen(location);
		// With RIGHT gravity the x offset is measured from the screen's right edge, so width minus
		// the button's left x puts the popup's right edge at the button's left edge, e.g. width
		// 1080 and button at 1000 give offset 80; y is the button's top minus half its height.
		hintPopup.showAtLocation(showPopButton, Gravity.TOP | Gravity.RIGHT,
				getWindowManager().getDefaultDisplay().getWidth() - location[0],
				location[1] - showPopButton.getHeight() / 2);
		hintView.setOnTouchListener(new SalesTargetCompleteDismissPopupTouchListener(this));
	}

	/**
	 * The tick starts on the committed timeType, not on a pending pick made earlier in the same
	 * screen dialog.
	 */
	private void showTimePopup() {
		View timeView = LayoutInflater.from(this).inflate(R.layout.pop_screen_time_2, null);
		timeOneIcon = (ImageView) timeView.findViewById(R.id.iv_time_select_one);
		timeTwoIcon = (ImageView) timeView.findViewById(R.id.iv_time_select_two);
		timeThreeIcon = (ImageView) timeView.findViewById(R.id.iv_time_select_three);
		updateTimeOptions(timeType);
		// The begin and end rows are hidden so only the three fixed periods can be chosen.
		timeView.findViewById(R.id.rl_time_begin).setVisibility(View.GONE);
		timeView.findViewById(R.id.rl_time_end).setVisibility(View.GONE);
		timeView.findViewById(R.id.iv_goback_time).setOnClickListener(SalesTargetCompleteActivity.this);
		timeView.findViewById(R.id.tv_confirm_time).setOnClickListener(SalesTargetCompleteActivity.this);
		timeView.findViewById(R.id.rl_select_one).setOnClickListener(SalesTargetCompleteActivity.this);
		timeView.findViewById(R.id.rl_select_two).setOnClickListener(SalesTargetCompleteActivity.this);
		timeView.findViewById(R.id.rl_select_three).setOnClickListener(SalesTargetCompleteActivity.this);
		timeDialog = new Dialog(SalesTargetCompleteActivity.this, R.style.dialog_no_title_and_lucency);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.setContentView(timeView);
		Window window = timeDialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		timeView.findViewById(R.id.pop_blank).setOnTouchListener(new SalesTargetCompleteSecondTouchListener(this));
	}

	/**
	 * Only the time dialog closes; the screen dialog beneath it stays open with its pending picks.
	 */
	final void dismissTimePopup() {
		if (timeDialog != null && timeDialog.isShowing()) {
			timeDialog.dismiss();
			timeDialog = null;
		}
	}

	/**
	 * Its back button, first row and blank area use their own listener classes rather than this
	 * activity's onClick.
	 */
	private void showCheckTargetPopup() {
		View checkTargetView = LayoutInflater.from(activityContext).inflate(R.layout.pop_check_target, null);
		checkTargetDialog = new Dialog(this, R.style.dialog_no_title_and_lucency);
		checkTargetDialog.setCanceledOnTouchOutside(true);
		checkTargetDialog.setContentView(checkTargetView);
		Window window = checkTargetDialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		checkTargetDialog.show();
		checkTargetView.findViewById(R.id.iv_goback).setOnClickListener(new SalesTargetCompleteFilterClickListener(this));
		checkTargetView.findViewById(R.id.rl_select_one).setOnClickListener(new SalesTargetCompleteFilterOnClickListener(this));
		checkTargetView.findViewById(R.id.pop_blank).setOnTouchListener(new SalesTargetCompleteFilterTouchListener(this));
	}

	private String buildHintText() {
		String hintText = "";
		if ("1".equals(objectType)) {
			hintText = getResources().getString(R.string.crm_dashborad_hint_value_friend) + getSelectedUserName();
		} else {
			hintText = getResources().getString(R.string.crm_dashborad_hint_value_group) + getSelectedUserName();
		}
		return hintText;
	}

	/**
	 * Ticks the row for the given period; any other value, including null, hides all three ticks.
	 */
	private void updateTimeOptions(String timeType) {
		if ("1".equals(timeType)) {
			timeOneIcon.setVisibility(View.VISIBLE);
			timeTwoIcon.setVisibility(View.GONE);
			timeThreeIcon.setVisibility(View.GONE);
		} else if ("2".equals(timeType)) {
			timeOneIcon.setVisibility(View.GONE);
			timeTwoIcon.setVisibility(View.VISIBLE);
			timeThreeIcon.setVisibility(View.GONE);
		} else if ("3".equals(timeType)) {
			timeOneIcon.setVisibility(View.GONE);
			timeTwoIcon.setVisibility(View.GONE);
			timeThreeIcon.setVisibility(View.VISIBLE);
		} else {
			timeOneIcon.setVisibility(View.GONE);
			timeTwoIcon.setVisibility(View.GONE);
			timeThreeIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the period label in the screen dialog; null or an unknown value leaves the label
	 * unchanged.
	 */
	private void showTimeLabel(String timeType) {
		if ("3".equals(timeType)) {
			timeScreenText.setText("本年");
		} else if ("2".equals(timeType)) {
			timeScreenText.setText("本季");
		} else if ("1".equals(timeType)) {
			timeScreenText.setText("本月");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_screen:
			showScreenPopup();
			break;
		// The info button toggles the hint popup: a second tap dismisses it and drops the
		// reference.
		case R.id.iv_showpop:
			if (hintPopup != null && hintPopup.isShowing()) {
				hintPopup.dismiss();
				hintPopup = null;
			} else {
				showHintPopup();
			}
			break;
		case R.id.rl_time:
			showTimePopup();
			break;
		case R.id.iv_goback_time:
			// Going back from the time dialog discards the pending period and shows the committed one.
			pendingTimeType = null;
			if (screenDialog != null && screenDialog.isShowing()) {
				showTimeLabel(timeType);
			}
			dismissTimePopup();
			break;
		// The label shows the pending period; if no row was picked, pendingTimeType is null and
		// the label stays on the committed period.
		case R.id.tv_confirm_time:
			if (screenDialog != null && screenDialog.isShowing()) {
				showTimeLabel(pendingTimeType);
			}
			dismissTimePopup();
			break;
		// A row pick only updates the pending period and its tick; nothing is committed until the
		// screen dialog is confirmed.
		case R.id.rl_select_one:
			pendingTimeType = "1";
			updateTimeOptions(pendingTimeType);
			break;
		case R.id.rl_select_two:
			pendingTimeType = "2";
			updateTimeOptions(pendingTimeType);
			break;
		case R.id.rl_select_three:
			pendingTimeType = "3";
			updateTimeOptions(pendingTimeType);
			break;
		case R.id.rl_check_target:
			showCheckTargetPopup();
			break;
		case R.id.tv_cancel_screen:
			dismissScreenPopup();
			break;
		// Commits each pending pick that is set, saves it under its per-view key and reloads once
		// if any changed; dismissScreenPopup then clears the pending fields.
		case R.id.tv_confirm_screen:
			boolean hasChanged = false;
			AppPrefs prefs = new AppPrefs();
			if (pendingTimeType != null) {
				timeType = pendingTimeType;
				prefs.saveString(SalesTargetCompleteActivity.this, timeTypeKey, timeType);
				hasChanged = true;
			}
			if (pendingUserType != null) {
				objectType = pendingUserType;
				prefs.saveString(SalesTargetCompleteActivity.this, objectTypeKey, objectType);
				hasChanged = true;
			}
			if (pendingUserGuid != null) {
				objectGuid = pendingUserGuid;
				prefs.saveString(SalesTargetCompleteActivity.this, objectGuidKey, objectGuid);
				hasChanged = true;
			}
			if (hasChanged) {
				loadDashboard();
			}
			dismissScreenPopup();
			break;
		// Opens the address book marked with this activity's name; the chosen friend or group is
		// picked up in onResume while the screen dialog is still showing.
		case R.id.rl_user:
			Intent intent = new Intent(this, AddressBookListActivity.class);
			intent.putExtra("FromActivity", "SalesTargetCompleteActivity");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
