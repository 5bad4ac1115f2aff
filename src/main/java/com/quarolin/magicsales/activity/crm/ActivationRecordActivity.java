/*
 * Shows an activation-record dashboard as a pillar chart with a list of records below, filtered by
 * a time type and by a set of people or departments. Filter values are read in initData from
 * AppPrefs under keys built from the dashboard's view guid, and fall back to the CRMDashBoard
 * passed in the Intent. The filter dialog collects pending choices. Time comes from a nested time
 * dialog. People or groups come from ScreenPeopleActivity, which hands its result back through
 * static AppConfig lists that onResume reads. Confirming copies the pending values into the live
 * fields, saves them and reloads; tapping a pillar narrows the list to that pillar's user guid.
 */
package com.quarolin.magicsales.activity.crm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.ActivationRecordDetail;
import com.quarolin.magicsales.bean.crm.ActivationRecordItem;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.ChartData3;
import com.quarolin.magicsales.bean.crm.PilarChartViewData;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.view.CRMPilarChartView;
import com.quarolin.magicsales.view.MyListview;
import com.quarolin.magicsales.view.OnPillarSlidingListener;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own views and for both filter dialogs, and as the
 * pillar-selection listener of the chart.
 */
public class ActivationRecordActivity extends BaseActivity implements OnClickListener, OnPillarSlidingListener{

	String TAG = "ActivationRecordActivity";

	/**
	 * Read from the Intent extra "CRMDashBoard"; supplies the view guid and name and the default
	 * filter values.
	 */
	private CRMDashBoard dashBoard; // 用于设置默认值
	/**
	 * Read only by getDashboardHintText; while null, the hint omits its type line.
	 */
	ActivationRecordDetail activationDetail;
	String objectType; // 1负责人2部门
	String timeType;// 时间类型0本周1本月2本季3本年4自定义
	/**
	 * Comma-separated guids; getSelectedNames splits this string on commas.
	 */
	String objectGuids; // 负责人userid或部门groupid
	String businessViewGuid; // 组件id，用于缓存筛选字段
	private String businessViewName;
	/**
	 * Each key is businessViewGuid plus a suffix, so every dashboard component keeps its own saved
	 * filters.
	 */
	private String objectTypeKey; //objectType在sp中存储的key
	private String objectGuidKey;
	private String timeTypeKey;
	String startDate; // 自定义开始时间
	String endDate;// 自定义结束时间
	String userGuid;
	RelativeLayout loadingLayout;
	RelativeLayout noDataLayout;
	RelativeLayout loadingLayout2;
	private AppPrefs prefHelper;
	CRMPilarChartView pillarChartView;
	ArrayList<ChartData3> chartDataList;
	ActivationRecordAdapter adapter;
	private MyListview listView;
	ArrayList<ActivationRecordItem> itemList;
	private ChatDbOperate dbHelper;
	private TextView screenView;
	PopupWindow dashboardHintPopup;
	private TextView yearValueView;
	private ImageView showPopView;
	private ImageView backView;
	private TextView titleView;
	
	
	//----------------------------------筛选时间和人员的弹出框------------------
	private Dialog timeDialog;
	private Dialog screenDialog;
	private TextView timeScreenView;
	private TextView userScreenView;
	/**
	 * Reset to empty whenever a confirmed filter change triggers a reload.
	 */
	String pendingFilter = "";
	/**
	 * A null pending value means "not changed". Confirm applies only the non-null ones, and
	 * opening or dismissing the filter dialog resets all three.
	 */
	private String pendingObjectType;
	private String pendingTimeType;
	private String pendingObjectGuids;
	
	// 筛选时间弹出框
	private ImageView ivTimeOne ;
	private ImageView ivTimeTwo;
	private ImageView ivTimeThree;

		
	String pendingName = "";
	String selectedUserGuid = ""; // 点击每个柱子会有一个选中的用户guid，然后在list中显示选中的用户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activation_record);

		// initData must come first: initViews reads businessViewName and timeType, and the load
		// task is started once the filters are resolved.
		initData();
		loadData();
		initViews();
	}

	// 加载数据
	private void loadData() {
		// Each call starts a new load task bound to this activity, using the current filter
		// fields.
		new ActivationRecordLoadTask(this, activityContext).start();
	}

	
	// 显示筛选时间的弹出框
	@SuppressWarnings("deprecation")
	private void showTimePopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.pop_screen_time_4, null);
		
		ivTimeOne = (ImageView) view.findViewById(R.id.iv_time_select_one);
		ivTimeTwo = (ImageView) view.findViewById(R.id.iv_time_select_two);
		ivTimeThree = (ImageView) view.findViewById(R.id.iv_time_select_three);
		// Ticks the committed timeType, not a pending one. For codes such as "3" or "4", no tick
		// shows.
		updateTimeSelection(timeType);

		//隐藏不能筛选的时间项
		view.findViewById(R.id.rl_time_begin).setVisibility(View.GONE);
		view.findViewById(R.id.rl_time_end).setVisibility(View.GONE);
		
		view.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		view.findViewById(R.id.rl_select_one).setOnClickListener(this);
		view.findViewById(R.id.rl_select_two).setOnClickListener(this);
		view.findViewById(R.id.rl_select_three).setOnClickListener(this);
		
		timeDialog = new Dialog(this,
                R.style.dialog_no_title_and_lucency);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.setContentView(view);
		Window window = timeDialog.getWindow();
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		//设置dialog的动画
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		
		
		// Touching the blank area closes the time dialog; returning false leaves the touch
		// unconsumed.
		view.findViewById(R.id.pop_blank).setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissTimePopup();
				return false;
			}
		});
		
	}
	
	/**
	 * Clears the field after dismissing so a closed dialog is never reused; does nothing when the
	 * dialog is not showing.
	 */
	final void  dismissTimePopup(){
		if (timeDialog != null && timeDialog.isShowing()) {
			timeDialog.dismiss();
			timeDialog = null;
		}
	}

	/**
	 * Turns chart rows into pillars: the row name plus its note count parsed as a double. For
	 * example, "12" becomes 12.0, while a count that fails to parse, or a null one, becomes 0.
	 */
	ArrayList<PilarChartViewData> toPilarData(ArrayList<ChartData3> list){
		ArrayList<PilarChartViewData> pillars = new ArrayList<PilarChartViewData>();
		for(ChartData3 chartData : list){
			PilarChartViewData pilarData = new PilarChartViewData();
			pilarData.setName(chartData.getoName());
			try {
				pilarData.setValue(Double.parseDouble(chartData.getNoteCount()));
			} catch (Exception e) {
				pilarData.setValue(0);
			}
			pillars.add(pilarData);
		}
		return pillars;
	}

	//初始化变量
	private void initData(){
		dbHelper = new ChatDbOperate(activityContext);
		dashBoard = (CRMDashBoard) getIntent().getSerializableExtra("CRMDashBoard");
		// Keys derive from this guid; for guid "abc" the time key is "abctimeType".
		businessViewGuid = dashBoard.getBusinessViewGuid();
		businessViewName = dashBoard.getBusinessViewName();
		timeTypeKey = businessViewGuid + "timeType";
		objectTypeKey = businessViewGuid + "objectType";
		objectGuidKey = businessViewGuid + "objectGuid";
		userGuid = AppConfig.userGuid;
		startDate = "";
		endDate = "";

		// 从缓存中取数据，如果缓存中没有，则取默认，也就是dashBoard中的数据
		prefHelper = new AppPrefs();
		// Saved preferences win; the dashboard values are only the defaults used when nothing is
		// saved yet.
		if(dashBoard!=null){
			timeType = prefHelper.loadString(activityContext, timeTypeKey, dashBoard.getChatDefaultIndex());
			objectType = prefHelper.loadString(activityContext,objectTypeKey ,dashBoard.getDataScopeTypeID());
			objectGuids = prefHelper.loadString(activityContext,objectGuidKey , dashBoard.getCrmUserIds());
		}else{
			// Without a dashboard, the time type defaults to "1" and the object filters default to
			// empty.
			timeType = prefHelper.loadString(activityContext, timeTypeKey, "1");
			objectType = prefHelper.loadString(activityContext,objectTypeKey , "");
			objectGuids = prefHelper.loadString(activityContext,objectGuidKey , "");
		}
	}
	
	/**
	 * Maps a time code to its label. "4" joins startDate and endDate with "~", which gives just
	 * "~" while both are empty as set in initData; any unknown code gives an empty string.
	 */
	private String getTimeTypeLabel(String type) {
		String labelType = "";
		if("0".equals(type)) labelType = "本周";
		else if("1".equals(type)) labelType = "本月";
		else if("2".equals(type)) labelType = "本季";
		else if("3".equals(type)) labelType = "本年";
		else if("4".equals(type)) labelType = startDate+"~"+endDate;
		return labelType;
	}
		
	/**
	 * 更新筛选时间弹出框的显示
	 * @param timeType
	 */
	private void updateTimeSelection(String timeType) {
		// Codes "0" to "2" each show exactly one tick; any other code hides all three.
		if("0".equals(timeType)){
			ivTimeOne.setVisibility(View.VISIBLE);
			ivTimeTwo.setVisibility(View.GONE);
			ivTimeThree.setVisibility(View.GONE);
		}else if("1".equals(timeType)){
			ivTimeOne.setVisibility(View.GONE);
			ivTimeTwo.setVisibility(View.VISIBLE);
			ivTimeThree.setVisibility(View.GONE);
		}else if("2".equals(timeType)){
			ivTimeOne.setVisibility(View.GONE);
			ivTimeTwo.setVisibility(View.GONE);
			ivTimeThree.setVisibility(View.VISIBLE);
		}else{
			ivTimeOne.setVisibility(View.GONE);
			ivTimeTwo.setVisibility(View.GONE);
			ivTimeThree.setVisibility(View.GONE);
		}
	}

	// 初始化View
	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_goback);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(businessViewName);
		screenView = (TextView) findViewById(R.id.tv_screen);
		yearValueView = (TextView) findViewById(R.id.tv_year_value);
		yearValueView.setText(getTimeTypeLabel(timeType));
		showPopView = (ImageView) findViewById(R.id.iv_showpop);
		pillarChartView = (CRMPilarChartView) findViewById(R.id.crmPilarChartView);
		pillarChartView.setSlidingListener(this);
		listView = (MyListview) findViewById(R.id.listview);
		listView.setFocusable(false);
		// The adapter starts with itemList as it stands; tapping a pillar later replaces its rows
		// through setRecords.
		adapter = new ActivationRecordAdapter(this,activityContext, itemList);
		listView.setAdapter(adapter);
		
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		loadingLayout2 = (RelativeLayout) findViewById(R.id.loading2);
		
		backView.setOnClickListener(this);
		screenView.setOnClickListener(this);
		showPopView.setOnClickListener(this);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
		
	}
	
	// 显示筛选的弹出框
	private void showScreenPopup() {
		
		// Starts each filter session with no pending changes, so earlier abandoned picks cannot be
		// confirmed by accident.
		pendingObjectGuids = null;
		pendingObjectType = null;
		pendingTimeType = null;
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		View view = inflater.inflate(R.layout.pop_sreen_saletrend, null);
		view.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		view.findViewById(R.id.rl_time).setOnClickListener(this);
		view.findViewById(R.id.rl_user).setOnClickListener(this);
		timeScreenView = (TextView) view.findViewById(R.id.tv_time_screen);
		userScreenView = (TextView) view.findViewById(R.id.tv_user_screen);
		// The labels show the committed values when the dialog opens; the time-dialog and onResume
		// handlers later overwrite them with pending choices.
		refreshScreenLabels();
		screenDialog = new Dialog(activityContext,
				R.style.dialog_no_title);
		screenDialog.setContentView(view);
		screenDialog.setCanceledOnTouchOutside(true);
		Window window = screenDialog.getWindow();
		window.setGravity(Gravity.RIGHT | Gravity.TOP);
		//设置dialog的动画
		window.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		
		view.findViewById(R.id.pop_blank).setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissScreenPopup();
				return false;
			}
		});
	}

	/**
	 * 更新筛选框中的文字
	 */
	private void refreshScreenLabels() {
		timeScreenView.setText(getTimeTypeLabel(timeType)); //选择的时间
		
		userScreenView.setText(getSelectedNames());//选择的用户
	}

	private String getSelectedNames() {
		// An empty objectGuids still splits into one empty element, so the loop runs once and
		// looks up an empty guid.
		String[] ssGuid = objectGuids.split(",");
		String names = "";
		// "1" means people; any other value, including empty, is looked up as departments.
		if("1".equals(objectType)){//人
			if(ssGuid!=null&&ssGuid.length>0){
				// Only the first three guids are looked up. Three or more found give "A、B等N人",
				// where N is the total guid count, so five guids give "A、B等5人". The third lookup
				// only checks that the record exists. A guid that isn't found adds nothing.
				for(int i=0;i<ssGuid.length;i++){
					if(i==0){
						FriendInfo info = dbHelper.findFriendByGuid(AppConfig.userGuid, ssGuid[0], "1");
						if(info!=null){
							names = info.getXhRealUserName();
						}
					}else if(i==1){
						FriendInfo info = dbHelper.findFriendByGuid(AppConfig.userGuid, ssGuid[1], "1");
						if(info!=null){
							names = names +"、"+info.getXhRealUserName();
						}
					}else if(i==2){
						FriendInfo info = dbHelper.findFriendByGuid(AppConfig.userGuid, ssGuid[2], "1");
						if(info!=null){
							names = names+"等"+ssGuid.length+"人";
						}
					}
				}
			}	
		}else{//组
			// Department names follow the same three-lookup format, ending with "等N部门".
			if(ssGuid!=null&&ssGuid.length>0){
				for(int i=0;i<ssGuid.length;i++){
					if(i==0){
						UserGroupInfo info = dbHelper.findUserGroup(AppConfig.userGuid, ssGuid[0], "1");
						if(info!=null){
							names = info.getXhGroupName();
						}
					}else if(i==1){
						UserGroupInfo info = dbHelper.findUserGroup(AppConfig.userGuid, ssGuid[1], "1");
						if(info!=null){
							names = names +"、"+info.getXhGroupName();
						}
					}else if(i==2){
						UserGroupInfo info = dbHelper.findUserGroup(AppConfig.userGuid, ssGuid[2], "1");
						if(info!=null){
							names = names+"等"+ssGuid.length+"部门";
						}
					}
				}
			}
		}	
		return names;
	}

	// 筛选看板时隐藏筛选框
	final void dismissScreenPopup() {
		if (screenDialog != null && screenDialog.isShowing()) {
			screenDialog.dismiss();
			screenDialog = null;
			pendingObjectGuids = null;
			pendingObjectType = null;
			pendingTimeType = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback://返回
			finish();
			break;	
		case R.id.tv_screen: // 显示筛选弹出框
			showScreenPopup();
			break;
		case R.id.iv_showpop: // 显示仪表盘展示的提示
			// The info icon toggles the hint popup: a second tap closes it.
			if (dashboardHintPopup != null && dashboardHintPopup.isShowing()) {
				dashboardHintPopup.dismiss();
				dashboardHintPopup = null;
			} else {
				showDashboardHint();
			}
			break;
		case R.id.rl_select_one://选择本周
			// Only stages the choice and moves the tick; timeType itself changes only on
			// tv_confirm_screen.
			pendingTimeType = "0"; 
			updateTimeSelection(pendingTimeType);
			break;
		case R.id.rl_select_two://选择本月
			pendingTimeType = "1"; 
			updateTimeSelection(pendingTimeType);
			break;
		case R.id.rl_select_three://选择本季
			pendingTimeType = "2"; 
			updateTimeSelection(pendingTimeType);
			break;
		case R.id.iv_goback_time://点返回，不保存筛选的时间
			// Back discards the staged time and restores the filter dialog's label to the
			// committed value.
			pendingTimeType = null;
			if (screenDialog != null && screenDialog.isShowing()) {
				timeScreenView.setText(getTimeTypeLabel(timeType));
			}
			dismissTimePopup();
			break;
		case R.id.tv_confirm_time://点确认，显示选择的时间
			if (screenDialog != null && screenDialog.isShowing()) {
				// Shows the staged time if one was picked, otherwise the committed one. Nothing is
				// saved until the outer dialog is confirmed.
				timeScreenView.setText(getTimeTypeLabel(pendingTimeType != null ? pendingTimeType : timeType));
			}
			dismissTimePopup();
			break;
		case R.id.tv_cancel_screen: // 取消筛选
			dismissScreenPopup();
			break;
		case R.id.tv_confirm_screen: // 点击确认筛选
			boolean needFresh = false; // 是否需要刷新数据，如果有改变才刷新
			// A staged value equal to the current one still counts as a change and triggers a
			// reload.
			if (pendingTimeType != null) { // 如果有改变筛选
				timeType = pendingTimeType;
				prefHelper.saveString(this, timeTypeKey, timeType);//将时间类型保存到SP中，下次展开仪表盘时默认选中该值
				needFresh = true;
			}
			if (pendingObjectType != null) { // 如果有改变筛选
				objectType = pendingObjectType;
				prefHelper.saveString(this, objectTypeKey, objectType);
				needFresh = true;
			}
			if (pendingObjectGuids != null) {// 如果有改变筛选
				objectGuids = pendingObjectGuids;
				prefHelper.saveString(this, objectGuidKey, objectGuids);
				needFresh = true;
			}
			if (needFresh) { // 如果需要刷新
				yearValueView.setText(getTimeTypeLabel(timeType));
				pendingFilter = "";
				loadData();
			}
			dismissScreenPopup();
			break;
		case R.id.rl_time: // 跳转到选择时间弹出框
			showTimePopup();
			break;
		case R.id.rl_user: // 跳转到选择人或部门的界面
			// Passes the committed filter, not pending values. The selection comes back through
			// AppConfig.selectedFriends or selectedGroups, which onResume reads while the filter
			// dialog is still open.
			Intent intent = new Intent(this,ScreenPeopleActivity.class);
			intent.putExtra("objectType",objectType);
			intent.putExtra("objectGuid", objectGuids);
			intent.putExtra("FromActivity", TAG);
			startActivity(intent);
			break;
		}
		
	}

	// 设置仪表盘展示相关信息的提示
	@SuppressWarnings("deprecation")
	private void showDashboardHint() {
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		View view = inflater.inflate(R.layout.pop_dashboard_hint, null);
		TextView tvName = (TextView) view.findViewById(R.id.tv_dashboard_pop_name);
		TextView tvValue = (TextView) view.findViewById(R.id.tv_dashboard_pop_value);
		tvName.setText(businessViewName);
		// The hint text includes the selected names, so it reflects the committed filter at the
		// moment the popup opens.
		tvValue.setText(getDashboardHintText());
		dashboardHintPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		dashboardHintPopup.setFocusable(true);
		dashboardHintPopup.setOutsideTouchable(true);
		// A background drawable is what lets outside touches and the back key close a PopupWindow.
		dashboardHintPopup.setBackgroundDrawable(new BitmapDrawable());
		
		
		int[] location = new int[2];
		// 获取控件在屏幕上的位置
		showPopView.getLocationOnScreen(location);
		
		
		// Anchored top-right: the x offset is measured from the right edge as display width minus
		// the icon's left x, and y is the icon's top minus half its height.
		dashboardHintPopup.showAtLocation(showPopView, Gravity.RIGHT | Gravity.TOP, getWindowManager()
				.getDefaultDisplay().getWidth()-location[0], location[1] - showPopView.getHeight() / 2);
		view.setOnTouchListener(new DismissPopupTouchListener());
	}

	// 点击弹出框，弹出框消失
	class DismissPopupTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (dashboardHintPopup != null) {
				dashboardHintPopup.dismiss();
				dashboardHintPopup = null;
				return true;
			}
			return false;
		}

	}

	/**
	 * Builds the hint as an optional "type" line followed by the principal or department label
	 * with the selected names. The choice between them follows objectType in the same way as
	 * getSelectedNames.
	 */
	private String getDashboardHintText() {
		String tips = "";
		if(activationDetail!=null){
			String type = activationDetail.getActiveTypeName();
			tips = getResources().getString(R.string.crm_dashborad_hint_value_type)+type+"\n";
		}
		if ("1".equals(objectType)) {
			tips += getResources().getString(R.string.crm_dashborad_hint_value_principal)
					+ getSelectedNames() ;
		} else {
			tips += getResources().getString(R.string.crm_dashborad_hint_value_group) + getSelectedNames();
		}
		return tips;
	}

	//加载图表数据
	final void loadChartData() {
		// Starts the second load task, again bound to this activity.
		new ActivationRecordLoadTask2(ActivationRecordActivity.this,
				activityContext).start();
	}
	
	/**
	 * Collects the items whose user guid equals selectedUserGuid; returns an empty list when
	 * itemList is null or empty.
	 */
	final ArrayList<ActivationRecordItem> getSelectedItems() {
		ArrayList<ActivationRecordItem> selected = new ArrayList<ActivationRecordItem>();
		if(itemList!=null&&itemList.size()>0){
			for(ActivationRecordItem item :itemList){
				if(selectedUserGuid.equals(item.getXhUserGuid())){
					selected.add(item);
				}
			}
		}
		return selected;
	}
	
	@Override
	public void onPillarSelected(int position, int index) {
		// Indexes the chart data as groups of five pillars, e.g. position 2 with index 3 reads
		// element 13.
		ChartData3 chart = chartDataList.get(position * 5 + index);
		selectedUserGuid = chart.getXhUserGuid();
		// A null or empty guid on the tapped pillar clears the list instead of filtering it.
		if(selectedUserGuid!=null&&!"".equals(selectedUserGuid)){
			adapter.setRecords(getSelectedItems());
		}else{
			adapter.setRecords(null);
		}
	}
	
	
	/* 从选择人员界面返回后显示选择的负责人或部门的名称 */
	@Override
	protected void onResume() {
		super.onResume();
		// Applies a returned selection only while the filter dialog is open. Each AppConfig list
		// is nulled on read, so a selection is consumed once.
		if (screenDialog != null && screenDialog.isShowing()) {
			if(AppConfig.selectedFriends!=null){//负责人
				ArrayList<FriendInfo> list =AppConfig.selectedFriends;
				AppConfig.selectedFriends = null;
				String name = "";
			
				// One name shows alone, two are joined by "、", and three or more show the first
				// two plus the total count; an empty list leaves the label blank.
				if (list.size() == 1) {
					name = list.get(0).getXhRealUserName();
				} else if (list.size() == 2) {
					name = list.get(0).getXhRealUserName() + "、"+ list.get(1).getXhRealUserName();
				} else if (list.size() >= 3) {
					name = list.get(0).getXhRealUserName() + "、"
							+ list.get(1).getXhRealUserName() + "等"
							+ list.size() + "人";
				}
				userScreenView.setText(name);// 给搜索框设置赋值

				// Joins guids with commas and no trailing comma, e.g. a, b, c becomes "a,b,c", the
				// format getSelectedNames splits.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					if(i!=list.size()-1){
						sb = sb.append(list.get(i).getXhUserGuid()).append(",");
					}else{
						sb = sb.append(list.get(i).getXhUserGuid());
					}
				}
				pendingObjectType = "1";//选择的负责人就是人
				pendingObjectGuids = sb.toString();
			}
			// When both lists are set, departments are handled second, so their label, type "2"
			// and guids replace the people result.
			if(AppConfig.selectedGroups!=null){//部门
				ArrayList<UserGroupInfo> list = AppConfig.selectedGroups;
				AppConfig.selectedGroups = null;
				String name = "";
				
				if (list.size() == 1) {
					name = list.get(0).getXhGroupName();
				} else if (list.size() == 2) {
					name = list.get(0).getXhGroupName() + "、"+ list.get(1).getXhGroupName();
				} else if (list.size() >= 3) {
					name = list.get(0).getXhGroupName()+ "、"
							+ list.get(1).getXhGroupName() + "等"
							+ list.size() + "部门";
				}
				userScreenView.setText(name);// 给搜索框设置赋值

				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					if(i!=list.size()-1){
						sb = sb.append(list.get(i).getXhGroupGuid()).append(",");
					}else{
						sb = sb.append(list.get(i).getXhGroupGuid());
					}
				}
				pendingObjectType = "2";//选择的部门
				pendingObjectGuids = sb.toString();
			}
		}
	
	}


}
