/*
 * Settings screen with seven on/off switches. Each switch is an image backed by a boolean
 * preference whose key is the same string as its field name, and a missing key counts as on.
 * loadData draws every switch from the stored values after initViews has found the views. A click
 * flips the stored value and the image, and also sets the shared isChangeOfficeSetting flag.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

/**
 * 办公设置（工作圈和通讯录）
 *
 */
public class OfficeSettingActivity extends BaseActivity implements View.OnClickListener{
	private ImageView rl_work_circle;
	private ImageView rl_address_list;
	private ImageView rl_work_circle1;
	private ImageView rl_work_circle2;
	private ImageView rl_work_circle3;
	private ImageView rl_work_circle4;
	private ImageView rl_knowledge;
	private ImageButton user_info_return;
	
	/**
	 * Shows the open image when the stored value is true or absent, and the close image when it is
	 * false.
	 */
	private void setSwitchState(ImageView button,String key){
		Boolean isChecked = (Boolean) SharedPrefsHelper.getBooleanPref(this, key, true);
		if (isChecked) {
			button.setImageResource(R.drawable.menu_setting_open);
		} else {
			button.setImageResource(R.drawable.menu_setting_close);
		}
	}
	
	/**
	 * Reads the current value, shows the image for the opposite state and stores the negation. For
	 * example, an unset key reads as true, so the close image appears and false is saved. A second
	 * click then restores true.
	 */
	private void toggleSetting(ImageView button,String key){
		Boolean isChecked = (Boolean) SharedPrefsHelper.getBooleanPref(this, key, true);
		if (isChecked) {
			button.setImageResource(R.drawable.menu_setting_close);
		} else {
			button.setImageResource(R.drawable.menu_setting_open);
		}
		SharedPrefsHelper.putBooleanPref(this, key, !isChecked);
		//一个标记，当用户有操作时，就置true
		SharedPrefsHelper.putBooleanPref(this, "isChangeOfficeSetting", true);
	}
	
	private void initViews() {
		rl_work_circle = (ImageView) findViewById(R.id.rl_work_circle);
		rl_work_circle.setOnClickListener(this);
		rl_address_list = (ImageView) findViewById(R.id.rl_address_list);
		rl_address_list.setOnClickListener(this);
		rl_work_circle1 = (ImageView) findViewById(R.id.rl_work_circle1);
		rl_work_circle1.setOnClickListener(this);
		rl_work_circle2 = (ImageView) findViewById(R.id.rl_work_circle2);
		rl_work_circle2.setOnClickListener(this);
		rl_work_circle3 = (ImageView) findViewById(R.id.rl_work_circle3);
		rl_work_circle3.setOnClickListener(this);
		rl_work_circle4 = (ImageView) findViewById(R.id.rl_work_circle4);
		rl_work_circle4.setOnClickListener(this);
		rl_knowledge = (ImageView) findViewById(R.id.rl_knowledge);
		rl_knowledge.setOnClickListener(this);
		user_info_return = (ImageButton) findViewById(R.id.user_info_return);
		user_info_return.setOnClickListener(this);
	}
	
	/**
	 * Must run after initViews, because it uses the image fields that initViews assigns.
	 */
	private void loadData(){
		setSwitchState(rl_work_circle,"rl_work_circle");
		setSwitchState(rl_address_list,"rl_address_list");
		setSwitchState(rl_work_circle1,"rl_work_circle1");
		setSwitchState(rl_work_circle2,"rl_work_circle2");
		setSwitchState(rl_work_circle3,"rl_work_circle3");
		setSwitchState(rl_work_circle4,"rl_work_circle4");
		setSwitchState(rl_knowledge,"rl_knowledge");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_return:
			finish();
			break;
		case R.id.rl_work_circle:
			toggleSetting(rl_work_circle,"rl_work_circle");
			break;
		case R.id.rl_address_list:
			toggleSetting(rl_address_list,"rl_address_list");
			break;
		case R.id.rl_work_circle1:
			toggleSetting(rl_work_circle1,"rl_work_circle1");
			break;
		case R.id.rl_work_circle2:
			toggleSetting(rl_work_circle2,"rl_work_circle2");
			break;
		case R.id.rl_work_circle3:
			toggleSetting(rl_work_circle3,"rl_work_circle3");
			break;
		case R.id.rl_work_circle4:
			toggleSetting(rl_work_circle4,"rl_work_circle4");
			break;
		case R.id.rl_knowledge://知识库
			toggleSetting(rl_knowledge,"rl_knowledge");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_office_setting);
		initViews();
		loadData();
	}
}
