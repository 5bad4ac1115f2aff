/*
 * Repeat-setting screen: onCreate inflates the layout, wires the return button to finish, and
 * attaches a RepeatAdapter built on this activity to the list. It then loads the current user's
 * repeat entries from SetRepeatDao into repeats.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.SetRepeat;

import java.util.ArrayList;

/**
 * 设置重复页面
 */
public class SetRepeatActivity extends BaseActivity implements View.OnClickListener{

	private ListView repeatListView;
    
    com.quarolin.magicsales.sqlite.SetRepeatDao repeatDao;
    
    ArrayList<SetRepeat> repeats;

	
	private void loadRepeats(){
    	// A new DAO bound to this activity is built on each call.
    	repeatDao=new com.quarolin.magicsales.sqlite.SetRepeatDao(this);//初始化重复设置DAO
    	repeats=repeatDao.querySetRepeats(AppConfig.userGuid);
    }

	private void initViews() {
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		repeatListView=(ListView)findViewById(R.id.lv_set_repeat);
		RepeatAdapter remindAdapter =  new RepeatAdapter(this);
		repeatListView.setAdapter(remindAdapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_home_return:
			finish();
			break;
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_repeat);
		initViews();
		// Runs after initViews, so repeats is still null while the adapter is being created.
		loadRepeats();
		
	}
}
