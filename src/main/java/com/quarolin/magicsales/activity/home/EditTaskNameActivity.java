/*
 * Edits a task name that arrives in the "name" extra. On OK, the name is saved through
 * UpdateTaskNameTask only when the trimmed text differs from the original, and the trimmed name is
 * then always returned with RESULT_FIRST_USER.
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

public class EditTaskNameActivity extends BaseActivity implements View.OnClickListener {

	EditText nameEdit;
	private ImageButton returnButton;
	private TextView okText;
	private Intent dataIntent;
	/**
	 * The untrimmed value received at launch; the changed-name test compares it with the trimmed
	 * text, so leading or trailing spaces in the original count as a change.
	 */
	String originalName;

	private void initViews() {
		returnButton = (ImageButton) findViewById(R.id.ib_home_post_return);
		okText = (TextView) findViewById(R.id.iv_post_ok);
		nameEdit = (EditText) findViewById(R.id.et_task_name);
		okText.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	private void saveTaskName(){
		new UpdateTaskNameTask(this, this).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_post_return:
			finish();
			break;
		case R.id.iv_post_ok:
			// only save when the name was changed
			if (!nameEdit.getText().toString().trim().equals(originalName)) {
				saveTaskName();
			}
			// The result is set and the screen finishes right after the update task is started,
			// without waiting for it to complete.
			dataIntent = new Intent(EditTaskNameActivity.this, TaskDetailActivity.class);
			dataIntent.putExtra("name", nameEdit.getText().toString().trim());
			setResult(RESULT_FIRST_USER, dataIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_edit_task_name);
		initViews();
		originalName = getIntent().getStringExtra("name");
		nameEdit.setText(originalName);
	}
}
