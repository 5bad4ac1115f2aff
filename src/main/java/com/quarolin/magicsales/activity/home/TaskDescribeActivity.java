/*
 * One-line task description editor. It starts with the text of the "task_describe" extra. The
 * create button hands the edited text back as the "TaskDescribe" extra with RESULT_OK, and the
 * clear icon empties the field. Returning finishes without setting a result.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

/*
 * 一句话描述界面
 * 
 */
public class TaskDescribeActivity extends BaseActivity implements View.OnClickListener{

	ImageView clearIcon;
	private EditText describeEdit;
	private TextView createButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_describe);
		initViews();
	}
		
	private void initViews() {
		Intent intent=getIntent();
		String describe=intent.getStringExtra("task_describe");
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		describeEdit = (EditText)findViewById(R.id.et_task_describe);
		clearIcon = (ImageView)findViewById(R.id.iv_clear_text);
		createButton = (TextView)findViewById(R.id.tv_create);
		
		clearIcon.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The watcher is attached before setText, so the prefilled text passes through it too.
		describeEdit.addTextChangedListener(new DescribeTextWatcher(this));
		describeEdit.setText(describe);
	}


	

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_home_return :
			finish();
			break;
		case R.id.tv_create :
			String TaskDescribe = describeEdit.getText().toString();
			// The intent only carries the extra back to the caller through setResult; nothing is
			// started.
			Intent intent = new Intent(this, NewTaskActivity.class);
			intent.putExtra("TaskDescribe", TaskDescribe);
			setResult(Activity.RESULT_OK,intent);
			finish();
			break;
		case R.id.iv_clear_text: 
			describeEdit.setText("");
			// Shows the "not filled" hint and hides the clear icon once the field is emptied.
			describeEdit.setHint("未填写");
			clearIcon.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
