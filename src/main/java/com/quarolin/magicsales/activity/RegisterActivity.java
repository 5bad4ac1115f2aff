/*
 * One screen for either new-user registration or password reset, chosen by the "DoWhat" extra,
 * which sets the title and explanation text. When the get-code button is pressed, the entered text
 * is checked: all-digit input must pass the mobile number check, and any other input must pass the
 * email check. A failed check shows a toast. A valid entry starts a RegisterTask built with this
 * activity, and the text is kept in the input field.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEmailInput;
    ProgressBar loadingBar;
    TextView getCodeButton;
    String input;
    String action;
    private TextView titleView;
    private TextView explainView;

    /**
     * Returns true only when the matching format check passes. Otherwise it shows a toast and
     * returns false; for example, "abc" is not numeric and so is judged as an email.
     */
    private boolean isValidAccount(String account) {
        boolean isValid = false;
        Logger.info("RegisterActivity", "是否为数字: " + NumberUtils.isNumeric(account));
        if (NumberUtils.isNumeric(account)) {
            Logger.info("RegisterActivity", "手机号格式: " + NumberUtils.isMobileNumber(account));
            if (NumberUtils.isMobileNumber(account)) {
                return true;
            } else {
                ToastUtil.showSingleToast(this, "手机号格式错误，请重新输入");
            }
        } else {
            Logger.info("RegisterActivity", "邮箱格式: " + NumberUtils.isEmail(account));
            if (NumberUtils.isEmail(account)) {
                return true;
            } else {
                ToastUtil.showSingleToast(this, "邮箱格式错误，请重新输入");
            }
        }
        return isValid;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_login_loading);

        explainView = (TextView) findViewById(R.id.tv_message_explain);
        titleView = (TextView) findViewById(R.id.tv_login_title);
        phoneEmailInput = (EditText) findViewById(R.id.et_phone_email);
        getCodeButton = (TextView) findViewById(R.id.bt_get_verfiy_code);
        getCodeButton.setOnClickListener(this);

        findViewById(R.id.bt_login_return).setOnClickListener(this);

        // action must be non-null, so the starting intent needs a DoWhat extra; any other value
        // leaves the default texts.
        if (action.equals("Register")) {
            titleView.setText("新用户注册");
            explainView.setText("注册成功后将获得30天免费试用");
        } else if (action.equals("FindPassword")) {
            titleView.setText("重置密码");
            explainView.setText("找回密码功能将停用您当前的密码, 请在验证身份后\n设置新密码");
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        new RegisterTask(this, this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_return:
                finish();
                break;
            case R.id.bt_get_verfiy_code:
                // The text is not trimmed, so surrounding spaces reach the format checks.
                input = phoneEmailInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showSingleToast(this, "请输入手机号或邮箱");
                } else if (isValidAccount(input)) {
                    requestVerifyCode();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        action = getIntent().getStringExtra("DoWhat");
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, so a reused screen can
        // switch between register and reset.
        setIntent(intent);
        action = getIntent().getStringExtra("DoWhat");
        if (action.equals("Register")) {
            titleView.setText("新用户注册");
            explainView.setText("注册成功后将获得30天免费试用");
        } else if (action.equals("FindPassword")) {
            titleView.setText("重置密码");
            explainView.setText("找回密码功能将停用您当前的密码, 请在验证身份后\n设置新密码");
        }
    }

}
