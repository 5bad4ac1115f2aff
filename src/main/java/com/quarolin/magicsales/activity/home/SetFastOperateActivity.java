/*
 * Edits the quick-operation entries, split into an upper selected list and a lower addable list
 * that live in the static AppConstants lists. initData reads the saved rows for the current user
 * and, only when there are any, rebuilds both lists from each row's isAdd text; with no rows the
 * static lists keep their contents. The adapters receive only the activity. The complete button,
 * the return button and the back key all persist by deleting the saved rows, then inserting the
 * upper list followed by the lower one.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.Add;
import com.quarolin.magicsales.sqlite.AddSetDao;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;

public class SetFastOperateActivity extends BaseActivity implements
		OnClickListener {

	private MyListview upListView;
	private MyListview downListView;
	private AddSetDao dbHelper;
	FastOperateSelectedAdapter upAdapter;
	FastOperateAddableAdapter downAdapter;

	private void initData() {
		dbHelper = new AddSetDao(SetFastOperateActivity.this);
		ArrayList<Add> adds = dbHelper.queryAddSets(AppConstants.userGuid);
		if (adds.size() > 0) {
			// 上排曾经数据
			AppConstants.quickAddList.clear();
			// 下排曾经数据
			AppConstants.extraAddList.clear();

			boolean add = true;
			for (int i = 0; i < adds.size(); i++) {
				// Boolean.parseBoolean is true only for "true" in any case; null or any other text
				// puts the row in the lower list.
				add = Boolean.parseBoolean(adds.get(i).getIsAdd());
				if (add) {
					AppConstants.quickAddList.add(adds.get(i));
				} else {
					AppConstants.extraAddList.add(adds.get(i));
				}
			}
		}
		findViewById(R.id.tv_complete).setOnClickListener(this);
		findViewById(R.id.bt_login_return).setOnClickListener(this);
		upListView = (MyListview) findViewById(R.id.lv_item_up);
		downListView = (MyListview) findViewById(R.id.lv_item_down);
		upAdapter = new FastOperateSelectedAdapter(SetFastOperateActivity.this);
		upListView.setAdapter(upAdapter);
		downAdapter = new FastOperateAddableAdapter(SetFastOperateActivity.this);
		downListView.setAdapter(downAdapter);
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first, but the database writes below still run within this
		// call.
		super.onBackPressed();
		dbHelper.deleteAddSets();
		dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.quickAddList);
		dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.extraAddList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_fast_operate);
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_complete:
			// 删除本地保存数据
			dbHelper.deleteAddSets();
			dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.quickAddList);
			dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.extraAddList);
			// Reads the rows back and logs each with its index.
			ArrayList<Add> adds = dbHelper.queryAddSets(AppConstants.userGuid);
			for (int i = 0; i < adds.size(); i++) {
				Logger.info("SetFastOperateActivity",i+"插入的数据: " + adds.get(i).toString());
			}
			finish();
			break;
		case R.id.bt_login_return:
			// 删除本地保存数据
			dbHelper.deleteAddSets();
			dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.quickAddList);
			dbHelper.insertAddSets(AppConstants.userGuid, AppConstants.extraAddList);
			finish();
			break;
		default:
			break;
		}

	}

}
