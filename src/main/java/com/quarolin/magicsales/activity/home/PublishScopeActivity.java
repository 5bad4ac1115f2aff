/*
 * Shows the public, department and group scope choices and marks the current one. Choosing public
 * returns RESULT_OK with scope "all" to the composer's request 59. Department and group start
 * SingleSelectionActivity with a ScopeType and finish without a result; that choice reaches the
 * composer through AppConfig.selectedDepartment or selectedGroup, which the composer reads in
 * onResume.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;

/**
 * 朋友圈动态范围选择器
 * 
 */
public class PublishScopeActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout groupScopeLayout, publicScopeLayout,
			departmentScopeLayout;
	private Intent intent;
	private String scope;
	private TextView departmentScopeText, groupScopeText;
	private ImageView allCheck;
	private ProgressBar progressBar;

	private void initViews() {
		intent = getIntent();
		scope = intent.getStringExtra("Scope");
		allCheck = (ImageView) findViewById(R.id.iv_all);
		progressBar = (ProgressBar) findViewById(R.id.pb_login_loading);
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		publicScopeLayout = (RelativeLayout) findViewById(R.id.rl_public);
		departmentScopeLayout = (RelativeLayout) findViewById(R.id.rl_department);
		groupScopeLayout = (RelativeLayout) findViewById(R.id.rl_group);
		departmentScopeText = (TextView) findViewById(R.id.tv_department_scope);
		groupScopeText = (TextView) findViewById(R.id.tv_group_scope);
		publicScopeLayout.setOnClickListener(this);
		departmentScopeLayout.setOnClickListener(this);
		groupScopeLayout.setOnClickListener(this);
		// A department selection is checked first, then a group; the "all" tick appears only when
		// neither is set and the passed scope is "all".
		if (AppConfig.selectedDepartment != null) {
			allCheck.setVisibility(View.INVISIBLE);
			departmentScopeText.setText(AppConfig.selectedDepartment.getXhGroupName());
		} else if (AppConfig.selectedGroup != null) {
			allCheck.setVisibility(View.INVISIBLE);
			groupScopeText.setText(AppConfig.selectedGroup.getXhGroupName());
		} else {
			if ("all".equals(scope)) {
				allCheck.setVisibility(View.VISIBLE);
			} else{
				allCheck.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.rl_public:
			// Only the department is cleared here; the composer clears both selections when it
			// handles this result.
			AppConfig.selectedDepartment = null;
			allCheck.setVisibility(View.VISIBLE);
			intent = new Intent(this, PublishDynamicActivity.class);
			intent.putExtra("scope", "all");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.rl_department:
			intent = new Intent(this, SingleSelectionActivity.class);
			intent.putExtra("ScopeType", "department");
			intent.putExtra("Scope", scope);
			// Finishing right after the start means closing the selection screen returns straight
			// to the composer, with no result for request 59.
			startActivity(intent);
			finish();
			break;
		case R.id.rl_group:
			intent = new Intent(this, SingleSelectionActivity.class);
			intent.putExtra("ScopeType", "group");
			intent.putExtra("Scope", scope);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_scope);
		initViews();
	}

}
