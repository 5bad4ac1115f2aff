/*
 * Shows a sales performance ranking for one subordinate user or group over a time range, with a
 * pillar chart and a ranking list. onCreate binds the views, then loadSettings restores the filter
 * (time type, range, object type and guid) from shared preferences and fills the header from the
 * local chat database, and a load task is started. The right-hand screen dialog stages edits in
 * the pending fields, fed by the nested time dialog and by the address book activity via onResume.
 * Only its confirm button copies them into the live fields, persists them and reloads. Both sort
 * tabs and chart keyword changes go through refreshRanking.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.PerformanceRanking;
import com.quarolin.magicsales.bean.home.PerformanceRankingItem;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DatePickerDialogHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.MyListview;
import com.quarolin.magicsales.view.PilarChartListener;
import com.quarolin.magicsales.view.PilarChartView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the single click listener for its own views and for the views of both dialogs, and as
 * the chart listener, so keyword changes reach onKeywordChanged.
 */
public class SalesPerformanceDetailActivity extends BaseActivity implements
		OnClickListener, PilarChartListener {

	/**
	 * 时间
	 */
	String timeType = "3";
	/**
	 * Custom range start and end texts, shown as begin~end when timeType is not 1, 2 or 3;
	 * restored from preferences and overwritten by the time dialog's confirm button.
	 */
	String timeBegin = "";
	String timeEnd = "";

	/**
	 * objectType：1、下级用户  2、下级群组
	 */
	String objectType = "1";
	
	/**
	 * objectGuid：下级用户
	 */
	String objectGuid = AppConstants.userGuid;
	
	/**
	 * 业绩排名
	 */
	String searchKeyword;
	ArrayList<PerformanceRanking> rankingList;
	ArrayList<PerformanceRankingItem> rankingItems;
	private MyListview rankingListView;
	PerformanceRankingAdapter rankingAdapter;
	/**
	 * Choices staged by the screen dialog, where null means unchanged; tv_confirm_screen applies
	 * only the non-null ones, and showScreenDialog and dismissScreenDialog reset them.
	 */
	private String pendingObjectType;
	private String pendingObjectGuid;
	private String pendingTimeType;
	/**
	 * Hold the date texts only briefly inside tv_confirm_time, which copies them straight into
	 * timeBegin and timeEnd.
	 */
	private String pendingTimeBegin;
	private String pendingTimeEnd;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private CircularImageView userIconView;
	private ChatDbOperate dbHelper;
	RelativeLayout loadingLayout;
	ProgressBar titleLoading;
	private TextView userNameView;
	private TextView yearValueView;
	PilarChartView trendChartView;
	private Dialog screenDialog;
	private Dialog timeDialog;
	private TextView timeScreenView;
	private TextView userScreenView;
	private ImageView timeSelectOneIcon;
	private ImageView timeSelectTwoIcon;
	private ImageView timeSelectThreeIcon;
	private TextView timeBeginView;
	private TextView timeEndView;
	private DatePickerDialogHelper datePicker;
	private ImageView cursorView;
	/**
	 * Pixel offset that centres the cursor line under the money tab, computed once in initCursor.
	 */
	private int cursorStartX = 0;
	/**
	 * Current animation offset relative to cursorStartX: 0 for the money tab, cursorStartX * 2 +
	 * timeOffsetWidth for the time tab. It is the from-x of the next animation, so each slide
	 * starts where the last one stopped.
	 */
	private int cursorCurrentX = 0;
	private TextView sortMoneyView;
	private TextView sortTimeView;
	/**
	 * Set to "1" by the money tab and "2" by the time tab, just before refreshRanking runs.
	 */
	String sortType = "1";
	/**
	 * Width in pixels of the line drawable, decoded in initCursor and used for both cursor
	 * positions.
	 */
	private int timeOffsetWidth;


	/**
	 * Multiplies by the display density, e.g. 20dp on a density of 3.0 gives 60px.
	 */
	float dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return dp * density;
	}

	// 将游标图片放在左半区的中间
	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.iv_cursor);
		timeOffsetWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.line).getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Centres the line in the left half of the screen width minus 20dp; the int cast makes the
		// halving integer division. E.g. width 1080 at density 3: (1080 - 60) / 2 = 510, and with
		// a 100px line (510 - 100) / 2 = 205.
		cursorStartX = ((int) (metrics.widthPixels - dpToPx(20.0F)) / 2 - timeOffsetWidth) / 2;
		Matrix matrix = new Matrix();
		// The shift lives in the image matrix, so in onClick a TranslateAnimation offset of 0
		// means this starting position.
		matrix.postTranslate(cursorStartX, 0.0F);
		cursorView.setImageMatrix(matrix);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance_ranking);
		imageLoader = ImageLoader.getInstance();
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_head) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.default_head) // 设置图片加载或解码过程中发生错误显示的图片
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
					.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
					.build();
		// Created before loadSettings, which queries it for the header name and icon.
		dbHelper = new ChatDbOperate(activityContext);
		// initViews must run first because loadSettings writes into the header views it binds;
		// loading starts only after the saved filter is restored.
		initViews();
		loadSettings();
		loadRanking();

	}

	private void initViews() {
		userIconView = (CircularImageView) findViewById(R.id.iv_user_icon);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		yearValueView = (TextView) findViewById(R.id.tv_year_value);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		titleLoading = (ProgressBar) findViewById(R.id.pb_title_loading);
		trendChartView = (PilarChartView) findViewById(R.id.lineChartView_saletrend_detail);
		// Registers this activity so the chart's callbacks reach onKeywordChanged.
		trendChartView.setOnPilarChartViewChange(this);
		sortMoneyView = (TextView) findViewById(R.id.tv_sort_money);
		sortTimeView = (TextView) findViewById(R.id.tv_sort_time);
		sortMoneyView.setOnClickListener(this);
		sortTimeView.setOnClickListener(this);
		findViewById(R.id.iv_goback).setOnClickListener(this);
		findViewById(R.id.tv_screen).setOnClickListener(this);
		initCursor();
		rankingListView = (MyListview) findViewById(R.id.lv_ranking);
		rankingAdapter = new PerformanceRankingAdapter(this, rankingItems);
		rankingListView.setAdapter(rankingAdapter);
	}

	/**
	 * Restores all five filter values with defaults ("3", empty range, object type "1", the
	 * current userGuid), then shows the avatar and name of the matching friend or group. If the
	 * lookup returns null the header keeps its previous content. It is also rerun after a
	 * confirmed filter change.
	 */
	private void loadSettings() {
		timeType = SharedPrefsHelper.getStringPref(activityContext,
				"PerformanceRankingDetailActivity_timeType", "3");
		timeBegin = SharedPrefsHelper.getStringPref(activityContext,
				"PerformanceRankingDetailActivity_timeBegin", "");
		timeEnd = SharedPrefsHelper.getStringPref(activityContext,
				"PerformanceRankingDetailActivity_timeEnd", "");
		objectType = SharedPrefsHelper.getStringPref(activityContext,
				"PerformanceRankingDetailActivity_objectType", "1");
		objectGuid = SharedPrefsHelper.getStringPref(activityContext,
				"PerformanceRankingDetailActivity_objectGuid", AppConstants.userGuid);
		// Any object type other than "1" is looked up as a group.
		if ("1".equals(objectType)) {
			FriendInfo friendInfo = dbHelper.findFriendByGuid(AppConstants.userGuid,
					objectGuid, "1");
			if (friendInfo != null) {
				imageLoader.displayImage(friendInfo.getXhHeadIcon(),
						userIconView, displayOptions);
				userNameView.setText(friendInfo.getXhRealUserName());
			}
		} else {
			UserGroupInfo groupInfo = dbHelper.findUserGroup(AppConstants.userGuid,
					objectGuid, "1");
			if (groupInfo != null) {
				imageLoader.displayImage(groupInfo.getXhGroupImgIcon(),
						userIconView, displayOptions);
				userNameView.setText(groupInfo.getXhGroupName());
			}
		}
		yearValueView.setText(formatTimeLabel(timeType, timeBegin, timeEnd));
	}

	/**
	 * Starts the load task with this activity and its context; called once from onCreate.
	 */
	private void loadRanking() {
		new PerformanceRankingLoadTask(this, activityContext).start();
	}

	/**
	 * A non-empty keyword starts the refresh task; a null or empty keyword clears the list with
	 * setItems(null). Both sort tabs call this, so switching sort with no keyword empties the
	 * list.
	 */
	final void refreshRanking() {
		if (searchKeyword != null && !"".equals(searchKeyword)) {
			new PerformanceRankingRefreshTask(this, activityContext).start();
		} else {
			rankingAdapter.setItems(null);
		}
	}

	/**
	 * Reached only when tv_confirm_screen finds at least one staged change.
	 */
	private void loadSummary() {
		new PerformanceRankingListTask(this, activityContext).start();
	}

	/**
	 * Labels are filled from the live values, and the staged type, guid and time type are cleared,
	 * so each opening starts with nothing staged. The dialog sits at the top right with a slide
	 * animation and closes on outside touch; the blank area gets its own touch listener bound to
	 * this activity.
	 */
	private void showScreenDialog() {
		View root = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_sreen_saletrend, null);
		root.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		root.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		root.findViewById(R.id.rl_time).setOnClickListener(this);
		root.findViewById(R.id.rl_user).setOnClickListener(this);
		timeScreenView = (TextView) root.findViewById(R.id.tv_time_screen);
		userScreenView = (TextView) root.findViewById(R.id.tv_user_screen);
		updateScreenLabels();
		pendingObjectGuid = null;
		pendingObjectType = null;
		pendingTimeType = null;

		screenDialog = new Dialog(activityContext, R.style.dialog_no_title);
		screenDialog.setContentView(root);
		screenDialog.setCanceledOnTouchOutside(true);
		Window screenWindow = screenDialog.getWindow();
		screenWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		screenWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		root.findViewById(R.id.pop_blank).setOnTouchListener(
				new PerformanceRankingTouchListener(this));

	}

	/**
	 * Repeats the friend or group lookup of loadSettings but sets only the name; if nothing is
	 * found the label keeps its layout text.
	 */
	private void updateScreenLabels() {
		timeScreenView.setText(formatTimeLabel(timeType, timeBegin, timeEnd));
		if ("1".equals(objectType)) {
			FriendInfo friendInfo = dbHelper.findFriendByGuid(AppConstants.userGuid,
					objectGuid, "1");
			if (friendInfo != null) {
				userScreenView.setText(friendInfo.getXhRealUserName());
			}
		} else {
			UserGroupInfo groupInfo = dbHelper.findUserGroup(AppConstants.userGuid,
					objectGuid, "1");
			if (groupInfo != null) {
				userScreenView.setText(groupInfo.getXhGroupName());
			}
		}
	}




	/**
	 * Maps "3" to 本年, "2" to 本季 and "1" to 本月; anything else, including "4" or null, yields
	 * begin~end, so two empty dates give "~".
	 */
	private String formatTimeLabel(String timeType, String timeBegin,
			String timeEnd) {
		if ("3".equals(timeType)) {
			return "本年";
		} else if ("2".equals(timeType)) {
			return "本季";
		} else if ("1".equals(timeType)) {
			return "本月";
		} else {
			return timeBegin + "~" + timeEnd;
		}
	}

	/**
	 * Resets the staged values only when the dialog was showing; tv_confirm_screen calls it after
	 * applying changes, tv_cancel_screen to drop them.
	 */
	final void dismissScreenDialog() {
		if (screenDialog != null && screenDialog.isShowing()) {
			screenDialog.dismiss();
			screenDialog = null;
			pendingObjectGuid = null;
			pendingObjectType = null;
			pendingTimeType = null;
			pendingTimeBegin = "";
			pendingTimeEnd = "";
		}
	}

	/**
	 * Opens over the screen dialog. The view fields are rebound to the new dialog's views each
	 * time, the date fields are prefilled with the live range, and the check icons reflect the
	 * live timeType, not any staged one.
	 */
	private void showTimeDialog() {
		View root = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_screen_time_2, null);
		timeSelectOneIcon = (ImageView) root
				.findViewById(R.id.iv_time_select_one);
		timeSelectTwoIcon = (ImageView) root
				.findViewById(R.id.iv_time_select_two);
		timeSelectThreeIcon = (ImageView) root
				.findViewById(R.id.iv_time_select_three);
		timeBeginView = (TextView) root.findViewById(R.id.tv_time_begin);
		timeEndView = (TextView) root.findViewById(R.id.tv_time_end);
		timeBeginView.setText(timeBegin);
		timeEndView.setText(timeEnd);

		updateTimeOptionIcons(timeType);
		root.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		root.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		root.findViewById(R.id.rl_select_one).setOnClickListener(this);
		root.findViewById(R.id.rl_select_two).setOnClickListener(this);
		root.findViewById(R.id.rl_select_three).setOnClickListener(this);
		root.findViewById(R.id.rl_time_begin).setOnClickListener(this);
		root.findViewById(R.id.rl_time_end).setOnClickListener(this);
		timeDialog = new Dialog(activityContext,
				R.style.dialog_no_title_and_lucency);
		timeDialog.setContentView(root);
		timeDialog.setCanceledOnTouchOutside(true);
		Window timeWindow = timeDialog.getWindow();
		timeWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		timeWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		root.findViewById(R.id.pop_blank).setOnTouchListener(
				new PerformanceRankingTimeTouchListener(this));

	}

	/**
	 * Types 1 to 3 each show exactly one check icon; "4" or any other value hides all three.
	 */
	private void updateTimeOptionIcons(String timeType) {
		if ("1".equals(timeType)) {
			timeSelectOneIcon.setVisibility(View.VISIBLE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		} else if ("2".equals(timeType)) {
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.VISIBLE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		} else if ("3".equals(timeType)) {
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.VISIBLE);
		} else {
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves the staged values alone, so a time type picked here and then backed out of is still
	 * applied by the screen dialog's confirm button.
	 */
	final void dismissTimeDialog() {
		if (timeDialog != null && timeDialog.isShowing()) {
			timeDialog.dismiss();
			timeDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback: {
			finish();
			break;
		}
		case R.id.tv_screen: {
			showScreenDialog();
			break;
		}
		case R.id.tv_sort_money: {
			// 设置按钮文字颜色
			sortMoneyView.setTextColor(getResources().getColor(
					R.color.blue_6cb8f1));
			sortTimeView.setTextColor(getResources()
					.getColor(R.color.black_tv));
			// 设置水平动画
			Animation animation = new TranslateAnimation(cursorCurrentX, 0,
					0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			cursorView.startAnimation(animation);
			cursorCurrentX = 0;
			sortType = "1";
			refreshRanking();
			break;
		}
		case R.id.tv_sort_time: {
			// 设置按钮文字颜色
			sortMoneyView.setTextColor(getResources().getColor(
					R.color.black_tv));
			sortTimeView.setTextColor(getResources().getColor(
					R.color.blue_6cb8f1));
			// 设置水平动画
			Animation animation = new TranslateAnimation(cursorCurrentX,
					cursorStartX * 2 + timeOffsetWidth, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			cursorView.startAnimation(animation);
			cursorCurrentX = cursorStartX * 2 + timeOffsetWidth;
			sortType = "2";
			refreshRanking();
			break;
		}
		case R.id.rl_time: {
			showTimeDialog();
			break;
		}
		// Opens the address book tagged with this activity's name; the pick comes back through
		// AppConstants.selectedFriend or selectedGroup, read in onResume while the screen dialog
		// is still open.
		case R.id.rl_user: {
			Intent chooseUserIntent = new Intent(
					SalesPerformanceDetailActivity.this,
					AddressBookListActivity.class);
			chooseUserIntent.putExtra("FromActivity",
					"SalesPerformanceDetailActivity");
			startActivity(chooseUserIntent);
			break;
		}
		case R.id.tv_cancel_screen: {
			dismissScreenDialog();
			break;
		}
		case R.id.tv_confirm_screen: {
			// Each non-null staged value is made live and written under the same keys loadSettings
			// reads; a reload happens only if at least one changed.
			boolean shouldReload = false;
			// 更新时间类型
			if (pendingTimeType != null) {
				timeType = pendingTimeType;
				pendingTimeType = null;
				// Begin and end are saved with the type because type "4" needs them;
				// tv_confirm_time has already copied them into the live fields.
				SharedPrefsHelper.putStringPref(activityContext,
						"PerformanceRankingDetailActivity_timeType", timeType);
				SharedPrefsHelper
						.putStringPref(activityContext,
								"PerformanceRankingDetailActivity_timeBegin",
								timeBegin);
				SharedPrefsHelper.putStringPref(activityContext,
						"PerformanceRankingDetailActivity_timeEnd", timeEnd);
				shouldReload = true;
			}
			// 更新对象类型
			if (pendingObjectType != null) {
				objectType = pendingObjectType;
				pendingObjectType = null;
				SharedPrefsHelper.putStringPref(activityContext,
						"PerformanceRankingDetailActivity_objectType",
						objectType);
				shouldReload = true;
			}
			// 更新次级用户
			if (pendingObjectGuid != null) {
				objectGuid = pendingObjectGuid;
				pendingObjectGuid = null;
				SharedPrefsHelper.putStringPref(activityContext,
						"PerformanceRankingDetailActivity_objectGuid",
						objectGuid);
				shouldReload = true;
			}
			if (shouldReload) {
				// loadSettings refreshes the header and time label from the new values before
				// loadSummary starts.
				loadSettings();
				loadSummary();
			}
			dismissScreenDialog();
			break;
		}
		case R.id.rl_select_one: {
			pendingTimeType = "1";
			updateTimeOptionIcons(pendingTimeType);
			break;
		}
		case R.id.rl_select_two: {
			pendingTimeType = "2";
			updateTimeOptionIcons(pendingTimeType);
			break;
		}
		case R.id.rl_select_three: {
			pendingTimeType = "3";
			updateTimeOptionIcons(pendingTimeType);
			break;
		}
		// The picker writes into timeBeginView; type "4" is staged as soon as the field is tapped,
		// before any date is chosen.
		case R.id.rl_time_begin: {
			datePicker = new DatePickerDialogHelper(new Date(),
					SalesPerformanceDetailActivity.this, false);
			datePicker.showDialog(timeBeginView);
			pendingTimeType = "4";
			updateTimeOptionIcons(pendingTimeType);
			break;
		}
		case R.id.rl_time_end: {
			datePicker = new DatePickerDialogHelper(new Date(),
					SalesPerformanceDetailActivity.this, false);
			datePicker.showDialog(timeEndView);
			pendingTimeType = "4";
			updateTimeOptionIcons(pendingTimeType);
			break;
		}
		case R.id.iv_goback_time: {
			dismissTimeDialog();
			break;
		}
		// Start and end texts go straight into timeBegin and timeEnd, so they change even if the
		// screen dialog is later cancelled; only the type stays staged.
		case R.id.tv_confirm_time: {
			pendingTimeEnd = timeEndView.getText().toString();
			pendingTimeBegin = timeBeginView.getText().toString();
			if (pendingTimeBegin != null) {
				timeBegin = pendingTimeBegin;
				pendingTimeBegin = null;
			}
			if (pendingTimeEnd != null) {
				timeEnd = pendingTimeEnd;
				pendingTimeEnd = null;
			}
			// Uses the staged type when one exists, e.g. a staged "4" shows begin~end on the
			// screen dialog's time label.
			if (screenDialog != null && screenDialog.isShowing()) {
				timeScreenView.setText(formatTimeLabel(pendingTimeType != null ? pendingTimeType : timeType,
						timeBegin, timeEnd));
			}
			dismissTimeDialog();
			break;
		}
		}
	}

	/**
	 * Chart callback: stores the keyword, and an empty one clears the list through refreshRanking.
	 */
	@Override
	public void onKeywordChanged(String keyword) {
		searchKeyword = keyword;
		refreshRanking();
	}

	/**
	 * On return from the address book with the screen dialog open, a picked friend stages type "1"
	 * and a picked group type "2" with its guid. Each static field is cleared after use so it is
	 * not applied twice; if both are set, the group wins because it is read second.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (screenDialog != null && screenDialog.isShowing()) {
			if (AppConstants.selectedFriend != null) {
				userScreenView.setText(AppConstants.selectedFriend.getXhRealUserName());
				pendingObjectType = "1";
				pendingObjectGuid = AppConstants.selectedFriend.getXhUserGuid();
				AppConstants.selectedFriend = null;
			}
			if (AppConstants.selectedGroup != null) {
				userScreenView.setText(AppConstants.selectedGroup.getXhGroupName());
				pendingObjectType = "2";
				pendingObjectGuid = AppConstants.selectedGroup.getXhGroupGuid();
				AppConstants.selectedGroup = null;
			}
		}
	}
}
