/*
 * Shows a grid of quick-add entries and a bottom menu for starting a report. In initView, called
 * from onCreate, the current user's rows are read from AddSetDao, the shared
 * AppConstants.quickAddList is refilled with the rows flagged as added, and an AddGridAdapter is
 * attached to the grid. onResume redraws the grid so that later changes to that shared list
 * appear. showPopup opens a full-screen popup whose daily, weekly and monthly entries call
 * startWriteReport with types 1, 2 and 3. That method opens WriteReportActivity and finishes this
 * screen.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.WriteReportActivity;
import com.quarolin.magicsales.bean.home.Add;
import com.quarolin.magicsales.sqlite.AddSetDao;

import java.util.ArrayList;

/**
 * 添加界面
 */
public class AddActivity extends BaseActivity {
	/** 底部弹出窗口 */
	final void showPopup() {
		View view = LayoutInflater.from(activityContext).inflate(R.layout.pop_workreport_add, null);
		// The popup fills the whole screen, and the final true argument makes it focusable, so it
		// takes touches and the back key away from the activity underneath.
		PopupWindow menuWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置背景
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		menuWindow.setAnimationStyle(R.style.DialogAnimStyle);
		menuWindow.setFocusable(true);

		TextView sign = (TextView)view.findViewById(R.id.pop_sign_readed);
		// The shared layout pop_workreport_add also holds a sign-read entry, which is hidden here
		// so that only the report choices and cancel remain.
		sign.setVisibility(View.GONE);

		// 添加日报
		TextView writeDaily = (TextView)view.findViewById(R.id.pop_write_daily);
		writeDaily.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Type 1 is a daily report. startWriteReport has already called finish by the time
				// the popup is dismissed.
				startWriteReport(1);
				menuWindow.dismiss();
			}

		});
		// 添加周报
		TextView writeWeekly = (TextView)view.findViewById(R.id.pop_write_weekly);

		writeWeekly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startWriteReport(2);
				menuWindow.dismiss();
			}

		});
		// 添加月报
		TextView writeMonthly = (TextView)view.findViewById(R.id.pop_write_monthly);
		writeMonthly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startWriteReport(3);
				menuWindow.dismiss();
			}

		});
		// 取消按钮
		TextView cancel = (TextView)view.findViewById(R.id.pop_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				menuWindow.dismiss();
			}

		});
		// 监听触控关闭窗口
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// A touch that reaches the root view rather than one of the entries closes the
				// popup, and returning true consumes it.
				menuWindow.dismiss();// 关闭窗口
				return true;
			}
		});
	}
    /**
     * Sends the report type (1 daily, 2 weekly or 3 monthly, as passed by showPopup), the caller
     * name and isDraft false. It then finishes this screen, so going back from WriteReportActivity
     * skips it.
     */
    void startWriteReport(int type) {
        Intent intent = new Intent(this, WriteReportActivity.class);
        intent.putExtra("WriteReportType", type);
		intent.putExtra("FromActivity", "AddActivity");
		intent.putExtra("isDraft",false);
        startActivity(intent);
        this.finish();
    }

	private GridView gridView;
	private AddGridAdapter adapter;

	private void initView() {
		//从数据库获取功能模块
		//页面初始化
		AddSetDao addSetDao = new AddSetDao(this);
		// Rows are read only for AppConstants.userGuid, so the list reflects the signed-in user.
		ArrayList<Add> array = addSetDao.queryAddSets(AppConstants.userGuid);

		// An empty query leaves AppConstants.quickAddList unchanged. Otherwise it is rebuilt from only
		// the rows whose isAdd parses as true, ignoring case, so null or any other text drops the
		// row.
		if(array.size() > 0){
			AppConstants.quickAddList.clear();
			for(int i=0;i<array.size();i++){

				String isAdd = array.get(i).getIsAdd();
				if(Boolean.parseBoolean(isAdd)){
					AppConstants.quickAddList.add(array.get(i));
				}
			}
		}

		gridView = (GridView) findViewById(R.id.gv_but);
		adapter = new AddGridAdapter(AddActivity.this);
		gridView.setAdapter(adapter);

		//点X关闭
		findViewById(R.id.tv_close).setOnClickListener(new AddActivityCloseListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		// initView must run here because it creates the adapter that onResume later uses.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AppConstants.quickAddList is shared, so the grid is redrawn each time this screen comes
		// back.
		adapter.notifyDataSetChanged();
	}

}
