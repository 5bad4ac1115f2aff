/*
 * Shows a sales-opportunity dashboard as a pillar chart, filtered by a time range and by a set of
 * people or departments, and shows one opportunity's details when a pillar is picked. onCreate
 * reads the CRMDashBoard extra and the filters last saved for that business view, binds the views,
 * then starts a BussinessIngOpportunityLoadTask. The filter dialog stages choices in the pending
 * fields. Only its confirm button copies them into timeType, objectType and objectGuid, saves them
 * to AppPrefs and reloads. People or departments are picked in ScreenPeopleActivity and come back
 * through AppConfig.selectedFriends or AppConfig.selectedGroups, which onResume reads while the
 * filter dialog is open.
 */
package com.quarolin.magicsales.activity.crm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.ChartData5;
import com.quarolin.magicsales.bean.crm.PilarChartViewData;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AppPrefs;
import com.quarolin.magicsales.view.CRMPilarChartView;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.OnPillarSlidingListener;

import java.util.ArrayList;

/**
 * 商机跟踪
 */
@SuppressLint("InflateParams")
public class BussinessIngOpportunityActivity extends BaseActivity implements OnClickListener, OnPillarSlidingListener {
	
	private AppPrefs prefHelper;// 本地存储
	private String businessViewName;//业务视图名称
	/**
	 * Prefix of the three preference keys built in initConfig, so each business view keeps its own
	 * saved filter.
	 */
	String businessViewGuid;//业务视图guid  作为本地存储的唯一标识
	private String timeTypeKey;
	private String objectTypeKey;
	private String objectGuidKey;
	private CRMDashBoard dashboard;//看板配置
	private ChatDbOperate contactDao;
	
	private DisplayImageOptions imageOptions;//头像
	private Dialog timeDialog;//时间选择
	private ImageView timeOneIcon;
	private ImageView timeTwoIcon;
	private ImageView timeThreeIcon;
	
	private Dialog screenDialog;//筛选条件
	private TextView userScreenText;//人员
	private TextView timeScreenText;//时间
	
	 RelativeLayout pb_loading;//圆形进度条
	 
	 
	 CRMPilarChartView pilarChartView;//柱形图
	 
	 RelativeLayout dataLayout;
	 RelativeLayout noDataLayout;//提示 暂无数据
	 
	 RelativeLayout clientContentLayout;
	 
	 private TextView titleNameText;//选项名称
	 private TextView principalText;//负责人
	 private TextView moneyValueText;//金额
	 private TextView customerNameText;//客户名称
	 private TextView createTimeText;//创建时间
	 private TextView totalValueText;//总金额
	 private TextView stepNameText;//阶段名称
	 private TextView stepValueText;//阶段占比
	 
	/* 头部显示*/
	 private ImageView backIcon;//返回
	 private TextView titleText;//标题
	 private ImageView showPopIcon;//信息提示框按钮
	 private CircularImageView userIcon;//头像
	 private TextView userNameText;//用户昵称
	 private TextView yearValueText;//时间
	 private TextView screenText;//筛选
	 
	 String currentUserGuid;//当前用户GUID
	 String objectType ;//1 人员、2 组织
	 /**
	  * Comma-separated list of user or group guids; how it is read depends on objectType.
	  */
	 String objectGuid ;//人员和组织
	 String timeType ;//0 本周、1 本月 、2 本季、3 本年、4 自定义时间段
	 String beginTime ;
	 String endTime ;
	 
	 /**
	  * Opportunity rows behind the chart, read five per column by onPillarSelected and summed by
	  * getTotalText.
	  */
	 ArrayList<ChartData5> chartDataList;	 
	 PopupWindow hintPopup;//信息提示
	 
	/**
	 * Builds the avatar image options and the contact database helper, then decides the starting
	 * filters. A value saved under the view-scoped keys wins over the dashboard's defaults, and
	 * the defaults win over the hard-coded fallbacks.
	 */
	private void initConfig() {
		 imageOptions = new DisplayImageOptions.Builder()
		 	.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true).cacheOnDisc(true).build();
		 contactDao = new ChatDbOperate(activityContext);
		 
		 dashboard = (CRMDashBoard)getIntent().getSerializableExtra("CRMDashBoard");
		 businessViewGuid = dashboard.getBusinessViewGuid();
		 businessViewName = dashboard.getBusinessViewName();
		 
		 // Appending a fixed suffix to the view guid gives keys such as "<guid>timeType", so
		 // changing the filter on one dashboard leaves the others alone.
		 timeTypeKey = businessViewGuid+"timeType";
		 objectTypeKey = businessViewGuid+"objectType";
		 objectGuidKey = businessViewGuid+"objectGuid";
		 
		 
		 currentUserGuid = AppConfig.userGuid;
		 // Custom ranges are never entered here, so a time type of "4" would show just "~".
		 beginTime = "";
		 endTime = "";
		//从本地获取最后一次保存的视图信息  默认使用本月/dashbourd信息
		prefHelper = new AppPrefs();
		if(dashboard !=null){
			timeType = prefHelper.loadString(activityContext,timeTypeKey,dashboard.getChatDefaultIndex());
			objectType = prefHelper.loadString(activityContext,objectTypeKey,dashboard.getDataScopeTypeID());
			objectGuid =  prefHelper.loadString(activityContext,objectGuidKey,dashboard.getCrmUserIds());
		}else{
			timeType = prefHelper.loadString(activityContext,timeTypeKey,"1");
			objectType = prefHelper.loadString(activityContext,objectTypeKey,"");
			objectGuid =  prefHelper.loadString(activityContext,objectGuidKey,"");
		}
	 }
	 
	 /**
	  * Binds the header, chart, detail panel and data/no-data layouts. It must run after
	  * initConfig, because the title uses businessViewName.
	  */
	 private void initViews(){
		 
		 backIcon = (ImageView)findViewById(R.id.iv_goback);
		 titleText = (TextView)findViewById(R.id.tv_title);
		 titleText.setText(businessViewName);
		 userIcon = (CircularImageView)findViewById(R.id.iv_user_icon);
		 screenText = (TextView)findViewById(R.id.tv_screen);
		 userNameText = (TextView)findViewById(R.id.tv_user_name);
		 yearValueText = (TextView)findViewById(R.id.tv_year_value);
		 showPopIcon = (ImageView)findViewById(R.id.iv_showpop);
		 pilarChartView= (CRMPilarChartView)findViewById(R.id.crmPilarChartView);
		 // Registers this activity so that picking a pillar calls onPillarSelected.
		 pilarChartView.setSlidingListener(this);
		 
		 pb_loading = (RelativeLayout)findViewById(R.id.loading);
		 
		 backIcon.setOnClickListener(this);
		 screenText.setOnClickListener(this);
		 showPopIcon.setOnClickListener(this);
		 
		 clientContentLayout = (RelativeLayout)findViewById(R.id.rl_client_content);
		 titleNameText = (TextView)findViewById(R.id.tv_title_name);
		 principalText = (TextView)findViewById(R.id.tv_principal);
		 moneyValueText = (TextView)findViewById(R.id.tv_money_value);
		 customerNameText = (TextView)findViewById(R.id.tv_customerName);
		 createTimeText = (TextView)findViewById(R.id.tv_createTime);
		 totalValueText = (TextView)findViewById(R.id.tv_total_Value);
		 stepNameText = (TextView)findViewById(R.id.tv_step_name);
		 stepValueText = (TextView)findViewById(R.id.tv_step_value);
		 
		 dataLayout = (RelativeLayout)findViewById(R.id.rl_data);
		 noDataLayout = (RelativeLayout)findViewById(R.id.rl_nodata);
	 }
	 
	 /**
	  * Rebuilds the header from the current objectType, objectGuid, timeType and chartDataList, so
	  * call it after any of them change.
	  */
	 final void refreshHeader(){
		 loadUserIcon();
		 userNameText.setText(getSelectedNames());//当前选中人或组织的名称
		 yearValueText.setText(getTimeLabel(timeType));//选择的时间
		 totalValueText.setText(getTotalText());
	 }
	
	 /**
	  * Maps the stored time code to its label. "4" joins beginTime and endTime with "~", and any
	  * other code gives an empty string.
	  */
	 private String getTimeLabel(String value){
		 String timeLabel = "";
		 if("0".equals(value)){
			timeLabel = "本周";
		}else if("1".equals(value)){
			timeLabel = "本月";
		}else if("2".equals(value)){
			timeLabel = "本季";
		}else if("3".equals(value)){
			timeLabel = "本年";
		}else if("4".equals(value)){
			timeLabel  = beginTime+"~"+endTime;
		}
		return timeLabel;
	 }
	 
	 /**
	  * Sums each row's noteCount as a whole number. A row that does not parse adds nothing, so
	  * counts "1200", "abc" and "300" give "1500元". A null or empty list gives "0元".
	  */
	 private String getTotalText(){
		 Long m = 0L;
		 if(chartDataList !=null && chartDataList.size()>0){
			 for (ChartData5 data:chartDataList) {
				 try {
					  m = m + Long.parseLong(data.getNoteCount());
				} catch (Exception e) {
					m= m+0;
				}
			}
		 }
		 return m+"元";
	 }
	 
	 
	 private void loadUserIcon(){
		 // An empty objectGuid splits into one empty element, so it takes the single-person branch
		 // and looks up an empty guid.
		 String[] userGuids = objectGuid.split(",");
		 if("1".equals(objectType)){//人员
			 // A single person shows that friend's own avatar. If no friend is found, the icon
			 // keeps whatever it showed before.
			 if(userGuids !=null && userGuids.length==1){
				 FriendInfo f = contactDao.findFriendByGuid(AppConfig.userGuid, userGuids[0], "1");
				 if(f !=null){
					 imageLoader.displayImage(f.getXhHeadIcon(), userIcon, imageOptions);
				 }
			 }else{
				 // Several people, or any non-person object type, get a fixed group-style icon
				 // instead of an avatar.
				 userIcon.setImageResource(R.drawable.dashboard_mostperson);
			 }
		 }else{//组织
			 userIcon.setImageResource(R.drawable.dashboard_group);
		 }
	 }
	 
	 private void loadDashboard(){
		new BussinessIngOpportunityLoadTask(this, activityContext).start();
	 }
	 
	 
	 /**
	  * Builds a fresh time picker each time it opens and rebinds the three tick icons to the new
	  * view. Only week-free presets 1 to 3 are offered, so the begin and end rows are hidden.
	  */
	 private void showTimeDialog(){
		View view = LayoutInflater.from(this).inflate(R.layout.pop_screen_time_2, null);
		timeOneIcon = (ImageView)view.findViewById(R.id.iv_time_select_one);
		timeTwoIcon = (ImageView)view.findViewById(R.id.iv_time_select_two);
		timeThreeIcon = (ImageView)view.findViewById(R.id.iv_time_select_three);
		// Ticks the committed time type, not a staged one, because a new dialog starts from what
		// is in effect.
		updateTimeIcons(timeType);
		view.findViewById(R.id.rl_time_begin).setVisibility(View.GONE);
		view.findViewById(R.id.rl_time_end).setVisibility(View.GONE);
		
		view.findViewById(R.id.iv_goback_time).setOnClickListener(this);
		view.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
		view.findViewById(R.id.rl_select_one).setOnClickListener(this);
		view.findViewById(R.id.rl_select_two).setOnClickListener(this);
		view.findViewById(R.id.rl_select_three).setOnClickListener(this);
		timeDialog = new Dialog(this, R.style.dialog_no_title_and_lucency);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.setContentView(view);
		Window dialogWindow = timeDialog.getWindow();
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		timeDialog.show();
		// Touching the blank area outside the panel is handled by a separate listener class that
		// receives this activity.
		view.findViewById(R.id.pop_blank).setOnTouchListener(new BussinessIngOpportunityTouchListener(this));
	 }
	 
	 /**
	  * Staged filter values. Null means the user has not changed that filter since the filter
	  * dialog opened, and tv_confirm_screen commits only non-null ones.
	  */
	 private String pendingTimeType;
	 private String pendingObjectType;
	 private String pendingObjectGuid;
	 

	 /**
	  * Only codes "1", "2" and "3" have a tick. Week ("0"), custom ("4") or an unknown code hides
	  * all three.
	  */
	 private void updateTimeIcons(String selectedValue){
		 if("1".equals(selectedValue)){
			 timeOneIcon.setVisibility(View.VISIBLE);
			 timeTwoIcon.setVisibility(View.GONE);
			 timeThreeIcon.setVisibility(View.GONE);
		 }else if("2".equals(selectedValue)){
			 timeOneIcon.setVisibility(View.GONE);
			 timeTwoIcon.setVisibility(View.VISIBLE);
			 timeThreeIcon.setVisibility(View.GONE);
		 }else if("3".equals(selectedValue)){
			 timeOneIcon.setVisibility(View.GONE);
			 timeTwoIcon.setVisibility(View.GONE);
			 timeThreeIcon.setVisibility(View.VISIBLE);
		 }else{
			 timeOneIcon.setVisibility(View.GONE);
			 timeTwoIcon.setVisibility(View.GONE);
			 timeThreeIcon.setVisibility(View.GONE);
		 }
	 }

	 /**
	  * Nulling the field after dismissal lets the next showTimeDialog build a new dialog and lets
	  * this method be called twice without effect.
	  */
	 final void dismissTimeDialog(){
		if(timeDialog != null && timeDialog.isShowing()){
			timeDialog.dismiss();
			timeDialog = null;
		}
	 }

	 /**
	  * Clears any staged choices first, so a new filter session starts from the committed values.
	  */
	 private void showScreenDialog(){
		pendingObjectGuid = null;
		pendingObjectType = null;
		pendingTimeType = null;
		View screenView = LayoutInflater.from(activityContext).inflate(R.layout.pop_sreen_saletrend, null);
		
		screenView.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
		screenView.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
		screenView.findViewById(R.id.rl_time).setOnClickListener(this);
        screenView.findViewById(R.id.rl_user).setOnClickListener(this);

        timeScreenText = (TextView)screenView.findViewById(R.id.tv_time_screen);
        userScreenText = (TextView)screenView.findViewById(R.id.tv_user_screen);
        refreshScreenTexts();
        
		screenDialog = new Dialog(activityContext, R.style.dialog_no_title);
		screenDialog.setContentView(screenView);
		screenDialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = screenDialog.getWindow();
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		dialogWindow.setWindowAnimations(R.style.RightPopAnimStyle);
		screenDialog.show();
		// As with the time dialog, touches on the blank area go to a dedicated listener that holds
		// this activity.
		screenView.findViewById(R.id.pop_blank).setOnTouchListener(new BussinessIngOpportunityTouchListener2(this));
	}
	 
	 private void refreshScreenTexts(){
		 timeScreenText.setText(getTimeLabel(timeType));
		 userScreenText.setText(getSelectedNames());
	 }
	 
	 /**
	  * Builds a short label from at most the first three guids. The first name stands alone, the
	  * second is joined with "、", and a third adds a count suffix instead of its name. For
	  * example, guids a,b,c,d become "A、B等4人". A guid whose lookup fails adds nothing, and if the
	  * third lookup fails the count suffix is left off.
	  */
	 private String getSelectedNames(){
		 String names = "";
		 String[] userGuids = objectGuid.split(",");
		 if("1".equals(objectType)){//人员
			 if(userGuids !=null &&userGuids.length>0){
				for(int i=0;i<userGuids.length;i++){
					if(i==0){
						FriendInfo info1 = contactDao.findFriendByGuid(AppConfig.userGuid, userGuids[0], "1");
						if(info1 !=null){
							names = info1.getXhRealUserName();
						}
					}else if(i==1){
						FriendInfo info2 = contactDao.findFriendByGuid(AppConfig.userGuid, userGuids[1], "1");
						if(info2 !=null){
							names = names+"、"+info2.getXhRealUserName();
						}
					}else if(i==2){
						FriendInfo info3 = contactDao.findFriendByGuid(AppConfig.userGuid, userGuids[2], "1");
						if(info3 !=null){
							names = names+"等"+userGuids.length+"人";
						}
					}else{
						// Names beyond the third are never looked up, since the label already
						// carries the total count.
						break;
					}
				}
			 }
		 }else{//组织
			 if(userGuids !=null &&userGuids.length>0){
					for(int i=0;i<userGuids.length;i++){
						if(i==0){
							UserGroupInfo info1 = contactDao.findUserGroup(AppConfig.userGuid, userGuids[0], "1"); 
							if(info1 !=null){
								names = info1.getXhGroupName();
							}
						}else if(i==1){
							UserGroupInfo info2 = contactDao.findUserGroup(AppConfig.userGuid, userGuids[1], "1"); 
							if(info2 !=null){
								names = names+"、"+info2.getXhGroupName();
							}
						}else if(i==2){
							UserGroupInfo info3 = contactDao.findUserGroup(AppConfig.userGuid, userGuids[2], "1"); 
							if(info3 !=null){
								names = names+"等"+userGuids.length+"部门";
							}
						}else{
							break;
						}
					}
				 }
		 }
		 return names;
	 }
	 


	 

	/**
	 * Staged values are cleared only when a showing dialog is closed, so confirm must commit them
	 * before calling this.
	 */
	final void dismissScreenDialog() {
		if (screenDialog != null && screenDialog.isShowing()) {
			screenDialog.dismiss();
			screenDialog = null;
			pendingObjectGuid = null;
			pendingObjectType = null;
			pendingTimeType = null;
		}
	}

	/**
	 * Shows a floating hint with the view name and the current selection, anchored beside the info
	 * icon.
	 */
	private void showHintPopup(){
		View popView = LayoutInflater.from(activityContext).inflate(R.layout.pop_dashboard_hint, null);
		TextView nameText = (TextView)popView.findViewById(R.id.tv_dashboard_pop_name);
		TextView valueText = (TextView)popView.findViewById(R.id.tv_dashboard_pop_value);
		nameText.setText(businessViewName);
		valueText.setText(getHintText());
		
		hintPopup = new PopupWindow(popView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 设置PopupWindow弹出窗体可点击
		hintPopup.setFocusable(true);
		hintPopup.setOutsideTouchable(true);
		// PopupWindow needs a background drawable on older platform versions before outside
		// touches can dismiss it.
		hintPopup.setBackgroundDrawable(new BitmapDrawable());

		int[] location = new int[2];
		showPopIcon.getLocationOnScreen(location);
		// With RIGHT gravity the x offset is measured from the screen's right edge. Screen width
		// minus the icon's left x places the popup's right edge at the icon's left. For example,
		// width 1080 and icon x 1000 give an offset of 80. The y offset raises it by half the icon
		// height.
		hintPopup.showAtLocation(showPopIcon, Gravity.RIGHT | Gravity.TOP, getWindowManager().getDefaultDisplay().getWidth()- location[0]
						, location[1]-showPopIcon.getHeight()/2);
		// Touches on the popup's own view are handed to a listener that can dismiss it through
		// this activity.
		popView.setOnTouchListener(new BussinessIngOpportunityPopupDismissListener(this));
	}
	
	/**
	 * Prefixes the person or department hint string to the same label getSelectedNames builds for
	 * the header.
	 */
	private String getHintText(){
		String text = "";
		if("1".equals(objectType)){//人员
			text = getResources().getString(R.string.crm_dashborad_hint_value_friend)+getSelectedNames();
		}else{//组织
			text = getResources().getString(R.string.crm_dashborad_hint_value_group)+getSelectedNames();
		}
		return text;
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_goback:{
				finish();
			}break;
			case R.id.tv_screen:{//筛选
				showScreenDialog();
			}break;
			case R.id.iv_showpop:{//信息悬浮框
				// The info icon toggles the hint: a second tap closes it and drops the reference.
				if(hintPopup !=null && hintPopup.isShowing()){
					hintPopup.dismiss();
					hintPopup = null;
				}else{
					showHintPopup();
				}
			}break;
			case R.id.rl_select_one:
				// Tick choices are only staged in pendingTimeType; nothing is committed until the
				// filter dialog is confirmed.
				pendingTimeType = "1";
				updateTimeIcons(pendingTimeType);
				break;
			case R.id.iv_goback_time: 
				// Backing out of the time picker drops the staged time, including one confirmed
				// earlier in this session, and restores the committed label.
				pendingTimeType = null;
				if (screenDialog != null && screenDialog.isShowing()) {
					timeScreenText.setText(getTimeLabel(timeType));
				}
				dismissTimeDialog();
				break;
				
			case R.id.tv_confirm_time: { 
				if (screenDialog != null && screenDialog.isShowing()) {
					// Confirming the time picker only updates the filter dialog's label; timeType
					// itself changes on tv_confirm_screen.
					timeScreenText.setText(getTimeLabel(pendingTimeType != null ? pendingTimeType : timeType));
				}
				dismissTimeDialog();
			}break;
			case R.id.rl_select_two:
				pendingTimeType = "2";
				updateTimeIcons(pendingTimeType);
				break;
				
			case R.id.rl_select_three:
				pendingTimeType = "3";
				updateTimeIcons(pendingTimeType);
				break;
			case R.id.tv_cancel_screen: {
				dismissScreenDialog();
			}break;
			
			case R.id.tv_confirm_screen: {
				// Each staged value is committed and saved under its view-scoped key. The chart
				// reloads only if at least one changed, so confirming with no edits costs no
				// request.
				boolean needReload = false;
				if (pendingTimeType != null) {// 确定选中的时间
					timeType = pendingTimeType;
					prefHelper.saveString(this, timeTypeKey, timeType);
					needReload = true;
				}
				if(pendingObjectType!=null){//确定选中的BU筛选方式
					objectType = pendingObjectType;
					prefHelper.saveString(this, objectTypeKey, objectType);
					needReload = true;
				}
				if(pendingObjectGuid!=null){//确定选中BU
					objectGuid =pendingObjectGuid;
					prefHelper.saveString(this, objectGuidKey, objectGuid);
					needReload = true;
				}
				if(needReload){
					loadDashboard();
				}
				dismissScreenDialog();
			}break;
			case R.id.rl_time: {
				showTimeDialog();
			}
			break;
			case R.id.rl_user: {
				// Sends the current selection to the picker. Its result returns through
				// AppConfig's static selections, which onResume reads.
				Intent intent=new Intent(this,ScreenPeopleActivity.class);
				intent.putExtra("objectType", objectType);
                intent.putExtra("objectGuid", objectGuid);
				intent.putExtra("FromActivity",
						BussinessIngOpportunityActivity.class.getSimpleName());
				this.startActivity(intent);
			}
			break;
			default:{}break;
		}
	}
	

	/**
	 * Converts rows to chart points, using oName as the label and noteCount as a decimal value.
	 * Unparsable counts become 0.0, an empty list gives an empty result, and the list must not be
	 * null.
	 */
	ArrayList<PilarChartViewData> toPilarData(ArrayList<ChartData5> list){
		ArrayList<PilarChartViewData> datas = new ArrayList<PilarChartViewData>();
		for (ChartData5 d : list) {
			PilarChartViewData data = new PilarChartViewData();
			data.setName(d.getoName());
			try {
				data.setValue(Double.parseDouble(d.getNoteCount()));
			} catch (Exception e) {
				data.setValue(0.0);
			}
			datas.add(data);
		}
		return datas;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussinessing_opportunity);
		initConfig();
		initViews();
		 // The first load uses the filters resolved in initConfig, so those two calls must come
		 // first.
		 loadDashboard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picker results are taken only while the filter dialog is open; otherwise they stay in
		// AppConfig.
		if (screenDialog != null && screenDialog.isShowing()) {
			// 按人员筛选
			if (AppConfig.selectedFriends != null) {
				ArrayList<FriendInfo> arrayList = AppConfig.selectedFriends;
				// Clearing the static right away means each picker result is used once and cannot
				// leak into a later resume.
				AppConfig.selectedFriends = null;
				StringBuffer stringBufferId = new StringBuffer();
				String names = "";
				// Same label rules as getSelectedNames, but built from the picked objects: three
				// or more show the first two names and the total count.
				if (arrayList.size() == 1) {
					names = arrayList.get(0).getXhRealUserName();
				} else if (arrayList.size() == 2) {
					names = arrayList.get(0).getXhRealUserName() + "、"
							+ arrayList.get(1).getXhRealUserName();
				} else if (arrayList.size() >= 3) {
					names = arrayList.get(0).getXhRealUserName() + "、"
							+ arrayList.get(1).getXhRealUserName() + "等"
							+ arrayList.size()+"人";
				}
				userScreenText.setText(names);
				// Joins the guids with commas and no trailing comma, so picks a, b, c give
				// "a,b,c". That matches the split done in loadUserIcon and getSelectedNames.
				for (int i = 0; i < arrayList.size(); i++) {
					if (i != arrayList.size() - 1) {
						stringBufferId.append(arrayList.get(i).getXhUserGuid())
								.append(",");
					} else {
						stringBufferId.append(arrayList.get(i).getXhUserGuid());
					}

				}
				// Staging type "1" with the guids lets tv_confirm_screen switch the filter to
				// people.
				pendingObjectType = "1";
				pendingObjectGuid = stringBufferId.toString();
			}
			// Departments are checked after people, so if both selections are present the
			// department choice overwrites the staged type, guids and label.
			if (AppConfig.selectedGroups != null) {
				// 按部门筛选
				ArrayList<UserGroupInfo> arrayList = AppConfig.selectedGroups;
				String names = "";
				AppConfig.selectedGroups = null;
				StringBuffer stringBufferId = new StringBuffer();
				if (arrayList.size() == 1) {
					names = arrayList.get(0).getXhGroupName();
				} else if (arrayList.size() == 2) {
					names = arrayList.get(0).getXhGroupName() + "、"
							+ arrayList.get(1).getXhGroupName();
				} else if (arrayList.size() >=3) {
					names = arrayList.get(0).getXhGroupName() + "、"
							+ arrayList.get(1).getXhGroupName() + "等"
							+ arrayList.size()+"部门";
				}
				userScreenText.setText(names);
				for (int i = 0; i < arrayList.size(); i++) {
					if (i != arrayList.size() - 1) {
						stringBufferId.append(
								arrayList.get(i).getXhGroupGuid()).append(",");
					} else {
						stringBufferId.append(arrayList.get(i).getXhGroupGuid());
					}
				}
				// Type "2" marks a department filter; every non-"1" value is read as departments
				// elsewhere.
				pendingObjectType = "2";
				pendingObjectGuid = stringBufferId.toString();
			}
		}
	}

	@Override
	public void onPillarSelected(int columnIndex, int rowIndex) {
		ChartData5 chartData = null;
		if(chartDataList !=null && chartDataList.size()>(columnIndex*5+rowIndex)){
			chartData = chartDataList.get(columnIndex*5+rowIndex);
		}
		if(chartData !=null){
			clientContentLayout.setVisibility(View.VISIBLE);
			titleNameText.setText(chartData.getoName());
			principalText.setText(chartData.getXhRealUserName());
			customerNameText.setText(chartData.getCustomerName());
			// Money and win rate get their units added here, because the row holds them as bare
			// text.
			moneyValueText.setText(chartData.getNoteCount()+"元");
			createTimeText.setText(chartData.getDateTimeValue1());
			stepNameText.setText(chartData.getStepName());
			stepValueText.setText(chartData.getWinRate()+"%");
		}else{
			clientContentLayout.setVisibility(View.GONE);
		}
	}
}
