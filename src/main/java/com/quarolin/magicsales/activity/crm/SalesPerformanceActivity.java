/*
 * Displays a sales-performance dashboard for one business view passed in the intent, with a chart,
 * a ranking list and a filter panel. onCreate reads that view's saved filters from preferences: a
 * time type code, an object type and a comma-separated object GUID list. It then binds the views
 * and starts a background load. While the filter panel is open, pending choices collect in the
 * selected* fields: the time sub-dialog sets selectedTimeType, and onResume turns static AppConfig
 * friend or group lists into selectedObjectType and selectedUserGuids. Confirming copies every
 * non-null pending value into the committed fields, saves it and reloads. Touching the chart shows
 * that entry's values and loads its detail.
 */
package com.quarolin.magicsales.activity.crm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.dashboard.PerformanceRankingAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.CRMDashBoardItem;
import com.quarolin.magicsales.bean.crm.CRMDashboardDetail;
import com.quarolin.magicsales.bean.crm.ChartData;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.view.ChartDataListener;
import com.quarolin.magicsales.view.MyListview;
import com.quarolin.magicsales.view.SalePerformanceChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class SalesPerformanceActivity extends BaseActivity implements View.OnClickListener,ChartDataListener{
	private TextView titleView;
	private TextView screenView;
	private ImageView goBackView;
	private TextView timeValueView;
	private TextView performanceView;
	private TextView targetView;
	private TextView callOnView;
	private TextView telView;
	SalePerformanceChartView chartView;
	
	private MyListview performanceList;
	PerformanceRankingAdapter performanceAdapter;

	private ImageView hintButton;
	
	private Dialog screenDialog;
	private Dialog timeDialog;
	
	private TextView timeScreenView;
	private TextView userScreenView;
	private ImageView timeOneCheck;
	private ImageView timeTwoCheck;
	private ImageView timeThreeCheck;

	
	CRMDashboardDetail dashboardDetail;
	ArrayList<CRMDashBoardItem> dashBoardItems;
	PopupWindow hintPopup;
	RelativeLayout loadingView;
	RelativeLayout loadingViewSecondary;
	String businessViewGuid;
	private CRMDashBoard dashBoard;
	String currentUserGuid;
	/**
	 * Committed filter state. timeType is a code from "0" to "3"; objectGuids is a comma-separated
	 * list read as friend GUIDs when objectType is "1" and as group GUIDs otherwise.
	 */
	String timeType;
	String objectType;
	String objectGuids;
	String pendingScope;
	String pendingObject;
	/**
	 * Pending filter choices from the open panel; null means "unchanged", and the panel's confirm
	 * only overwrites a committed value when its pending field is non-null.
	 */
	private String selectedTimeType;
	private String selectedObjectType;
	private String selectedUserGuids;
	private String businessViewName;
	
	private AppPrefs preferenceStore;
	private ChatDbOperate databaseHelper;
	
	void loadPerformanceDetail(final String objectGuid)
	{
		// The task receives the GUID of the chart entry the user picked.
		new SalesPerformanceDetailTask(this, activityContext,objectGuid).start();
	}
	
	private void showChartValues(ChartData chartData)
	{
		performanceView.setText(chartData.getSalesValue() + "元");
		targetView.setText(chartData.getTargetValue() + "元");
		// A ratio below 0.6 shows red, below 1 yellow, otherwise green. For example, sales "300"
		// against target "500" gives 0.6 and so shows yellow, not red.
		double rate = getCompletionRate(chartData);
		if(rate<0.6)
		{
			performanceView.setTextColor(getResources().getColor(R.color.dashboard_red_fc5351));
			targetView.setTextColor(getResources().getColor(R.color.dashboard_red_fc5351));
		}
		else if(rate<1)
		{
			performanceView.setTextColor(getResources().getColor(R.color.dashboard_yellow_fedc5c));
			targetView.setTextColor(getResources().getColor(R.color.dashboard_yellow_fedc5c));
		}
		else
		{
			performanceView.setTextColor(getResources().getColor(R.color.dashboard_blue_45b17a));
			targetView.setTextColor(getResources().getColor(R.color.dashboard_blue_45b17a));
		}
		
	}

	private void showScreenTimeText(String timeType)
	{
		// Only codes "1" to "3" have a label here; "0", null or any other value leaves the
		// previous text in place.
		if ("3".equals(timeType))
			timeScreenView.setText("本年");
		else if ("2".equals(timeType))
			timeScreenView.setText("本季");
		else if ("1".equals(timeType))
			timeScreenView.setText("本月");
	}

	/** 业绩 / 目标，目标为 0 或无法解析时返回 0 */
	private double getCompletionRate(ChartData chartData)
	{
		double rate = 0.0D;
		try
		{
			double target = Double.parseDouble(chartData.getTargetValue());
			double sales = Double.parseDouble(chartData.getSalesValue());
			if (target != 0.0D){
				// A zero target keeps the rate at 0, which also avoids dividing by zero; for
				// example "150" over "100" gives 1.5.
				rate = sales / target;
			}
		}
		catch (Exception e){}
		return rate;
	}

	private void showTimeSelection(String timeType)
	{
		// Shows exactly one check mark for codes "1" to "3" and hides all three for any other
		// value, including null.
		if ("1".equals(timeType))
		{
			this.timeOneCheck.setVisibility(View.VISIBLE);
			this.timeTwoCheck.setVisibility(View.GONE);
			this.timeThreeCheck.setVisibility(View.GONE);
		}
		else if ("2".equals(timeType))
		{
			this.timeOneCheck.setVisibility(View.GONE);
			this.timeTwoCheck.setVisibility(View.VISIBLE);
			this.timeThreeCheck.setVisibility(View.GONE);
		}
		else if ("3".equals(timeType))
		{
			this.timeOneCheck.setVisibility(View.GONE);
			this.timeTwoCheck.setVisibility(View.GONE);
			this.timeThreeCheck.setVisibility(View.VISIBLE);
		}
		else
		{
			this.timeOneCheck.setVisibility(View.GONE);
			this.timeTwoCheck.setVisibility(View.GONE);
			this.timeThreeCheck.setVisibility(View.GONE);
		}
	}

	private void initData()
	{
		databaseHelper = new ChatDbOperate(activityContext);
		// The intent extra supplies the business view whose GUID prefixes every preference key
		// below.
		dashBoard = (CRMDashBoard) getIntent().getSerializableExtra("CRMDashBoard");
		businessViewGuid = dashBoard.getBusinessViewGuid();
		businessViewName = dashBoard.getBusinessViewName();
		currentUserGuid = AppConfig.userGuid;
		pendingScope = "";
		pendingObject = "";
		preferenceStore = new AppPrefs();
		if (dashBoard != null)
		{
			// Keys are businessViewGuid plus a fixed suffix, so each dashboard keeps its own
			// filters; a saved value wins over the dashboard's default.
			timeType = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "timeType", dashBoard.getChatDefaultIndex());
			objectType = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "objectType", dashBoard.getDataScopeTypeID());
			objectGuids = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "objectGuid", dashBoard.getCrmUserIds());

		}else{
			// Hard defaults used when no dashboard object is available: time code "1" and empty
			// object settings.
			timeType = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "timeType", "1");
			objectType = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "objectType", "");
			objectGuids = preferenceStore.loadString(this.activityContext, this.businessViewGuid + "objectGuid", "");
		}
		
	}

	private void initView()
	{
		this.titleView = ((TextView)findViewById(R.id.tv_title));
		// The title keeps its layout text when the view name is null.
		if (this.businessViewName != null)
			this.titleView.setText(this.businessViewName);
		this.goBackView = ((ImageView)findViewById(R.id.iv_goback));
		this.screenView = ((TextView)findViewById(R.id.tv_screen));
		this.goBackView.setOnClickListener(this);
		this.screenView.setOnClickListener(this);
		this.timeValueView = ((TextView)findViewById(R.id.tv_year_value));
		// Called here because initData has already set timeType and timeValueView was bound just
		// above; the order of these three steps matters.
		showTimeValue();
		this.performanceView = ((TextView)findViewById(R.id.tv_performance));
		this.targetView = ((TextView)findViewById(R.id.tv_target));
		this.callOnView = ((TextView)findViewById(R.id.tv_call_on));
		this.telView = ((TextView)findViewById(R.id.tv_tel));
		
		
		this.chartView = ((SalePerformanceChartView)findViewById(R.id.salePerformanceChartView));
		// Registers this activity as the chart's listener, which is how onDataSelected gets
		// called.
		this.chartView.setSildingBlockListener(this);
		
		this.performanceList = ((MyListview)findViewById(R.id.lv_sale_performance));
		// The adapter gets whatever dashBoardItems holds at this moment.
		this.performanceAdapter = new PerformanceRankingAdapter(this.activityContext, this.dashBoardItems);
		this.performanceList.setAdapter(this.performanceAdapter);
		this.hintButton = ((ImageView)findViewById(R.id.iv_showpop));
		this.hintButton.setOnClickListener(this);
		this.loadingView = ((RelativeLayout)findViewById(R.id.loading));
		this.loadingViewSecondary = ((RelativeLayout)findViewById(R.id.loading2));
	}

	private void showTimeValue()
	{
		// Unlike the filter panel's label, this also handles "0"; an unknown code leaves the
		// header text unchanged.
		if ("0".equals(this.timeType))
		{
			this.timeValueView.setText("本周");
			return;
		}
		if ("1".equals(this.timeType))
		{
			this.timeValueView.setText("本月");
			return;
		}
		if ("2".equals(this.timeType))
		{
			this.timeValueView.setText("本季");
			return;
		}
		if ("3".equals(this.timeType))
		{
			this.timeValueView.setText("本年");
			return;
		}

	}
	
	private void loadDashboard()
	{
		new SalesPerformanceLoadTask(this, activityContext).start();
	}

	/** 计算每项完成率并按其排序 */
	final void computePercents()
	{
		// Returns without change when there is no detail or its chart list is null or empty.
		if ((this.dashboardDetail == null) || (this.dashboardDetail.getChartDatas() == null) || (this.dashboardDetail.getChartDatas().size() <= 0))
			return;
		ArrayList chartDatas = this.dashboardDetail.getChartDatas();
		Iterator iterator = chartDatas.iterator();
		while (iterator.hasNext())
		{
			ChartData chartData = (ChartData)iterator.next();
			// Computes the same ratio as getCompletionRate: a zero target or an unparsable value
			// leaves the percent at 0.
			double d = 0.0D;
			try
			{
				double target = Double.parseDouble(chartData.getTargetValue());
				double sales = Double.parseDouble(chartData.getSalesValue());
				if (target == 0.0D)
					d = 0.0D;
				else
					d = sales / target;
			}
			catch (Exception e){}
			chartData.setPercent(d);
		}
		// A ChartData instance is passed as the Comparator, so the order is whatever its compare
		// defines; the sorted list is then written back.
		Collections.sort(chartDatas, new ChartData());
		this.dashboardDetail.setChartDatas(chartDatas);
	}

	private void showScreenDialog()
	{
		View view = LayoutInflater.from(this.activityContext).inflate(R.layout.pop_sreen_saletrend, null);
		view.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		view.findViewById(R.id.rl_time).setOnClickListener(this);
		view.findViewById(R.id.rl_user).setOnClickListener(this);
		this.timeScreenView = ((TextView)view.findViewById(R.id.tv_time_screen));
		this.userScreenView = ((TextView)view.findViewById(R.id.tv_user_screen));
		// Pending choices are cleared every time the panel opens, so an abandoned earlier edit
		// never reaches the next confirm.
		this.selectedUserGuids = null;
		this.selectedObjectType = null;
		this.selectedTimeType = null;
		// Must follow the two lookups above, because refreshScreenText writes into timeScreenView
		// and userScreenView.
		refreshScreenText();

		this.screenDialog = new Dialog(this.activityContext, R.style.dialog_no_title);
		this.screenDialog.setContentView(view);
		this.screenDialog.setCanceledOnTouchOutside(true);
		Window window = this.screenDialog.getWindow();
		// Anchors the panel to the top-right corner, where it slides in with the right-side
		// animation.
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		this.screenDialog.show();
		//处理点击对话框以外的消息
		view.findViewById(R.id.pop_blank).setOnTouchListener(new SalesPerformanceTouchListener(this));
	}

	private void refreshScreenText()
	{
		showScreenTimeText(this.timeType);
		this.userScreenView.setText(getObjectNames());
	}

	private String getObjectNames()
	{
		// Only the first three GUIDs are looked up. For example, objectType "1" with "g1,g2,g3,g4"
		// gives "name1、name2等4人", and any other type uses the group names with the "部门" suffix
		// instead.
		String[] ss = this.objectGuids.split(",");
		String oStr = "";
		if ("1".equals(this.objectType))
		{
			if (ss == null || ss.length <= 0)
				return oStr;
			for ( int i = 0;i < ss.length;i ++){
				// A lookup that returns null is skipped; if the first lookup misses, the text
				// starts with the separator, and if the third misses, the count suffix is dropped.
				if (i == 0){
					FriendInfo friendInfo = this.databaseHelper.findFriendByGuid(AppConfig.userGuid, ss[0], "1");
	                if (friendInfo != null)
	                    oStr = friendInfo.getXhRealUserName();
				}else if (i == 1){
					FriendInfo friendInfo = this.databaseHelper.findFriendByGuid(AppConfig.userGuid, ss[1], "1");
                    if (friendInfo != null)
                    	oStr = oStr + "、" + friendInfo.getXhRealUserName();
				}else if (i == 2){
					FriendInfo friendInfo = this.databaseHelper.findFriendByGuid(AppConfig.userGuid, ss[2], "1");
                    if (friendInfo != null)
                    	oStr = oStr + "等"+ss.length+"人";
				}
			}
		}else{
			// Any objectType other than "1" is treated as groups.
			if (ss == null || ss.length <= 0)
				return oStr;
			for ( int i = 0;i < ss.length;i ++){
				if (i == 0){
					UserGroupInfo groupInfo = this.databaseHelper.findUserGroup(AppConfig.userGuid, ss[0], "1");
	                if (groupInfo != null)
	                    oStr = groupInfo.getXhGroupName();
				}else if (i == 1){
					UserGroupInfo groupInfo = this.databaseHelper.findUserGroup(AppConfig.userGuid, ss[1], "1");
                    if (groupInfo != null)
                    	oStr = oStr + "、" + groupInfo.getXhGroupName();
				}else if (i == 2){
					UserGroupInfo groupInfo = this.databaseHelper.findUserGroup(AppConfig.userGuid, ss[2], "1");
                    if (groupInfo != null)
                    	oStr = oStr +"等"+ ss.length + "部门";
				}
			}
		}
		return oStr;
	}

	final void dismissScreenDialog()
	{
		// Pending choices are cleared only when a showing dialog is actually dismissed; confirm
		// relies on this to discard the values it has just applied.
		if ((this.screenDialog != null) && (this.screenDialog.isShowing()))
		{
			this.screenDialog.dismiss();
			// With screenDialog null, onResume stops early and leaves the static selection lists
			// untouched.
			this.screenDialog = null;
			this.selectedUserGuids = null;
			this.selectedObjectType = null;
			this.selectedTimeType = null;
		}
	}

	private void showTimeDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.pop_screen_time_2, null);
		this.timeOneCheck = ((ImageView)view.findViewById(R.id.iv_time_select_one));
		this.timeTwoCheck = ((ImageView)view.findViewById(R.id.iv_time_select_two));
		this.timeThreeCheck = ((ImageView)view.findViewById(R.id.iv_time_select_three));
		// The check mark shows the committed timeType, not any pending choice, each time this
		// dialog opens.
		showTimeSelection(this.timeType);
		// The begin and end rows are hidden, so this dialog offers only the three preset periods.
		view.findViewById(R.id.rl_time_begin).setVisibility(View.GONE);
		view.findViewById(R.id.rl_time_end).setVisibility(View.GONE);
		view.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		view.findViewById(R.id.rl_select_one).setOnClickListener(this);
		view.findViewById(R.id.rl_select_two).setOnClickListener(this);
		view.findViewById(R.id.rl_select_three).setOnClickListener(this);
		this.timeDialog = new Dialog(this, R.style.dialog_no_title_and_lucency);
		this.timeDialog.setCanceledOnTouchOutside(true);
		this.timeDialog.setContentView(view);
		Window window = this.timeDialog.getWindow();
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		this.timeDialog.show();
		view.findViewById(R.id.pop_blank).setOnTouchListener(new SalesPerformanceTouchListener2(this));
	}

	/**
	 * Leaves selectedTimeType as it is, so a choice confirmed here survives until the filter panel
	 * is confirmed or closed.
	 */
	final void dismissTimeDialog()
	{
		if ((this.timeDialog != null) && (this.timeDialog.isShowing()))
		{
			this.timeDialog.dismiss();
			this.timeDialog = null;
		}
	}

	private void showHintPopup()
	{
		View view = LayoutInflater.from(this.activityContext).inflate(R.layout.pop_dashboard_hint, null);
		TextView nameView = (TextView)view.findViewById(R.id.tv_dashboard_pop_name);
		TextView valueView = (TextView)view.findViewById(R.id.tv_dashboard_pop_value);
		nameView.setText(this.businessViewName);
		valueView.setText(getHintValue());
		this.hintPopup = new PopupWindow(view, -2, -2, true);
		this.hintPopup.setFocusable(true);
		this.hintPopup.setOutsideTouchable(true);
		this.hintPopup.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		hintButton.getLocationOnScreen(location);
		// With RIGHT gravity, the x value is a distance from the right edge, so the popup's right
		// side lines up with the button's left side. For example, screen width 1080 and button x
		// 1000 give an offset of 80. The y value places the popup half a button height above the
		// button's top.
		this.hintPopup.showAtLocation(hintButton, Gravity.RIGHT | Gravity.TOP, getWindowManager().getDefaultDisplay().getWidth()-location[0], location[1]-hintButton.getHeight()/2);
		view.setOnTouchListener(new SalesPerformanceWindowDismissListener(this));
	}

	private String getHintValue()
	{
		String str = "";
		// Both branches append the same names that getObjectNames builds for the filter panel;
		// only the prefix resource differs by object type.
		if ("1".equals(this.objectType))
		{
			String objectNames = getObjectNames();
			str = getResources().getString(R.string.crm_dashborad_hint_value_friend) + objectNames;
			return str;
		}
		String objectNames = getObjectNames();
		str = getResources().getString(R.string.crm_dashborad_hint_value_group) + objectNames;
		return str;
	}
	
	@Override
	public void onDataSelected(ChartData chartData)
	{
		// The chart passes the entry the user picked; its values are shown first, then its detail
		// is loaded by that entry's GUID.
		showChartValues(chartData);
		loadPerformanceDetail(chartData.getoGuid());
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		default:
			return;
		case R.id.iv_goback:
			finish();
			return;
		case R.id.tv_screen:
			showScreenDialog();
			return;
		case R.id.tv_cancel_screen:
			dismissScreenDialog();
			return;
		case R.id.tv_confirm_screen:
			// Tracks whether any pending field was set; nothing is saved or reloaded when the
			// panel is confirmed untouched.
			boolean changed = false;
			if (this.selectedTimeType != null)
			{
				this.timeType = this.selectedTimeType;
				// Each committed value is saved under the same businessViewGuid-prefixed key that
				// initData reads.
				this.preferenceStore.saveString(this, this.businessViewGuid + "timeType", this.timeType);
				changed = true;
			}
			if (this.selectedObjectType != null)
			{
				this.objectType = this.selectedObjectType;
				this.preferenceStore.saveString(this, this.businessViewGuid + "objectType", this.objectType);
				changed = true;
			}
			if (this.selectedUserGuids != null)
			{
				this.objectGuids = this.selectedUserGuids;
				this.preferenceStore.saveString(this, this.businessViewGuid + "objectGuid", this.objectGuids);
				changed = true;
			}
			if (changed)
			{
				// The header label is updated before the reload so it already matches the new time
				// filter.
				this.showTimeValue();
				this.loadDashboard();
			}
			// Closing also resets the pending fields, because the panel is showing at this point.
			dismissScreenDialog();
			return;
		case R.id.rl_time:
			showTimeDialog();
			return;
		case R.id.rl_user:
			// The picker gets the committed values; no result is requested, and onResume reads the
			// AppConfig lists when this activity resumes with the panel open.
			Intent intent = new Intent(this, ScreenPeopleActivity.class);
			intent.putExtra("objectType", this.objectType);
			intent.putExtra("objectGuid", this.objectGuids);
			intent.putExtra("FromActivity", "SalesPerformanceActivity");
			startActivity(intent);
			return;
		case R.id.iv_showpop:
			showHintPopup();
			return;
		case R.id.rl_select_one:
			this.selectedTimeType = "1";
			showTimeSelection(this.selectedTimeType);
			return;
		case R.id.iv_goback_time:
			// Backing out discards the pending time and restores the committed label in the panel
			// underneath.
			this.selectedTimeType = null;
			if ((this.screenDialog != null) && (this.screenDialog.isShowing()))
				showScreenTimeText(this.timeType);
			dismissTimeDialog();
			return;
		case R.id.rl_select_two:
			this.selectedTimeType = "2";
			showTimeSelection(this.selectedTimeType);
			return;
		case R.id.rl_select_three:
			this.selectedTimeType = "3";
			showTimeSelection(this.selectedTimeType);
			return;
		case R.id.tv_confirm_time:
			// Keeps selectedTimeType and only updates the label, so nothing is saved until the
			// panel's own confirm. If no row was tapped, the pending value is null and the label
			// stays unchanged.
			if ((this.screenDialog != null) && (this.screenDialog.isShowing()))
				showScreenTimeText(this.selectedTimeType);
			dismissTimeDialog();
		}


	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_performance_detail);
		// initData must run before initView, because initView reads businessViewName and timeType.
		initData();
		initView();
		loadDashboard();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Selections are applied only while the filter panel is open; otherwise the static lists
		// are left in place for a later resume.
		if ((this.screenDialog == null) || (!this.screenDialog.isShowing()))
			return;
		if (AppConfig.selectedFriends != null)
		{
			ArrayList arrayList = AppConfig.selectedFriends;
			String str;
			StringBuffer guidBuffer;
			// The static list is cleared right after it is read, so each picker result is applied
			// only once.
			AppConfig.selectedFriends = null;
			// Labels use only the first two names; for example, three friends give "A、B等3人" and an
			// empty list gives an empty label.
			if (arrayList.size() == 1)
				str = ((FriendInfo)arrayList.get(0)).getXhRealUserName();
			else if (arrayList.size() == 2)
				str = ((FriendInfo)arrayList.get(0)).getXhRealUserName() + "、" + ((FriendInfo)arrayList.get(1)).getXhRealUserName();
			else if (arrayList.size() >= 3)
				str = ((FriendInfo)arrayList.get(0)).getXhRealUserName() + "、" + ((FriendInfo)arrayList.get(1)).getXhRealUserName() + "等" + arrayList.size() + "人";
			else
				str = "";
			this.userScreenView.setText(str);

			guidBuffer = new StringBuffer();
			// Joins the GUIDs with commas and no trailing comma, such as "g1,g2,g3", which is the
			// same format getObjectNames splits.
			for (int i = 0; i < arrayList.size(); i++) {
				if (i != arrayList.size()-1)
			        guidBuffer = guidBuffer.append(((FriendInfo)arrayList.get(i)).getXhUserGuid()).append(",");
				else
					guidBuffer = guidBuffer.append(((FriendInfo)arrayList.get(i)).getXhUserGuid());
			}
			// Friends set the pending object type to "1", which getObjectNames and getHintValue
			// read as friends.
			selectedObjectType ="1";
			this.selectedUserGuids = guidBuffer.toString();
		}
		// If both lists are set, this block runs second and its values overwrite the friend ones.
		if (AppConfig.selectedGroups != null)
		{
			ArrayList groupList = AppConfig.selectedGroups;
			String groupNames;
			StringBuffer guidBuffer;
			AppConfig.selectedGroups = null;
			if (groupList.size() == 1){
				groupNames = ((UserGroupInfo)groupList.get(0)).getXhGroupName();
			}else if (groupList.size() == 2){
				groupNames = ((UserGroupInfo)groupList.get(0)).getXhGroupName() +"、" + ((UserGroupInfo)groupList.get(1)).getXhGroupName();
			}else if (groupList.size() >= 3){
				groupNames = ((UserGroupInfo)groupList.get(0)).getXhGroupName() +"、" + ((UserGroupInfo)groupList.get(1)).getXhGroupName()+"等"+groupList.size()+"部门";
			}else{
				groupNames = "";
			}
			this.userScreenView.setText(groupNames);
			guidBuffer = new StringBuffer();
			for (int i = 0; i < groupList.size(); i++) {
				if (i != groupList.size()-1){
					guidBuffer = guidBuffer.append(((UserGroupInfo)groupList.get(i)).getXhGroupGuid()).append(",");
				}else{
					guidBuffer = guidBuffer.append(((UserGroupInfo)groupList.get(i)).getXhGroupGuid());
				}
			}

			// Groups set the pending type to "2", while getObjectNames treats every value other
			// than "1" as groups.
			selectedObjectType = "2";
			this.selectedUserGuids = guidBuffer.toString();
		}
	}
	
	
}
