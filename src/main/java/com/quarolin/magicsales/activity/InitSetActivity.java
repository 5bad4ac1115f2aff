/*
 * Collects the details for initial account setup (company name, job title, name, a contact and a
 * password), checks them when Submit is tapped, and only then starts InitSetLoginTask. The
 * "phone_email" extra sets which contact is asked for. An account containing "@" requires a phone
 * number, and any other account requires an email. When opened from Login2Activity, the password
 * field is hidden and the password passed in "strPassword" is used instead. onCreate must read the
 * extras before initViews, because the labels and visibility depend on them. The agreement icon
 * switches whether Submit can be tapped.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 初始设置
 */
public class InitSetActivity extends BaseActivity implements View.OnClickListener{
	private EditText companyNameEdit;//公司名称
	private EditText jobNameEdit;//职务
	private EditText nameEdit;//姓名
	private EditText phoneEmailEdit;//手机号/邮箱
	private EditText passwordEdit;//密码
	private EditText inviteCodeEdit;//邀请码
	private ImageView agreeIcon;//同意协议Icon
	/**
	 * Package-private copies of the form values, filled in onClick just before the checks and the
	 * task start.
	 */
	String companyName;//公司名称
	String jobName;//职务
	String userName;//姓名
	String phoneEmail;//手机号/邮箱
	String password;//密码
	String inviteCode;//邀请码
	/**
	 * Starts true to match the agreed icon and a clickable Submit button, and onClick keeps all
	 * three in step.
	 */
	private boolean agreed=true;//是否已同意协议
	/**
	 * fromActivity decides whether the password comes from the field or from the intent.
	 */
	private String initialPhoneEmail,fromActivity;//初始的邮箱/手机号
	TextView submitView;//提交按钮
	ProgressBar loadingBar;//进度
	ChatDbOperate userDao;
	UserMessage userMessage;

	private void initViews() {
		findViewById(R.id.bt_login_return).setOnClickListener(this);
		submitView=(TextView) findViewById(R.id.tv_info_submit);
		submitView.setOnClickListener(this);
		companyNameEdit=(EditText) findViewById(R.id.et_company_name);
		jobNameEdit=(EditText) findViewById(R.id.et_job_name);
		nameEdit=(EditText) findViewById(R.id.et_name);
		phoneEmailEdit=(EditText) findViewById(R.id.et_phone_email);
		inviteCodeEdit=(EditText) findViewById(R.id.et_invite_code);
		passwordEdit=(EditText) findViewById(R.id.et_password);
		agreeIcon=(ImageView)findViewById(R.id.iv_is_agree);
		agreeIcon.setOnClickListener(this);
		TextView phoneEmailText=(TextView)findViewById(R.id.tv_text_change);
		loadingBar=(ProgressBar)findViewById(R.id.pb_login_loading);
		RelativeLayout passwordLayout=(RelativeLayout)findViewById(R.id.rl_password);
		((TextView)findViewById(R.id.tv_goto_clause)).setOnClickListener(this);
		// 初始账号是邮箱时要求填写手机号，反之填写邮箱
		if(initialPhoneEmail.contains("@")){
			phoneEmailText.setText("手机号");
		}else{
			phoneEmailText.setText("邮箱");
		}
		// Login2Activity already has the user's password and passes it in "strPassword", so the
		// field is hidden there.
		if ("Login2Activity".equals(fromActivity)) {
			passwordLayout.setVisibility(View.GONE);
		}else {
			passwordLayout.setVisibility(View.VISIBLE);
		}
	}

     /**
      * Starts InitSetGroupsTask only when NetworkUtil reports a network, and otherwise does
      * nothing.
      */
     final void checkAccount(){
	    if (NetworkUtil.isNetworkAvailable(this,false)){
			InitSetGroupsTask groupsTask=new InitSetGroupsTask(this,this);
			groupsTask.start();
		}
	}

	/**
	 * Reached only from onClick after every check has passed.
	 */
	private void submitInfo() {//提交信息
		InitSetLoginTask initSetLoginTask=new InitSetLoginTask(this,this);
		initSetLoginTask.start();
	}

	/**
	 * 获取手机型号，系统版本
	 */
	final String getDeviceInfo() {
		String phoneModel = Build.MODEL; // 手机型号
		if (phoneModel == null)
			phoneModel = "magicsales";
		String sysVersion = android.os.Build.VERSION.RELEASE; // 系统版本
		if (sysVersion == null)
			sysVersion = "0.0.0";
		return phoneModel+"|"+sysVersion;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login_return:
			finish();
			break;
		case R.id.tv_info_submit:
			companyName=companyNameEdit.getText().toString();
			jobName=jobNameEdit.getText().toString();
			userName=nameEdit.getText().toString();
			phoneEmail=phoneEmailEdit.getText().toString();
			inviteCode=inviteCodeEdit.getText().toString();
			// On the Login2Activity path, password keeps the value from the intent. Otherwise the
			// typed value replaces it.
			if(!"Login2Activity".equals(fromActivity)){
				password=passwordEdit.getText().toString();
			}
			// Checks run in order and stop at the first failure, so one toast at most is shown.
			// submitInfo runs only when all pass.
			if(TextUtils.isEmpty(companyName)){
				ToastUtil.showToast(this, "公司名称不能为空");
			}else if(TextUtils.isEmpty(jobName)){
				ToastUtil.showToast(this, "职务不能为空");
			}else if(TextUtils.isEmpty(userName)){
				ToastUtil.showToast(this, "姓名不能为空");
			}else if(initialPhoneEmail.contains("@") ? !NumberUtils.isMobileNumber(phoneEmail)
					: !NumberUtils.isEmail(phoneEmail)){//验证手机号/邮箱
				ToastUtil.showToast(this, initialPhoneEmail.contains("@") ?"手机号格式错误，请重新输入" : "邮箱格式错误，请重新输入");
			}else if(TextUtils.isEmpty(password)){
				ToastUtil.showToast(this, "密码不能为空");
			}else{
				submitInfo();
			}
			break;
		case R.id.iv_is_agree:
			// Turning agreement off makes Submit unclickable, so the form cannot be sent until the
			// icon is tapped again.
			if(agreed){
				agreed=false;
				agreeIcon.setBackgroundResource(R.drawable.send_sms_blank);
				submitView.setClickable(false);
			}else{
				agreed=true;
				agreeIcon.setBackgroundResource(R.drawable.login_agree);
				submitView.setClickable(true);
			}
			break;
		case R.id.tv_goto_clause:
			startActivity(new Intent(this,CompanyClause.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_set);
		userDao=new ChatDbOperate(activityContext);
		// These extras are read before initViews, which depends on initialPhoneEmail and
		// fromActivity.
		initialPhoneEmail=this.getIntent().getStringExtra("phone_email");
		fromActivity=this.getIntent().getStringExtra("FromActivity");
		password=this.getIntent().getStringExtra("strPassword");
		initViews();
	}
}
