/*
 * Shows the current user's CRM dashboards, read from a local provider and filtered by a type code
 * picked in a drop-down popup under the title bar. onCreate creates the provider before initViews
 * and loadData, because refreshDashBoards queries it and updates the adapter that initViews
 * builds. Picking a popup entry sets filterType, changes the title, reloads the list and closes
 * the popup. openDashBoard picks a detail activity from a dashboard's chart type code and passes
 * the dashboard to it as a serializable extra.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.sqlite.CRMDashBoardProvider;

import java.util.ArrayList;

public class CRMDashBoardActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout titleLayout;
	private TextView titleText;
	private ListView dashBoardList;
	private ImageView backButton, filterButton;
	private PopupWindow titlePopup;
	ProgressBar loadingBar;
	/**
	 * Stays null until the first refreshDashBoards, so the adapter is first built around a null
	 * list and gets real data through setDashboards.
	 */
	ArrayList<CRMDashBoard> dashBoards;
	CRMDashBoardAdapter adapter;
	CRMDashBoardProvider dao;
	/**
	 * 1 ：绩效分析 2：行为分析 3：客户统计 参数为空返回所有
	 */
	String filterType = "";

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.rl_title:
			// 弹出标题栏

			Animation rotateOpen = AnimationUtils.loadAnimation(activityContext,
					R.anim.rotate_open);
			// A repeat count of 1 makes the rotation play twice, once more after the first run.
			rotateOpen.setRepeatCount(1);
			filterButton.startAnimation(rotateOpen);
			showTitlePopup();

			break;
		case R.id.pop_all:
			// filterType must be set before loadData, because refreshDashBoards reads it when it
			// builds the query.
			filterType = "";
			titleText.setText("全部仪表盘");
			loadData();
			dismissTitlePopup();

			break;
		case R.id.pop_performance:
			// 绩效分析
			filterType = "1";
			titleText.setText("绩效仪表盘");
			loadData();
			dismissTitlePopup();

			break;
		case R.id.pop_action:
			// 行为分析
			titleText.setText("行为仪表盘");
			filterType = "2";
			loadData();
			dismissTitlePopup();

			break;
		case R.id.pop_client:
			// 客户统计
			titleText.setText("客户分析");
			filterType = "3";
			loadData();
			dismissTitlePopup();
			break;

		default:
			break;
		}
	}

	/**
	 * Each matched code starts its own activity with the same extras key "CRMDashBoard". Any other
	 * code starts nothing, including null, because each test calls equals on the string literal.
	 */
	void openDashBoard(CRMDashBoard dashboard) {

		String type = dashboard.getChatTypeID();
		if ("101".equals(type)) {
			Intent intent = new Intent(this, SalesTargetCompleteActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("102".equals(type)) {
			Intent intent = new Intent(this, CRMSaleFunnelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("103".equals(type)) {
			Intent intent = new Intent(this,
					ImportantBusinessOpportunityActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("104".equals(type)) {
			Intent intent = new Intent(this, SalesPerformanceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("201".equals(type)) {
			Intent intent = new Intent(this, ActivationRecordActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("301".equals(type)) {
			Intent intent = new Intent(this, SignClientActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("302".equals(type)) {
			Intent intent = new Intent(this, BussinessIngOpportunityActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CRMDashBoard", dashboard);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_goback);
		filterButton = (ImageView) findViewById(R.id.iv_lead_filter);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		titleText = (TextView) findViewById(R.id.tv_dashbroad_title);
		dashBoardList = (ListView) findViewById(R.id.lv_all_dashbroad);
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		backButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		// The adapter is built with the current, still null, list; refreshDashBoards later gives
		// it the query result.
		adapter = new CRMDashBoardAdapter(this, dashBoards);
		dashBoardList.setAdapter(adapter);
		dashBoardList
				.setOnItemClickListener(new CRMDashBoardItemClickListener(this));
	}

	/**
	 * The list is filled right away from the local provider, and then a CRMDashBoardLoadTask is
	 * started for this activity.
	 */
	private void loadData() {
		refreshDashBoards();
		new CRMDashBoardLoadTask(this, this.activityContext).start();
	}

	/**
	 * Needs dao and adapter to be set, so it must not run before onCreate has created the provider
	 * and called initViews.
	 */
	private void refreshDashBoards() {
		dashBoards = dao.queryDashBoards(AppConstants.userGuid,
				filterType);
		adapter.setDashboards(dashBoards);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_dashboard);
		// The provider must exist before loadData, which queries it at once.
		dao = new CRMDashBoardProvider(activityContext);
		initViews();
		loadData();
	}

	/**
	 * Each call inflates a new view and creates a new full-screen, focusable popup, replacing the
	 * reference in titlePopup. The popup's four entries all send clicks back to this activity's
	 * onClick.
	 */
	private void showTitlePopup() {

		LayoutInflater layoutInflater = this.getLayoutInflater();
		View popupView = layoutInflater.inflate(
				R.layout.pop_all_dashbroad_title, null);
		popupView.findViewById(R.id.pop_all).setOnClickListener(this);
		popupView.findViewById(R.id.pop_performance).setOnClickListener(this);
		popupView.findViewById(R.id.pop_action).setOnClickListener(this);
		popupView.findViewById(R.id.pop_client).setOnClickListener(this);

		titlePopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		titlePopup.setAnimationStyle(R.style.popTopAnimStyle);
		titlePopup.showAsDropDown(titleLayout);
		titlePopup.setFocusable(true);
		popupView.setOnTouchListener(new CRMDashBoardTouchListener(this));
	}

	/**
	 * The closing rotation plays on every call, even when no popup is open. The reference is
	 * cleared only when a popup was showing, so a popup that is already closed keeps its
	 * reference.
	 */
	final void dismissTitlePopup() {

		Animation rotateClose = AnimationUtils.loadAnimation(activityContext,
				R.anim.rotate_close);
		rotateClose.setRepeatCount(1);
		filterButton.startAnimation(rotateClose);

		if (titlePopup != null && titlePopup.isShowing()) {
			titlePopup.dismiss();
			titlePopup = null;
		}
	}

}
