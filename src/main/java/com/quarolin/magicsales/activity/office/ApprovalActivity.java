/*
 * Shows the user's approvals in one of three modes (submitted by me, submitted to me, all), with a
 * mode chooser on the title, a sort popup and a two-pane filter popup. The mode, the sort order
 * and each filter are kept in SharedPreferences; filters are strings of digit characters and
 * creators are a comma list of guids. loadFilterState reads the current mode's set, resolveFriends
 * turns creator guids into local contacts, and refreshFilterTags turns the digits into request id
 * strings and "category,option" tags for the horizontal strip. Loading is handed to task objects
 * that receive this activity. onCreate must create the DAOs and views before the first
 * loadFilterState, because the tag refresh writes into the strip's adapter and scroll view.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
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
import com.quarolin.magicsales.adpter.list2.ApprovalScreenAdapter;
import com.quarolin.magicsales.adpter.list2.HorizontalReportAdapter;
import com.quarolin.magicsales.adpter.list2.WorkReportScreenAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Approval;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.sqlite.ApprovalDao;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.HorizontalListView;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives the list's pull-to-refresh and load-more callbacks, and handles clicks on the back
 * button, add button, title, sort bar and filter bar.
 */
public class ApprovalActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {
	private TextView titleText;
	TextView sortText;
	private RelativeLayout titleLayout, sortLayout, screenLayout;
	private ImageView titleArrow;
	private View grayLine;
	private ImageButton backButton;
	private RelativeLayout addLayout;
	XListView listView;
	ArrayList<Approval> approvals;
	/**
	 * Preference key for the sort order; only "Create" means creation order, and any other stored
	 * value is shown and used as update order.
	 */
	public static String SORT_PREF_KEY = "approvalsortbytype";
	/**
	 * Preference key for the chosen mode, written by setApprovalMode and read in initData with 1
	 * as the default.
	 */
	public static String TYPE_PREF_KEY = "ApprovalType";
	String sortOrder;
	int approvalMode = 1;// 1 - 我提交的,2 - 提交给我的 , 3 - 全部
	com.quarolin.magicsales.adpter.list2.ApprovalListAdapter approvalAdapter;
	ProgressBar titleLoading;
	ArrayList<FriendInfo> friends;
	com.quarolin.magicsales.sqlite.ApprovalDao approvalDao;
	private ChatDbOperate friendDao;
	ArrayList<ApprovalType> approvalTypes;
	private HorizontalListView horListView;
	com.quarolin.magicsales.adpter.list2.HorizontalReportAdapter selectedTagAdapter;
	com.quarolin.magicsales.adpter.list2.HorizontalReportAdapter screenTagAdapter;
	ScrollView tagScrollView;
	PopupWindow screenPopup;
	TextView screenHintText;
	List<String> selectedLabels;
	ApprovalScreenAdapter screenRightAdapter;
	WorkReportScreenAdapter screenLeftAdapter;
	/**
	 * Tag prefixes: each tag is one of these category names, a comma, then an option name.
	 */
	public static String[] SUBMIT_STATUS_LABELS = { "我提交的状态", "审批类型" };
	public static String[] FILTER_LABELS = { "审批状态", "审批类型", "批阅/抄送", "提交人" };
	public static String[] TO_ME_FILTER_LABELS = { "审批类型", "提交人" };
	/**
	 * Server-side filter names; entries 0, 1 and 3 become currentFilterKey for the first left-hand
	 * tab of modes 1, 2 and 3.
	 */
	public static String[] FILTER_KEYS = { "ApprovalStatus", "MSInstanceStatusID", "ApprovalType",
			"WFTypeGuid", "StrCreateUserGuid" };
	/**
	 * Option arrays indexed by a filter digit; index 0 means no restriction and is skipped, so it
	 * adds no tag and no id.
	 */
	public static String[] MY_STATUS_OPTIONS = { "不限", "审批中", "中止", "通过" };
	public static String[] TO_ME_STATUS_OPTIONS = { "不限", "待我审批", "我同意的", "我拒绝的" };
	public static String[] ALL_ROLE_OPTIONS = { "不限", "我是批阅人", "我是抄送人" };
	/**
	 * Preference keys for the filter strings; type and creator keys are split per mode, so each
	 * mode keeps its own selection.
	 */
	public static String STATUS_KEY = "ApprovalStatus";
	public static String MY_TYPE_KEY = "WFTypeGuid_MY";
	public static String TO_ME_TYPE_KEY = "WFTypeGuid_TOME";
	public static String ALL_TYPE_KEY = "WFTypeGuid_ALL";

	public static String TO_ME_CREATE_USER_KEY = "StrCreateUserGuid_TOME";
	public static String ALL_CREATE_USER_KEY = "StrCreateUserGuid_ALL";

	public static String INSTANCE_STATUS_KEY = "MSInstanceStatusID";
	public static String CHECK_OR_TO_USER_KEY = "ApprovalCheckOrTouser";
	public static String TO_ME_CREATE_USER_ID_KEY = "ApprovalCreateUserGuidId_TOME";
	public static String ALL_CREATE_USER_ID_KEY = "ApprovalCreateUserGuidId_ALL";
	/**
	 * Filter state for the current mode as digit strings; loadFilterState sets a filter the mode
	 * does not use to "0" or empty.
	 */
	String statusFilter, typeFilter, instanceStatusFilter, checkFilter, userFilter;
	int lastPickedTab = 0;// 最后选择的筛选项目
	/**
	 * Request values derived by refreshFilterTags: comma-joined ids or guids, where "0" means no
	 * status, instance or check restriction and empty means no type or creator restriction.
	 */
	String modeKey = "1", statusIds = "", instanceStatusIds = "", checkIds = "";
	String defaultSort = "Create", typeGuids = "", userGuids = "", createUserIds = "";
	/**
	 * pageIndex goes back to 1 on each reload or refresh and grows by one per load-more.
	 */
	int pageIndex = 1, pageSize = 20;
	/**
	 * Key and stored digits of the left tab that the right pane opens on; set per mode by
	 * loadFilterState and passed to ApprovalScreenAdapter.
	 */
	private String currentFilterKey, currentFilterValue;

	/**
	 * Looks up each comma-separated creator guid among the local contacts and returns the ones
	 * found, in order. For a guid with no contact, the guid is dropped from the id string and
	 * userFilter goes through NumberUtils.removeIndexDigit with the count of contacts found so
	 * far. Both strings are written back in modes 2 and 3; mode 1 saves neither.
	 */
	private ArrayList<FriendInfo> resolveFriends(String userIds) {
		ArrayList<FriendInfo> friendList = new ArrayList<FriendInfo>();
		// 从本地查找好友
		String[] guids = userIds.split(",");
		for (String gId : guids) {
			if (!"".equals(gId)) {
				FriendInfo friend = friendDao.findFriendByGuid(AppConfig.userGuid, gId, "1");
				if (friend != null) {// 从本地联系人中查找
					friendList.add(friend);
				} else {
					// 如果没有查到，从缓存的key中清除该guid
					userFilter = NumberUtils.removeIndexDigit(userFilter, friendList.size());
					// Removes the guid and then collapses runs of commas: "a,b,c" without b gives
					// "a,,c" and then "a,c". A string left as a single comma becomes empty.
					userIds = userIds.replace(gId, "").replaceAll(",+", ",");
					if (",".equals(userIds)) {
						userIds = "";
					}
				}
			}
		}
		// 重新缓存createUsers
		if (approvalMode == 2) {
			SharedPrefsHelper.putStringPref(activityContext, TO_ME_CREATE_USER_ID_KEY, userIds);
			SharedPrefsHelper.putStringPref(activityContext, TO_ME_CREATE_USER_KEY, userFilter);
		} else if (approvalMode == 3) {
			SharedPrefsHelper.putStringPref(activityContext, ALL_CREATE_USER_ID_KEY, userIds);
			SharedPrefsHelper.putStringPref(activityContext, ALL_CREATE_USER_KEY, userFilter);
		}
		return friendList;
	}

	/**
	 * Switches mode from the title popup: resets paging, shows the mode title, saves the mode,
	 * reloads that mode's filters and restarts the list. A mode outside 1–3 is stored in the field
	 * but changes neither the title nor the preference.
	 */
	void setApprovalMode(int mode) {
		approvalMode = mode;
		pageIndex = 1;
		// 缓存当前的模式
		if (mode == 1) {
			titleText.setText(R.string.approval_my_submit);
			SharedPrefsHelper.putIntPref(activityContext, TYPE_PREF_KEY, 1);
		} else if (mode == 2) {
			titleText.setText(R.string.approval_submit_to_me);
			SharedPrefsHelper.putIntPref(activityContext, TYPE_PREF_KEY, 2);
		} else if (mode == 3) {
			titleText.setText(R.string.approval_all);
			SharedPrefsHelper.putIntPref(activityContext, TYPE_PREF_KEY, 3);
		}
		// 获取筛选项
		loadFilterState();
		loadApprovals();
	}

	/**
	 * Plays the closing arrow rotation, which pairs with the opening one started in onClick, and
	 * then dismisses the given popup.
	 */
	void dismissTitlePopup(PopupWindow pw) {
		Animation anim = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_close);
		anim.setRepeatCount(1);
		titleArrow.startAnimation(anim);
		pw.dismiss();

	}

	/**
	 * Must run before initViews, which reads approvalDao and approvalMode. Types are read from the
	 * local database first so that type digits can be resolved into tags; ApprovalLoadTask is
	 * started afterwards.
	 */
	private void initData() {
		approvalDao = new ApprovalDao(activityContext);
		friendDao = new ChatDbOperate(activityContext);
		// 从缓存中加载当前的审批类型，默认都是1即我提交的
		approvalMode = SharedPrefsHelper.getIntPref(activityContext, TYPE_PREF_KEY, 1);
		approvalTypes = approvalDao.queryApprovalTypes(AppConfig.userGuid);
		loadApprovalTypes();
	}

	private void loadApprovalTypes() {
		new ApprovalLoadTask(ApprovalActivity.this, activityContext).start();
	}

	/**
	 * Binds the views and click handlers, sets the title for the saved mode, applies the saved
	 * sort and fills the list from locally stored approvals before any task runs. Both tag
	 * adapters start on selectedLabels, which onCreate creates before this method runs.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.approval_goback);
		backButton.setOnClickListener(this);
		addLayout = (RelativeLayout) findViewById(R.id.approval_add_rl);
		addLayout.setOnClickListener(this);
		titleLoading = (ProgressBar) findViewById(R.id.pb_title_loading);
		titleLayout = (RelativeLayout) findViewById(R.id.approval_title);
		titleArrow = (ImageView) findViewById(R.id.iv_lead_filter);
		titleLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.approval_title_tv);
		if (approvalMode == 1) {
			titleText.setText(R.string.approval_my_submit);
		} else if (approvalMode == 2) {
			titleText.setText(R.string.approval_submit_to_me);
		} else if (approvalMode == 3) {
			titleText.setText(R.string.approval_all);
		}
		sortLayout = (RelativeLayout) findViewById(R.id.approval_rl_sort);
		screenLayout = (RelativeLayout) findViewById(R.id.approval_rl_screen);
		sortLayout.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
		sortText = (TextView) findViewById(R.id.approval_tv_sort);

		// 获取排序的类型
		sortOrder = SharedPrefsHelper.getStringPref(this, SORT_PREF_KEY, "Create");
		// Only "Create" counts as creation order; any other saved value shows and uses "update".
		sortText.setText(sortOrder.equals("Create") ? "最近创建" : "最近修改");
		defaultSort = sortOrder.equals("Create") ? "Create" : "update";
		grayLine = findViewById(R.id.approval_gray_line);
		listView = (XListView) findViewById(R.id.approval_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		approvals = approvalDao.queryApprovals(AppConfig.userGuid);
		approvalAdapter = new com.quarolin.magicsales.adpter.list2.ApprovalListAdapter(activityContext,
				approvals, approvalMode);
		listView.setAdapter(approvalAdapter);
		listView.setOnItemClickListener(new ApprovalItemClickListener(this));

		// 水平列表选项卡筛选项目
		tagScrollView = (ScrollView) findViewById(R.id.sv_hor);
		horListView = (HorizontalListView) findViewById(R.id.approval_horlistview);
		// Selected filters appear as a strip of tags above the list; the strip is hidden while
		// there are none.
		horListView.setDividerWidth(10);
		selectedTagAdapter = new com.quarolin.magicsales.adpter.list2.HorizontalReportAdapter(this,
				selectedLabels, 1);
		screenTagAdapter = new HorizontalReportAdapter(this, selectedLabels, 2);
		horListView.setAdapter(selectedTagAdapter);

		if (selectedLabels != null && selectedLabels.size() > 0) {
			tagScrollView.setVisibility(View.VISIBLE);
		} else {
			tagScrollView.setVisibility(View.GONE);

		}
	}

	/**
	 * Full reload from the first page; used on start, on a mode change and when a new intent asks
	 * for a refresh.
	 */
	final void loadApprovals() {
		pageIndex = 1;
		new ReloadApprovalsTask(ApprovalActivity.this, activityContext).start();
	}

	// 排序的popup
	private void showSortPopup() {
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_workreport_sort, null);
		RelativeLayout rl1 = (RelativeLayout) view.findViewById(R.id.pop_workreport_sort_rl);
		RelativeLayout rl2 = (RelativeLayout) view.findViewById(R.id.pop_workreport_sort_rl2);
		TextView tv1 = (TextView) view.findViewById(R.id.pop_workreport_sort_tv);
		TextView tv2 = (TextView) view.findViewById(R.id.pop_workreport_sort_tv2);
		ImageView img1 = (ImageView) view.findViewById(R.id.pop_workreport_sort_img);
		ImageView img2 = (ImageView) view.findViewById(R.id.pop_workreport_sort_img2);
		// 根据取出的排序状态来确定排序
		String sort = SharedPrefsHelper.getStringPref(this, SORT_PREF_KEY, "Create");
		if (sort.equals("Create")) { // 创建时间
			tv1.setTextColor(getResources().getColor(R.color.blue_base));
			tv2.setTextColor(getResources().getColor(R.color.black_tv));
			img1.setVisibility(View.VISIBLE);
			img2.setVisibility(View.GONE);
		} else {
			tv2.setTextColor(getResources().getColor(R.color.blue_base));
			tv1.setTextColor(getResources().getColor(R.color.black_tv));
			img2.setVisibility(View.VISIBLE);
			img1.setVisibility(View.GONE);
		}

		PopupWindow pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		pw.setAnimationStyle(R.style.popTopAnimStyle);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(grayLine);
		pw.setFocusable(true);
		view.setOnTouchListener(new PopupWindowDismissOnTouchListener(this, pw));
		// Both row listeners receive the popup along with this activity.
		rl2.setOnClickListener(new UpdateModeClickListener(this, pw));
		rl1.setOnClickListener(new CreateModeClickListener(this, pw));

	}

	/**
	 * Builds the filter popup. The left list shows the mode's filter categories, marked with
	 * buildStatusFilter; the right list shows the options for currentFilterKey; the top strip
	 * repeats the selected tags. loadFilterState runs first so that both panes start from the
	 * saved values. The popup is kept in screenPopup so that onResume can refresh it while it is
	 * open.
	 */
	private void showScreenPopup() {
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_workreport_screen, null);
		// 初始化标签
		HorizontalListView tagListView = (HorizontalListView) view.findViewById(R.id.workreport_horlistview);
		ScrollView screenTagScrollView = (ScrollView) view.findViewById(R.id.sv_hor);
		tagListView.setDividerWidth(10);
		screenTagAdapter = new HorizontalReportAdapter(this, selectedLabels, 2);
		tagListView.setAdapter(screenTagAdapter);

		if (selectedLabels != null && selectedLabels.size() > 0) {
			screenTagScrollView.setVisibility(View.VISIBLE);
		} else {
			screenTagScrollView.setVisibility(View.GONE);

		}

		TextView resetText = (TextView) view.findViewById(R.id.workreport_screen_reset);
		TextView commitText = (TextView) view.findViewById(R.id.workreport_screen_confirm);
		final TextView addCreateUserText = (TextView) view.findViewById(R.id.workreport_screen_right_addcreate);
		screenHintText = (TextView) view.findViewById(R.id.workreport_screen_right_hintcontent);
		// The add-creator button and the hint start hidden; the left-list listener is given the
		// button.
		addCreateUserText.setVisibility(View.GONE);
		addCreateUserText.setOnClickListener(new ParticipantAddClickListener(this));
		screenHintText.setVisibility(View.GONE);
		loadFilterState();
		ListView screenLeftListView = (ListView) view.findViewById(R.id.workreport_screen_left_listview);
		screenLeftAdapter = new WorkReportScreenAdapter(this, this.buildStatusFilter(), approvalMode);
		screenLeftListView.setAdapter(screenLeftAdapter);
		ListView screenRightListView = (ListView) view.findViewById(R.id.workreport_screen_right_listview);
		screenRightAdapter = new ApprovalScreenAdapter(activityContext, currentFilterKey, currentFilterValue,
				friends, approvalTypes);
		screenRightListView.setAdapter(screenRightAdapter);

		// 选中的item的显示
		tagListView.setOnItemClickListener(new ApprovalFilterItemClickListener(this));
		screenLeftListView.setOnItemClickListener(new ApprovalTypeItemClickListener(this, addCreateUserText));
		screenRightListView.setOnItemClickListener(new ApprovalFilterClickListener(this, screenTagScrollView));
		resetText.setOnClickListener(new ApprovalResetClickListener(this, screenTagScrollView));
		commitText.setOnClickListener(new ApprovalSaveClickListener(this));

		screenPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		screenPopup.setAnimationStyle(R.style.popTopAnimStyle);
		screenPopup.setBackgroundDrawable(new BitmapDrawable());
		screenPopup.showAsDropDown(grayLine);
		screenPopup.setFocusable(true);
		view.setOnTouchListener(new PopupDismissOnTouchListener(this));

	}

	/**
	 * Returns the left-tab indices whose filter is set, as a digit string for the left adapter's
	 * marks. Status, type and check filters count as set unless they are "0" or empty. The creator
	 * filter counts whenever it is non-empty, because "0" there picks the first contact. Example
	 * in mode 2: instance status "1", type "0", check "0" and creator "0" give "03".
	 */
	final String buildStatusFilter() {
		String sFilter = "";// 空字符串表示左侧全没选
		if (approvalMode == 1) {
			// 0 表示 审批状态
			// 1 表示 审批类型
			if (!("0".equals(statusFilter) || "".equals(statusFilter))) {
				sFilter += "0";
			}
			if (!("0".equals(typeFilter) || "".equals(typeFilter))) {
				sFilter += "1";
			}
		} else if (approvalMode == 2) {
			// 0 表示 审批状态
			// 1 表示 审批类型
			// 2 表示 批阅/抄送
			// 3 表示 提交人
			if (!("0".equals(instanceStatusFilter) || "".equals(instanceStatusFilter))) {
				sFilter += "0";
			}
			if (!("0".equals(typeFilter) || "".equals(typeFilter))) {
				sFilter += "1";
			}
			if (!("0".equals(checkFilter) || "".equals(checkFilter))) {
				sFilter += "2";
			}
			if (!"".equals(userFilter)) {
				sFilter += "3";
			}
		} else if (approvalMode == 3) {
			// 0 表示 审批类型
			// 1表示 提交人
			if (!("0".equals(typeFilter) || "".equals(typeFilter))) {
				sFilter += "0";
			}

			if (!("".equals(userFilter))) {
				sFilter += "1";
			}
		}
		return sFilter;
	}

	// 标题的popup
	private void showTitlePopup() {

		// Mode chooser shown under the title; each of the three rows has its own listener, which
		// receives the popup.
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_workreport_change, null);

		TextView mysubmit = (TextView) view.findViewById(R.id.pop_wr_mysubmit);
		mysubmit.setText(R.string.approval_my_submit);
		TextView submit_to_me = (TextView) view.findViewById(R.id.pop_wr_submit_to_me);
		submit_to_me.setText(R.string.approval_submit_to_me);
		TextView allText = (TextView) view.findViewById(R.id.pop_wr_all);
		allText.setText(R.string.approval_all);

		PopupWindow pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		pw.setAnimationStyle(R.style.popTopAnimStyle);
		pw.showAsDropDown(titleLayout);
		pw.setFocusable(true);
		view.setOnTouchListener(new PopupWindowDismissTouchListener(this, pw));

		mysubmit.setOnClickListener(new SelectTypeOneClickListener(this, pw));
		submit_to_me.setOnClickListener(new SelectTypeTwoClickListener(this, pw));
		allText.setOnClickListener(new SelectTypeThreeClickListener(this, pw));
	}

	// 获取筛选项，根据当前的审批类型
	final void loadFilterState() {
		// 初始化状态
		if (approvalMode == 1) {
			statusFilter = SharedPrefsHelper.getStringPref(activityContext, STATUS_KEY, "0");
			typeFilter = SharedPrefsHelper.getStringPref(activityContext, MY_TYPE_KEY, "0");
			instanceStatusFilter = "0";
			checkFilter = "0";
			userFilter = "";
			createUserIds = "";
			currentFilterKey = FILTER_KEYS[0];
			currentFilterValue = statusFilter;
		} else if (approvalMode == 2) {
			statusFilter = "0";
			typeFilter = SharedPrefsHelper.getStringPref(activityContext, TO_ME_TYPE_KEY, "0");
			instanceStatusFilter = SharedPrefsHelper.getStringPref(activityContext, INSTANCE_STATUS_KEY, "0");
			checkFilter = SharedPrefsHelper.getStringPref(activityContext, CHECK_OR_TO_USER_KEY, "0");
			userFilter = SharedPrefsHelper.getStringPref(activityContext, TO_ME_CREATE_USER_KEY, "");
			createUserIds = SharedPrefsHelper.getStringPref(activityContext, TO_ME_CREATE_USER_ID_KEY, "");
			// Mode 2 opens the right pane on instance status, its first left tab.
			currentFilterKey = FILTER_KEYS[1];
			currentFilterValue = instanceStatusFilter;
		} else if (approvalMode == 3) {
			statusFilter = "0";
			typeFilter = SharedPrefsHelper.getStringPref(activityContext, ALL_TYPE_KEY, "0");
			instanceStatusFilter = "0";
			checkFilter = "0";
			userFilter = SharedPrefsHelper.getStringPref(activityContext, ALL_CREATE_USER_KEY, "");
			createUserIds = SharedPrefsHelper.getStringPref(activityContext, ALL_CREATE_USER_ID_KEY, "");
			// Mode 3's first left tab is type, so the pane opens on the type-guid key with
			// typeFilter.
			currentFilterKey = FILTER_KEYS[3];
			currentFilterValue = typeFilter;
		}
		// resolveFriends can rewrite userFilter, so it runs before refreshFilterTags reads that
		// string.
		friends = new ArrayList<FriendInfo>();
		friends = resolveFriends(createUserIds);
		refreshFilterTags();
	}

	// 根据筛选项刷新水平列表的标签
	final void refreshFilterTags() {
		// Rebuilds the tags into a new list and recomputes each request id string from the filter
		// digits, walking every category in order. A tag toggles on each match, so a digit that
		// appears twice adds its tag and then removes it.
		modeKey = approvalMode + "";
		selectedLabels = new ArrayList<String>();
		statusIds = "0";
		if (statusFilter != null && statusFilter.length() > 0 && !("0".equals(statusFilter))) {
			for (char statusChar : statusFilter.toCharArray()) {
				// Status digits 1–3 index MY_STATUS_OPTIONS; a non-digit character makes parseInt
				// throw NumberFormatException.
				int reportStatusOrder = Integer.parseInt(statusChar + "");
				if (reportStatusOrder != 0) {
					statusIds += reportStatusOrder + ",";
					String filterLabel = SUBMIT_STATUS_LABELS[0] + "," + MY_STATUS_OPTIONS[reportStatusOrder];
					if (selectedLabels.contains(filterLabel)) {
						selectedLabels.remove(filterLabel);
					} else {
						selectedLabels.add(filterLabel);
					}
				}
			}
			if (statusIds.lastIndexOf(",") != -1) {
				// The ids start with the "0" placeholder, so substring(1, …) drops it together
				// with the final comma: "13" builds "01,3," and yields "1,3".
				statusIds = statusIds.substring(1, statusIds.lastIndexOf(","));
			}
		} else {
			statusIds = "0";
		}

		instanceStatusIds = "0";
		if (instanceStatusFilter != null && instanceStatusFilter.length() > 0
				&& !("0".equals(instanceStatusFilter))) {
			for (char statusChar : instanceStatusFilter.toCharArray()) {
				int reportStatusOrder = Integer.parseInt(statusChar + "");
				if (reportStatusOrder != 0) {
					instanceStatusIds += reportStatusOrder + ",";
					// Instance digits index TO_ME_STATUS_OPTIONS under the first FILTER_LABELS
					// category.
					String filterLabel = FILTER_LABELS[0] + "," + TO_ME_STATUS_OPTIONS[reportStatusOrder];
					if (selectedLabels.contains(filterLabel)) {
						selectedLabels.remove(filterLabel);
					} else {
						selectedLabels.add(filterLabel);
					}
				}
			}
			if (instanceStatusIds.lastIndexOf(",") != -1) {
				instanceStatusIds = instanceStatusIds.substring(1, instanceStatusIds.lastIndexOf(","));
			}
		} else {
			instanceStatusIds = "0";
		}
		checkIds = "0";
		if (checkFilter != null && checkFilter.length() > 0 && !("0".equals(checkFilter))) {
			for (char statusChar : checkFilter.toCharArray()) {
				int reportStatusOrder = Integer.parseInt(statusChar + "");
				if (reportStatusOrder != 0) {
					checkIds += reportStatusOrder + ",";
					// Check digits 1–2 index ALL_ROLE_OPTIONS.
					String filterLabel = FILTER_LABELS[2] + "," + ALL_ROLE_OPTIONS[reportStatusOrder];
					if (selectedLabels.contains(filterLabel)) {
						selectedLabels.remove(filterLabel);
					} else {
						selectedLabels.add(filterLabel);
					}
				}
			}
			if (checkIds.lastIndexOf(",") != -1) {
				checkIds = checkIds.substring(1, checkIds.lastIndexOf(","));
			}
		} else {
			checkIds = "0";
		}
		// Type guids start empty, so trimming keeps from index 0; if no digit is valid the result
		// stays empty.
		typeGuids = "";
		if (typeFilter != null && typeFilter.length() > 0 && !("0".equals(typeFilter))) {
			for (char statusChar : typeFilter.toCharArray()) {
				int reportStatusOrder = statusChar - '0';
				if (reportStatusOrder != 0) {
					// Each type character is '0' plus a 1-based position in approvalTypes. A
					// position larger than the list size is skipped with no tag and no guid. With
					// two types, "13" yields only the first type's guid.
					if (approvalTypes.size() >= reportStatusOrder) {
						typeGuids += approvalTypes.get(reportStatusOrder - 1).getWFTypeGuid() + ",";
					} else {
						continue;
					}
					String filterLabel = FILTER_LABELS[1] + ","
							+ approvalTypes.get(reportStatusOrder - 1).getTypeName();
					if (selectedLabels.contains(filterLabel)) {
						selectedLabels.remove(filterLabel);
					} else {
						selectedLabels.add(filterLabel);
					}
				}
			}
			if (typeGuids.lastIndexOf(",") != -1) {
				typeGuids = typeGuids.substring(0, typeGuids.lastIndexOf(","));
			}
		} else {
			typeGuids = "";
		}
		userGuids = "";// 有可能存在几个人而第一个没有匹配有remove的情况存在
		if (userFilter != null && userFilter.length() > 0) {
			boolean isRemove = false;
			for (char userChar : userFilter.toCharArray()) {
				// Unlike the other filters, each user character is '0' plus a 0-based index into
				// friends and 0 is a real choice. Friends are in the order their guids appear in
				// the cached creator-id string.
				int reportStatusOrder = userChar - '0';
				if (friends.size() > reportStatusOrder) {
					String filterLabel = FILTER_LABELS[3] + ","
							+ friends.get(reportStatusOrder).getXhRealUserName();
					if (selectedLabels.contains(filterLabel)) {
						selectedLabels.remove(filterLabel);
					} else {
						selectedLabels.add(filterLabel);

					}
					userGuids += friends.get(reportStatusOrder).getXhUserGuid() + ",";
				} else {
					// replace removes every occurrence of the out-of-range digit, and the
					// shortened string is saved below for modes 2 and 3. Example: with two
					// friends, "05" becomes "0".
					userFilter = userFilter.replace(userChar + "", "");
					isRemove = true;
				}
			}
			if (isRemove) {
				if (approvalMode == 2) {
					SharedPrefsHelper.putStringPref(activityContext, TO_ME_CREATE_USER_KEY, userFilter);
				} else if (approvalMode == 3) {
					SharedPrefsHelper.putStringPref(activityContext, ALL_CREATE_USER_KEY, userFilter);
				}
			}
			if (!"".equals(userGuids) && userGuids.lastIndexOf(",") != -1) {
				userGuids = userGuids.substring(0, userGuids.lastIndexOf(","));
			}
		} else {
			userGuids = "";
		}
		// Only the strip adapter gets the new list here; screenTagAdapter receives it when the
		// popup is built and in onResume.
		selectedTagAdapter.setItems(selectedLabels);

		if (selectedLabels != null && selectedLabels.size() > 0) {
			tagScrollView.setVisibility(View.VISIBLE);
		} else {
			tagScrollView.setVisibility(View.GONE);

		}
	}

	private void loadMoreApprovals() {
		new LoadMoreApprovalsTask(ApprovalActivity.this, this).start();
	}

	private void refreshApprovals() {
		new RefreshApprovalsTask(ApprovalActivity.this, this).start();
	}

	@Override
	public void onRefresh() {
		// Stamps the header with the current time as yyyy-MM-dd HH:mm:ss, restarts at page 1 and
		// starts a refresh task; the header's refresh state is stopped right after the task
		// starts.
		String currentSysTime = System.currentTimeMillis() + "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String date = format.format(Long.parseLong(currentSysTime));
		listView.setRefreshTime(date);
		pageIndex = 1;
		refreshApprovals();
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Stops the footer, advances to the next page and then starts the load-more task.
		listView.stopLoadMore();
		pageIndex++;
		loadMoreApprovals();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.approval_title:
			Animation anim = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_open);
			anim.setRepeatCount(1);
			titleArrow.startAnimation(anim);
			showTitlePopup();
			break;
		case R.id.approval_goback:
			finish();
			break;
		case R.id.approval_add_rl:
			startActivity(new Intent(ApprovalActivity.this, ApprovalTypeActivity.class));
			break;
		case R.id.approval_rl_sort:
			showSortPopup();
			break;
		case R.id.approval_rl_screen:
			showScreenPopup();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval);

		// selectedLabels must exist before initViews hands it to the tag adapters. The calls then
		// follow their dependencies: DAOs and mode, then views, then filters, then the list.
		selectedLabels = new ArrayList<String>();

		initData();
		initViews();
		loadFilterState();
		loadApprovals();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that getIntent returns the new intent; only the
		// "refreshApproval" value of the FromActivity extra triggers a reload.
		this.setIntent(intent);
		String fromActivity = getIntent().getStringExtra("FromActivity");
		if ("refreshApproval".equals(fromActivity)) {
			loadApprovals();
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		// Filters are reloaded on every resume. If the filter popup is open and the last picked
		// left tab is the creator tab (3 in mode 2, 1 in mode 3), the right pane gets the newly
		// resolved friends and the hint is hidden. While the popup is open, the left marks and the
		// popup's tag strip are refreshed as well.
		loadFilterState();
		if (screenPopup != null && screenPopup.isShowing()) {
			if (((approvalMode == 2) && (lastPickedTab == 3))
					|| ((approvalMode == 3) && (lastPickedTab == 1))) {
				if (screenRightAdapter != null) {
					screenRightAdapter.setFriendFilter(friends, userFilter);
					screenHintText.setVisibility(View.GONE);
				}
			}
			screenLeftAdapter.setCheckedIds(buildStatusFilter());
			screenTagAdapter.setItems(selectedLabels);
		}
		super.onResume();
	}

}
