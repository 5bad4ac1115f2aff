/*
 * Shows a pillar chart of signed clients for one dashboard view and lets the user filter it by
 * period and by people or departments. onCreate runs initData, which reads the CRMDashBoard extra
 * and restores the saved filter under keys built from the view guid, then initViews, then starts a
 * SignClientLoadTask. Filter edits are staged in the pending fields. The time dialog fills them,
 * and so does onResume with the selections ScreenPeopleActivity leaves in AppConstants. Only the
 * screen dialog's confirm copies them into the live filter, saves it and reloads. Tapping a pillar
 * fills the client detail panel.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.ChartData4;
import com.quarolin.magicsales.bean.crm.PilarChartViewData;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.view.CRMPilarChartView;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.OnPillarSlidingListener;

import java.util.ArrayList;

public class SignClientActivity extends BaseActivity implements View.OnClickListener,OnPillarSlidingListener{
	
	/**
	 * Records behind the chart; getTotalText sums them and onPillarSelected indexes into them.
	 * Package-private, like the other non-private fields, so classes of this package can reach
	 * them.
	 */
	ArrayList<ChartData4> chartDataList;
	CRMPilarChartView pillarChartView;
	RelativeLayout loadingLayout;
	private DisplayImageOptions headImageOptions;//头像的options
	RelativeLayout clientContentLayout;
	private TextView clientNameView;
	private TextView clientLevelView;
	private TextView customerNameView;
	private TextView createTimeView;
	private ImageView timeSelectOneIcon;
	private ImageView timeSelectTwoIcon;
	private ImageView timeSelectThreeIcon;
	/**
	 * Committed period code: "0" week, "1" month, "2" quarter, "3" year, "4" the beginDate~endDate
	 * range, as timeTypeLabel maps them.
	 */
	String timeType;
	String beginDate;
	String endDate;
	private String timeTypeKey;
	PopupWindow dashBoardPopup;
	private ChatDbOperate contactDatabase;
	private String objectTypeKey;
	private String objectGuidKey;
	String businessViewGuid;
	String sessionKey;
	String objectType;
	/**
	 * Committed filter target: comma-separated guids, read as persons when objectType is "1" and
	 * as groups otherwise.
	 */
	String objectGuids;
	private String businessViewName;
	private CircularImageView userIconView;
	private TextView userNameView;
	private TextView titleView;
	private TextView screenView;
	private TextView yearValueView;
	private ImageView backIcon;
	private TextView timeScreenView;
	private TextView userScreenView;
	private ImageView showPopIcon;
	private Dialog screenDialog;
	private Dialog timeDialog;
	/**
	 * Staged filter edits, where null means unchanged. They are cleared when the screen dialog
	 * opens or is dismissed, and applied only by its confirm button.
	 */
	private String pendingObjectGuids;
	private String pendingObjectType;
	private String pendingTimeType;

	private void initData() {
		headImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		contactDatabase = new ChatDbOperate(activityContext);
		// The bean is dereferenced on the next line, so the launching intent must carry it.
		dashBoard=(CRMDashBoard) getIntent().getSerializableExtra("CRMDashBoard");
		businessViewGuid = dashBoard.getBusinessViewGuid();//视图guid
		businessViewName = dashBoard.getBusinessViewName();
		// Each key is the view guid plus a suffix, so every dashboard view keeps its own saved
		// filter; guid "abc" gives "abctimeType".
		timeTypeKey = businessViewGuid+"timeType";
		objectTypeKey = businessViewGuid+"objectType";
		objectGuidKey = businessViewGuid+"objectGuid";
		sessionKey = AppConstants.userGuid;
		// Empty bounds: with period "4" timeTypeLabel yields just "~".
		beginDate="";
		endDate="";
		settingsStore = new AppPrefs();
		if(dashBoard != null){
			// A saved value wins; the dashboard's default applies only when nothing is stored
			// under the key.
			timeType = settingsStore.loadString(activityContext, timeTypeKey, dashBoard.getChatDefaultIndex());
			objectType = settingsStore.loadString(activityContext, objectTypeKey, dashBoard.getDataScopeTypeID());
			objectGuids = settingsStore.loadString(activityContext, objectGuidKey, dashBoard.getCrmUserIds());
		}else {
			timeType = settingsStore.loadString(activityContext, timeTypeKey, "1");//初始默认是月 "0" 周“1” 月“2” 季“3” 年
			objectType = settingsStore.loadString(activityContext, objectTypeKey, "");
			objectGuids = settingsStore.loadString(activityContext, objectGuidKey, "");
		}
	}
	
	private void initViews() {
		backIcon = (ImageView)findViewById(R.id.iv_goback);
		titleView = (TextView)findViewById(R.id.tv_title);
		// Needs businessViewName, so initData must run first.
		titleView.setText(businessViewName);
		userIconView = (CircularImageView)findViewById(R.id.iv_user_icon);
		screenView = (TextView)findViewById(R.id.tv_screen);
		userNameView = (TextView)findViewById(R.id.tv_user_name);
		yearValueView = (TextView)findViewById(R.id.tv_year_value);
		showPopIcon = (ImageView)findViewById(R.id.iv_showpop);
		pillarChartView = (CRMPilarChartView)findViewById(R.id.crmPilarChartView);
		// Registers this activity so pillar taps arrive in onPillarSelected.
		pillarChartView.setSlidingListener(this);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
		
		backIcon.setOnClickListener(this);
		screenView.setOnClickListener(this);
		showPopIcon.setOnClickListener(this);
		
		clientContentLayout = (RelativeLayout)findViewById(R.id.rl_client_content);
		clientNameView = (TextView)findViewById(R.id.tv_client_name);
		clientLevelView = (TextView)findViewById(R.id.tv_client_level);
		customerNameView = (TextView)findViewById(R.id.tv_customerName);
		createTimeView = (TextView)findViewById(R.id.tv_createTime);
		
		noDataLayout = (RelativeLayout)findViewById(R.id.rl_nodata);
	}
	
	/**
	 * 刷新头部数据
	 */
	final void refreshHeader(){
		loadUserIcon();
		userNameView.setText(getSelectedUserNames());
		yearValueView.setText(getTotalText());
	}
	private String getTotalText() {
		String timeTypeString=timeTypeLabel(timeType);
		Long total=0l;
		if(chartDataList != null && chartDataList.size() > 0){
			for (ChartData4 record : chartDataList){
				try {
					// Counts are parsed as whole numbers; one that fails, such as "2.5" or null,
					// adds 0. Counts "3", "x", "5" with period "1" give "本月合计金额  8元".
					total += Long.parseLong(record.getNoteCount());
				} catch (Exception e) {
					total += 0L;
					
				}
			}
		}
		
		// A zero total leaves just the period label.
		if(total>0){
			timeTypeString+="合计金额"+"  "+total+"元";
		}
		return timeTypeString;
	}
	/**
	 * 加载用户头像(用户组)
	 */
	private void loadUserIcon() {
		// split never yields null, and an empty objectGuids gives one empty element, so it takes
		// the single-person branch.
		String[] objectGuidss=objectGuids.split(",");
		if("1".equals(objectType)){//个人
			if(objectGuidss != null && objectGuidss.length == 1){
				FriendInfo item = contactDatabase.findFriendByGuid(AppConstants.userGuid, objectGuidss[0], "1");
				// An unknown guid leaves the previous image in place.
				if(item != null)
					imageLoader.displayImage(item.getXhHeadIcon(), userIconView, headImageOptions);
			}else {
				userIconView.setImageResource(R.drawable.dashboard_mostperson);
			}
			
		}else {
			userIconView.setImageResource(R.drawable.dashboard_group);
		}
		
	}


	private void loadChartData() {
		// Each call builds a new task handed this activity; onCreate and the screen confirm are
		// the callers here.
		SignClientLoadTask task = new SignClientLoadTask(this, activityContext);
		task.start();
	}

	/**
	 * 显示选择时间的弹出框
	 */
	private void showTimePopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_screen_time_2, null);
		// The tick icons are rebound on every show, so updateTimeTypeIcons only works after this
		// point.
		timeSelectOneIcon = (ImageView) view.findViewById(R.id.iv_time_select_one);
		timeSelectTwoIcon = (ImageView) view.findViewById(R.id.iv_time_select_two);
		timeSelectThreeIcon = (ImageView) view.findViewById(R.id.iv_time_select_three);
		// Ticks the committed period even if another was staged earlier in this screen session.
		updateTimeTypeIcons(timeType);
		// Hiding the date rows leaves only the three preset rows, which stage "1", "2" and "3", so
		// range "4" cannot be picked here.
		view.findViewById(R.id.rl_time_begin).setVisibility(View.GONE);
		view.findViewById(R.id.rl_time_end).setVisibility(View.GONE);
		view.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		view.findViewById(R.id.rl_select_one).setOnClickListener(this);
		view.findViewById(R.id.rl_select_two).setOnClickListener(this);
		view.findViewById(R.id.rl_select_three).setOnClickListener(this);
		
		timeDialog = new Dialog(this,R.style.dialog_no_title_and_lucency);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.setContentView(view);
		Window dialogWindow = timeDialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP|Gravity.RIGHT);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		//申请触摸事件
		View blankView = view.findViewById(R.id.pop_blank);
		blankView.setOnTouchListener(new SignClientTouchListener(this));
	}
	/**
	 * 设置时间类型的选中图标
	 */
	private void updateTimeTypeIcons(String newValue) {
		// Any value other than "1", "2" or "3", such as week "0", range "4" or null, hides every
		// tick.
		if(("1").equals(newValue)){
			timeSelectOneIcon.setVisibility(View.VISIBLE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		}else if(("2").equals(newValue)){
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.VISIBLE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		}else if(("3").equals(newValue)){
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.VISIBLE);
		}else {
			timeSelectOneIcon.setVisibility(View.GONE);
			timeSelectTwoIcon.setVisibility(View.GONE);
			timeSelectThreeIcon.setVisibility(View.GONE);
		}
	}
	private String timeTypeLabel(String newValue) {
		// Unknown or null codes yield the empty string.
		String timeTypeString="";
		if(("0").equals(newValue)){//当前时间值为周
			timeTypeString="本周";
        }else if(("1").equals(newValue)){
        	timeTypeString="本月";
        }else if(("2").equals(newValue)){
        	timeTypeString="本季";
        }else if(("3").equals(newValue)){
        	timeTypeString="本年";
        }else if(("4").equals(newValue)){
        	timeTypeString=beginDate+"~"+endDate;
        }
		
		return timeTypeString;
	}
	/**
	 * 将图表数据转换为柱状图数据，数量无法解析时记为0
	 */
	ArrayList<PilarChartViewData> toPilarData(ArrayList<ChartData4> records) {
		// One entry per record, in the same order. Unlike getTotalText, decimals survive: "2.5"
		// draws 2.5 but adds 0 to the total.
		ArrayList<PilarChartViewData> pilarDataList = new ArrayList<PilarChartViewData>();
		for (ChartData4 record : records) {
			PilarChartViewData pilarData = new PilarChartViewData();
			pilarData.setName(record.getoName());
			try {
				pilarData.setValue(Double.parseDouble(record.getNoteCount()));
			} catch (Exception e) {
				pilarData.setValue(0.0);
			}
			pilarDataList.add(pilarData);
		}
		return pilarDataList;
	}
	final void dismissTimePopup(){
		// Dropping the reference lets showTimePopup build a fresh dialog next time;
		// package-private so package classes can close it.
		if(null != timeDialog && timeDialog.isShowing()){
			timeDialog.dismiss();
			timeDialog=null;
		}
	}
	/**
	 * 显示筛选的弹出框
	 */
	private void showScreenPopup() {
		// Staged edits from an earlier, abandoned session are cleared so only this session's
		// choices are confirmed.
		pendingObjectGuids = null;
		pendingObjectType = null;
		pendingTimeType = null;
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_sreen_saletrend, null);
		view.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		view.findViewById(R.id.rl_time).setOnClickListener(this);
		view.findViewById(R.id.rl_user).setOnClickListener(this);
		timeScreenView = (TextView)view.findViewById(R.id.tv_time_screen);
		userScreenView = (TextView)view.findViewById(R.id.tv_user_screen);
		// The labels show the committed filter until the user picks something.
		refreshScreenText();
		screenDialog = new Dialog(activityContext, R.style.dialog_no_title);
		screenDialog.setContentView(view);
		screenDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = screenDialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP|Gravity.RIGHT);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		//申请触摸事件
		View blankView = view.findViewById(R.id.pop_blank);
		blankView.setOnTouchListener(new SignClientSecondTouchListener(this));
	}
	private void refreshScreenText() {
		timeScreenView.setText(timeTypeLabel(timeType));
		userScreenView.setText(getSelectedUserNames());
	}

	private String getSelectedUserNames() {
		// Only the first three guids are looked up: the first name, the second after '、', and for
		// a third a count suffix over all guids. Guids a,b,c,d resolving to 张 and 李 give "张、李等4人".
		// A guid not found is skipped, so a missing first entry yields "、李", and the suffix needs
		// the third guid to resolve.
		String[] objectGuidss=objectGuids.split(",");
		String selectedName="";
		if("1".equals(objectType)){
			if(objectGuidss!=null&&objectGuidss.length>0){
				for(int i=0;i<objectGuidss.length;i++){
					if(i==0){
						FriendInfo item = contactDatabase.findFriendByGuid(AppConstants.userGuid, objectGuidss[0], "1");
						if(item != null)
							selectedName=item.getXhRealUserName();
					}else if(i==1){
						FriendInfo item1 = contactDatabase.findFriendByGuid(AppConstants.userGuid, objectGuidss[1], "1");
						if(item1 != null)
							selectedName=selectedName+'、'+item1.getXhRealUserName();
					}else if(i==2){
						FriendInfo item2 = contactDatabase.findFriendByGuid(AppConstants.userGuid, objectGuidss[2], "1");
						if(item2 != null)
							selectedName=selectedName+"等"+objectGuidss.length+"人";
					}
				}
			}
		}else {
			if(objectGuidss!=null&&objectGuidss.length>0){
				for(int i=0;i<objectGuidss.length;i++){
					if(i==0){
						UserGroupInfo item = contactDatabase.findUserGroup(AppConstants.userGuid, objectGuidss[0], "1");
						if(item != null)
							selectedName=item.getXhGroupName();
					}else if(i==1){
						UserGroupInfo item1 = contactDatabase.findUserGroup(AppConstants.userGuid, objectGuidss[1], "1");
						if(item1 != null)
							selectedName=selectedName+'、'+item1.getXhGroupName();
					}else if(i==2){
						UserGroupInfo item2 = contactDatabase.findUserGroup(AppConstants.userGuid, objectGuidss[2], "1");
						if(item2 != null)
							selectedName=selectedName+"等"+objectGuidss.length+"部门";
					}
				}
			}
			
		}
		return selectedName;
	}

	final void dismissScreenPopup(){
		// Staged edits are cleared only when the dialog was showing; otherwise they stay as they
		// are.
		if(null != screenDialog && screenDialog.isShowing()){
			screenDialog.dismiss();
			screenDialog = null;
			pendingObjectGuids = null;
			pendingObjectType = null;
			pendingTimeType =  null;
		}
	}
	
	/**
	 * 工作台说明popup
	 */
	private void showDashBoardHint() {
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_dashboard_hint, null);
		TextView nameView = (TextView)view.findViewById(R.id.tv_dashboard_pop_name);
		TextView valueView = (TextView)view.findViewById(R.id.tv_dashboard_pop_value);
		nameView.setText(businessViewName);
		valueView.setText(getDashBoardHintText());
		dashBoardPopup = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
        dashBoardPopup.setFocusable(true);
        dashBoardPopup.setOutsideTouchable(true);//点击外部能够使pop消失
        // A background drawable lets the outside-touch setting dismiss the popup on older platform
        // versions.
        dashBoardPopup.setBackgroundDrawable(new BitmapDrawable());
        int popupWidth = getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        int[] location = new int[2];
		showPopIcon.getLocationOnScreen(location);
		// With RIGHT gravity the x offset counts from the right edge: a screen 1080 wide and the
		// icon at x 980 put the popup 100 px in from the right; y is the icon top less half its
		// height.
		dashBoardPopup.showAtLocation(showPopIcon, Gravity.TOP | Gravity.RIGHT, popupWidth - location[0], location[1]- showPopIcon.getHeight()/2);
		view.setOnTouchListener(new SignClientDismissPopupTouchListener(this));
		
	}
	private String getDashBoardHintText() {
		String objectGuid="";
		// Persons read as client owner, anything else as owning department.
		if("1".equals(objectType)){
			objectGuid="客户所有人等于"+getSelectedUserNames();
		}else {
			objectGuid="所属部门等于"+getSelectedUserNames();
		}
		return objectGuid;
	}
	
	
	
	@Override
	public void onPillarSelected(int dataSetIndex, int dataIndex) {
		// The flat list is addressed in groups of five per data set: set 1, pillar 2 reads record
		// 7. The index must lie within chartDataList or get throws.
		ChartData4 record = chartDataList.get(dataSetIndex*5+dataIndex);
		if(record != null){
			clientContentLayout.setVisibility(View.VISIBLE);
			clientNameView.setText(record.getoName());
			clientLevelView.setText(record.getCustmerLevelName());
			customerNameView.setText(record.getXhRealUserName());
			createTimeView.setText(record.getDateTimeValue1());
		}else {
			 clientContentLayout.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback://返回
			finish();
			break;
			
		case R.id.tv_screen://显示筛选弹出框
			showScreenPopup();
			break;
		case R.id.iv_showpop://显示说明弹出框
			// The hint icon toggles: a second tap dismisses the popup and drops it.
			if(dashBoardPopup != null && dashBoardPopup.isShowing()){
				dashBoardPopup.dismiss();
				dashBoardPopup = null;
			}else {
				showDashBoardHint();
			}
			break;
		case R.id.rl_select_one:
			// Time rows only stage the choice and move the tick; nothing is committed until the
			// screen confirm.
			pendingTimeType = "1";//改为获得选择时间值
			updateTimeTypeIcons(pendingTimeType);
			break;
		case R.id.iv_goback_time:
			// Backing out drops any staged period, including one confirmed earlier in this screen
			// session, and restores the committed label.
			pendingTimeType = null;
			if(screenDialog != null && screenDialog.isShowing()){
				timeScreenView.setText(timeTypeLabel(timeType));
			}
			dismissTimePopup();
			break;
		case R.id.tv_confirm_time:
			// Confirming here only updates the screen dialog's label; the staged value is applied
			// by the screen confirm.
			if(screenDialog != null && screenDialog.isShowing()){
				timeScreenView.setText(timeTypeLabel(pendingTimeType != null ? pendingTimeType : timeType));
			}
			dismissTimePopup();
			break;
		case R.id.rl_select_two:
			pendingTimeType = "2";
			updateTimeTypeIcons(pendingTimeType);
			break;
		case R.id.rl_select_three:
			pendingTimeType = "3";
			updateTimeTypeIcons(pendingTimeType);
			break;
		case R.id.tv_cancel_screen:
			dismissScreenPopup();
			break;
		case R.id.tv_confirm_screen:
			// Each staged value is committed and saved under its per-view key, and the chart
			// reloads once if any changed. dismissScreenPopup must come after, since it clears the
			// staged values.
			boolean hasChanged = false;
				
			if(pendingTimeType != null){
				timeType = pendingTimeType;
				settingsStore.saveString(this, timeTypeKey, timeType);
				hasChanged = true;
			}
			if(pendingObjectType != null){
				objectType = pendingObjectType;
				settingsStore.saveString(this, objectTypeKey, objectType);
				hasChanged = true;
			}
			if(pendingObjectGuids != null){
				objectGuids = pendingObjectGuids;
				settingsStore.saveString(this, objectGuidKey, objectGuids);
				hasChanged = true;
			}
			if(hasChanged) //判断改变、重新加载数据
				loadChartData();
			
			dismissScreenPopup();
			break;
		case R.id.rl_time://时间选择
			showTimePopup();
			break;
		case R.id.rl_user://人选择
			// Picking continues in ScreenPeopleActivity, started with the committed filter; its
			// result comes back through AppConstants and is read in onResume.
			Intent intent=new Intent(this,ScreenPeopleActivity.class);
			intent.putExtra("objectType",objectType);
			intent.putExtra("objectGuid", objectGuids);
			intent.putExtra("FromActivity", "SignClientActivity");
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}
	RelativeLayout noDataLayout;
	private AppPrefs settingsStore;
	private CRMDashBoard dashBoard;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_client);
		// initData must precede initViews, which sets the title from it; the first load starts
		// once both are done.
		initData();
		initViews();
		loadChartData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Selections are only taken while the screen dialog is still open; otherwise they stay in
		// AppConstants.
		if(screenDialog != null && screenDialog.isShowing()){
			if(AppConstants.selectedFriends != null){//人员
				ArrayList<FriendInfo> selectedFriends=AppConstants.selectedFriends;//用户
				// Clearing the shared list means each selection is consumed once.
				AppConstants.selectedFriends = null;
				String selectedFriendNames="";
				// One name, two joined by '、', three or more as the first two plus a count:
				// friends A,B,C,D give "A、B等4人"; an empty list gives "".
				if(selectedFriends.size()==1){
					selectedFriendNames=selectedFriends.get(0).getXhRealUserName();
				}else if(selectedFriends.size()==2){
					selectedFriendNames=selectedFriends.get(0).getXhRealUserName()+'、'+selectedFriends.get(1).getXhRealUserName();
				}else if(selectedFriends.size()>=3){
					selectedFriendNames=selectedFriends.get(0).getXhRealUserName()+'、'+selectedFriends.get(1).getXhRealUserName()+"等"+selectedFriends.size()+"人";
				}
				userScreenView.setText(selectedFriendNames);
				StringBuffer xhUserGuids=new StringBuffer();
				// Guids are comma-joined with no trailing comma: u1,u2,u3 gives "u1,u2,u3"; an
				// empty list stages "" with type "1".
				for(int i=0;i<selectedFriends.size();i++){
					if(i==selectedFriends.size()-1){
						xhUserGuids=xhUserGuids.append(selectedFriends.get(i).getXhUserGuid());
					}else {
						xhUserGuids=xhUserGuids.append(selectedFriends.get(i).getXhUserGuid()+",");
					}
				}
				pendingObjectType="1";//人
				pendingObjectGuids=xhUserGuids.toString();
			}
			// Handled after friends, so when both lists are set the group selection is the one
			// staged.
			if(AppConstants.selectedGroups != null){//用户组
				ArrayList<UserGroupInfo> selectedGroups=AppConstants.selectedGroups;//用户组
				AppConstants.selectedGroups=null;
				String selectedDepartmentNames="";
				if(selectedGroups.size()==1){
					selectedDepartmentNames=selectedGroups.get(0).getXhGroupName();
				}else if(selectedGroups.size()==2){
					selectedDepartmentNames=selectedGroups.get(0).getXhGroupName()+'、'+selectedGroups.get(1).getXhGroupName();
				}else if(selectedGroups.size()>=3){
					selectedDepartmentNames=selectedGroups.get(0).getXhGroupName()+'、'+selectedGroups.get(1).getXhGroupName()+"等"+selectedGroups.size()+"部门";
				}
				userScreenView.setText(selectedDepartmentNames);
				StringBuffer xhGroupGuids=new StringBuffer();
				for(int i=0;i<selectedGroups.size();i++){
					if(i==selectedGroups.size()-1){
						xhGroupGuids=xhGroupGuids.append(selectedGroups.get(i).getXhGroupGuid());
					}else {
						xhGroupGuids=xhGroupGuids.append(selectedGroups.get(i).getXhGroupGuid()+",");
					}
				}
				pendingObjectType="2";
				pendingObjectGuids=xhGroupGuids.toString();
			}
		}
		
	}


	
}
