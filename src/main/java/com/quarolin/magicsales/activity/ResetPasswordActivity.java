/*
 * Password reset screen that reads the new password twice and starts ResetPasswordTask with this
 * activity once both are filled in and equal. The entered values stay in package-visible fields,
 * along with the progress bar and the save view.
 */
package com.quarolin.magicsales.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

/** 重置密码界面 */
public class ResetPasswordActivity extends BaseActivity implements OnClickListener {
	/**
	 * Both are filled from the inputs on each save click, before validation runs.
	 */
	String newPassword, confirmPassword;
	TextView saveView;
	ProgressBar progressBar;
	private EditText newPasswordView;
	private EditText confirmPasswordView;

	/** 初始全局控件 */
	private void initViews() {
		findViewById(R.id.bt_reset_return).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pb_login_loading);
		newPasswordView = (EditText) findViewById(R.id.et_new_pw1);
		confirmPasswordView = (EditText) findViewById(R.id.et_new_pw2);
		saveView = (TextView) findViewById(R.id.tv_save);
		saveView.setOnClickListener(this);
	}

	/** 执行重置密码任务 */
	private void requestReset() {
		new ResetPasswordTask(this, this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击回退按钮
		case R.id.bt_reset_return:
			this.finish();
			break;

		case R.id.tv_save:
			newPassword = newPasswordView.getText().toString();
			confirmPassword = confirmPasswordView.getText().toString();
			// Checks run in order and stop at the first failure: empty new password, then empty
			// confirmation, then mismatch. For example, "abc" and "abd" show the mismatch toast
			// and no task starts.
			if (TextUtils.isEmpty(newPassword)) {
				ToastUtil.showSingleToast(this, "请输入新密码");
			} else if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtil.showSingleToast(this, "请再次输入新密码");
			} else if (!newPassword.equals(confirmPassword)) {
				ToastUtil.showSingleToast(this, "两次输入的密码不一致");
			} else {
				this.requestReset();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		initViews();
	}
}
