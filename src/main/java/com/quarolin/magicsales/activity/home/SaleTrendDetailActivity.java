/*
 * Shows a sales trend line chart for one customer, either a friend or a group, in a chosen year,
 * along with a filter panel that changes both. On create it restores the year, customer type and
 * guid from shared preferences, shows the customer's avatar and name from the chat database, and
 * starts the chart load task. The filter dialog holds unconfirmed picks in selectedYear,
 * pendingType and pendingGuid. A nested year dialog sets the year, and the address book screen
 * hands back a friend or group through AppConfig fields read in onResume. Confirming saves any
 * picks, reloads the header and starts the secondary load task; cancelling discards them.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.home.SaleTrend;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.LineChartView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 业务走势详情展示
 */
public class SaleTrendDetailActivity extends BaseActivity implements View.OnClickListener {
	ProgressBar titleLoading;
	RelativeLayout loadingLayout;// 加载效果
	ArrayList<SaleTrend> saleTrends;
	LineChartView lineChartView;// 图表
	private Dialog screenDialog;
	private Dialog timeDialog;// 时间选择
	private TextView yearValueView;
	private ImageView selectOneIcon;
	private ImageView selectTwoIcon;
	private ImageView selectThreeIcon;
	private TextView timeScreenView;
	private TextView userScreenView;
	/**
	 * Year picked in the year dialog but not yet confirmed; zero means nothing has been picked.
	 */
	private int selectedYear = 0;
	private CircularImageView userIcon;
	private TextView userNameView;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private ChatDbOperate chatDbOperate;
	/**
	 * Customer type and guid chosen from the address book while the filter dialog is open; they
	 * are applied only on confirm, and null means unchanged.
	 */
	private String pendingType;
	private String pendingGuid;

	/**
	 * 显示年份指示
	 * 
	 * @param index
	 */
	private void showTimeSelection(int index) {
		// The index is a position in yearOptions, with 0 the oldest year; any other value leaves
		// all three icons as they are.
		switch (index) {
		case 0:
			selectOneIcon.setVisibility(View.VISIBLE);
			selectTwoIcon.setVisibility(View.GONE);
			selectThreeIcon.setVisibility(View.GONE);
			break;
		case 1:
			selectOneIcon.setVisibility(View.GONE);
			selectTwoIcon.setVisibility(View.VISIBLE);
			selectThreeIcon.setVisibility(View.GONE);
			break;
		case 2:
			selectOneIcon.setVisibility(View.GONE);
			selectTwoIcon.setVisibility(View.GONE);
			selectThreeIcon.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private int[] yearOptions;

	private void initYearOptions() {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Only three choices, oldest first: if the clock reads year Y this gives {Y-2, Y-1, Y}. It
		// is rebuilt each time the year row is tapped, so it follows the current date.
		yearOptions = new int[] { currentYear - 2, currentYear - 1, currentYear };
	}

	private void initViews() {
		userIcon = (CircularImageView) findViewById(R.id.iv_user_icon);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		yearValueView = (TextView) findViewById(R.id.tv_year_value);
		this.lineChartView = (LineChartView) findViewById(R.id.lineChartView_saletrend_detail);
		this.loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		this.titleLoading = (ProgressBar) findViewById(R.id.pb_title_loading);
		findViewById(R.id.iv_goback).setOnClickListener(this);
		findViewById(R.id.tv_screen).setOnClickListener(this);
	}

	String year;// 年份
	String month;
	String type;// 客户类型(1:客户好友;2:群组)
	String guid;// 客户guid

	// 加载用户
	private void loadDisplayState() {
		Calendar calendar = Calendar.getInstance();
		// Saved filter values override the defaults: the current calendar year as text, type "1"
		// (a friend), and the logged-in user's own guid.
		year = SharedPrefsHelper.getStringPref(activityContext, "SaleTrendDetailActivty_year", calendar.get(Calendar.YEAR) + "");
		type = SharedPrefsHelper.getStringPref(activityContext, "SaleTrendDetailActivty_type", "1");
		guid = SharedPrefsHelper.getStringPref(activityContext, "SaleTrendDetailActivty_guid", AppConfig.userGuid);
		// Calendar.MONTH is zero-based, so adding one gives 1 to 12; the month is not persisted
		// and always reflects today.
		month = (calendar.get(Calendar.MONTH) + 1) + "";
		// Any type other than "1" is looked up as a group. When no row is found, the avatar and
		// name are left untouched and keep whatever was shown before.
		if ("1".equals(type)) {
			final FriendInfo friendInfo = chatDbOperate.findFriendByGuid(AppConfig.userGuid, guid, "1");
			if (friendInfo != null) {
				imageLoader.displayImage(friendInfo.getXhHeadIcon(), this.userIcon, displayOptions);
				userNameView.setText(friendInfo.getXhRealUserName());
			}
		} else {
			UserGroupInfo userGroupInfo = chatDbOperate.findUserGroup(AppConfig.userGuid, guid, "1");
			if (userGroupInfo != null) {
				imageLoader.displayImage(userGroupInfo.getXhGroupImgIcon(), this.userIcon, displayOptions);
				userNameView.setText(userGroupInfo.getXhGroupName());
			}
		}
		yearValueView.setText(year);
	}

	// 加载走势
	private void loadTrendChart() {
		// Used only for the first chart load; a confirmed filter change uses the secondary task
		// instead.
		new TrendLoadTask(this, activityContext).start();
	}

	private void loadTrendChartSecondary() {
		new TrendLoadTaskSecondary(this, activityContext).start();
	}

	/**
	 * 显示条件选择Dialog
	 */
	private void showScreenDialog() {
		// The dialog view is inflated fresh on every open, so the label fields are rebound here
		// before refreshScreenLabels writes to them.
		View dialogView = LayoutInflater.from(activityContext).inflate(R.layout.pop_sreen_saletrend, null);
		dialogView.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		dialogView.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		dialogView.findViewById(R.id.rl_time).setOnClickListener(this);
		dialogView.findViewById(R.id.rl_user).setOnClickListener(this);
		timeScreenView = (TextView) dialogView.findViewById(R.id.tv_time_screen);
		userScreenView = (TextView) dialogView.findViewById(R.id.tv_user_screen);
		refreshScreenLabels();
		this.screenDialog = new Dialog(activityContext, R.style.dialog_no_title);
		this.screenDialog.setContentView(dialogView);
		this.screenDialog.setCanceledOnTouchOutside(true);
		// Tapping outside or pressing back cancels rather than dismisses, so this listener is what
		// discards unconfirmed picks in that case.
		this.screenDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dropPendingPicks();
			}
		});
		Window window = this.screenDialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		dialogView.findViewById(R.id.pop_blank).setOnTouchListener(new TrendTouchListener(this));
	}

	private void refreshScreenLabels() {
		// Shows the committed year and customer, not any pending pick.
		this.timeScreenView.setText(year);
		if ("1".equals(type)) {
			FriendInfo friendInfo = chatDbOperate.findFriendByGuid(AppConfig.userGuid, guid, "1");
			if (friendInfo != null) {
				userScreenView.setText(friendInfo.getXhRealUserName());
			}
		} else {
			UserGroupInfo userGroupByGuid = chatDbOperate.findUserGroup(AppConfig.userGuid, guid, "1");
			if (userGroupByGuid != null) {
				this.userScreenView.setText(userGroupByGuid.getXhGroupName());
			}
		}
	}

	final void dismissScreenDialog() {
		// Acts only on a showing dialog; clearing the field makes onResume and the time-confirm
		// branch treat the filter as closed.
		if (this.screenDialog != null && this.screenDialog.isShowing()) {
			this.screenDialog.dismiss();
			screenDialog = null;
			dropPendingPicks();
		}
	}

	private void dropPendingPicks() {
		this.pendingGuid = null;
		this.pendingType = null;
		// 没有选的时间
		try {
			// Resets the year pick to the committed year; yearOptions is filled in onCreate before
			// this can run, so the fallback to the newest option has an array to read when the
			// stored year is not a number.
			selectedYear = Integer.parseInt(year);
		} catch (Exception e) {
			selectedYear = yearOptions[2];
		}
	}

	private void showTimeDialog() {
		View popupView = LayoutInflater.from(activityContext).inflate(R.layout.pop_screen_time, null);
		selectOneIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_one);
		selectTwoIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_two);
		selectThreeIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_three);
		// Marks the option equal to the committed year; if that year is not one of the three
		// options, this loop sets no icon state.
		for (int i = 0; i < 3; i++) {
			if (yearOptions[i] == Integer.parseInt(year)) {
				showTimeSelection(i);
			}
		}
		popupView.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		popupView.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		popupView.findViewById(R.id.rl_select_one).setOnClickListener(this);
		popupView.findViewById(R.id.rl_select_two).setOnClickListener(this);
		popupView.findViewById(R.id.rl_select_three).setOnClickListener(this);

		// A separate dialog shown over the filter dialog, which stays open underneath.
		timeDialog = new Dialog(activityContext, R.style.dialog_no_title_and_lucency);
		timeDialog.setContentView(popupView);
		timeDialog.setCanceledOnTouchOutside(true);
		// 透明背景
		Window window = timeDialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		// 动画
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		popupView.findViewById(R.id.pop_blank).setOnTouchListener(new TrendTimeTouchListener(this));
	}

	final void dismissTimeDialog() {
		// Closing the year dialog does not clear selectedYear, so a pick survives the back arrow
		// until the filter dialog is dropped.
		if (timeDialog != null && timeDialog.isShowing()) {
			this.timeDialog.dismiss();
			this.timeDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Set when any filter part is applied; only then are the header and chart reloaded.
		boolean isChange = false;
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_screen:
			showScreenDialog();// 筛选
			break;
		case R.id.rl_select_one:
			selectedYear = yearOptions[0];
			showTimeSelection(0);
			break;
		case R.id.iv_goback_time:
			dismissTimeDialog();
			break;
		case R.id.tv_confirm_time:
			dismissTimeDialog();
			// The label is updated only while the filter dialog is still open beneath; the year
			// itself is committed later by tv_confirm_screen.
			if (screenDialog != null && screenDialog.isShowing()) {
				// 选了时间
				if (selectedYear != 0) {
					timeScreenView.setText(selectedYear + "年");
				}
			}
			break;
		case R.id.rl_select_two:
			selectedYear = yearOptions[1];
			showTimeSelection(1);
			break;
		case R.id.rl_select_three:
			selectedYear = yearOptions[2];
			showTimeSelection(2);
			break;
		case R.id.tv_cancel_screen:
			dismissScreenDialog();
			break;
		case R.id.tv_confirm_screen:// 确定
			// For example, picking the middle option and confirming stores yearOptions[1] as text
			// under the year key and marks a change.
			if (selectedYear != 0) {// 选了时间
				year = selectedYear + "";
				SharedPrefsHelper.putStringPref(activityContext, "SaleTrendDetailActivty_year", year);
				isChange = true;
			}
			if (pendingType != null) {
				type = pendingType;
				SharedPrefsHelper.putStringPref(activityContext, "SaleTrendDetailActivty_type", type);
				isChange = true;
			}
			if (pendingGuid != null) {
				guid = pendingGuid;
				SharedPrefsHelper.putStringPref(activityContext, "SaleTrendDetailActivty_guid", guid);
				isChange = true;
			}
			if (isChange) {
				// The reload runs after all three preferences are written, because
				// loadDisplayState re-reads them from storage.
				loadDisplayState();
				loadTrendChartSecondary();// 有则全变; 无则不变
			}
			// Dismissing clears the pending picks, which is why the apply steps above must come
			// first.
			dismissScreenDialog();
			break;
		case R.id.rl_time:
			initYearOptions();
			showTimeDialog();// 显示时间小框
			break;
		case R.id.rl_user:
			// The address book is told who opened it through FromActivity; the chosen friend or
			// group comes back through AppConfig and is read in onResume.
			Intent i = new Intent(this, AddressBookListActivity.class);
			i.putExtra("FromActivity", "SaleTrendDetailActivity");
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_trend_detail);
		this.imageLoader = ImageLoader.getInstance();
		// Avatars fall back to default_head for empty or failed URIs and are cached in memory and
		// on disk.
		this.displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();
		chatDbOperate = new ChatDbOperate(activityContext);
		// The order matters: yearOptions and the views must exist before loadDisplayState fills
		// them, and the chart load comes last.
		initYearOptions();
		initViews();
		loadDisplayState();
		loadTrendChart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A returned selection is consumed only while the filter dialog is open; otherwise the
		// AppConfig values stay set.
		if (screenDialog != null && screenDialog.isShowing()) {// 筛选条件页面打开着
			if (AppConfig.selectedFriend != null) {
				userScreenView.setText(AppConfig.selectedFriend.getXhRealUserName());
				pendingType = "1";
				pendingGuid = AppConfig.selectedFriend.getXhUserGuid();
				// Clearing the shared field stops the same pick from being applied again on the
				// next resume.
				AppConfig.selectedFriend = null;
			}
			// If both a friend and a group were set, the group is checked last and its type and
			// guid win.
			if (AppConfig.selectedGroup != null) {
				userScreenView.setText(AppConfig.selectedGroup.getXhGroupName());
				pendingType = "2";
				pendingGuid = AppConfig.selectedGroup.getXhGroupGuid();
				AppConfig.selectedGroup = null;
			}
		}
	}
}
