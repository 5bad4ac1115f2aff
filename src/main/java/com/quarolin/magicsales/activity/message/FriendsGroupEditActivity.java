/*
 * Shows the settings screen for one group chat: it reads the group id, the group name and the user
 * name from the launching intent, loads stored messages for the group, and starts a member load
 * over the network. One onClick handles the return button, the member-name toggle, the group-name
 * row, the dissolve/exit button and the two buttons of the exit dialog. While editMode is set,
 * back-style actions only leave edit mode instead of closing the screen. A receiver for
 * "groupChatDistroy" and "im.action.message" is registered on the application context in onStart
 * and released in onDestroy. A renamed group name comes back through onActivityResult under
 * REQUEST_CODE.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.FriendInfoForGroup;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FriendsGroupEditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	LinearLayout showLayout;
	private ImageView groupNameToggle;
	private TextView returnButton;
	ProgressBar progressBar;
	DisplayImageOptions imageOptions;
	private TextView titleView;
	TextView groupNameView;
	TextView dissolveButton;
	MyGridView headIconGrid;
	GroupMemberAdapter memberAdapter;
	/**
	 * Set in setupAdapter to the screen width in pixels minus 19 dp; at density 2.0 on a 1080 px
	 * screen that is 1080 - 38 = 1042.
	 */
	int gridWidth;
	private RelativeLayout groupNameLayout;

	String chatGroupId;
	private String groupName;

	private String userName;

	/**
	 * While true, the return button, back, the dissolve button and the group-name row only clear
	 * this flag and do nothing else.
	 */
	boolean editMode = false;
	/**
	 * When true, runGroupTask returns without starting a task, so a second request is ignored
	 * while one is marked as running.
	 */
	boolean loading;
	String unusedName;
	String unusedText;

	private Dialog dialog;
	/**
	 * Keeps onStart from registering a second receiver when the activity is restarted, and keeps
	 * onDestroy from unregistering one that was never registered.
	 */
	private boolean receiverRegistered = false;

	/**
	 * 消息记录
	 */
	List<IMMessage> messages;

	/**
	 * 群成员
	 */
	List<FriendInfoForGroup> members = new ArrayList<FriendInfoForGroup>();

	ChatDbOperate messageDb;
	/**
	 * Created in loadData on the application context; onDestroy uses it to reset each member's
	 * checked state, so loadData must have run first.
	 */
	ChatDbOperate groupDb;

	private FriendsGroupEditReceiver groupReceiver;

	/**
	 * Links the rename screen started from the group-name row to the result check in
	 * onActivityResult.
	 */
	private final int REQUEST_CODE = 1000;

	/**
	 * The network check comes first, so with no connection the user sees a toast even if a task is
	 * already running; the exit confirmation calls this with -1000 and "0".
	 */
	final void runGroupTask(int op, String chatGroupId) {
		if (!NetworkUtil.isNetworkAvailable(FriendsGroupEditActivity.this)) {
			ToastUtil.showSingleToast(this, R.string.no_net_warn);
			return;
		}
		if (loading)
			return;

		new GroupMemberRemoveTask(this, chatGroupId, op).execute();
	}

	/**
	 * 从网络加载群成员
	 * @param groupId 群id
	 */
	private void loadMembers(String groupId) {
		// Each call starts a new task; it is called once from loadData and again from onResume
		// whenever AppConfig.groupInfoChanged is set.
		new GroupMembersLoadTask(this, groupId).execute();
	}

	void updateMembers(List<FriendInfoForGroup> list) {
	}

	private void initViews() {
		// Avatars are cached in memory and on disk, fall back to the default head for an empty or
		// failed URI, and are decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		showLayout = (LinearLayout) findViewById(R.id.ll_is_show);
		groupNameToggle = (ImageView) findViewById(R.id.iv_is_show_name);
		returnButton = (TextView) findViewById(R.id.bt_editFriendGroup_return);
		progressBar = (ProgressBar) findViewById(R.id.pb_editFriendGroup);
		titleView = (TextView) findViewById(R.id.tv_title_editFriendGroup);
		groupNameView = (TextView) findViewById(R.id.tv_groupname);
		dissolveButton = (TextView) findViewById(R.id.tv_dissAndback);
		headIconGrid = (MyGridView) findViewById(R.id.gv_people_headIcon);
		groupNameLayout = (RelativeLayout) findViewById(R.id.relayout_groupname);
		// The dissolve/exit button starts disabled.
		dissolveButton.setEnabled(false);
		groupNameToggle.setOnClickListener(this);
		// The toggle icon mirrors the global AppConfig.showMemberName flag, so it shows the value
		// last set on any screen.
		if (AppConfig.showMemberName) {
			groupNameToggle
					.setBackgroundResource(R.drawable.menu_setting_open1);
		} else {
			groupNameToggle.setBackgroundResource(R.drawable.menu_setting_close);
		}
	}

	/**
	 * 加载群信息到内存中
	 */
	private void loadData() {
		// Must run after initViews because it writes the group name into groupNameView.
		groupDb = new ChatDbOperate(getApplicationContext());

		chatGroupId = getIntent().getStringExtra("ChatGroupID");
		groupName = getIntent().getStringExtra("ChatGroupName");
		groupNameView.setText(groupName);
		userName = getIntent().getStringExtra("mUserName");
		// The user name falls back from the "mUserName" extra to AppConfig.userName and then to
		// the stored "username" preference, whose default is null.
		if (TextUtils.isEmpty(userName)) {
			userName = AppConfig.userName;
		}
		if (TextUtils.isEmpty(userName)) {
			userName = SharedPrefsHelper.getStringPref(this, "username", null);
		}
		// The group id and user name select which stored messages are loaded, with 0 and 20 as the
		// remaining arguments; setupAdapter decides on the dissolve button's visibility from this
		// list.
		messages = groupDb.findChatMessages(chatGroupId, userName, 0, 20);
		Logger.info("FriendsGroupEditActivity", "listMsg: " + messages.size());
		loadMembers(chatGroupId);

	}

	private void bindListeners() {
		returnButton.setOnClickListener(this);
		dissolveButton.setOnClickListener(this);
		groupNameLayout.setOnClickListener(this);
		headIconGrid.setOnItemClickListener(this);
	}

	private void showExitDialog() {
		// show() comes before setContentView because an AlertDialog installs its own layout when
		// it is first shown; setting the window content afterwards replaces that layout.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = View.inflate(getApplicationContext(),
				R.layout.popwindow_userinfo_uicon, null);
		TextView dialog_takepic = (TextView) view
				.findViewById(R.id.iv_userinfo_takepic);
		TextView dialog_choosepic = (TextView) view
				.findViewById(R.id.iv_userinfo_choosepic);
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		View dialog_cancle = view
				.findViewById(R.id.iv_userinfo_cancle);
		// Both dialog buttons send their clicks to this activity's onClick, which tells them apart
		// by view id.
		dialog_cancle.setOnClickListener(this);
		// Reuses the photo-picker popup layout: the take-picture row is hidden, the title is
		// shown, and the choose-picture row becomes the confirm button.
		dialog_takepic.setVisibility(View.GONE);
		dialog_title.setVisibility(View.VISIBLE);
		dialog_title.setText("你确定退出本群吗？");
		dialog_choosepic.setText("确定");
		dialog_choosepic.setOnClickListener(this);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(view);
		dialogWindow.setWindowAnimations(R.style.DialogAnimStyle);

		Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
		// Stretches the dialog to the full screen width.
		p.width = (d.getWidth()); //宽度设置为屏幕宽度
		dialogWindow.setAttributes(p);
	}

	private void registerGroupReceiver() {
		groupReceiver = new FriendsGroupEditReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("groupChatDistroy");
		intentFilter.addAction("im.action.message");
		intentFilter.setPriority(1000);
		// Registered on the application context, so onDestroy must unregister it from the same
		// context.
		this.getApplicationContext().registerReceiver(groupReceiver,
				intentFilter);
		receiverRegistered = true;
		Logger.info("FriendsGroupEditActivity", "注册广播了......");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before loadData writes into them, and listeners are attached only
		// after the data has been read.
		setContentView(R.layout.activity_edit_friendsgroup);
		initViews();
		loadData();
		bindListeners();
		messageDb = new ChatDbOperate(activityContext);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!receiverRegistered) {
			registerGroupReceiver();
		}
	}

	/**
	 * 更新GridView布局
	 */
	protected void setupAdapter() {
		// The dissolve/exit button is shown only when at least one message was loaded; otherwise
		// it stays invisible but keeps its space.
		if (messages != null && messages.size() > 0) {
			dissolveButton.setVisibility(View.VISIBLE);
		} else {
			//未加载完成消息记录，解散退出按钮让它消失
			dissolveButton.setVisibility(View.INVISIBLE);
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float dpi = displayMetrics.density;
		gridWidth = displayMetrics.widthPixels - (int) (19 * dpi);
		// A new adapter is built on every call.
		memberAdapter = new GroupMemberAdapter(this);
		updateMembers(members);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the rename screen is handled, and data is then read
		// without a null check.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// 更改群名称返回
			Logger.info("FriendsGroupEditActivity", "data.getStringExtra(changedGroupName): " + data.getStringExtra("changedGroupName"));
			groupNameView.setText(data.getStringExtra("changedGroupName"));
			groupName = data.getStringExtra("changedGroupName");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving edit mode refreshes the member grid so it is drawn without the edit state.
		if (editMode) {
			editMode = false;
			memberAdapter.notifyDataSetChanged();
		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.bt_editFriendGroup_return:

				if (editMode) {
					editMode = false;
					memberAdapter.notifyDataSetChanged();
				} else {
					finish();
				}

				break;
			case R.id.iv_is_show_name:
				// 切换显示开关
				if (AppConfig.showMemberName) {
					AppConfig.showMemberName = false;
					groupNameToggle
							.setBackgroundResource(R.drawable.menu_setting_close);
				} else {
					AppConfig.showMemberName = true;
					groupNameToggle
							.setBackgroundResource(R.drawable.menu_setting_open1);
				}
				break;
			case R.id.relayout_groupname:
				// 点击进入更改群昵称界面

				if (editMode) {
					editMode = false;
				} else {
					Intent intent = new Intent(this,
							ChangeFriendsGroupNameActivity.class);
					intent.putExtra("groupName", groupName);
					intent.putExtra("ChatGroupID", chatGroupId);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}

				break;
			case R.id.tv_dissAndback:
				if (editMode) {
					editMode = false;
					memberAdapter.notifyDataSetChanged();
				} else {
					showExitDialog();
				}

				break;
			case R.id.iv_userinfo_choosepic:

				// dialog holds the one most recently created by showExitDialog, so the confirm and
				// cancel buttons always act on that dialog.
				dialog.dismiss();
				runGroupTask(-1000, "0");

				break;
			case R.id.iv_userinfo_cancle:

				dialog.dismiss();

				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is consumed here: it is reset to false, AppConfig.groupMembersChanged is
		// raised, and the members are reloaded once.
		if (AppConfig.groupInfoChanged) {
			AppConfig.groupMembersChanged = true;
			AppConfig.groupInfoChanged = false;
			// 重新获取本群信息更新本界面
			loadMembers(chatGroupId);
		}
	}

	@Override
	protected void onDestroy() {
		// Resets the checked state of every loaded member for the current AppConfig.userGuid
		// before the screen goes away.
		for (int i = 0; i < members.size(); i++) {
			groupDb.updateFriendChecked(AppConfig.userGuid, members.get(i)
					.getUserGuid(), false, "1");
		}
		if (receiverRegistered) {
			// unregisterReceiver throws if the receiver is not registered; the exception is
			// printed and the flag is still cleared.
			try {
				getApplicationContext().unregisterReceiver(groupReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode the back key only leaves edit mode and is not passed to the superclass;
		// every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
			editMode = false;
			memberAdapter.notifyDataSetChanged();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}


}
