/*
 * Shows the user's tasks in a pull-to-refresh expandable list and switches between pending and
 * completed tasks through a popup under the title. A reload runs on create, on pull, on resume
 * while AppConstants.needRefresh is set, and after each tab choice; requestType is set before the
 * reload it belongs to. Typing in the search box swaps the grouped list for a flat list of
 * matching tasks.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.adpter.list2.TaskScheduleAdapter;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.bean.home.TaskType;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.PullToRefreshExpandableListView;
import com.quarolin.magicsales.view.RefreshListener;

import java.util.ArrayList;

public class TaskListActivity extends BaseActivity implements OnClickListener,RefreshListener {
	// 点击标题弹出的筛选popupWindow
	PopupWindow filterPopup;
	private LinearLayout titleLayout;
	ImageView arrowImage;
	PullToRefreshExpandableListView taskListView;

	/**
	 * Task groups, each holding its tasks; only finishedTypes is searched by filterTasks.
	 */
	ArrayList<TaskType> unfinishedTypes = new ArrayList<TaskType>();
	ArrayList<TaskType> finishedTypes = new ArrayList<TaskType>();
	private ArrayList<TaskSchedule> searchResults = new ArrayList<TaskSchedule>();
	private ListView searchListView;
	ClearEditText searchEdit;
	String searchKeyword = "";
	/**
	 * Starts on the pending-task request; onClick switches it before calling loadTasks.
	 */
	String requestType = "GetGTasksReturnInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_list);
		initViews();
		loadTasks();
	}

	private void initViews() {
		searchListView = (ListView) findViewById(R.id.lv_task_search);
		searchEdit = (ClearEditText) findViewById(R.id.et_search_task);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow_task_list);

		titleLayout = (LinearLayout) findViewById(R.id.ll_task_list_title);
		titleLayout.setOnClickListener(this);
		
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		findViewById(R.id.iv_new_task).setOnClickListener(this);
		// showFilterPopup reads this view's text to decide which tab to highlight, so initViews
		// must run before the popup can open.
		titleText = (TextView) findViewById(R.id.tv_task_title);

		taskListView = (PullToRefreshExpandableListView) findViewById(R.id.lv_list_task);
		taskListView.setOnRefreshListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher4(this));
	}


	private void loadTasks(){
		// Each call starts a new task; earlier loads still running are not stopped.
		TaskListLoadTask loadTask = new TaskListLoadTask(this,this);
		loadTask.start();
	}

	private TextView unfinishTab;
	private TextView finishTab;
	private TextView titleText;

	private void showFilterPopup() {
		View popupView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_task_list_title, null);

		unfinishTab = (TextView) popupView.findViewById(R.id.tv_unfinish_task);
		finishTab = (TextView) popupView.findViewById(R.id.tv_finish_task);
		unfinishTab.setOnClickListener(this);

		finishTab.setOnClickListener(this);
		// The highlight depends on matching the exact title string set in onClick, so changing one
		// of these literals requires changing the other.
		if(titleText.getText().toString().equals("已完成任务")){
			finishTab.setTextColor(getResources().getColor(R.color.blue_base));
			unfinishTab.setTextColor(getResources().getColor(R.color.black_tv));
		}else{
			finishTab.setTextColor(getResources().getColor(R.color.black_tv));
			unfinishTab.setTextColor(getResources().getColor(R.color.blue_base));
		}
		// Full-screen and focusable, so it takes touches and key events while open.
		filterPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		filterPopup.setAnimationStyle(R.style.popTopAnimStyle);
		// 下面两个方法是点空白处popupWindow消失
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.showAsDropDown(titleLayout);
		filterPopup.setFocusable(true);
		// The popup's touch and dismiss handling is given to helper listener classes that receive
		// this activity.
		popupView.setOnTouchListener(new PopupDismissTouchListener(this));
		filterPopup
				.setOnDismissListener(new FilterPopupDismissListener(this));

	}

	/**
	 * 筛选我的任务.
	 * 
	 * @param s
	 *            筛选的关键子
	 */
	protected void filterTasks(CharSequence s) {
		// Results are rebuilt from scratch on each call, so they reflect only the current keyword.
		searchResults.clear();
		// Matching is a case-sensitive substring test on the task name: "rep" matches "report" but
		// not "Report". An empty keyword restores the grouped list.
		if (s.length() > 0) {
			for (int i = 0; i < finishedTypes.size(); i++) {
				for (int j = 0; j < finishedTypes.get(i).getTask().size(); j++) {
					if (finishedTypes.get(i).getTask().get(j).getTaskName().contains(s)) {
						searchResults.add(finishedTypes.get(i).getTask().get(j));
					}
				}
			}
			// A new adapter is built on every keystroke that leaves text in the box.
			TaskScheduleAdapter adapter = new TaskScheduleAdapter(this, searchResults);
			searchListView.setAdapter(adapter);
			searchListView.setVisibility(View.VISIBLE);
			taskListView.setVisibility(View.GONE);
		} else {
			searchListView.setVisibility(View.GONE);
			taskListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is read but not cleared here, so while it stays true every resume reloads.
		if(AppConstants.needRefresh){
			loadTasks();
		}
	}
	@Override
	public void onRefresh() {
		loadTasks();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.ll_task_list_title:
			// The arrow switches to its open image while the popup shows; picking a tab switches
			// it back.
			arrowImage.setBackgroundResource(R.drawable.lead_filter_top);
			showFilterPopup();
			break;
		case R.id.iv_new_task:
			startActivity(new Intent(TaskListActivity.this, NewTaskActivity.class));
			break;
		case R.id.tv_unfinish_task:
			if(filterPopup != null){
				filterPopup.dismiss();
			}
			arrowImage.setBackgroundResource(R.drawable.lead_filter);
			titleText.setText("待办任务");
			// Set before loadTasks so that this reload follows the newly chosen tab.
			requestType = "GetGTasksReturnInfo";
			loadTasks();
			break;
		case R.id.tv_finish_task:
			if(filterPopup != null){
				filterPopup.dismiss();
			}
			requestType = "GetCompletedTasksReturnInfo";
			arrowImage.setBackgroundResource(R.drawable.lead_filter);

			titleText.setText("已完成任务");
			loadTasks();
			break;
		}
	}
}
