/*
 * Edits the name of a chat group. The current name and the group id come from the intent, and
 * GroupNameTextWatcher watches the edit field. On save, the trimmed text is rejected if it
 * contains | or @ or is empty. When the network is available, a loading dialog is shown and
 * RenameGroupTask is started with the new name.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;

public class ChangeFriendsGroupNameActivity extends BaseActivity implements OnClickListener{
	TextView lengthText;
	private TextView backText;
	private TextView titleText;
	private TextView saveButton;
	ProgressBar progressBar;
	private EditText nameEdit;
	ImageView deleteButton;

	private String groupName;
	/**
	 * While this is true, save taps pass validation by and do nothing; this class never sets it.
	 */
	boolean saving = false;
	Dialog loadingDialog;
	String chatGroupId;

	ChatDbOperate dbHelper;

	
	private void saveGroupName(String newName) {
		new RenameGroupTask(this,newName).execute();
		
	}

	private void initViews() {
		lengthText = (TextView) findViewById(R.id.tv_length);
		backText = (TextView) findViewById(R.id.exit_changegroupname_return);
		progressBar = (ProgressBar) findViewById(R.id.pb_editFriendGroupName);
		titleText = (TextView) findViewById(R.id.tv_changegroup_title);
		saveButton = (TextView) findViewById(R.id.bt_changegroup_save);
		nameEdit = (EditText) findViewById(R.id.et_chang_groupname);
		deleteButton = (ImageView) findViewById(R.id.iv_delete_groupname);
		nameEdit.addTextChangedListener(new GroupNameTextWatcher(this));
	}

	private void initData() {
		groupName = getIntent().getStringExtra("groupName");
		chatGroupId = getIntent().getStringExtra("ChatGroupID");
		if (TextUtils.isEmpty(groupName)) {
			nameEdit.setHint("未填写");
		} else {
			nameEdit.setText(groupName);
			// Places the cursor after the existing name so typing continues at the end.
			nameEdit.setSelection(groupName.length());
		}
		dbHelper = new ChatDbOperate(getApplicationContext());
	}

	private void bindListeners() {
		backText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit_changegroupname_return:
			finish();
			break;
		case R.id.bt_changegroup_save:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden on every save tap, even when the tap is then ignored.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (!saving) {
				String groupname = nameEdit.getText().toString().trim();
				// The check runs on the trimmed text, so "a|b" is rejected with a toast and no
				// save starts.
				if( groupname.contains("|")
						|| groupname.contains("@")) {
					Toast.makeText(this.getApplicationContext(), "昵称不能包含 | @ 等特殊字符",
							Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.isEmpty(groupname)) {
						ToastUtil.showSingleToast(this, "请输入群组名称");
					} else {
						// With no network the tap ends without a dialog or a message.
						if (NetworkUtil
								.isNetworkAvailable(getApplicationContext())) {
							View loadingView = View.inflate(this,
									R.layout.loading_layout, null);
							loadingDialog = new AlertDialog.Builder(this)
									.create();
							loadingDialog.show();
							// The content is set after show, because an AlertDialog builds its own
							// layout on first show and would replace an earlier content view.
							loadingDialog.getWindow().setContentView(loadingView);
							saveGroupName(groupname);
						}
					}
				}
			}
			break;
		case R.id.iv_delete_groupname:
			// Clears the field and restores the same "未填写" hint used when the intent carried no
			// name.
			nameEdit.setText("");
			nameEdit.setHint("未填写");
			break;
		
		default:
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_friendgroupname);

		initViews();
		initData();
		bindListeners();
	}

	
}
