/*
 * Shows a list of work reports in one of three modes: the current user's submissions, reports
 * submitted to the user, or all reports. The current mode, sort order and per-mode filters are
 * kept in shared preferences. onCreate reads the saved mode, builds the views through initViews,
 * then calls refreshFilterUi. refreshFilterUi goes through loadFilterState, loadFriendsByGuids and
 * applyFilters, which turn the saved strings into chip labels and comma-joined id lists before a
 * reload task starts. Popups for mode, sort, screening and adding reports share this activity as
 * click listener, and helper listener and task classes get the activity to reach its
 * package-private fields.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.FriendFilterAdapter;
import com.quarolin.magicsales.adpter.list2.HorizontalReportAdapter;
import com.quarolin.magicsales.adpter.list2.ReportAdapter;
import com.quarolin.magicsales.adpter.list2.ScreenAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ReportDao;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.HorizontalListView;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists work reports in one of three modes, held in reportMode and saved under
 * WORK_REPORT_TYPE_KEY. Filters are saved per mode in shared preferences. Each filter is a string
 * of single characters, each '0' plus an index into one of the name arrays below (the submitter
 * filter's into friendList).
 */
public class WorkReportActivity extends BaseActivity implements View.OnClickListener,RefreshLoadListener
{
	// 筛选
	public static String SORT_KEY = "reportsortbytype";//排序
	
	// 类型筛选（日，周，月）
	public static String MY_TYPE_KEY = "type_my";
	public static String OTHER_TYPE_KEY = "type_other";
	public static String ALL_TYPE_KEY = "type_all";
	
	// 类型日期
	public static String MY_DATE_KEY = "date_my";
	public static String OTHER_DATE_KEY = "date_other";
	public static String OTHER_STATUS_KEY = "status_other";
	public static String MY_STATUS_KEY = "status_my";
	public static String OTHER_CREATE_KEY = "create_other";
	// 筛选
	public static String OTHER_MYTYPE_KEY = "mytype_other";
	public static String OTHER_USERGUID_KEY = "CREATEUSERGUIDID_OTHER";
	public static String ALL_CREATE_KEY = "create_all";
	public static String ALL_USERGUID_KEY = "CREATEUSERGUIDID_ALL";
	
	// 筛选代码对应名字
	public static String[] REPORT_TYPE_NAMES = new String[]{"不限","日报","周报","月报"};
	/**
	 * DATE_NAMES has ten entries, so every digit 0–9 is a valid date index. REPORT_TYPE_NAMES,
	 * STATUS_NAMES and TO_WHO_NAMES are shorter, so their filter digits must stay below the array
	 * length or applyFilters throws.
	 */
	public static String[] DATE_NAMES = new String[]{"不限","本月","本季","本年","今天","上周","本周","下周","上月","下月"};
	public static String[] STATUS_NAMES = new String[]{"不限","未批阅","已批阅"};
	public static String[] TO_WHO_NAMES = new String[]{"不限","批阅人","抄送人"};

	public static String[] MY_FILTER_NAMES = new String[]{"类型","日期","状态"};
	/**
	 * Entries are the label prefixes applyFilters writes, such as "类型,日报". In mode 2 their indices
	 * are also the tab codes from buildScreenFilterCode (0 type through 4 submitter). Mode 3's
	 * submitter tab is code 1, matching OTHER_FILTER_NAMES.
	 */
	public static String[] FILTER_NAMES = new String[]{"类型","日期","状态","分类","提交人"};
	public static String[] OTHER_FILTER_NAMES = new String[]{"类型","提交人"};
	/**
	 * loadFilterState always opens the screen popup's right list on FILTER_KEYS[0], the type
	 * options.
	 */
	public static String[] FILTER_KEYS = new String[]{"type","date","status","toWho","create"};
	//工作报告主界面类型标识
	public static String WORK_REPORT_TYPE_KEY = "WorkReportType";
	
	private ImageView goBackButton,addIcon;
	private RelativeLayout titleLayout,addLayout;
	private TextView titleText;
	int reportMode;		// 1:我的提交页面，2：提交我的页面，3：全部
	private LayoutInflater inflater;
	private PopupWindow modePopup,addPopup;
	PopupWindow sortPopup;
	PopupWindow screenPopup;
	
	FriendFilterAdapter screenRightAdapter;
	ScreenAdapter screenLeftAdapter;
	ArrayList<Report> reports;
	ReportDao reportDao;
	private ChatDbOperate friendDao;
	private RelativeLayout sortLayout,screenLayout;
	TextView sortText;
	private View grayLine;
	
	
	private HorizontalListView filterListView;
	ScrollView filterScroll;
	
	HorizontalReportAdapter filterAdapter;
	HorizontalReportAdapter screenFilterAdapter;
	XListView listView;
	ReportAdapter reportAdapter;
	TextView screenHintText;
	
	
	String sortType;
	String reportModeText;
	/**
	 * These id lists are derived by applyFilters from the raw filter strings: digits joined by
	 * commas, or "0" when nothing is selected.
	 */
	String typeFilterIds = "0";
	String dateFilterIds = "0";
	String statusFilterIds = "0";
	String toWhoFilterIds = "0";
	/**
	 * Comma-joined guids of the selected submitters, in filter order, or "" when none is selected.
	 */
	String createFilterGuids = "";

	/**
	 * Raw digit strings read per mode by loadFilterState. "0" or "" means unset.
	 */
	String typeFilter;
	String dateFilter;
	String statusFilter;
	String toWhoFilter;
	String createFilter = "";		// 筛选提交人的代码
	/**
	 * Set in initViews to "0" for the creation-time sort and "1" for any other saved sort.
	 */
	String lastFilterIds = "0";
	
	
	
	/**
	 * onResume compares this to the submitter tab index (4 in mode 2, 1 in mode 3) to decide
	 * whether to reload the friend list.
	 */
	int screenTabIndex;
	List<String> filterLabels;		// 筛选条件列表
	ProgressBar progressBar;
	private String screenType;
	private String screenTypeValue;
	
	/**
	 * Reset to 1 by refreshFilterUi, onRefresh and onNewIntent; onLoadMore increments it before
	 * loading.
	 */
	int pageNo = 1;
	private int pageSize = 20;
	private ImageView filterArrow;
	
	
	/**
	 * Must run after reportDao and reportMode are set, since it queries reports and passes the
	 * mode to ReportAdapter.
	 */
	private void initViews()
	{
		
		progressBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		goBackButton = (ImageView) findViewById(R.id.workreport_goback);
		goBackButton.setOnClickListener(this);
		addIcon = (ImageView) findViewById(R.id.workreport_add);
		addLayout = (RelativeLayout) findViewById(R.id.workreport_add_rl);
		addLayout.setOnClickListener(this);
		
		titleLayout = (RelativeLayout) findViewById(R.id.workreport_title);
		titleLayout.setOnClickListener(this);
		
		filterArrow = (ImageView) findViewById(R.id.iv_lead_filter);
		
		titleText = (TextView) findViewById(R.id.workreport_title_tv);
		sortLayout = (RelativeLayout) findViewById(R.id.workreport_rl_sort);
		screenLayout = (RelativeLayout) findViewById(R.id.workreport_rl_screen);
		sortLayout.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
		sortText = (TextView) findViewById(R.id.workreport_tv_sort);
		// A missing sort preference falls back to "CreateDateTime". Any other stored value is
		// shown as the update-time sort.
		sortType = SharedPrefsHelper.getStringPref(this, SORT_KEY, "CreateDateTime");
		sortText.setText(sortType.equals("CreateDateTime") ? "最近创建" : "最近修改");
		lastFilterIds = sortType.equals("CreateDateTime") ? "0" : "1";
		
		grayLine = findViewById(R.id.workreport_gray_line);
		
		filterScroll = (ScrollView) findViewById(R.id.sv_hor);
		filterListView = (HorizontalListView) findViewById(R.id.workreport_horlistview);
		filterListView.setDividerWidth(10);
		
		// 原下拉菜单筛选条件adapter
		filterAdapter = new HorizontalReportAdapter(this, filterLabels, 1);
		
		
		// 筛选界面adapter
		screenFilterAdapter = new HorizontalReportAdapter(this, filterLabels, 2);
		filterListView.setAdapter(filterAdapter);
		
		// filterLabels is still empty from onCreate here, so the chip row starts hidden until
		// applyFilters fills it.
		if(filterLabels != null && filterLabels.size() > 0) 
			filterScroll.setVisibility(View.VISIBLE);
		else 
			filterScroll.setVisibility(View.GONE);
		
		listView = (XListView) findViewById(R.id.workreport_listview);

		// The list is filled at once from the local database for AppConfig.userGuid, before any
		// reload task has run.
		reports = reportDao.queryReports(AppConfig.userGuid);
		reportAdapter = new ReportAdapter(this,reports,reportMode);
		listView.setAdapter(reportAdapter);
		
		// 上拉加载，下拉刷新
		listView.setPullRefreshEnable(true);
		// Pull-to-load stays off here, so onLoadMore runs only after something enables it.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new WorkReportItemClickListener(this));
	}
	
	private void refreshList()
	{
		new ReloadReportsTask(this, this).start();
	}
	
	/**
	 * Depends on initViews having set titleText, addIcon, filterAdapter and filterScroll. A
	 * reportMode outside 1–3 leaves the title unchanged and keeps the previous filter fields.
	 */
	final void refreshFilterUi()
	{
		if (reportMode == 1)		// 我的提交
		{
			titleText.setText(R.string.report_my_submit);
			addIcon.setBackgroundResource(R.drawable.box_blank);
		}else if (reportMode == 2)	// 提交我的
		{
			titleText.setText(R.string.report_submit_to_me);
			addIcon.setBackgroundResource(R.drawable.detail_action_more);
		}else if (reportMode == 3)	// 全部
		{
			titleText.setText(R.string.report_all);
			addIcon.setBackgroundResource(R.drawable.box_blank);
		}
		loadFilterState();
		
		// 筛选adapter也要更新
		filterAdapter.setItems(filterLabels);
		
		if(filterLabels != null && filterLabels.size() > 0) 
			filterScroll.setVisibility(View.VISIBLE);
		else 
			filterScroll.setVisibility(View.GONE);
		
		// The page is reset before reloading so the reload starts from the first page after a mode
		// or filter change.
		pageNo = 1;
		refreshList();
	}
	
	private void showReadAllDialog()
	{
		// The content view is set after show() because an AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		Dialog dialog = new AlertDialog.Builder(activityContext).create();
		dialog.show();
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_read_all_report, null);
		TextView cancle = (TextView) view.findViewById(R.id.tv_delete_cancel);
		TextView ok = (TextView) view.findViewById(R.id.tv_delete_ok);
		cancle.setOnClickListener(new DismissDialogClickListener(this, dialog));
		ok.setOnClickListener(new MarkAllReadClickListener(this, dialog));
		dialog.getWindow().setContentView(view);
	}
	
	private void showAddPopup()
	{
		View view = inflater.inflate(R.layout.pop_workreport_add, null);
		TextView readedTv = (TextView) view.findViewById(R.id.pop_sign_readed);
		// The mark-all-read entry appears only in mode 2. Its click goes to onClick, which opens
		// the confirm dialog.
		if (reportMode == 2)		// 已读
		{
			readedTv.setVisibility(View.VISIBLE);
		}else
		{
			readedTv.setVisibility(View.GONE);
		}
		readedTv.setOnClickListener(this);
		
		TextView daily = (TextView) view.findViewById(R.id.pop_write_daily);
		daily.setOnClickListener(this);
		TextView weekly = (TextView) view.findViewById(R.id.pop_write_weekly);
		weekly.setOnClickListener(this);
		TextView monthly = (TextView) view.findViewById(R.id.pop_write_monthly);
		monthly.setOnClickListener(this);
		TextView cancel = (TextView) view.findViewById(R.id.pop_cancel);
		cancel.setOnClickListener(this);
		
		// Every item in this popup routes through onClick, which closes the popup through
		// dismissAddPopup.
		addPopup = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		addPopup.setBackgroundDrawable(new BitmapDrawable());
		addPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		addPopup.setAnimationStyle(R.style.DialogAnimStyle);
		addPopup.setFocusable(true);
		view.setOnTouchListener(new HideSearchTouchListener(this));
	}
	
	private void showModePopup()
	{
		View view = inflater.inflate(R.layout.pop_workreport_change, null);
		TextView mysubmit = (TextView) view.findViewById(R.id.pop_wr_mysubmit);
		mysubmit.setOnClickListener(this);
		TextView submit2Me = (TextView) view.findViewById(R.id.pop_wr_submit_to_me);
		submit2Me.setOnClickListener(this);
		TextView all = (TextView) view.findViewById(R.id.pop_wr_all);
		all.setOnClickListener(this);
		modePopup = new PopupWindow(view,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		modePopup.setAnimationStyle(R.style.popTopAnimStyle);
		modePopup.showAsDropDown(titleLayout);
		modePopup.setFocusable(true);
		view.setOnTouchListener(new HideSortTouchListener(this));
	}
	
	/**
	 * The field is always cleared, so the next showAddPopup inflates a new view.
	 */
	final void dismissAddPopup()
	{
		if(addPopup != null && addPopup.isShowing())
			addPopup.dismiss();
		addPopup = null;
	}
	
	/**
	 * The closing arrow animation plays even when the popup is not showing. It undoes the opening
	 * rotation started in onClick.
	 */
	final void dismissModePopup()
	{
		Animation rotateClose = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_close);
		rotateClose.setRepeatCount(1);
		filterArrow.startAnimation(rotateClose);
		if(modePopup != null && modePopup.isShowing())
		{
			modePopup.dismiss();
			modePopup = null;
		}
	}
	
	private void showSortPopup()
	{
		View view = inflater.inflate(R.layout.pop_workreport_sort, null);
		RelativeLayout rl1 = (RelativeLayout) view.findViewById(R.id.pop_workreport_sort_rl);
		RelativeLayout rl2 = (RelativeLayout) view.findViewById(R.id.pop_workreport_sort_rl2);
		TextView tv1 = (TextView) view.findViewById(R.id.pop_workreport_sort_tv);
		TextView tv2 = (TextView) view.findViewById(R.id.pop_workreport_sort_tv2);
		ImageView iv1 = (ImageView) view.findViewById(R.id.pop_workreport_sort_img);
		ImageView iv2 = (ImageView) view.findViewById(R.id.pop_workreport_sort_img2);
		
		// The sort is read from preferences again rather than from sortType, so the highlight
		// follows whatever was last saved.
		String sort = SharedPrefsHelper.getStringPref(this, SORT_KEY, "CreateDateTime");
		
		if(sort.equals("CreateDateTime"))
		{
			tv1.setTextColor(getResources().getColor(R.color.blue_base));
			tv2.setTextColor(getResources().getColor(R.color.black_tv));
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.GONE);
		}
		else
		{
			tv2.setTextColor(getResources().getColor(R.color.blue_base));
			tv1.setTextColor(getResources().getColor(R.color.black_tv));
			iv2.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.GONE);
		}
		
		sortPopup = new PopupWindow(view,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		sortPopup.setAnimationStyle(R.style.popTopAnimStyle);
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		sortPopup.showAsDropDown(grayLine);
		sortPopup.setFocusable(true);
		view.setOnTouchListener(new DismissSortPopupTouchListener(this));
		rl2.setOnClickListener(new SortByUpdateClickListener(this));
		rl1.setOnClickListener(new SortByCreateClickListener(this));
	}
	
	/**
	 * Builds a new popup on each open. loadFilterState runs before the left adapter is created, so
	 * the tab highlights reflect the saved filters.
	 */
	private void showScreenPopup()
	{
		View view = inflater.inflate(R.layout.pop_workreport_screen, null);
		
		HorizontalListView horizontalListView = (HorizontalListView) view.findViewById(R.id.workreport_horlistview);
		// This local view shadows the filterScroll field, so visibility changes here affect only
		// the popup's chip row.
		ScrollView filterScroll = (ScrollView) view.findViewById(R.id.sv_hor);
		horizontalListView.setDividerWidth(10);
		screenFilterAdapter = new HorizontalReportAdapter(this, filterLabels, 2);
		horizontalListView.setAdapter(screenFilterAdapter);
		
		if(filterLabels != null && filterLabels.size() > 0) 
			filterScroll.setVisibility(View.VISIBLE);
		else 
			filterScroll.setVisibility(View.GONE);
		//重置
		TextView resetText = (TextView) view.findViewById(R.id.workreport_screen_reset);
		//完成
		TextView confirmText = (TextView) view.findViewById(R.id.workreport_screen_confirm);
		
		TextView addCreate = (TextView) view.findViewById(R.id.workreport_screen_right_addcreate);
		screenHintText = (TextView) view.findViewById(R.id.workreport_screen_right_hintcontent);
		// The add-submitter button and hint start hidden. The tab click listener gets addCreate so
		// it can show the button for the submitter tab.
		addCreate.setVisibility(View.GONE);
		addCreate.setOnClickListener(new WorkReportParticipantClickListener(this));
		screenHintText.setVisibility(View.GONE);
		
		loadFilterState();
		
		// 左侧
		ListView leftListView = (ListView) view.findViewById(R.id.workreport_screen_left_listview);
		//左侧listview  Adapter
		screenLeftAdapter = new ScreenAdapter(this, buildScreenFilterCode(), reportMode);
		leftListView.setAdapter(screenLeftAdapter);
		
		// 右侧
		ListView rightListView = (ListView) view.findViewById(R.id.workreport_screen_right_listview);
		// The right list opens on the type options, using screenType and screenTypeValue set in
		// loadFilterState.
		screenRightAdapter = new FriendFilterAdapter(activityContext, screenType, screenTypeValue, friendList);
		rightListView.setAdapter(screenRightAdapter);
		
		horizontalListView.setOnItemClickListener(new WorkReportFilterItemClickListener(this));
		leftListView.setOnItemClickListener(new WorkReportFilterTabClickListener(this, addCreate));
		rightListView.setOnItemClickListener(new WorkReportOptionClickListener(this, filterScroll));
		resetText.setOnClickListener(new ClearFilterClickListener(this, filterScroll));
		confirmText.setOnClickListener(new ApplyFilterClickListener(this));
		screenPopup = new PopupWindow(view,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		screenPopup.setAnimationStyle(R.style.popTopAnimStyle);
		screenPopup.setBackgroundDrawable(new BitmapDrawable());
		screenPopup.showAsDropDown(grayLine);
		screenPopup.setFocusable(true);
		view.setOnTouchListener(new DismissPopupTouchListener(this));
	}
	
	// 显示已选的筛选条件
	final void loadFilterState()
	{
		if (reportMode == 1)
		{
			typeFilter = SharedPrefsHelper.getStringPref(this, MY_TYPE_KEY, "0");
			dateFilter = SharedPrefsHelper.getStringPref(this, MY_DATE_KEY, "0");
			statusFilter = SharedPrefsHelper.getStringPref(this, MY_STATUS_KEY, "0");
			// Mode 1 has no to-whom or submitter filters, so those are forced empty instead of
			// read.
			toWhoFilter = "0";
			createFilter = "";
			userGuidsParam = "";
		}else if (reportMode == 2)
		{
			typeFilter = SharedPrefsHelper.getStringPref(this, OTHER_TYPE_KEY, "0");
			dateFilter = SharedPrefsHelper.getStringPref(this, OTHER_DATE_KEY, "0");
			statusFilter = SharedPrefsHelper.getStringPref(this, OTHER_STATUS_KEY, "0");
			toWhoFilter = SharedPrefsHelper.getStringPref(this, OTHER_MYTYPE_KEY, "0");
			createFilter = SharedPrefsHelper.getStringPref(this, OTHER_CREATE_KEY, "");
			userGuidsParam = SharedPrefsHelper.getStringPref(activityContext, OTHER_USERGUID_KEY, "");
		}else if (reportMode == 3)
		{
			typeFilter = SharedPrefsHelper.getStringPref(this, ALL_TYPE_KEY, "0");
			createFilter = SharedPrefsHelper.getStringPref(this, ALL_CREATE_KEY, "");
			// Mode 3 filters only by type and submitter, so date, status and to-whom are forced to
			// "0".
			dateFilter = "0";
			statusFilter = "0";
			toWhoFilter = "0";
			userGuidsParam = SharedPrefsHelper.getStringPref(activityContext, ALL_USERGUID_KEY, "");
		}
		screenType = FILTER_KEYS[0];
		screenTypeValue = typeFilter;
		
		// friendList is replaced rather than changed in place, so adapters still holding the old
		// list are not updated until they are given the new one.
		friendList = new ArrayList<FriendInfo>();
		friendList = loadFriendsByGuids(userGuidsParam);
		applyFilters();
	}
	
	/**
	 * Looks up each saved guid as a friend. A guid with no match is dropped from the guid string,
	 * and its matching digit is dropped from createFilter. The parameter shadows the field, so the
	 * cleaned string reaches userGuidsParam only when the preference is read again.
	 */
	private ArrayList<FriendInfo> loadFriendsByGuids(String userGuidsParam)
	{
		ArrayList<FriendInfo> endList = new ArrayList<FriendInfo>();
		boolean createDropped = false;
		String[] arr = userGuidsParam.split(",");
		FriendInfo user;
		for (String item : arr)
		{
			// Empty items come from leading, trailing or doubled commas and are skipped.
			if (!"".equals(item))
			{
				user = friendDao.findFriendByGuid(AppConfig.userGuid, item, "1");
				if (user != null)
				{
					endList.add(user);
				} else
				{
					// Example: "a,b,c" with b missing becomes "a,,c", then "a,c" after repeated
					// commas are collapsed.
					userGuidsParam = userGuidsParam.replace(item, "").replaceAll(",+", ",");
					// endList.size() is the position the missing friend would have taken in
					// friendList, which is the index its createFilter digit refers to.
					createFilter = NumberUtils.removeIndexDigit(createFilter, endList.size());
					createDropped = true;
					// A lone comma left after removing the only guid (for example "b," becomes
					// ",") is reset to "".
					if (",".equals(userGuidsParam))
					{
						userGuidsParam = "";
					}
				}
			}
		}
		// Only modes 2 and 3 store submitter filters. The guid list is always written back, and
		// createFilter only when a guid was dropped.
		if (reportMode == 2)
		{
			SharedPrefsHelper.putStringPref(activityContext, OTHER_USERGUID_KEY, userGuidsParam);
			if (createDropped)
				SharedPrefsHelper.putStringPref(activityContext, OTHER_CREATE_KEY, createFilter);
		}else if (reportMode == 3)
		{
			SharedPrefsHelper.putStringPref(activityContext, ALL_USERGUID_KEY, userGuidsParam);
			if (createDropped)
				SharedPrefsHelper.putStringPref(activityContext, ALL_CREATE_KEY, createFilter);
		}
		return endList;
	}
	// 已设置筛选条件的左侧分类序号
	final String buildScreenFilterCode() 
	{
		// Builds the codes of the screen tabs that hold an active filter. Example: in mode 3 with
		// typeFilter "2" and a non-empty createFilter, the result is "01".
		String value = "";
		// Only the exact string "0" or "" counts as unset, so a value like "00" still marks the
		// tab.
		if(!"0".equals(typeFilter) && !"".equals(typeFilter))
			value += "0";
		if(!"0".equals(dateFilter) && !"".equals(dateFilter))
			value += "1";
		if(!"0".equals(statusFilter) && !"".equals(statusFilter))
			value += "2";
		if(!"0".equals(toWhoFilter) && !"".equals(toWhoFilter))
			value += "3";
		//提交人
		if(!"".equals(createFilter))
		{
			// The submitter tab is at index 4 among mode 2's tabs and at index 1 among mode 3's.
			if (reportMode == 2)
				value += "4";
			else if (reportMode == 3)
				value += "1";
		}
		return value;
	}
	
	/**
	 * Comma-separated guids of the selected submitters, loaded per mode by loadFilterState and
	 * onResume.
	 */
	String userGuidsParam = "";
	/**
	 * The order of this list defines the indices used by createFilter digits.
	 */
	ArrayList<FriendInfo> friendList;
	
	/**
	 * Rebuilds filterLabels as "category,value" strings and derives the id fields from the raw
	 * filter strings. A digit that appears twice toggles its label off again. Every value except
	 * the date must be a digit, or Integer.parseInt throws.
	 */
	final void applyFilters()
	{
		reportModeText = reportMode + "";
		filterLabels = new ArrayList<String>();
		
		if(typeFilter != null && typeFilter.length() > 0 && !"0".equals(typeFilter))
		{
			typeFilterIds = "0";
			for(char a : typeFilter.toCharArray())
			{
				// A non-digit character throws NumberFormatException here.
				int typeIndex = Integer.parseInt(a + "");
				if(typeIndex != 0)
				{
					typeFilterIds += typeIndex + ",";
					String typeLabel = FILTER_NAMES[0] + "," + REPORT_TYPE_NAMES[typeIndex];
					// Add-or-remove toggling means a repeated digit cancels its label, though its
					// id is still added to typeFilterIds.
					if(filterLabels.contains(typeLabel))
						filterLabels.remove(typeLabel);
					else
						filterLabels.add(typeLabel);
				}
			}
			// Example: typeFilter "13" builds "01,3,", and the substring drops the leading "0" and
			// the trailing comma, giving "1,3". With "00" no comma is added and the ids stay "0".
			if(typeFilterIds.lastIndexOf(",") != -1)
				typeFilterIds = typeFilterIds.substring(1, typeFilterIds.lastIndexOf(","));
		}
		else
			typeFilterIds = "0";
		
		// Unlike the other filters, the date ids are the raw string, "0" included. A null or empty
		// dateFilter keeps the previous dateFilterIds.
		if(dateFilter != null && dateFilter.length() > 0)
		{
			for(char a : dateFilter.toCharArray())
			{
				int dateIndex = Integer.parseInt(a + "");
				if(dateIndex != 0)
				{
					String dateLabel = FILTER_NAMES[1] + "," + DATE_NAMES[dateIndex];
					if(filterLabels.contains(dateLabel))
						filterLabels.remove(dateLabel);
					else
						filterLabels.add(dateLabel);
				}
			}
			dateFilterIds = dateFilter;
		}
		
		if(statusFilter != null && statusFilter.length() > 0 && !"0".equals(statusFilter))
		{
			statusFilterIds = "0";
			for(char a : statusFilter.toCharArray())
			{
				int statusIndex = Integer.parseInt(a + "");
				if(statusIndex != 0)
				{
					statusFilterIds += statusIndex + ",";
					String statusLabel = FILTER_NAMES[2] + "," + STATUS_NAMES[statusIndex];
					if(filterLabels.contains(statusLabel))
						filterLabels.remove(statusLabel);
					else
						filterLabels.add(statusLabel);
				}
			}
			if(statusFilterIds.lastIndexOf(",") != -1)
				statusFilterIds = statusFilterIds.substring(1, statusFilterIds.lastIndexOf(","));
		}
		else
			statusFilterIds = "0";
		
		// Reset before the check so a mode that clears toWhoFilter never keeps old ids.
		toWhoFilterIds = "0";
		if(toWhoFilter != null && toWhoFilter.length() > 0 && !"0".equals(toWhoFilter))
		{
			for(char a : toWhoFilter.toCharArray())
			{
				int whoIndex = Integer.parseInt(a + "");
				if(whoIndex != 0)
				{
					toWhoFilterIds += whoIndex + ",";
					String whoLabel = FILTER_NAMES[3] + "," + TO_WHO_NAMES[whoIndex];
					if(filterLabels.contains(whoLabel))
						filterLabels.remove(whoLabel);
					else
						filterLabels.add(whoLabel);
				}
			}
			if(toWhoFilterIds.lastIndexOf(",") != -1)
				toWhoFilterIds = toWhoFilterIds.substring(1, toWhoFilterIds.lastIndexOf(","));
			// Selecting both reviewer and cc ("1,2") collapses to "0", the same value as no
			// restriction.
			if("1,2".equals(toWhoFilterIds))
				toWhoFilterIds = "0";
		}
		else
			toWhoFilterIds = "0";
		
		createFilterGuids = "";
		if(createFilter != null && createFilter.length()>0 && !"".equals(createFilter))
		{
			boolean needResave = false;
			for(char a : createFilter.toCharArray())
			{
				// Each submitter character is '0' plus an index into friendList. Characters past
				// the end of the list are removed from createFilter, and the shorter string is
				// saved back for the current mode.
				int whoIndex = a - '0';
				// Example: createFilter "02" with three friends gives the labels for friends 0 and
				// 2, and createFilterGuids holds their two guids joined by a comma.
				if(friendList.size() > whoIndex)
				{
					String whoLabel = FILTER_NAMES[4] + "," + friendList.get(whoIndex).getXhRealUserName();
					if(filterLabels.contains(whoLabel))
					{
						filterLabels.remove(whoLabel);
					}else
					{
						filterLabels.add(whoLabel);
					}
					createFilterGuids += friendList.get(whoIndex).getXhUserGuid() + ",";
				}
				else
				{
					needResave = true;
					// String.replace removes every copy of this character, not only the current
					// one.
					createFilter = createFilter.replace(a + "", "");
				}
			}
			if(needResave)
			{
				if (reportMode == 2)
				{
					SharedPrefsHelper.putStringPref(activityContext, OTHER_CREATE_KEY, createFilter);
				}else if (reportMode == 3)
				{
					SharedPrefsHelper.putStringPref(activityContext, ALL_CREATE_KEY, createFilter);
				}
			}
			if(!"".equals(createFilterGuids) && createFilterGuids.lastIndexOf(",") != -1)
				createFilterGuids = createFilterGuids.substring(0, createFilterGuids.lastIndexOf(","));
		}
		else
			createFilterGuids = "";
		
		// The chip row is updated here, so every caller of loadFilterState also refreshes the
		// visible labels.
		filterAdapter.setItems(filterLabels);
		
		if(filterLabels != null && filterLabels.size() > 0) 
			filterScroll.setVisibility(View.VISIBLE);
		else 
			filterScroll.setVisibility(View.GONE);
	}
	
	/**
	 * The task gets this activity as both context and listener, and reads its fields such as
	 * pageNo.
	 */
	private void loadFirstPage()
	{
		new RefreshReportsTask(this, this).start();
	}
	
	private void loadNextPage()
	{
		new LoadMoreReportsTask(this, this).start();
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() 
	{
		// The timestamp shown in the list header uses the device clock in "yyyy-MM-dd HH:mm:ss"
		// format.
		long currentTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = sdf.format(Long.valueOf(currentTime));
		listView.setRefreshTime(dateStr);
		pageNo = 1;
		loadFirstPage();
		// The refresh indicator is stopped right after the task is started, without waiting for it
		// to finish.
		listView.stopRefresh();
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore()
	{
		// pageNo is advanced before the task starts so the task sees the next page number.
		listView.stopLoadMore();
		pageNo += 1;
		loadNextPage();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.workreport_goback:
			finish();
			break;
		case R.id.workreport_title: //模式    
			Animation rotateOpen = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_open);
			rotateOpen.setRepeatCount(1);
			filterArrow.startAnimation(rotateOpen);
			showModePopup();
			break;
		case R.id.workreport_add_rl:	// 右上角加号
			showAddPopup();
			break;
		case R.id.workreport_rl_sort:
			showSortPopup();
			break;
		case R.id.workreport_rl_screen:
			showScreenPopup();
			break;
		case R.id.pop_cancel:
			dismissAddPopup();
			break;
		// The confirm dialog is shown first, then the add popup is closed. The dialog is separate
		// from the popup, so it stays open.
		case R.id.pop_sign_readed:		// 全部标为已读
			showReadAllDialog();
			dismissAddPopup();
			break;
		case R.id.pop_write_daily:		// 写日报
			startWriteReport(1);
			break;
		case R.id.pop_write_weekly:
			startWriteReport(2);
			break;
		case R.id.pop_write_monthly:
			startWriteReport(3);
			break;
		case R.id.pop_wr_mysubmit:			// 我的提交
			// The mode is set before refreshFilterUi because that method picks the title, icon and
			// preference keys from reportMode.
			reportMode = 1;
			refreshFilterUi();
			//注意正确的sp存值
			SharedPrefsHelper.putIntPref(activityContext , WORK_REPORT_TYPE_KEY , 1);
			dismissModePopup();
			break;
		case R.id.pop_wr_submit_to_me:		// 提交我的
			reportMode = 2;
			refreshFilterUi();
			//注意正确的sp存值
			SharedPrefsHelper.putIntPref(activityContext , WORK_REPORT_TYPE_KEY , 2);
			dismissModePopup();
			break;
		case R.id.pop_wr_all:				// 全部
			reportMode =3;
			refreshFilterUi();
			//注意正确的sp存值
			SharedPrefsHelper.putIntPref(activityContext , WORK_REPORT_TYPE_KEY , 3);
			dismissModePopup();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 点击了写日报（周报）
	 * @param reportType
	 */
	private void startWriteReport(int reportType)
	{
		// Report types 1, 2 and 3 mean daily, weekly and monthly, the same indices as
		// REPORT_TYPE_NAMES. isDraft false marks a new report.
		Intent intent = new Intent(this, WriteReportActivity.class);
		intent.putExtra("WriteReportType", reportType);
		intent.putExtra("isDraft", false);
		startActivity(intent);
		dismissAddPopup();
	}
	

	// 启动时
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workreport);
		filterLabels = new ArrayList<String>();
		// 记载用户最后一次保存的提交状态
		reportMode = SharedPrefsHelper.getIntPref(activityContext, WORK_REPORT_TYPE_KEY, 1);
		
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		reportDao = new ReportDao(this);
		// 用于加载friend
		friendDao = new ChatDbOperate(this);
		
		
		// initViews must run before refreshFilterUi, which reads the views and adapters it
		// creates.
		initViews();
		
		refreshFilterUi();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so getIntent returns this new intent. The list reloads only when
		// the "FromActivity" extra equals "refreshWorkReport".
		setIntent(intent);
		String from = getIntent().getStringExtra("FromActivity");	// 需要刷新列表的标识
		if("refreshWorkReport".equals(from))
		{
			pageNo = 1;
			refreshList();
		}
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume()
	{
		// Only runs when the screen popup is still open on return, so its selections can follow
		// preferences changed while the activity was paused.
		if(screenPopup != null && screenPopup.isShowing())
		{
			// The friend list is reloaded only while the submitter tab for the current mode is
			// selected. Mode 1 has no such tab and never matches.
			if ((((reportMode == 2)&&(screenTabIndex == 4)) || ((reportMode == 3)&&(screenTabIndex == 1))) && screenRightAdapter != null)
			{
				if (reportMode == 2)
				{
					userGuidsParam = SharedPrefsHelper.getStringPref(activityContext, OTHER_USERGUID_KEY, "");
				}else 
				{
					userGuidsParam = SharedPrefsHelper.getStringPref(activityContext, ALL_USERGUID_KEY, "");
				}
				friendList = loadFriendsByGuids(userGuidsParam);
				screenRightAdapter.setFriends(friendList,createFilter);
				//隐藏添加联系人
				screenHintText.setVisibility(View.GONE);
			}
			// The tab highlights are recomputed because loadFriendsByGuids may have removed digits
			// from createFilter.
			screenLeftAdapter.setSelectedIds(buildScreenFilterCode());
		}
		super.onResume();
	}

	

	
}
