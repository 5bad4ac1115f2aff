/*
 * Edits a task's content. The field is prefilled from the "name" extra, and OK returns the trimmed
 * text under the same "name" key with result code 2; the return button closes the screen without a
 * result.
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

public class EditTaskParticularActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton returnButton;
	private TextView okText;
	private EditText contentEdit;
	
	private void initViews(){
		returnButton = (ImageButton) findViewById(R.id.ib_post_return);
		okText = (TextView) findViewById(R.id.tv_post_ok);
		contentEdit = (EditText) findViewById(R.id.edit_et);
		okText.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_post_return:
			finish();
			break;
		case R.id.tv_post_ok:
			Intent dataIntent = new Intent(EditTaskParticularActivity.this, TaskDetailActivity.class);
			dataIntent.putExtra("name", contentEdit.getText().toString().trim());
			// The literal 2 is one above RESULT_FIRST_USER (1), the code EditTaskNameActivity
			// returns, so a caller can tell the two edit screens apart by result code.
			setResult(2, dataIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_edit_task_particular);
		initViews();
		contentEdit.setText(getIntent().getStringExtra("name"));
	}
}
