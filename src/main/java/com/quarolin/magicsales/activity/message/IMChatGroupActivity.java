/*
 * Runs a group chat screen. It reads the latest 20 stored messages for one group from the local
 * chat database and shows them in a pull-to-refresh list under a header. It also sends text,
 * gallery images and camera photos. Each text or image message is built as an XML string, written
 * to the message table and the chat log with status 13, and appended to messages before it goes to
 * background work: a single-thread executor for text, async tasks for images, or a randomly
 * delayed runnable when the XMPP connection is not yet authenticated. The click handler switches
 * the keyboard, voice button, emoji pager and attachment menu, and stores each trigger's state as
 * a drawable id in its view tag. Shared flags in AppConfig link the screen to others, and the
 * lifecycle methods read or reset them while registering and removing the proximity sensor and the
 * message receiver.
 */
package com.quarolin.magicsales.activity.message;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.SplashActivity;
import com.quarolin.magicsales.adpter.MessageActionCallback;
import com.quarolin.magicsales.adpter.chat.ChatGroupAdapter;
import com.quarolin.magicsales.adpter.chat.ItemCallback;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.AmrRecorder;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.HttpDownloader;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.StorageUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.request.MessageParser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.expression.ExpressionPagerToolToc;
import com.quarolin.magicsales.util.xmpp.XmppTool;
import com.quarolin.magicsales.view.SmiliesEditText;
import com.quarolin.magicsales.view.XListView;
import com.quarolin.magicsales.view.RefreshLoadListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;

/**
 * 群聊窗口
 */
public class IMChatGroupActivity extends BaseActivity implements
		SensorEventListener, View.OnClickListener, ItemCallback, MessageActionCallback,
		RefreshLoadListener {

	String chatGroupGuid;
	/**
	 * Holds the trimmed and escaped text of the latest send attempt. Both send paths overwrite it.
	 */
	private String inputText;

	ImageView faceTriggerView;
	ImageView attachTriggerView;
	/**
	 * Its tag holds the drawable id it shows, either chat_voice_bt or chat_voice_keyboard_bt.
	 * onClick reads the tag to choose which way to toggle and treats a null tag as chat_voice_bt.
	 */
	ImageView voiceSwitchButton;
	RelativeLayout faceContainer;
	LinearLayout moreContainer;
	Button pressTalkButton;
	private Button exitButton;
	/**
	 * Set right after registration with the application context, so onDestroy unregisters the
	 * receiver once, and only if registration ran.
	 */
	private boolean receiverRegistered = false;

	private String fromActivity;
	// 发送文本按钮
	ImageView sendButton;

	// 聊天文本编辑框
	SmiliesEditText inputEdit;
	private LinearLayout inputLayout;

	// 显示时间的父类容器
	private View timeHeaderView;

	// 编辑群组Button
	private Button editGroupButton;

	String titleName;

	private ViewPager facePager;
	private Intent launchIntent;

	TextView titleView;

	ImageView faceImageView;

	private XshApplication amApp;

	/**
	 * Rows in display order. Index 0 supplies the header time. Sends append to the end and delete
	 * mode removes selected rows, and each change is followed by notifyDataSetChanged.
	 */
	List<IMMessage> messages;

	ChatGroupAdapter chatAdapter;
	ChatDbOperate chatDb;

	Chat chat;

	private File photoFile;
	/**
	 * Static, so the camera file name set in openCamera is still there when onActivityResult
	 * builds the photo message from it.
	 */
	private static String photoFileName;

	private String groupMembers;
	/**
	 * The voice dialog created in initVoiceDialog. While it is showing, back and the exit button
	 * do not leave the screen, and onPause and onStop dismiss it.
	 */
	AlertDialog dialog;
	XListView listView;
	String userName;
	String groupName;

	long pendingTime;
	String voiceFileName;
	long toastDelay;

	MessageParser messageParser;
	private MessageReceiver messageReceiver;

	private LinearLayout inputAllLayout;
	private RelativeLayout delLayout;
	private TextView delCancelView;
	private TextView delSelAllView;

	private ImageView point0;
	private ImageView point1;
	private ImageView point2;
	private ImageView point3;
	private ImageView point4;
	private ImageView point5;

	/**
	 * Single thread, so text sends submitted through submitGroupText run one at a time in
	 * submission order. onDestroy shuts it down.
	 */
	private ExecutorService executor;
	private final int requestFirst = 0x78;
	private final int requestSecond = 0x79;
	private final int requestThird = 100;

	/**
	 * Static and shared by every instance. onMessageSelected sets it to 1 before each resend path.
	 */
	public static int sendFlag = 0;
	String isGroupFromMain = "";
	AmrRecorder recorder;

	private AudioManager audioManager = null;
	private SensorManager sensorManager = null;
	private Sensor proximitySensor = null;
	private float sensorValue;

	String tag = "IMChatGroupActivity";

	int pageSize = 10;
	/**
	 * Interval in milliseconds passed to showToastThrottled for the camera, network and photo
	 * error toasts.
	 */
	private long toastInterval = 2000;
	boolean sendingFlag = false;
	/**
	 * Set by compressImageBytes to record whether the compressed bytes were written back over the
	 * source image.
	 */
	boolean writeSuccess = true;
	/**
	 * Current emoji page. Values 0 to 5 map to point0 through point5.
	 */
	int facePageIndex = 0;

	/**
	 * Built during construction, so it posts to the main looper. The callback receives this
	 * activity, and sendTextWithDelay posts its delayed resend here.
	 */
	Handler chatHandler = new Handler(new ChatGroupHandlerCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imchatgroup_tob);
		// When exactly one notification id is tracked, the shared count is reset to zero. With
		// none or several, it is left unchanged.
		if (NotificationHelper.notificationIds != null && NotificationHelper.notificationIds.size() == 1) {
			NotificationHelper.notificationCount = 0;
		}

		amApp = getApp();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		// initData must run first, because initViews (setTitle, loadDraft) uses chatGroupGuid,
		// userName and chatDb. loadChatHistory then needs listView from initViews.
		initData();
		initViews();

		loadChatHistory();
		registerMessageReceiver();

	}

	/**
	 * 加载最新的聊天记录
	 */
	private void loadChatHistory() {
		// 只取最新的20条记录
		Logger.info(tag, "ChatGroupID: " + chatGroupGuid + "    mUserName: " + userName);
		// Offset 0 and count 20 fetch one page for this group and user. The list is then reversed,
		// so the row shown first, whose date fills the header, is at index 0.
		messages = chatDb.findChatMessages(chatGroupGuid, userName, 0, 20);
		Collections.reverse(messages);

		for (int i = 0; messages != null && messages.size() > 0 && i < messages.size(); i++) {

			Logger.info(tag, i + "  查chatDB聊天数据:  " + messages.get(i).toString());

		}

		// The activity is passed twice, once for each adapter callback interface it implements, so
		// taps, resend requests and delete-mode changes come back to its methods.
		chatAdapter = new ChatGroupAdapter(IMChatGroupActivity.this, messages, null, AppConfig.headIcon,
				dialog, true);
		chatAdapter.setListener(this);
		chatAdapter.setAdapterListener(this);
		timeHeaderView = View.inflate(IMChatGroupActivity.this,
				R.layout.imchar_activity_top_time, null);
		TextView tv_headtime = (TextView) timeHeaderView.findViewById(R.id.tv_imchat_time);
		TextView tv_header = (TextView) timeHeaderView.findViewById(R.id.tv_head_time);
		// With no history, the header shows the current time instead of the first message's date.
		if (messages.size() == 0) {
			tv_header.setText(HttpDownloader.formatTime(DateUtil.currentDateTime()));

		} else {
			tv_header.setText(HttpDownloader.formatTime(messages.get(0).getDate()));
		}

		if (AppConfig.chatHeaderType != 1) {
			tv_headtime.setText("群成员有" + groupMembers + ", 你们现在可以对话啦!");
		}
		// The header is added before setAdapter, as older ListView versions require. Each call
		// adds another header, which is why onResume removes the old one before calling this
		// again.
		listView.addHeaderView(timeHeaderView);
		listView.setAdapter(chatAdapter);
		// getCount includes the header row, so count minus one is the last message.
		listView.setSelection(listView.getCount() - 1);

	}

	private void initData() {
		chatDb = new ChatDbOperate(getApplicationContext());
		messageParser = new MessageParser();
		messageReceiver = new MessageReceiver(this);


		Intent intent = getIntent();
		chatGroupGuid = intent.getStringExtra("chatGroupGuid");
		userName = intent.getStringExtra("second");
		titleName = intent.getStringExtra("TitleName");
		fromActivity = intent.getStringExtra("FromActivity");
		isGroupFromMain = intent.getStringExtra("ISGROUPFORMAIN");

		// The user name is looked up in this order: the "second" extra, then
		// AppConfig.userName, then the "username" preference. All three can be empty, and
		// the last lookup can leave it null.
		if (TextUtils.isEmpty(userName)) {
			userName = AppConfig.userName;
		}
		if (TextUtils.isEmpty(userName)) {
			userName = SharedPrefsHelper.getStringPref(amApp, "username", null);
		}

		// Topic name from the database. sendTextMessage later replaces it with titleName, and
		// onResume reloads it when the name or members change.
		groupName = chatDb.getTopicName(chatGroupGuid);
		groupMembers = chatDb.getTopicUserNames(chatGroupGuid);
		
		// 删除该群聊的通知
		if (chatGroupGuid != null) {
			// The notification id is the group id's String.hashCode, so a notification for this
			// group must be posted under that same value to be cancelled here.
			int hashCode = chatGroupGuid.hashCode();
			NotificationHelper.cancelNotification(getApplicationContext(), hashCode);
		}
		
		executor = Executors.newSingleThreadExecutor();
	}

	private void initViews() {
		delCancelView = (TextView) findViewById(R.id.tv_del_cancel);
		delCancelView.setOnClickListener(this);
		delSelAllView = (TextView) findViewById(R.id.tv_del_sel_all);
		delSelAllView.setOnClickListener(this);
		delLayout = (RelativeLayout) findViewById(R.id.rl_show_del);
		delLayout.setOnClickListener(this);
		inputAllLayout = (LinearLayout) findViewById(R.id.ll_input_all);
		listView = (XListView) findViewById(R.id.xlv_chat_listview);

		titleView = (TextView) findViewById(R.id.tv_title_name);

		exitButton = (Button) findViewById(R.id.bt_exit);
		exitButton.setOnClickListener(this);

		listView.setOnItemClickListener(new ItemClickHideKeyboardListener(this));
		setTitle();

		listView.setPullLoadEnable(false);// 禁用上拉加载更多
		listView.setXListViewListener(this);

		// Always-scroll transcript mode keeps the newest row visible as messages are appended.
		// onMessageSelected switches it to normal for resends.
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		voiceSwitchButton = (ImageView) findViewById(R.id.iv_chat_voice_switch_btn);
		voiceSwitchButton.setOnClickListener(this);
		inputLayout = (LinearLayout) findViewById(R.id.ll_chat_input_layout);
		inputEdit = (SmiliesEditText) findViewById(R.id.et_chat_input_text);
		faceTriggerView = (ImageView) findViewById(R.id.bt_chat_text_face_trigger);
		faceTriggerView.setOnClickListener(this);
		attachTriggerView = (ImageView) findViewById(R.id.bt_chat_text_attach_trigger);
		attachTriggerView.setOnClickListener(this);
		sendButton = (ImageView) findViewById(R.id.bt_chat_text_send);
		sendButton.setOnClickListener(this);
		pressTalkButton = (Button) findViewById(R.id.bt_chat_press_talk);


		editGroupButton = (Button) findViewById(R.id.bt_editGroup);
		editGroupButton.setOnClickListener(this);

		moreContainer = (LinearLayout) findViewById(R.id.ll_chat_more_container);
		findViewById(R.id.tv_chat_gallery).setOnClickListener(this);
		findViewById(R.id.tv_chat_photograph).setOnClickListener(this);

		initPageIndicators();

		// 初始化表情panel
		faceContainer = (RelativeLayout) findViewById(R.id.rl_chat_face_container);
		facePager = (ViewPager) findViewById(R.id.chat_face_viewpager);

		initVoiceDialog();
		bindInputListeners();
		loadDraft();
		bindPageListener();

	}

	/**
	 * 加载草稿数据
	 */
	private void loadDraft() {
		// The draft is looked up by the same chat log key used elsewhere, and it is restored into
		// the input with its emoji spans.
		String draft = chatDb.getLatestChatMsg(chatGroupGuid + "@GroupChat", userName);
		if (!TextUtils.isEmpty(draft)) {
			ExpressionPagerToolToc.initDraftExpress(inputEdit, draft);
		}

	}

	/**
	 * 输入框事件监听
	 */
	private void bindInputListeners() {
		inputEdit.setOnClickListener(this);
		inputEdit.setOnFocusChangeListener(new InputFocusListener2(this));
		inputEdit.addTextChangedListener(new InputTextWatcher2(this));
	}

	/**
	 * 初始化语音弹窗view
	 */
	private void initVoiceDialog() {

		View view = View.inflate(IMChatGroupActivity.this, R.layout.show_photo2, null);
		faceImageView = (ImageView) view.findViewById(R.id.iv2);
		dialog = new AlertDialog.Builder(IMChatGroupActivity.this).create();
		// The touch listener gets the dialog's content view, so press-and-hold recording can drive
		// faceImageView inside the dialog.
		VoiceRecordTouchListener2 touchListener = new VoiceRecordTouchListener2(this, view);
		pressTalkButton.setOnTouchListener(touchListener);
	}

	/**
	 * 表情页切换时底部小圆点
	 */
	private void initPageIndicators() {
		point0 = (ImageView) findViewById(R.id.iv_chat_point0);
		point1 = (ImageView) findViewById(R.id.iv_chat_point1);
		point2 = (ImageView) findViewById(R.id.iv_chat_point2);
		point3 = (ImageView) findViewById(R.id.iv_chat_point3);
		point4 = (ImageView) findViewById(R.id.iv_chat_point4);
		point5 = (ImageView) findViewById(R.id.iv_chat_point5);
	}

	/**
	 * 绑定表情切换事件
	 */
	private void bindPageListener() {
		facePager.setOnPageChangeListener(new FacePageChangeListener2(this));
	}

	/**
	 * Shows the page_focused dot for facePageIndex; indexes outside 0 to 5 change nothing. Because
	 * unfocusPoint also uses facePageIndex, the old dot must be unfocused before the index
	 * changes.
	 */
	final void focusPoint() {
		switch (facePageIndex) {
		case 0:
			point0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		case 1:
			point1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		case 2:
			point2.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		case 3:
			point3.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		case 4:
			point4.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		case 5:
			point5.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			break;
		}
	}

	/**
	 * Reverse of focusPoint, applied to the dot at the current facePageIndex.
	 */
	final void unfocusPoint() {
		switch (facePageIndex) {
		case 0:
			point0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 1:
			point1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 2:
			point2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 3:
			point3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 4:
			point4.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 5:
			point5.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			break;
		}
	}

	private void setTitle() {
		// The split result is only logged, but the call makes chatGroupGuid a precondition. An
		// empty or missing title shows "未命名" instead.
		String[] strOUsers = chatGroupGuid.split("@");
		Logger.info(tag, "strOUsers[0]: " + strOUsers[0]);
		if (TextUtils.isEmpty(titleName)) {
			titleView.setText("未命名");
		}else {
			titleView.setText(titleName);
		}

	}

	private void clearTempState() {

	}

	/**
	 * 连接未就绪时发送文本消息，随机延迟后再交给ResendTextRunnable处理
	 */
	private void sendTextWithDelay() {

		if (chatGroupGuid != null) {
			inputText = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(inputText)) {
				ToastUtil.showSingleToast(getApplicationContext(), "请输入信息");
				inputEdit.setText("");
			} else {
				// This path refuses any text that contains a line break, keeps the typed text and
				// stops without sending. sendTextMessage has no such check.
				if (inputText.contains("\n")) {
					Toast.makeText(activityContext, "不可输入回车", Toast.LENGTH_SHORT).show();
					return;
				}

				// 判断是否有非法xml字符
				if (MessageTextUtil.hasInvalidXmlChars(inputText)) {
					ToastUtil.showSingleToast(getApplicationContext(),
							R.string.do_not_enter_special_characters);
				} else {

					// The ampersand must be escaped before "<" and ">". If it ran later, the "&"
					// inside "&lt;" and "&gt;" would be escaped again. For example, "a<b&c"
					// becomes "a&lt;b&amp;c" in this order, but "a&amp;lt;b&amp;c" if the steps
					// were swapped.
					if (inputText.contains("&")) {
						inputText = inputText.replace("&", "&amp;");
					}
					if (inputText.contains("<")) {
						inputText = inputText.replace("<", "&lt;");
					}
					if (inputText.contains(">")) {
						inputText = inputText.replace(">", "&gt;");
					}

					String fromId = userName;
					String uuid = UUID.randomUUID().toString().toUpperCase();
					String messageXml = "<message>"
							+ "<messageGuid>" + uuid + "</messageGuid>"
							+ "<roomName>" + groupName + "</roomName>"
							+ "<roomGuid>" + chatGroupGuid.split("@")[0] + "</roomGuid>"
							+ "<messageSendDateTime>" + DateUtil.currentDateTime() + "</messageSendDateTime>"
							+ "<messageType>groupMessage</messageType>"
							+ "<messageContent>" + inputText + "</messageContent>" + "</message>";
					// The message is stored before any network work, so it stays in the history
					// even if the delayed send never succeeds.
					chatDb.insertChatMessage(chatGroupGuid.split("@")[0], DateUtil.currentDateTime(),
							messageXml, 1, 13, userName, uuid);
					chatDb.updateChatLog(groupName, chatGroupGuid + "@GroupChat", messageXml,
							DateUtil.currentDateTime(), 0, userName, uuid);

					IMMessage m = new IMMessage(fromId, messageXml,
							DateUtil.currentDateTime(), userName, null, 1);
					m.setUuid(uuid);
					m.setStatues(13);
					messages.add(m);
					chatAdapter.notifyDataSetChanged();
					listView.setSelection(listView.getCount() - 1);
					inputEdit.setText("");
					final IMMessage message = m;
					// nextInt(8) returns 0 to 7, so the delay is 2000 to 9000 ms. A draw of 0
					// gives (0 + 2) * 1000 = 2000, and 7 gives 9000.
					int randomTime = (new Random().nextInt(8) + 2) * 1000;
					chatHandler.postDelayed(new ResendTextRunnable(IMChatGroupActivity.this,
							message, uuid), randomTime);
				}
			}
		}
	}

	/**
	 * 发送文本消息
	 */
	private void sendTextMessage() {
		if (chatGroupGuid != null) {
			inputText = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(inputText)) {
				ToastUtil.showSingleToast(getApplicationContext(), "请输入信息");
				inputEdit.setText("");
			} else {
				// 判断是否有非法xml字符
				if (MessageTextUtil.hasInvalidXmlChars(inputText)) {
					ToastUtil.showSingleToast(getApplicationContext(),
							R.string.do_not_enter_special_characters);
				} else {
					// The ampersand is escaped first for the same reason as in the delayed path.
					// Otherwise the "&" of "&lt;" and "&gt;" would turn into "&amp;".
					if (inputText.contains("&")) {
						inputText = inputText.replace("&", "&amp;");
					}
					if (inputText.contains("<")) {
						inputText = inputText.replace("<", "&lt;");
					}
					if (inputText.contains(">")) {
						inputText = inputText.replace(">", "&gt;");
					}

					String fromId = userName;
					String uuid = UUID.randomUUID().toString().toUpperCase(Locale.getDefault());
					String messageXml = "<message>"
							+ "<messageGuid>" + uuid + "</messageGuid>"
							+ "<roomName>" + groupName + "</roomName>"
							+ "<roomGuid>" + chatGroupGuid.split("@")[0] + "</roomGuid>"
							+ "<messageSendDateTime>" + DateUtil.currentDateTime() + "</messageSendDateTime>"
							+ "<messageType>groupMessage</messageType>"
							+ "<messageContent>" + inputText + "</messageContent>" + "</message>";
					chatDb.insertChatMessage(chatGroupGuid.split("@")[0], DateUtil.currentDateTime(), messageXml,
							1, 13, userName, uuid);
					// This assigns the field, not a local. From now on the chat log and later
					// image messages on this screen use the title shown on screen.
					groupName = titleName;
					chatDb.updateChatLog(groupName, chatGroupGuid + "@GroupChat", messageXml,
							DateUtil.currentDateTime(), 0, userName, uuid);

					IMMessage m = new IMMessage(fromId, messageXml,
							DateUtil.currentDateTime(), userName, null, 1);
					m.setUuid(uuid);
					m.setStatues(13);
					messages.add(m);
					chatAdapter.notifyDataSetChanged();
					listView.setSelection(listView.getCount() - 1);
					inputEdit.setText("");

					// The text handed over is the escaped text, the same value embedded in
					// messageXml.
					submitGroupText(groupName, chatGroupGuid.split("@")[0], m, uuid, inputText);

				}
			}
		}
	}

	/**
	 * 隐藏所有输入面板表情/更多等
	 */
	private void hideInputPanels() {
		// Hides both panels and the soft keyboard. Callers then make visible the one panel they
		// want, so the order of the two calls matters.
		moreContainer.setVisibility(View.GONE);
		faceContainer.setVisibility(View.GONE);
		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 打开图库
	 */
	private void openGallery() {
		Intent intent = new Intent(IMChatGroupActivity.this, ChooseMainActivity.class);

		// Request code 2 is matched by the gallery branch in onActivityResult.
		startActivityForResult(intent, 2);

	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		if (StorageUtil.isExternalStorageMounted()) {
			if (isLowMemory()) {
				ToastUtil.showSingleToast(getApplicationContext(), R.string.lowMemory);
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 根据文件地址创建文件
				photoFileName = System.currentTimeMillis() + ".jpg";
				photoFile = new File(AppPaths.imageDir + photoFileName);
				// The absolute path is kept in AppConfig. If onActivityResult finds it null, the
				// app restarts from SplashActivity instead of sending.
				AppConfig.cameraPhotoPath = photoFile.getAbsolutePath();

				intent.putExtra("orientation", 0); // 拍照角度

				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

				// Request code 1 is matched by the camera branch in onActivityResult.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else {
			ToastUtil.showToastThrottled(getApplicationContext(), "请先挂载SD卡", toastInterval);
		}
	}

	private boolean isLowMemory() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Shifting by 10 divides by 1024 to log kilobytes, so 2097152 bytes logs as 2048k.
		Logger.info(tag, "系统剩余内存:" + (mi.availMem >> 10) + "k");
		Logger.info(tag, "系统是否处于低内存运行：" + mi.lowMemory);
		Logger.info(tag, "当系统剩余内存低于" + (mi.threshold >> 10) + "k 时就看成低内存运行");
		return mi.lowMemory;
	}

	@Override
	public void onBackPressed() {
		// Back is handled in priority order: first leaving delete mode, then ignoring the press
		// while the voice dialog shows, then closing an open emoji or attachment panel, and only
		// after that leaving the screen.
		if (messages != null && messages.size() > 0) {
			chatDb.setChatLogSoftDelete(chatGroupGuid + "@GroupChat", false);
		}
		if (AppConfig.isDeleteMode) {
			AppConfig.isDeleteMode = false;
			inputAllLayout.setVisibility(View.VISIBLE);
			delLayout.setVisibility(View.GONE);
			delCancelView.setVisibility(View.GONE);
			delSelAllView.setVisibility(View.GONE);
			exitButton.setVisibility(View.VISIBLE);
			editGroupButton.setVisibility(View.VISIBLE);
			chatAdapter.notifyDataSetChanged();
		} else if (dialog == null || !dialog.isShowing()) {
			if (faceContainer.isShown()) {
				faceContainer.setVisibility(View.GONE);
				faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
				faceTriggerView.setTag(R.drawable.chat_expression_bt);
			} else if (moreContainer.isShown()) {
				moreContainer.setVisibility(View.GONE);
				attachTriggerView.setImageResource(R.drawable.chat_more_bt);
				attachTriggerView.setTag(R.drawable.chat_more_bt);
			} else {
				clearTempState();
				if ("MessageSearchActivity".equals(fromActivity)) {
					finish();
				} else if ("com.quarolin.magicsales.activity.my.UserInfoActivity".equals(fromActivity)) {
					finish();
				} else {
					Intent intent = getIntent();
					if (intent != null) {
						// Screens opened from a notification return to MessageActivity instead of
						// just finishing, so the user lands on the message list.
						boolean isFromNotion = intent.getBooleanExtra("from_notification", false);
						Logger.info(tag, "isFromNotion: " + isFromNotion);
						if (isFromNotion) {
							launchIntent = new Intent(getApplicationContext(), MessageActivity.class);
							launchIntent.putExtra("FromActivity", "IMChatGroupActivity");
							startActivity(launchIntent);
							finish();
						} else {
							finish();
						}
					} else {
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_chat_voice_switch_btn:
			if (voiceSwitchButton.getTag() == null
					|| (Integer) voiceSwitchButton.getTag() == R.drawable.chat_voice_bt) {
				listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				try {
					// Creating and releasing a throwaway MediaRecorder checks that recording can
					// start before the UI switches to voice input.
					if (recorder == null) {
						new MediaRecorder().release();
					}
				} catch (Exception e) {
					// Only an exception with this message cancels the switch, and the break leaves
					// the whole switch statement. Any other exception is ignored and the switch
					// continues.
					if (e.toString().contains("Unable to initialize media recorder")) {
						ToastUtil.showToastThrottled(getApplicationContext(), "录音功能被安全软件阻止了！",
								toastDelay);
						break;
					}
				}

				voiceSwitchButton.setImageResource(R.drawable.chat_voice_keyboard_bt);
				voiceSwitchButton.setTag(R.drawable.chat_voice_keyboard_bt);
				attachTriggerView.setImageResource(R.drawable.chat_more_bt);
				attachTriggerView.setTag(R.drawable.chat_more_bt);

				faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
				faceTriggerView.setTag(R.drawable.chat_expression_bt);

				hideInputPanels();


				inputLayout.setVisibility(View.GONE);
				pressTalkButton.setVisibility(View.VISIBLE);
			} else {
				inputEdit.requestFocus();
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

				voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
				voiceSwitchButton.setTag(R.drawable.chat_voice_bt);

				inputLayout.setVisibility(View.VISIBLE);
				pressTalkButton.setVisibility(View.GONE);
			}

			break;
		case R.id.bt_chat_text_send:
			listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			// Without a network, pressing send does nothing and the text stays in the input.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				XMPPConnection connection = XmppTool.getInstance().getConnection();
				// A connected but unauthenticated session also takes the reconnect and
				// delayed-send path.
				if (connection.isConnected() && connection.isAuthenticated()) {
					sendTextMessage();
				} else {
					reconnectIfNeeded();
					sendTextWithDelay();
				}
			}
			break;

		case R.id.bt_chat_text_face_trigger:
			inputLayout.setVisibility(View.VISIBLE);
			pressTalkButton.setVisibility(View.GONE);
			// A tag other than chat_expression_bt means the emoji panel is open. Tapping again
			// returns to the keyboard.
			if (faceTriggerView.getTag() != null
					&& (Integer) faceTriggerView.getTag() != R.drawable.chat_expression_bt) {
				inputEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
				faceTriggerView.setTag(R.drawable.chat_expression_bt);
				faceContainer.setVisibility(View.GONE);
			} else {
				listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				// 填充表情选择按钮区域
				if (facePager.getAdapter() == null) {
					ExpressionPagerAdapter2 pagerAdapter = new ExpressionPagerAdapter2(
							IMChatGroupActivity.this);
					facePager.setAdapter(pagerAdapter);
				}
				faceTriggerView.setImageResource(R.drawable.chat_keyboard_bt);
				faceTriggerView.setTag(R.drawable.chat_keyboard_bt);
				attachTriggerView.setImageResource(R.drawable.chat_more_bt);
				attachTriggerView.setTag(R.drawable.chat_more_bt);
				voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
				voiceSwitchButton.setTag(R.drawable.chat_voice_bt);

				// Reopening the panel from hidden always starts at page 0. The old dot is
				// unfocused first, because unfocusPoint reads facePageIndex.
				if (faceContainer.getVisibility() == View.GONE) {
					if (facePageIndex != 0) {
						unfocusPoint();
						facePageIndex = 0;
					}
					facePager.setCurrentItem(facePageIndex);
				}
				// hideInputPanels also hides faceContainer, so the panel must be made visible
				// after it.
				hideInputPanels();
				faceContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.bt_chat_text_attach_trigger:
			inputLayout.setVisibility(View.VISIBLE);
			pressTalkButton.setVisibility(View.GONE);
			// Same tag rule as the emoji trigger: any tag other than chat_more_bt means the menu
			// is open and this tap closes it.
			if (attachTriggerView.getTag() != null
					&& (Integer) attachTriggerView.getTag() != R.drawable.chat_more_bt) {
				attachTriggerView.setImageResource(R.drawable.chat_more_bt);
				attachTriggerView.setTag(R.drawable.chat_more_bt);
				moreContainer.setVisibility(View.GONE);
			} else {
				listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				attachTriggerView.setImageResource(R.drawable.chat_keyboard_bt);
				attachTriggerView.setTag(R.drawable.chat_keyboard_bt);
				faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
				faceTriggerView.setTag(R.drawable.chat_expression_bt);
				voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
				voiceSwitchButton.setTag(R.drawable.chat_voice_bt);

				hideInputPanels();
				moreContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_chat_gallery:
			moreContainer.setVisibility(View.GONE);
			attachTriggerView.setImageResource(R.drawable.chat_more_bt);
			attachTriggerView.setTag(R.drawable.chat_more_bt);
			openGallery();
			break;
		case R.id.tv_chat_photograph:
			moreContainer.setVisibility(View.GONE);
			attachTriggerView.setImageResource(R.drawable.chat_more_bt);
			attachTriggerView.setTag(R.drawable.chat_more_bt);
			openCamera();
			break;
		case R.id.bt_editGroup:
			if (NetworkUtil.isNetworkAvailable(IMChatGroupActivity.this)) {
				Intent intent = new Intent(IMChatGroupActivity.this, FriendsGroupEditActivity.class);
				intent.putExtra("ChatGroupID", chatGroupGuid);
				intent.putExtra("ChatGroupName", titleName);
				intent.putExtra("mUserName", userName);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				ToastUtil.showSingleToast(IMChatGroupActivity.this,
						R.string.no_net_warn);
			}
			break;
		case R.id.bt_exit:

			if (messages != null && messages.size() > 0) {
				chatDb.setChatLogSoftDelete(chatGroupGuid + "@GroupChat", false);
			}

			// Exiting is ignored while the voice dialog shows, but the soft-delete flag has
			// already been cleared above.
			if (dialog != null && dialog.isShowing()) {
				break;
			}

			clearTempState();
			if ("MessageSearchActivity".equals(fromActivity)) {
				finish();
			} else if ("com.quarolin.magicsales.activity.my.UserInfoActivity".equals(fromActivity)) {
				finish();
			} else {
				Intent intent = getIntent();
				if (intent != null) {
					boolean isFromNotion = intent.getBooleanExtra("from_notification",
							false);
					if (isFromNotion) {
						launchIntent = new Intent(getApplicationContext(),
								MessageActivity.class);
						launchIntent.putExtra("FromActivity", "IMChatGroupActivity");
						startActivity(launchIntent);
						finish();
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
			break;

		case R.id.et_chat_input_text:
			listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

			moreContainer.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);

			attachTriggerView.setImageResource(R.drawable.chat_more_bt);
			attachTriggerView.setTag(R.drawable.chat_more_bt);
			faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
			faceTriggerView.setTag(R.drawable.chat_expression_bt);
			break;

		case R.id.tv_del_cancel:

			if (messages != null && messages.size() > 0) {
				chatDb.setChatLogSoftDelete(chatGroupGuid + "@GroupChat", false);
			}

			if (AppConfig.isDeleteMode) {
				AppConfig.isDeleteMode = false;
				inputAllLayout.setVisibility(View.VISIBLE);
				delLayout.setVisibility(View.GONE);
				delCancelView.setVisibility(View.GONE);
				delSelAllView.setVisibility(View.GONE);
				exitButton.setVisibility(View.VISIBLE);
				editGroupButton.setVisibility(View.VISIBLE);
				chatAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.tv_del_sel_all:
			if (AppConfig.isDeleteMode) {
				// Marks every row selected. Rows are only removed when rl_show_del is pressed.
				for (int i = 0; i < messages.size(); i++) {
					messages.get(i).setIsSel("true");
				}
				chatAdapter.notifyDataSetChanged();

			}
			break;
		case R.id.rl_show_del:
			if (AppConfig.isDeleteMode) {
				for (int i = 0; i < messages.size(); i++) {
					if (Boolean.parseBoolean(messages.get(i).getIsSel())) {
						Logger.info(tag, "listMsg.get(i).getUuid(): "
								+ messages.get(i).getUuid());
						chatDb.deleteChatByUuid(messages.get(i).getUuid());
						messages.remove(i);
						// 删除后从头重新检查
						i = -1;
					}
				}
				chatAdapter.notifyDataSetChanged();

			}
			break;
		}

	}

	/**
	 * 处理拍照和图库选择的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		XMPPConnection connection;
		// The network check runs for every request code, including a cancelled pick. Offline,
		// pending gallery selections are dropped and nothing is stored.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext(), false)) {
			ToastUtil.showToastThrottled(getApplicationContext(), "网络连接出错，图片发送失败！",
					toastInterval);
			if (AppConfig.selectedImagePaths.size() > 0) {
				AppConfig.selectedImagePaths.clear();
			}
			return;
		} else {
			connection = XmppTool.getInstance().getConnection();
			if (!connection.isConnected() || !connection.isAuthenticated()) {
				// The reconnect broadcast does not wait for a result, so the sends below go ahead
				// with the current connection state.
				reconnectIfNeeded();
			}
		}

		switch (requestCode) {

		case 2:


			if (AppConfig.selectedImagePaths != null) {
				// The count is taken once, and each pass reads and then removes index 0, so the
				// selected list is consumed from the front. With three paths, three passes each
				// take the current head.
				int GalleryImageSize = AppConfig.selectedImagePaths.size();
				if (GalleryImageSize > 0) {
					for (int i = 0; i < GalleryImageSize; i++) {
						try {
							String path = AppConfig.selectedImagePaths.get(0);
							// Keeps only the part after AppPaths.imageDir, so imageDir + "a.jpg"
							// becomes "a.jpg" in the XML, while the full path goes to the message
							// and the upload.
							String imagePath = path.substring(path.indexOf(AppPaths.imageDir) + AppPaths.imageDir.length());

							String xmlMessage = MessageTextUtil.buildGroupImageMessageXml(imagePath, null, DateUtil.currentDateTime());
							String uuid = UUID.randomUUID().toString().toUpperCase();

							// 发送消息
							chatDb.insertChatMessage(chatGroupGuid.split("@")[0], DateUtil.currentDateTime(), xmlMessage,
									1, 13, userName, uuid);
							chatDb.updateChatLog(this.groupName, chatGroupGuid + "@GroupChat", xmlMessage,
									DateUtil.currentDateTime(), 0, userName, uuid);

							IMMessage m = new IMMessage(userName, xmlMessage,
									DateUtil.currentDateTime(), userName, path, 1);
							m.setUuid(uuid);
							m.setStatues(13);
							messages.add(m);
							chatAdapter.notifyDataSetChanged();
							listView.setSelection(listView.getCount() - 1);

							AppConfig.selectedImagePaths.remove(0);
							sendGroupFile(imagePath, path, uuid, m);

						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "图片发送失败，程序可能没有权限读取该图片",
									0).show();
							AppConfig.selectedImagePaths.clear();
							break;
						}
					}
				}
				// Set whenever the selection list exists, even when it was empty.
				AppConfig.galleryResultHandled = true;
			}

			break;

		case 1:
			if (AppConfig.cameraPhotoPath == null) {
				Intent startIntent = new Intent(IMChatGroupActivity.this, SplashActivity.class);
				ToastUtil.showToastThrottled(getApplicationContext(), "内存不足，程序重启中...",
						toastInterval);
				startActivity(startIntent);
				finish();
				break;
			}

			photoFile = new File(AppConfig.cameraPhotoPath);
			// length() is 0 for a missing or empty file, so either case returns here without a
			// message.
			if (photoFile == null || photoFile.length() <= 0) {
				return;
			}

			if (!photoFile.exists()) {
				Toast.makeText(getApplicationContext(), "获取照片失败", Toast.LENGTH_SHORT).show();
				break;
			}

			// 对原图进行压缩
			byte[] bytesAmrFile = compressImageBytes(AppPaths.imageDir + photoFileName);
			if (bytesAmrFile == null) {
				ToastUtil
				.showToastThrottled(amApp, "照片处理出错！", toastInterval);
				return;
			}

			String xmlMessage = MessageTextUtil.buildGroupImageMessageXml(photoFileName, null, DateUtil.currentDateTime());
			String uuid = UUID.randomUUID().toString().toUpperCase();

			// 发送消息
			chatDb.insertChatMessage(chatGroupGuid.split("@")[0], DateUtil.currentDateTime(), xmlMessage,
					1, 13, userName, uuid);
			chatDb.updateChatLog(this.groupName, chatGroupGuid + "@GroupChat", xmlMessage,
					DateUtil.currentDateTime(), 0, userName, uuid);

			IMMessage m = new IMMessage(userName, xmlMessage,
					DateUtil.currentDateTime(), userName, photoFile.getAbsolutePath(),
					1);
			m.setUuid(uuid);
			m.setStatues(13);
			messages.add(m);
			chatAdapter.notifyDataSetChanged();
			listView.setSelection(listView.getCount() - 1);
			// Photos are uploaded from the compressed bytes in memory, while gallery images go by
			// file path through sendGroupFile.
			sendGroupImageBytes(photoFileName, bytesAmrFile, uuid, m);
			break;
		default:
			break;
		}

	}

	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.action.message");
		// The priority only affects ordered broadcasts, where this receiver is placed ahead of
		// lower-priority receivers for im.action.message.
		filter.setPriority(999);
		getApplicationContext().registerReceiver(messageReceiver, filter);
		receiverRegistered = true;
	}

	public static void showKeyBoard(View edit) {
		// A zero-delay Timer runs the task at once on the Timer's own thread, not the caller's.
		new Timer().schedule(new ShowKeyboardTask(edit), 0);
	}

	/**
	 * 拼接文件消息的xml
	 */
	String buildSaveFileMessageXml(SaveFileMessageInfo info,
			String sendtype, int soundSeconds, String messageFileName) {
		String guid = info.getMessageGuid();
		String dateTime = info.getMessageSendDateTime();
		StringBuffer sb = new StringBuffer();
		sb.append("<message>");
		if (info.getMessageGuid() != null) {
			sb.append("<messageGuid>" + guid + "</messageGuid>");
		}
		if (dateTime != null) {
			sb.append("<messageSendDateTime>" + dateTime + "</messageSendDateTime>");
		}
		sb.append("<messageType>" + sendtype + "</messageType>");
		sb.append("<messageContent>" + info.getMessageContent() + "</messageContent>");
		sb.append("<messageFileGuid>" + info.getMessageFileGuid() + "</messageFileGuid>");
		sb.append("<messageFileSize>" + info.getMessageFileSize() + "</messageFileSize>");
		if (soundSeconds != -1) {
			sb.append("<messageFileSoundSeconds>" + soundSeconds
					+ "</messageFileSoundSeconds>");
		}
		sb.append("<messageFileName>" + messageFileName + "</messageFileName>");
		sb.append("<messageFileUrl>" + info.getMessageFileUrl() + "</messageFileUrl>");
		sb.append("<messageDirect>send</messageDirect>");
		sb.append("<MaxMessageCount>" + info.getMaxMessageCount() + "</MaxMessageCount>");
		sb.append("<messageResult>success</messageResult>");
		sb.append("</message>");
		Logger.info(tag, "makeXmlString() SaveFileMessage == " + sb.toString());
		return sb.toString();
	}

	/**
	 * Hands the text send to the single-thread executor, so it runs off the main thread and after
	 * any earlier queued sends.
	 */
	private void submitGroupText(String groupName, String roomGuid, IMMessage msg, String uuid,
			String text) {
		executor.submit(new SendGroupTextRunnable(this, groupName, roomGuid, text,
				uuid, msg));
	}

	private void sendGroupFile(String fileName, String filePath, String uuid,
			IMMessage message) {
		// Offline, no upload starts. The row is set to status 11 in the database and in memory,
		// and the list is refreshed.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			chatDb.updateChatMessage(chatGroupGuid.split("@")[0], message.getDate(), message.getMsg(),
					1, userName, 11, uuid);
			message.setStatues(11);
			chatAdapter.notifyDataSetChanged();
			return;
		}
		if (chatGroupGuid != null) {
			new GroupImageUploadTask(this, filePath, uuid, fileName, message).execute();
		} else {
			chatDb.updateChatMessage(chatGroupGuid.split("@")[0], message.getDate(), message.getMsg(),
					1, userName, 11, uuid);
			message.setStatues(11);
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Like sendGroupFile, but it uploads bytes already in memory. Camera photos and image resends
	 * use it.
	 */
	private void sendGroupImageBytes(String fileName, byte[] imageBytes, String uuid, IMMessage msg) {
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			chatDb.updateChatMessage(chatGroupGuid.split("@")[0], msg.getDate(), msg.getMsg(),
					1, userName, 11, uuid);
			msg.setStatues(11);
			chatAdapter.notifyDataSetChanged();
			return;
		}
		if (chatGroupGuid != null) {
			new GroupImageResendTask(this, uuid, fileName, imageBytes, msg).execute();
		} else {
			chatDb.updateChatMessage(chatGroupGuid.split("@")[0], msg.getDate(), msg.getMsg(),
					1, userName, 11, uuid);
			msg.setStatues(11);
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 语音文件上传到服务器
	 */
	protected void sendVoiceFile(String voiceFileName, File voiceFile, int length, String uuid,
			String amrFileName, IMMessage message) {

		// Same offline handling as the image paths. Online, the upload task receives the duration
		// in seconds and the file for the voice row.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			chatDb.updateChatMessage(chatGroupGuid.split("@")[0], message.getDate(), message.getMsg(),
					1, userName, 11, uuid);
			message.setStatues(11);
			chatAdapter.notifyDataSetChanged();
			return;
		}
		if (chatGroupGuid != null) {
			new UploadVoiceTask(this, uuid, voiceFileName, length, voiceFile, message, amrFileName)
			.execute();
		}
	}

	/**
	 * Reads the whole file into an array sized by available(). If the stream cannot be opened, it
	 * returns null and the stream is closed in every case.
	 */
	byte[] readFileToBytes(File file) {
		byte[] bytesVoiceFile = null;
		FileInputStream fInputFile = null;
		try {
			fInputFile = new FileInputStream(file.getAbsolutePath());
			bytesVoiceFile = new byte[fInputFile.available()];
			fInputFile.read(bytesVoiceFile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fInputFile != null) {
				try {
					fInputFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bytesVoiceFile;
	}

	/**
	 * Returns null when ImageUtil cannot compress the file; otherwise it writes the bytes over the
	 * source file and returns them. A failed write only sets writeSuccess, and the bytes are still
	 * returned.
	 */
	private byte[] compressImageBytes(String albumImagePath) {
		// 压缩图片
		long startCompress = System.currentTimeMillis();
		byte[] bytesAmrFile = ImageUtil.compressFileToBytes(albumImagePath,
				true);
		if (bytesAmrFile != null) {

			long costTime = System.currentTimeMillis() - startCompress;
			Logger.info(tag, "costTime = " + costTime);
			File file = new File(albumImagePath);
			BufferedOutputStream output = null;
			try {
				output = new BufferedOutputStream(new FileOutputStream(file));
				output.write(bytesAmrFile);
				writeSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
				writeSuccess = false;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bytesAmrFile;
	}

	/**
	 * Builds a "readed" notice whose content is the given user name, stamped with the current
	 * time.
	 */
	final String buildReadedMessage(String toUser) {
		String username = toUser;
		String dateTime = DateUtil.currentDateTime();
		String msgGuid = null;
		String msgType = "readed";
		StringBuffer sb = new StringBuffer();
		sb.append("<message>");
		sb.append("<messageGuid>" + msgGuid + "</messageGuid>");
		sb.append("<messageSendDateTime>" + dateTime + "</messageSendDateTime>");
		sb.append("<messageType>" + msgType + "</messageType>");
		sb.append("<messageContent>" + username + "</messageContent>");
		sb.append("</message>");
		return sb.toString();
	}

	@Override
	public void onItemSelected(int position) {
		Logger.info(tag, "position: " + position);
		// The name is taken from the sendRealUserName element of the tapped row's XML. The input
		// is then prefilled as "回复name: " with the cursor at the end, and the keyboard is shown.
		String toUser = messages.get(position).getMsg();
		toUser = MessageTextUtil.substringBetween(toUser, "<sendRealUserName>", "</sendRealUserName>");

		inputEdit.setText("回复" + toUser + ": ");
		inputEdit.requestFocus();
		inputEdit.setSelection(inputEdit.getText().toString().length());
		showKeyBoard(inputEdit);
	}

	/**
	 * 重发失败的消息
	 */
	@Override
	public void onMessageSelected(IMMessage message, String type) {
		// Without a network, or with a null message or type, nothing changes and the row keeps its
		// current status.
		if (message == null || type == null || !NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			return;
		}
		String uuid = message.getUuid();
		// The row goes back to status 13 in the database and in memory before the resend starts,
		// so the list shows the new attempt at once.
		chatDb.updateStatuesByUuid(13, uuid);
		message.setStatues(13);
		// Normal transcript mode keeps the list from jumping to the bottom when an older row is
		// resent.
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		chatAdapter.notifyDataSetChanged();
		String messageXml = message.getMsg();
		System.out.println("重新发送：" + messageXml);
		if ("groupMessage".equalsIgnoreCase(type)) {
			sendFlag = 1;
			String groupName = MessageTextUtil.substringBetween(messageXml, "<roomName>", "</roomName>");
			String text = MessageTextUtil.substringBetween(messageXml, "<messageContent>", "</messageContent>");
			submitGroupText(groupName, chatGroupGuid.split("@")[0], message, uuid, text);
		} else if ("groupImage".equalsIgnoreCase(type)) {
			// The stored XML must contain both messageFileName tags; otherwise the computed bounds
			// make substring throw.
			String fileName = messageXml.substring(messageXml.indexOf("<messageFileName>")
					+ "<messageFileName>".length(), messageXml.indexOf("</messageFileName>"));
			byte[] bytes = ImageUtil.readFileBytes(AppPaths.imageDir + fileName);
			if (bytes == null) {
				ToastUtil
				.showSingleToast(getApplicationContext(), "图片读取出错！");
				// 更新消息发送状态
				chatDb.updateStatuesByUuid(11, uuid);
				message.setStatues(11);
				chatAdapter.notifyDataSetChanged();
			} else {
				sendFlag = 1;
				sendGroupImageBytes(fileName, bytes, uuid, message);

			}
		} else if ("groupSound".equalsIgnoreCase(type)) {
			String sec = messageXml.substring(
					messageXml.indexOf("<messageFileSoundSeconds>")
					+ "<messageFileSoundSeconds>".length(),
					messageXml.indexOf("</messageFileSoundSeconds>"));
			String amrName = messageXml.substring(messageXml.indexOf("<messageFileName>")
					+ "<messageFileName>".length(), messageXml.indexOf("</messageFileName>"));
			// .amr文件存储路径
			File amrFile = new File(AppPaths.voiceDir + amrName);
			sendFlag = 1;
			// parseInt throws if the seconds element does not hold digits. The same file name is
			// passed both as the upload name and as the amr file name.
			sendVoiceFile(amrName, amrFile, Integer.parseInt(sec), uuid, amrName, message);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the current chat target while paused pairs with onResume setting it back to
		// this group.
		AppConfig.currentChatTarget = null;
		if (!TextUtils.isEmpty(chatGroupGuid)) {
			chatDb.updateChatLogTag(chatGroupGuid + "@GroupChat", 0);
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (chatAdapter != null) {
			chatAdapter.stopPlaying();
		}
		// Restores normal audio routing and stops proximity updates, undoing any in-call mode the
		// sensor switched on during playback.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.finishGroupChat) {
			AppConfig.finishGroupChat = false;
			// finish() does not return early, so the rest of onResume still runs on this pass.
			finish();
		}

		if (AppConfig.groupMembersChanged) {
			AppConfig.groupMembersChanged = false;
			groupMembers = chatDb.getTopicUserNames(chatGroupGuid);
			// The old header is removed before loadChatHistory adds a new one with the updated
			// member list, which avoids a second header.
			listView.removeHeaderView(timeHeaderView);
			loadChatHistory();
			groupName = chatDb.getTopicName(chatGroupGuid);
			titleView.setText(groupName);
		}
		if (!AppConfig.isForeground) {
			AppConfig.isForeground = true;
		}
		if (AppConfig.groupNameChanged) {
			groupName = chatDb.getTopicName(chatGroupGuid);
			titleView.setText(groupName);
			AppConfig.groupNameChanged = false;
			titleName = groupName;
		}
		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
		}
		// This group becomes the current chat target and the proximity listener is registered;
		// onPause reverses both.
		AppConfig.currentChatTarget = chatGroupGuid;
		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
		// A new thread is started on every resume to handle pending messages.
		new SendPendingMessageThread(this).start();
	}

	@Override
	protected void onDestroy() {
		clearTempState();

		// Unregisters with the application context, matching registration. Shutting down the
		// executor lets queued text sends finish but accepts no new ones.
		if (receiverRegistered) {
			getApplicationContext().unregisterReceiver(messageReceiver);
			receiverRegistered = false;
		}
		if (executor != null) {
			executor.shutdown();
		}
		if (chatAdapter != null) {
			chatAdapter.release();
		}
		super.onDestroy();
	}

	private void startSdCardCheck() {
		new SdCardCheckThread(this).start();
	}

	@Override
	protected void onStart() {
		// The SD card check thread starts before super.onStart, on every start.
		startSdCardCheck();
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// Foreground state is recomputed from the application, since leaving this screen may or
		// may not leave the app.
		AppConfig.isForeground = amApp.isRunningForeground();

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only proximity events with values are used. A reading equal to the sensor's maximum
		// range counts as far and anything smaller as near.
		if(null == event.values || event.sensor.getType() != Sensor.TYPE_PROXIMITY){
			return;
		}
		sensorValue = event.values[0];
		Logger.info("tag", "-->  " + sensorValue + "  |  " + proximitySensor.getMaximumRange());
		if (sensorValue == proximitySensor.getMaximumRange()) {//手机离开了耳边
			audioManager.setMode(AudioManager.MODE_NORMAL);
		} else {//手机放置在了耳边
			audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSelectModeChanged(boolean isDel) {
		Logger.info(tag, "isDel: " + isDel);
		// Delete mode swaps the input area and header buttons for the delete bar. The other branch
		// restores the same views that back and cancel restore.
		if (isDel) {
			inputAllLayout.setVisibility(View.GONE);
			delLayout.setVisibility(View.VISIBLE);
			delSelAllView.setVisibility(View.VISIBLE);
			delCancelView.setVisibility(View.VISIBLE);
			exitButton.setVisibility(View.GONE);
			editGroupButton.setVisibility(View.GONE);

			// 关闭键盘
			IMChatGroupActivity.closeKeyBoard(inputEdit);
		} else {
			inputAllLayout.setVisibility(View.VISIBLE);
			delLayout.setVisibility(View.GONE);
			delSelAllView.setVisibility(View.GONE);
			delCancelView.setVisibility(View.GONE);
			exitButton.setVisibility(View.VISIBLE);
			editGroupButton.setVisibility(View.VISIBLE);
		}
	}

	public static void closeKeyBoard(View editText) {
		new Timer().schedule(new HideKeyboardTask(editText), 0);
	}

	@Override
	public void onRefresh() {
		// The history load is posted to BaseActivity's handler with a 1500 ms delay. finishRefresh
		// stops the pull indicator afterwards.
		getHandler().postDelayed(new LoadHistoryRunnable2(this), 1500);
	}

	final void finishRefresh() {
		// Stops the refresh animation and stamps the header with the current time.
		listView.stopRefresh();
		listView.setRefreshTime(DateUtil.currentDateTime());
	}

	final void reconnectIfNeeded() {
		// Only sends the reconnect broadcast when AppConfig allows it. The caller does not wait
		// for the connection.
		if (AppConfig.reconnectEnabled) {
			sendBroadcast(new Intent("im.intent.action.reconnect"));
		}
	}

}
