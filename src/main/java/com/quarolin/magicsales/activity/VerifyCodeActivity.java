/*
 * Verification-code screen reached from registration or password reset, with the phone or email
 * and the flow name passed as intent extras. The user can submit a 6-character code through
 * VerifyCodeRegisterTask or ask for a new one through VerifyCodeSendTask. A countdown lives in
 * TocParentRegisterTimerService: onResume starts and binds it, and onPause either stops it or lets
 * it finish on its own, then unbinds.
 */
package com.quarolin.magicsales.activity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.service.RegisterTimerBinder;
import com.quarolin.magicsales.service.TocParentRegisterTimerService;
import com.quarolin.magicsales.util.HandlerCounter;
import com.quarolin.magicsales.util.TaskHolder;
import com.quarolin.magicsales.util.ToastUtil;

/** 验证框 */
public class VerifyCodeActivity extends BaseActivity implements OnClickListener {
	/** 临时变量,存储用户手机号 */
	String phone;
	String code;
	/** 用于判断之前的调用来源于 注册还是重置密码 */
	String doWhat;
	private EditText codeEdit;

	/**
	 * Being static, this value outlives the activity instance; onResume sends message 0 to
	 * timerHandler when it equals 2.
	 */
	public static int verifyState = 0;
	private HandlerCounter sendCodeTimer;
	TextView timeView;
	ProgressBar loadingBar;
	TextView submitView;
	/** 计时器服务 */
	RegisterTimerBinder timerService;
	Handler timerHandler;
	private ServiceConnection timerConnection;
	private BroadcastReceiver screenReceiver;

	/** 初始控件 */
	private void initViews() {
		Intent intent = getIntent();
		// Extras are read through getIntent, so after onNewIntent they come from the newest
		// intent. A missing DoWhat extra would make equals throw, and any value other than
		// Register or FindPassword leaves the title as laid out.
		phone = intent.getStringExtra("phone_email");
		doWhat = intent.getStringExtra("DoWhat");
		TextView prompt = (TextView) findViewById(R.id.tv_show_info);
		prompt.setText("验证码已经发送到" + phone + ",请查收");
		loadingBar = (ProgressBar) findViewById(R.id.pb_login_loading);
		TextView headerView = (TextView) findViewById(R.id.tv_login_title);
		timeView = (TextView) findViewById(R.id.tv_verify_time);
		timeView.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.et_verify_code);
		submitView = (TextView) findViewById(R.id.tv_verfiy_code_submit);
		submitView.setOnClickListener(this);
		findViewById(R.id.bt_login_return).setOnClickListener(this);
		findViewById(R.id.bt_click).setOnClickListener(this);
		if (doWhat.equals("Register")) {// 来自于注册
			headerView.setText("新用户注册");
		} else if (doWhat.equals("FindPassword")) {// 来自于找回密码
			headerView.setText("重置密码");
		}
		initTimer();

	}

	/** 和计时器服务绑定 */
	final void bindTimerService() {
		Intent TimerService = new Intent(this,
				TocParentRegisterTimerService.class);
		// The service is started as well as bound, so it keeps running after the unbind in onPause
		// until it is stopped explicitly.
		startService(TimerService);
		timerConnection = new VerifyCodeServiceConnection(this);
		bindService(TimerService, timerConnection, Service.BIND_AUTO_CREATE);
	}

	/** 初始化计时器和亮屏广播接收 */
	private void initTimer() {
		// The previous receiver is unregistered before a new one is registered, since onNewIntent
		// calls this again through initViews.
		if (screenReceiver != null) {
			this.unregisterReceiver(screenReceiver);
		}
		sendCodeTimer = new HandlerCounter(TaskHolder.taskHandler, 10);
		timerHandler = new VerifyCodeHandler(this);
		IntentFilter intentFilters = new IntentFilter();
		// SCREEN_ON is delivered only to receivers registered at run time, so the receiver is
		// registered here in code.
		intentFilters.addAction("android.intent.action.SCREEN_ON");
		screenReceiver = new VerifyCodeScreenReceiver(this);
		this.registerReceiver(screenReceiver, intentFilters);

	}

	/** 校验验证码 */
	private void verifyCode() {
		new VerifyCodeRegisterTask(this, this).start();
	}

	/**
	 * 重新发送验证码
	 */
	private void resendCode() {
		new VerifyCodeSendTask(this, this).start();
	}

	/**
	 * 设置下一步按钮的状态
	 */
	public void setSubmitEnabled(boolean enable) {
		// While the bound timer is running, calls are ignored and the button keeps its current
		// state; with no service bound, the state is applied directly.
		if (this.timerService == null || (!this.timerService.isRunning())) {
			submitView.setClickable(enable);
			submitView.setFocusable(enable);
			submitView.setEnabled(enable);
		}
	}

	/** 按返回返回键返回原先的界面 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login_return:
			this.finish();
			break;
		case R.id.tv_verify_time:
			// The resend view is restyled and made unclickable before the task starts, so repeated
			// taps cannot send several requests.
			timeView.setBackgroundResource(R.drawable.yellow_bg_shape_p);
			timeView.setClickable(false);
			this.resendCode();
			break;
		case R.id.tv_verfiy_code_submit:// 验证码提交按钮
			code = codeEdit.getText().toString();
			// Only emptiness and length are checked: "12345" fails, and any six characters go on
			// to VerifyCodeRegisterTask.
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showSingleToast(this, "验证码不能为空");
			} else if (code.length() != 6) {
				ToastUtil.showSingleToast(this, "验证码格式错误，请重新输入");
			} else {
				this.verifyCode();
			}
			break;
		case R.id.bt_click:// 接收不到验证码，跳转
			Intent intent = new Intent(this, NoRecieveVerifyCodeActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(screenReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		this.initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A running countdown is told to stop itself when done, and the handler it was given is
		// cleared; a countdown that is not running has its service stopped now.
		if (timerService != null) {
			if (!timerService.isRunning()) {
				stopService(new Intent(this,
						TocParentRegisterTimerService.class));
			} else {
				timerService.setStopServiceWhenDone(true);
				timerService.setHandler(null);
			}
			timerService = null;
		}
		// The connection is unbound once and then nulled, so a second pause cannot unbind it
		// again; onResume binds a new one.
		if (timerConnection != null) {
			unbindService(timerConnection);
			timerConnection = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (verifyState == 2) {
			timerHandler.sendEmptyMessage(0);
		}
		this.bindTimerService();
	}

}
