/*
 * A static explanation screen whose only handler closes it.
 */
package com.quarolin.magicsales.activity;

import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.R;

/**
 * 收不到验证码时的说明页，只有返回
 */
public class NoRecieveVerifyCodeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The listener is attached only to goback, so any click here means back.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_recieve_verify_code);
		findViewById(R.id.goback).setOnClickListener(this);
	}
}
