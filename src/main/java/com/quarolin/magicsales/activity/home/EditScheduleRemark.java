/*
 * Edits a schedule remark. The field is prefilled from the "remark" extra. OK returns the trimmed
 * text under "remark" with RESULT_OK, while the return button finishes without setting a result,
 * so the caller gets RESULT_CANCELED. Both buttons hide the keyboard before the screen closes.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.KeyboardHider;

public class EditScheduleRemark extends BaseActivity implements View.OnClickListener {
	
	private ImageButton returnButton;
	private TextView okText;
	private EditText remarkEdit;
	
	private void initViews(){
		returnButton = (ImageButton) findViewById(R.id.ib_home_post_return);
		okText = (TextView) findViewById(R.id.iv_post_ok);
		remarkEdit = (EditText) findViewById(R.id.et_task_name);
		okText.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_post_return:
			KeyboardHider.hideKeyboard(okText);
			finish();
			break;
		case R.id.iv_post_ok:
			KeyboardHider.hideKeyboard(okText);
			// The target class plays no part in setResult; the intent only carries the remark back
			// to the caller.
			Intent dataIntent = new Intent(EditScheduleRemark.this, ScheduleDetailActivity.class);
			dataIntent.putExtra("remark", remarkEdit.getText().toString().trim());
			setResult(RESULT_OK, dataIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_schedule_remark);
		initViews();
		remarkEdit.setText(getIntent().getStringExtra("remark"));
	}
}
