/*
 * Runs a one-to-one chat screen: it reads the partner and the local user from intent extras and
 * loads recent messages from ChatDbOperate into a ChatAdapter. It also sends text, image and voice
 * messages and resends ones the user picks. Each outgoing message is written to the database as an
 * XML-like string under a fresh uppercase UUID with status 13, appended to the shared messages
 * list, and then handed to an upload task or to the single-thread executor, which later update the
 * same row by that UUID. The input bar switches between keyboard, emoji pager, attachment panel
 * and press-to-talk, and it tracks the active mode through drawable ids stored as view tags.
 * onCreate must call initChatData before initViews, which needs remoteUser for the title and
 * draft, and initViews before loadChatHistory, which needs listView and imageDialog. Lifecycle
 * callbacks register the broadcast receiver, drive the proximity sensor for earpiece audio and
 * save a draft on exit.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.MainFragmentActivity;
import com.quarolin.magicsales.activity.SplashActivity;
import com.quarolin.magicsales.adpter.ChatAdapter;
import com.quarolin.magicsales.adpter.MessageActionCallback;
import com.quarolin.magicsales.bean.FriendInfo;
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
import com.quarolin.magicsales.request.MessageParser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.expression.ExpressionPagerToolToc;
import com.quarolin.magicsales.util.xmpp.XmppTool;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.SmiliesEditText;
import com.quarolin.magicsales.view.XListView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPConnection;

/**
 * The activity is its own click, sensor, message-action and list-refresh listener, so many
 * callbacks below are told apart by view id or sensor type rather than by separate listener
 * objects.
 */
@Deprecated
public class IMChatActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        MessageActionCallback, RefreshLoadListener {
    private static final String TAG = "IMChatActivity";
    static int pageSize = 10;

    private String inputText;
    private boolean fromCard;
    /**
     * xhUserGuid is refilled from the friend record on each send, gallery or photo click; an empty
     * value makes those clicks show a permission toast and do nothing else.
     */
    private String xhUserGuid, friendGuid, remarkName;
    String localUserName;
    String remoteName;
    String remoteUser;
    private Intent notificationIntent;
    private FriendInfo friendInfo;

    /**
     * Index of the visible emoji page. It is valid from 0 to 5, matching the six dot views; any
     * other value makes highlightFacePoint and unhighlightFacePoint change no dot.
     */
    int facePageIndex = 0;
    private LinearLayout inputLayout;

    ImageView faceButton, attachButton;
    ImageView sendButton;
    SmiliesEditText inputEdit;
    LinearLayout moreContainer;
    RelativeLayout faceContainer;
    XListView listView;
    Button pressTalkButton;
    private XshApplication application;
    ChatDbOperate database;
    MessageParser sessionStore;
    private ViewPager facePager;
    private ImageView facePoint0;
    private ImageView facePoint1;
    private ImageView facePoint2;
    private ImageView facePoint3;
    private ImageView facePoint4;
    private ImageView facePoint5;
    ImageView voiceSwitchButton;
    /**
     * Throttle interval in milliseconds passed to ToastUtil.showToastThrottled by the photo,
     * network and picture-processing toasts.
     */
    static public long toastDuration = 2000;
    private TextView titleView;
    private ExecutorService executor;

    private ChatMessageReceiver messageReceiver;
    /**
     * Set only after registerReceiver succeeds and cleared after unregistering, so onDestroy
     * unregisters at most once for each registration.
     */
    private boolean receiverRegistered = false;
    Chat xmppChat;
    /**
     * This handler posts the delayed MarkSendFailedRunnable for offline-queued text; onLoadMore
     * uses the base class handler from getHandler() instead.
     */
    Handler handler = new Handler(new ChatMessageHandler(this));


    ChatAdapter chatAdapter;

    private AudioManager audioManager = null;

    /**
     * Public and static so other classes can read it; this class only assigns 1, just before each
     * resend path in onMessageSelected.
     */
    public static int sendFlag = 0;
    private SensorManager sensorManager = null;
    private Sensor proximitySensor = null;
    private float lastSensorValue;
    long lastActiveTime;
    boolean pendingHistory = false;
    String pendingText;
    /**
     * Written by saveImageToFile: true after the compressed bytes are written back, false when
     * that write throws; it is left unchanged when compression returns null.
     */
    boolean saveSuccess = true;
    ChatManager chatManager;
    long toastDelay;
    /**
     * Static, so the name chosen in takePhoto can still be read in onActivityResult after the
     * camera returns, alongside the full path kept in AppConfig.photoPath.
     */
    private static String photoFileName;
    AlertDialog imageDialog;
    ImageView photoView;
    AmrRecorder voiceRecorder;

    /**
     * The same list instance is handed to ChatAdapter, so appending here and then calling
     * notifyDataSetChanged is how new rows appear; the top row is at index 0 and new sends go at
     * the end.
     */
    List<IMMessage> messages;
    private final int fileRequestCode = 120;
    private final int imageRequestCode = 121;
    private final int soundRequestCode = 100;
    private File photoFile;

    /**
     * Registered on the application context, so onDestroy must unregister through the same
     * context. The high priority lets this receiver see ordered "im.action.message" broadcasts
     * before lower-priority receivers.
     */
    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("im.action.message");
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        getApplicationContext().registerReceiver(messageReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Queued on the single-thread executor, so ResendPendingRunnable runs only after every task
     * submitted earlier, such as InitChatRunnable or a pending SaveMessageRunnable.
     */
    final void submitReconnectTask() {
        executor.submit(new ResendPendingRunnable(this));
    }

    /**
     * This only fires a broadcast and does not wait for a connection; callers go on sending right
     * away, and nothing happens at all when AppConfig.reconnectEnabled is false.
     */
    final void reconnectIfNeeded() {
        if (AppConfig.reconnectEnabled) {
            sendBroadcast(new Intent("im.intent.action.reconnect"));
        }
    }

    /**
     * Ends the list's refresh animation and stamps the current date-time as the last refresh time
     * shown by XListView.
     */
    final void onRefreshComplete() {
        listView.stopRefresh();
        listView.setRefreshTime(DateUtil.currentDateTime());
    }

    /**
     * Called from onStart, so a new CreateDirsThread starts every time the activity becomes
     * visible, not just once.
     */
    private void startLoadThread() {
        new CreateDirsThread(this).start();
    }

    /**
     * Builds the outgoing file-message body by plain concatenation, inserting values as they are.
     * Guid and date are left out when null, the sound-seconds tag only when soundTime is -1, and
     * direction and result are fixed to send and success. For example, guid "A1", type "sound",
     * soundTime 5 and fileName "v.amr" give <message><messageGuid>A1</messageGuid>…
     * <messageFileSoundSeconds>5</messageFileSoundSeconds><messageFileName>v.amr</messageFileName>…
     * <messageResult>success</messageResult></message>.
     */
    String buildFileMessageXml(SaveFileMessageInfo saveFileInfo, String type, int soundTime, String fileName) {
        String uuid = saveFileInfo.getMessageGuid();
        String date = saveFileInfo.getMessageSendDateTime();
        StringBuffer sb = new StringBuffer();

        // 发送消息
        sb.append("<message>");
        if (saveFileInfo.getMessageGuid() != null) {
            sb.append("<messageGuid>" + uuid + "</messageGuid>");
        }
        if (date != null) {
            sb.append("<messageSendDateTime>" + date + "</messageSendDateTime>");
        }
        sb.append("<messageType>" + type + "</messageType>");
        sb.append("<messageContent>" + saveFileInfo.getMessageContent() + "</messageContent>");
        sb.append("<messageFileGuid>" + saveFileInfo.getMessageFileGuid() + "</messageFileGuid>");
        sb.append("<messageFileSize>" + saveFileInfo.getMessageFileSize() + "</messageFileSize>");
        // -1 is the marker for "no duration", so non-voice callers must pass -1 to keep this tag
        // out.
        if (soundTime != -1)
            sb.append("<messageFileSoundSeconds>" + soundTime + "</messageFileSoundSeconds>");
        sb.append("<messageFileName>" + fileName + "</messageFileName>");
        sb.append("<messageFileUrl>" + saveFileInfo.getMessageFileUrl() + "</messageFileUrl>");
        // Getters appended without a null check become the literal text null inside their tags,
        // because Java string concatenation turns a null reference into "null".
        sb.append("<messageDirect>send</messageDirect>");
        sb.append("<MaxMessageCount>" + saveFileInfo.getMaxMessageCount() + "</MaxMessageCount>");
        sb.append("<messageResult>success</messageResult></message>");
        Logger.info(TAG, "makeXmlString() SaveFileMessage == " + sb.toString());
        return sb.toString();
    }

    /**
     * The gallery branch of onActivityResult calls this with the image file name as friendUser and
     * the full image path as txtMessage. When the network is up and remoteUser is set, all four
     * values go to ImageUploadTask, which runs asynchronously.
     */
    private void sendTextMessage(String friendUser, String txtMessage, String uuid, IMMessage fromHistory) {
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) { // 有网络
            if (remoteUser == null) {
                database.updateChatMessage(remoteUser.split("@")[0], fromHistory.getDate(), fromHistory.getMsg(), 1,
                        localUserName, 11, uuid);
                fromHistory.setStatues(11);
                chatAdapter.notifyDataSetChanged();
            } else {
                new ImageUploadTask(this, txtMessage, uuid, friendUser, fromHistory).execute();
            }
        } else { // 无网络
            // Offline path: the database row is found by partner id, date and stored text and set
            // to status 11. The same status is then mirrored on the in-memory message, so the
            // adapter redraws without reloading the list.
            database.updateChatMessage(remoteUser.split("@")[0], fromHistory.getDate(), fromHistory.getMsg(), 1,
                    localUserName, 11, uuid);
            fromHistory.setStatues(11);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The single-thread executor runs these sends one at a time in submission order, behind any
     * earlier InitChatRunnable or ResendPendingRunnable.
     */
    private void submitMessageSend(String userId, String messageText, String uuid, String messageType, IMMessage fromHistory) {
        executor.submit(new SaveMessageRunnable(this, userId, messageText, uuid, messageType, fromHistory));
    }

    /**
     * Online sends pass the already-read image bytes straight to SendImageTask. Offline sends get
     * the same status-11 treatment as sendTextMessage.
     */
    private void sendImageMessage(String fileName, byte[] fileData, String uuid, IMMessage fromHistory) {
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) { // 有网络
            if (remoteUser == null) {
                database.updateChatMessage(remoteUser.split("@")[0], fromHistory.getDate(), fromHistory.getMsg(), 1,
                        localUserName, 11, uuid);
                fromHistory.setStatues(11);
                chatAdapter.notifyDataSetChanged();
            } else {
                new SendImageTask(this, uuid, fileName, fileData, fromHistory).execute();
            }
        } else { // 无网络
            database.updateChatMessage(remoteUser.split("@")[0], fromHistory.getDate(), fromHistory.getMsg(), 1,
                    localUserName, 11, uuid);
            fromHistory.setStatues(11);
            chatAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The buffer is sized from in.available() and filled by one read call. Errors are printed
     * rather than thrown: the method returns null when the file cannot be opened, and otherwise
     * the allocated buffer.
     */
    byte[] readFileBytes(File file) {
        FileInputStream in = null;
        byte[] cbuf = null;
        try {
            in = new FileInputStream(file.getAbsolutePath());
            cbuf = new byte[in.available()];
            in.read(cbuf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null result means nothing was read; callers must check it before sending.
        return cbuf;
    }

    /**
     * Compresses the image at filePath and overwrites that same file with the compressed bytes,
     * then returns those bytes for upload. When compression returns null, nothing is written and
     * null is returned. When the write fails, saveSuccess becomes false but the bytes are still
     * returned, so the caller sends them anyway.
     */
    private byte[] saveImageToFile(String filePath) {
        /**
         * 保存压缩后的图片到SD卡上
         */
        long stsrtTime = System.currentTimeMillis();
        byte[] imageData = null;
        // 将图片的地址编码成字节流(byte[])
        imageData = ImageUtil.compressFileToBytes(filePath, true);
        if (imageData != null) {
            Logger.info(TAG, "costTime = " + (System.currentTimeMillis() - stsrtTime));
            File file = new File(filePath);

            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bos.write(imageData);
                saveSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                saveSuccess = false;
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageData;
    }

    /**
     * Builds a read-receipt body of type "readed" whose content is the given userId, stamped with
     * the current date-time.
     */
    final String buildReadedXml(String userId) {
        StringBuffer sb = new StringBuffer();
        String uuid = null;
        sb.append("<message>");
        // uuid is a null local, so this tag always contains the text null, the same form the typed
        // text messages use.
        sb.append("<messageGuid>" + uuid + "</messageGuid>");
        sb.append("<messageSendDateTime>" + DateUtil.currentDateTime() + "</messageSendDateTime>");
        sb.append("<messageType>" + "readed" + "</messageType>");
        sb.append("<messageContent>" + userId + "</messageContent>");
        sb.append("</message>");

        return sb.toString();
    }

    /**
     * Resolves friendGuid, loads up to 20 stored messages, builds the adapter and the
     * non-selectable header row, and scrolls to the bottom. It reads listView, imageDialog,
     * remoteUser and localUserName, so initChatData and initViews must have run first.
     */
    private void loadChatHistory() {
        // friendGuid is looked up only when remoteUser contains "@im"; the profile query uses the
        // part before it, and a null result leaves friendGuid unset.
        if (remoteUser != null) {
            if (remoteUser.indexOf("@im") != -1) {
                String[] arr = database.getFriendProfile(remoteUser.substring(0, remoteUser.indexOf("@im")), "1");
                if (arr != null) {
                    friendGuid = arr[0];
                }
            }
        }

        Logger.info("IMChatActivity", "oUser.split(@)[0]: " + remoteUser.split("@")[0] + "    mUserName: " + localUserName);
        // Offset 0 with limit 20 fetches the first 20 rows as the database orders them for this
        // partner and local user.
        messages = database.findChatMessages(remoteUser.split("@")[0], localUserName, 0, 20);
        Logger.info("IMChatActivity", "listMsg:  " + messages.toString());
        // Reversed in place, so the row shown at the top is the last one the query returned; the
        // header time below reads index 0 after this reversal.
        Collections.reverse(messages);

        // The adapter receives imageDialog, which initPhotoDialog creates inside initViews; that
        // is why onCreate calls initViews before this method.
        chatAdapter = new ChatAdapter(this, messages, friendGuid, AppConfig.headIcon, imageDialog, true);
        chatAdapter.setListener(this);

        View view = View.inflate(this, R.layout.imchar_activity_top_time, null);
        TextView tv_imchat_time = (TextView) view
                .findViewById(R.id.tv_imchat_time);
        TextView tv_head_time = (TextView) view
                .findViewById(R.id.tv_head_time);

        // With no messages, the header shows the current time; otherwise it shows the time of the
        // top message.
        if (messages.size() == 0) {
            tv_head_time.setText(HttpDownloader.formatTime(DateUtil.currentDateTime()));
        } else {
            tv_head_time.setText(HttpDownloader.formatTime(messages
                    .get(0).getDate()));
        }

        // Account type 1 names the friend by remark name in the header sentence; every other type
        // uses the partner's display name.
        if (AppConfig.accountType == 1) {
            tv_imchat_time.setText("您已经添加了" + remarkName
                    + ", 你们现在可以对话啦!");
        } else {
            tv_imchat_time.setText("您已经添加了" + remoteName
                    + ", 你们现在可以对话啦!");
        }
        // 给listview添加头标题
        listView.addHeaderView(view, null, false);
        // 设置列表适配器
        listView.setAdapter(chatAdapter);

        // getCount includes the header view, so count - 1 selects the last message row; with no
        // messages it selects the header itself.
        listView.setSelection(listView.getCount() - 1);
    }

    /**
     * Reads who is being chatted with and who is chatting, then creates the executor, database,
     * parser and receiver. getIntent().getExtras() must be non-null here, so callers have to start
     * this activity with extras.
     */
    private void initChatData() {
        // 聊天人
        fromCard = getIntent().getExtras().getBoolean("cardThanks");
        // With "cardThanks" set, the partner comes from "xhUserName" and "realName" and no remark
        // name is read; otherwise from "first", "third" and "seven".
        if (fromCard) {
            remoteUser = getIntent().getStringExtra("xhUserName");
            remoteName = getIntent().getStringExtra("realName");
        } else {
            // 聊天人
            remoteUser = getIntent().getStringExtra("first");
            remoteName = getIntent().getStringExtra("third");
            remarkName = getIntent().getStringExtra("seven"); // 备注名
            Logger.info(TAG, "oUser: " + remoteUser + " oUserName: " + remoteName);
        }

        // Notification ids are the partner's hashCode, so opening the chat removes that partner's
        // pending notification.
        if (remoteUser != null) {
            NotificationHelper.cancelNotification(getApplicationContext(), remoteUser.hashCode());
        }

        // 自己
        localUserName = getIntent().getStringExtra("second");
        // localUserName falls back from the "second" extra to AppConfig.userName, then to
        // the "username" preference, and may still end up null.
        if (TextUtils.isEmpty(localUserName)) {
            localUserName = AppConfig.userName;
        }
        if (TextUtils.isEmpty(localUserName)) {
            localUserName = SharedPrefsHelper.getStringPref(application, "username", null);
        }
        // Single-thread executor: every task submitted in this class runs one at a time, in
        // submission order.
        executor = Executors.newSingleThreadExecutor();
        // 初始化数据库
        database = new ChatDbOperate(this.getApplicationContext());
        sessionStore = new MessageParser();
        messageReceiver = new ChatMessageReceiver(this);
        // InitChatRunnable is the first task on the new executor, so it finishes before any send
        // queued later by the user.
        startInitTask();
    }

    /**
     * Restores the draft that saveDraft stored as the conversation's latest chat-log text, turning
     * emoji codes back into images through initDraftExpress.
     */
    private void loadDraft() {
        // 载入草稿
        database = new ChatDbOperate(getApplicationContext());
        // Looked up with the full remoteUser, including the part after "@", while message rows are
        // keyed by the part before it.
        String messageText = database.getLatestChatMsg(remoteUser, localUserName);
        if (!TextUtils.isEmpty(messageText)) { // 有草稿
            ExpressionPagerToolToc.initDraftExpress(inputEdit, messageText);
        }
    }

    /**
     * Only submits the runnable; the work it does runs on the executor thread after onCreate
     * returns.
     */
    private void startInitTask() {
        executor.submit(new InitChatRunnable(this));
    }

    /**
     * Binds every view and wires listeners. pressTalkButton must be found before initPhotoDialog
     * attaches the voice touch listener to it, and updateTitle needs the names set by
     * initChatData.
     */
    private void initViews() {
        listView = (XListView) findViewById(R.id.xlv_chat_listview);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        findViewById(R.id.bt_exit).setOnClickListener(this);
        listView.setOnItemClickListener(new HideKeyboardOnItemClick(this));

        // updateTitle falls back to splitting remoteUser, so remoteUser must be non-null when
        // neither remarkName nor remoteName is set.
        updateTitle();

        // Footer pull-loading is disabled; list gestures report to onRefresh and onLoadMore in
        // this class.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // ALWAYS_SCROLL keeps the list pinned to the newest row on each data change;
        // onMessageSelected switches to NORMAL so a resend does not jump the list.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        voiceSwitchButton = (ImageView) findViewById(R.id.iv_chat_voice_switch_btn);
        voiceSwitchButton.setOnClickListener(this);

        inputLayout = (LinearLayout) findViewById(R.id.ll_chat_input_layout);
        inputEdit = (SmiliesEditText) findViewById(R.id.et_chat_input_text);
        faceButton = (ImageView) findViewById(R.id.bt_chat_text_face_trigger);
        faceButton.setOnClickListener(this);
        attachButton = (ImageView) findViewById(R.id.bt_chat_text_attach_trigger);
        attachButton.setOnClickListener(this);
        sendButton = (ImageView) findViewById(R.id.bt_chat_text_send);
        sendButton.setOnClickListener(this);
        pressTalkButton = (Button) findViewById(R.id.bt_chat_press_talk);

        moreContainer = (LinearLayout) findViewById(R.id.ll_chat_more_container);
        findViewById(R.id.tv_chat_gallery).setOnClickListener(this);
        findViewById(R.id.tv_chat_photograph).setOnClickListener(this);

        initFacePoints();

        faceContainer = (RelativeLayout) findViewById(R.id.rl_chat_face_container);
        facePager = (ViewPager) findViewById(R.id.chat_face_viewpager);

        initPhotoDialog();
        bindInputListeners();
        // loadDraft runs after bindInputListeners, so InputTextWatcher is already attached when
        // the draft text is put into the edit box.
        loadDraft();
        initFacePager();
    }

    private void bindInputListeners() {
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * Creates the empty image dialog shared with ChatAdapter. The inflated show_photo2 view
     * supplies photoView and is also handed to the press-to-talk touch listener.
     */
    private void initPhotoDialog() {
        View imageView = View.inflate(this, R.layout.show_photo2, null);
        photoView = (ImageView) imageView.findViewById(R.id.iv2);
        imageDialog = new AlertDialog.Builder(this).create();
        VoiceRecordTouchListener touchListener = new VoiceRecordTouchListener(this, imageView);
        pressTalkButton.setOnTouchListener(touchListener);
    }

    /**
     * The six dots match emoji pages 0 to 5, as used by highlightFacePoint and
     * unhighlightFacePoint.
     */
    private void initFacePoints() {
        facePoint0 = (ImageView) findViewById(R.id.iv_chat_point0);
        facePoint1 = (ImageView) findViewById(R.id.iv_chat_point1);
        facePoint2 = (ImageView) findViewById(R.id.iv_chat_point2);
        facePoint3 = (ImageView) findViewById(R.id.iv_chat_point3);
        facePoint4 = (ImageView) findViewById(R.id.iv_chat_point4);
        facePoint5 = (ImageView) findViewById(R.id.iv_chat_point5);
    }

    private void initFacePager() {
        facePager.setOnPageChangeListener(new FacePageChangeListener(this));
    }

    /**
     * Marks the dot for the current facePageIndex; an index outside 0 to 5 matches no case and
     * changes nothing.
     */
    final void highlightFacePoint() {
        // 切换表情条目时候改变小点的状态
        switch (facePageIndex) {
            case 0:
                facePoint0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
            case 1:
                facePoint1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
            case 2:
                facePoint2.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
            case 3:
                facePoint3.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
            case 4:
                facePoint4.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
            case 5:
                facePoint5.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                break;
        }
    }

    /**
     * Must run while facePageIndex still holds the old page, as the emoji-button click does before
     * resetting it to 0; otherwise the wrong dot is cleared.
     */
    final void unhighlightFacePoint() {
        switch (facePageIndex) {
            case 0:
                facePoint0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
            case 1:
                facePoint1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
            case 2:
                facePoint2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
            case 3:
                facePoint3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
            case 4:
                facePoint4.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
            case 5:
                facePoint5.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                break;
        }

    }

    /**
     * Title priority: remark name, then display name, then the id before "@" in remoteUser.
     */
    private void updateTitle() {
        if (!TextUtils.isEmpty(remarkName)) {
            titleView.setText(remarkName);
        } else if (!TextUtils.isEmpty(remoteName)) {
            // The width limit applies only to the display-name branch; for example, a 1080 px wide
            // screen gives 1080 * 3 / 5 = 648 px.
            titleView.setMaxWidth(AppConfig.screenWidth * 3 / 5);
            titleView.setText(remoteName);
        } else {
            String[] data = remoteUser.split("@");
            titleView.setText(data[0]);
        }
    }

    /**
     * Send path used when the network is up but XMPP is not connected and authenticated. The
     * message is stored and shown locally with status 13 and not queued on the executor; a delayed
     * MarkSendFailedRunnable handles it instead.
     */
    private void sendTextFromInput() {
        if (remoteUser != null) {
            inputText = inputEdit.getText().toString().trim();
            // Whitespace-only input trims to empty, so it gets the prompt toast and the box is
            // cleared.
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.showSingleToast(getApplicationContext(), "请输入信息");
                inputEdit.setText("");
            } else {
                // 过滤出入的内容是否存在特殊字符
                if (inputText.contains("\n")) {
                    // Text with a line break is rejected here; sendInputMessage has no such check.
                    Toast.makeText(activityContext, "不可输入回车", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that MessageTextUtil flags as containing invalid XML characters is refused
                // before escaping or storing.
                if (MessageTextUtil.hasInvalidXmlChars(inputText)) {
                    ToastUtil.showSingleToast(getApplicationContext(), R.string.do_not_enter_special_characters);
                    return;
                }
                // 过滤出入的内容是否存在特殊字符
                if (inputText.contains("&")) {
                    // Order matters: "&" must be escaped first, or the "&" inside "&lt;" and
                    // "&gt;" would become "&amp;lt;". For example, "a<b&c" becomes "a&lt;b&amp;c".
                    inputText = inputText.replace("&", "&amp;");
                }
                // "<" and ">" are escaped after "&", so the resulting entities are not escaped a
                // second time.
                if (inputText.contains("<")) {
                    inputText = inputText.replace("<", "&lt;");
                }
                if (inputText.contains(">")) {
                    inputText = inputText.replace(">", "&gt;");
                }

                // The stored message body is built from the escaped text; the same string goes to
                // the message row, the chat log and the in-memory IMMessage, so the later status
                // updates that match on text find the row.
                StringBuffer sb = new StringBuffer();
                sb.append("<message>");
                sb.append("<messageGuid>" + null + "</messageGuid>");
                sb.append("<messageSendDateTime>" + DateUtil.currentDateTime() + "</messageSendDateTime>");
                sb.append("<messageType>" + "message" + "</messageType>");
                sb.append("<messageContent>" + inputText + "</messageContent>");
                sb.append("</message>");
                String messageInfo = sb.toString();
                // The uppercase UUID is the key that later status updates, resends and
                // MarkSendFailedRunnable use to find this message.
                String uuid = UUID.randomUUID().toString().toUpperCase();

                // 自己
                database.insertChatMessage(remoteUser.split("@")[0], DateUtil.currentDateTime(), messageInfo, 1, 13,
                        localUserName, uuid);

                // 对方
                database.updateChatLog(remoteName, remoteUser, messageInfo, DateUtil.currentDateTime(), 0,
                        localUserName, uuid);

                // The file path is null for plain text; uuid and status 13 are set right after
                // construction so the adapter draws the new row in that state.
                final IMMessage chat = new IMMessage(localUserName, messageInfo, DateUtil.currentDateTime(),
                        localUserName, null, 1);
                chat.setUuid(uuid);
                chat.setStatues(13);
                messages.add(chat);
                chatAdapter.notifyDataSetChanged();
                listView.setSelection(listView.getCount() - 1);
                inputEdit.setText("");
                // nextInt(8) returns 0 to 7, so the delay is 2 to 9 seconds; for example, 5 gives
                // (5 + 2) * 1000 = 7000 ms.
                Random random = new Random();
                int timeRandom = random.nextInt(8);
                handler.postDelayed(new MarkSendFailedRunnable(this, chat, uuid), (timeRandom + 2) * 1000);
            }
        }
    }

    /**
     * Send path used when XMPP is connected: the message is stored and shown with status 13, then
     * the escaped text is queued as a SaveMessageRunnable on the executor.
     */
    private void sendInputMessage() {
        if (remoteUser != null) {
            inputText = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.showSingleToast(getApplicationContext(), "请输入信息");
                inputEdit.setText("");
            } else {
                // 过滤出入的内容是否存在特殊字符
                if (MessageTextUtil.hasInvalidXmlChars(inputText)) {
                    // Same invalid-XML filter as sendTextFromInput; the text is escaped in the
                    // same order afterwards.
                    ToastUtil.showSingleToast(getApplicationContext(), R.string.do_not_enter_special_characters);
                    return;
                }

                // 过滤出入的内容是否存在特殊字符
                if (inputText.contains("&")) {
                    inputText = inputText.replace("&", "&amp;");
                }
                if (inputText.contains("<")) {
                    inputText = inputText.replace("<", "&lt;");
                }
                if (inputText.contains(">")) {
                    inputText = inputText.replace(">", "&gt;");
                }

                StringBuffer sb = new StringBuffer();
                sb.append("<message>");
                sb.append("<messageGuid>" + null + "</messageGuid>");
                sb.append("<messageSendDateTime>" + DateUtil.currentDateTime() + "</messageSendDateTime>");
                sb.append("<messageType>" + "message" + "</messageType>");
                sb.append("<messageContent>" + inputText + "</messageContent>");
                sb.append("</message>");
                String messageInfo = sb.toString();
                String uuid = UUID.randomUUID().toString().toUpperCase();

                // 自己
                database.insertChatMessage(remoteUser.split("@")[0], DateUtil.currentDateTime(), messageInfo, 1, 13,
                        localUserName, uuid);

                // 对方
                database.updateChatLog(remoteName, remoteUser, messageInfo, DateUtil.currentDateTime(), 0,
                        localUserName, uuid);

                final IMMessage chat = new IMMessage(localUserName, messageInfo, DateUtil.currentDateTime(),
                        localUserName, null, 1);
                chat.setUuid(uuid);
                chat.setStatues(13);
                messages.add(chat);
                chatAdapter.notifyDataSetChanged();
                listView.setSelection(listView.getCount() - 1);
                inputEdit.setText("");

                // remoteUser must contain "@im"; indexOf would return -1 otherwise and substring
                // would throw. The runnable receives the escaped text, not the XML body.
                submitMessageSend(remoteUser.substring(0, remoteUser.indexOf("@im")), inputText, uuid, "message", chat);
            }
        }
    }

    /**
     * Hides both panels and the soft keyboard; callers then make the one panel they want visible.
     */
    private void hideInputPanels() {
        moreContainer.setVisibility(View.GONE);
        faceContainer.setVisibility(View.GONE);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Request code 2 is the one handled by the multi-image branch of onActivityResult.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(this, ChooseMainActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * The camera is launched only when external storage is mounted and the system does not report
     * low memory. The output file is named from the current milliseconds, for example 12345.jpg,
     * inside AppPaths.imageDir.
     */
    private void takePhoto() {
        if (StorageUtil.isExternalStorageMounted()) {
            boolean isLowMemory = isLowMemory();
            if (isLowMemory) {
                ToastUtil.showSingleToast(getApplicationContext(), R.string.lowMemory);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name goes into the static photoFileName and the full path into
                // AppConfig.photoPath, so onActivityResult can find the photo after the camera
                // returns.
                photoFileName = System.currentTimeMillis() + ".jpg";

                photoFile = new File(AppPaths.imageDir + photoFileName);
                AppConfig.photoPath = photoFile.getAbsolutePath();
                intent.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera write the full image to photoFile; the result
                // branch reads it from there rather than from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else {
            ToastUtil.showToastThrottled(getApplicationContext(), "请先挂载SD卡", toastDuration);
        }
    }

    /**
     * Returns the system lowMemory flag as is; the logs show sizes in KiB, since >> 10 divides
     * bytes by 1024, for example 2097152 bytes becomes 2048k.
     */
    private boolean isLowMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        Logger.info(TAG, "系统剩余内存:" + (outInfo.availMem >> 10) + "k");
        Logger.info(TAG, "系统是否处于低内存运行：" + outInfo.lowMemory);
        Logger.info(TAG, "当系统剩余内存低于" + (outInfo.threshold >> 10) + "k 时就看成低内存运行");
        return outInfo.lowMemory;
    }

    /**
     * Saves the typed text as the conversation's latest chat-log entry, or restores the last real
     * message when an earlier draft is now empty. The edit box tag makes this run only once per
     * activity, even though onBackPressed or the exit button and then onDestroy all call it.
     */
    private void saveDraft() {
        if (inputEdit != null && inputEdit.getTag() == null) {
            // 生成草稿时防止多次调用
            String text = inputEdit.getText().toString(); // 获取编辑框上的文本
            inputEdit.setText("");
            // Setting the tag after clearing the box is what blocks later calls; clearing it also
            // keeps a second call from reading an empty box as "no draft".
            inputEdit.setTag(true);

            if (database == null) {
                database = new ChatDbOperate(getApplicationContext());
            }

            // A non-empty draft is written with an empty uuid, so it is not tied to any message
            // row.
            if (!TextUtils.isEmpty(text)) { // 有草稿
                database.updateChatLog(remoteName, remoteUser, text, DateUtil.currentDateTime(), 0, localUserName,
                        "");
            } else {
                // 无草稿
                String oldDraft = database.getLatestChatMsg(remoteUser, localUserName);
                if (!TextUtils.isEmpty(oldDraft)) { // 之前有过草稿
                    // When no message exists, the log is set to an empty string instead of null.
                    String lastMessage = database.getLastMessage(remoteUser.split("@")[0], localUserName);
                    String messageText = lastMessage == null ? "" : lastMessage;
                    database.updateChatLog(remoteName, remoteUser, messageText, DateUtil.currentDateTime(), 0,
                            localUserName, "");
                }
            }
        }
    }

    // 重发消息
    @Override
    public void onMessageSelected(IMMessage chat, String action) {
        // Resends a message the user chose from the list. It resets status to 13 and then
        // re-extracts the payload from the stored XML body by tag positions; with no network it
        // does nothing at all.
        if (chat == null || action == null) {
            return;
        }

        boolean network = NetworkUtil.isNetworkAvailable(this.getApplicationContext());

        if (network) {
            String uuid = chat.getUuid();
            database.updateStatuesByUuid(13, uuid);
            chat.setStatues(13);
            // NORMAL transcript mode keeps the list where the user is, instead of scrolling to the
            // bottom, when the status change redraws it.
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            chatAdapter.notifyDataSetChanged();

            // As in sendInputMessage, remoteUser must contain "@im" or substring throws.
            String userId = remoteUser.substring(0, remoteUser.indexOf("@im"));
            String msg = chat.getMsg();
            // 重发文字消息
            if ("message".equalsIgnoreCase(action)) {
                // start is the index just after the opening tag, so for
                // "<messageContent>hi</messageContent>" the substring is "hi", still in its
                // escaped stored form.
                int start = msg.indexOf("<messageContent>") + "<messageContent>".length();
                int end = msg.indexOf("</messageContent>");
                String messageText = msg.substring(start, end);
                sendFlag = 1;
                submitMessageSend(userId, messageText, uuid, action, chat);
            }
            // 重发带图片标示的文字信息
            else if ("image".equalsIgnoreCase(action)) { // 失败消息是图片
                // The file name is cut from the stored body and the image is re-read from
                // AppPaths.imageDir rather than kept in memory.
                int start = msg.indexOf("<messageFileName>") + "<messageFileName>".length();
                int end = msg.indexOf("</messageFileName>");
                String fileName = msg.substring(start, end);
                byte[] bytes = ImageUtil.readFileBytes(AppPaths.imageDir + fileName);
                // A missing or unreadable file sets the message back to status 11 both in the
                // database and in memory.
                if (bytes == null) {
                    ToastUtil.showSingleToast(getApplicationContext(), "图片读取出错！");

                    // 已经重发了，但还是读取到图片为空，就把状态改为失败状态
                    database.updateStatuesByUuid(11, uuid);
                    chat.setStatues(11);
                    chatAdapter.notifyDataSetChanged();
                } else {
                    sendFlag = 1;
                    sendImageMessage(fileName, bytes, uuid, chat);
                }
            } else if ("sound".equalsIgnoreCase(action)) {
                // The stored seconds text goes to Integer.parseInt below, so a non-numeric value
                // would throw a NumberFormatException.
                int startSoundSec = msg.indexOf("<messageFileSoundSeconds>")
                        + "<messageFileSoundSeconds>".length();
                int endSoundSec = msg.indexOf("</messageFileSoundSeconds>");
                String sound = msg.substring(startSoundSec, endSoundSec);

                int startFileName = msg.indexOf("<messageFileName>") + "<messageFileName>".length();
                int endFileName = msg.indexOf("</messageFileName>");
                String fileName = msg.substring(startFileName, endFileName);

                String filePath = AppPaths.soundDir + fileName;
                File file = new File(filePath);
                sendFlag = 1;
                // The file name is passed twice, as the upload name and as messageFileBody.
                sendSoundMessage(fileName, file, Integer.parseInt(sound), uuid, fileName, chat);
            }
        }
    }

    /**
     * Online with a partner set, the voice file, its duration and the uuid go to SoundUploadTask.
     * Offline, the message gets status 11 like the other send paths.
     */
    protected void sendSoundMessage(String fileName, File file, int amrStorage, String uuid, String messageFileBody,
                                    IMMessage fromHistory) {
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) { // 有网络
            // When the network is up but remoteUser is null, nothing is sent and the status is
            // left unchanged.
            if (remoteUser != null) {
                new SoundUploadTask(this, uuid, fileName, amrStorage, file, fromHistory, messageFileBody).execute();
            }
        } else { // 无网络
            // The row is matched by partner id, date and the stored message text, which must equal
            // what was inserted for the update to hit it.
            database.updateChatMessage(remoteUser.split("@")[0], fromHistory.getDate(), fromHistory.getMsg(), 1,
                    localUserName, 11, uuid);
            fromHistory.setStatues(11);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Waits 1.5 seconds on the base class handler before LoadHistoryRunnable runs.
     */
    @Override
    public void onLoadMore() {
        getHandler().postDelayed(new LoadHistoryRunnable(this),
                1500);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Handles results from the camera (request 1) and the image picker (request 2); resultCode is
     * not consulted. Case 1 relies on the photo file being non-empty and case 2 on
     * AppConfig.selectedImagePaths having entries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without network, pending picker selections are cleared so the next pick starts empty,
        // and no result is processed.
        boolean isnetConn = NetworkUtil.isNetworkAvailable(getApplicationContext(), false);
        if (!isnetConn) {
            ToastUtil.showToastThrottled(getApplicationContext(), "网络连接出错，图片发送失败！", toastDuration);
            if (AppConfig.selectedImagePaths.size() > 0) {
                AppConfig.selectedImagePaths.clear();
            }
            return;
        }

        // A missing XMPP session only triggers a reconnect request; sending continues, because the
        // upload tasks do not go through this chat session.
        XMPPConnection connection = XmppTool.getInstance().getConnection();
        boolean xmppConnected = connection.isConnected() && connection.isAuthenticated();
        if (!xmppConnected) {
            reconnectIfNeeded();
        }
        switch (requestCode) {
            case 1: {
                // 拍照
                if (AppConfig.photoPath != null) {
                    // Only a non-empty photo file is processed; an empty or absent file from a
                    // cancelled capture skips the whole branch.
                    photoFile = new File(AppConfig.photoPath);
                    if (photoFile != null && photoFile.length() > 0) {
                        if (photoFile.exists()) {
                            // The photo is compressed in place under AppPaths.imageDir and
                            // photoFileName, and the compressed bytes are what get uploaded.
                            byte[] imageBytes = saveImageToFile(AppPaths.imageDir + photoFileName);
                            if (imageBytes != null) {
                                // The body is built by MessageTextUtil with a null second argument
                                // and stored under a new uppercase UUID with status 13, like typed
                                // text.
                                String messageText = MessageTextUtil.buildImageMessageXml(photoFileName, null,
                                        DateUtil.currentDateTime());
                                String uuid = UUID.randomUUID().toString().toUpperCase();

                                // 自己
                                database.insertChatMessage(remoteUser.split("@")[0], DateUtil.currentDateTime(), messageText,
                                        1, 13, localUserName, uuid);
                                // 对方
                                database.updateChatLog(remoteName, remoteUser, messageText,
                                        DateUtil.currentDateTime(), 0, localUserName, uuid);

                                final IMMessage chat = new IMMessage(localUserName, messageText,
                                        DateUtil.currentDateTime(), localUserName, photoFile.getAbsolutePath(), 1);
                                chat.setUuid(uuid);
                                chat.setStatues(13);
                                messages.add(chat);
                                chatAdapter.notifyDataSetChanged();

                                listView.setSelection(listView.getCount() - 1);
                                // The local copy already exists, so sendImageMessage receives the
                                // bytes directly instead of re-reading the file.
                                sendImageMessage(photoFileName, imageBytes, uuid, chat);
                            } else {
                                ToastUtil.showToastThrottled(application, "照片处理出错！", toastDuration);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // 拍照路径丢失时重启程序
                    Intent intent = new Intent(this, SplashActivity.class);
                    // When AppConfig.photoPath was lost before the camera returned, the app shows
                    // a toast, restarts at SplashActivity and closes this chat.
                    ToastUtil.showToastThrottled(getApplicationContext(), "内存不足，程序重启中...", toastDuration);
                    startActivity(intent);
                    finish();
                }
            }
            break;
            // Sends each selected picture in turn by consuming AppConfig.selectedImagePaths from
            // the front.
            case 2: { // 发送多张图片
                if (AppConfig.selectedImagePaths != null) {
                    int size = AppConfig.selectedImagePaths.size();
                    if (size > 0) {
                        // The loop runs the original size number of times while always taking
                        // index 0 and removing it, so paths A, B, C are read as A, then B, then C.
                        for (int i = 0; i < size; i++) {
                            try {
                                String path = AppConfig.selectedImagePaths.get(0);
                                // The file name is the part of the path after AppPaths.imageDir,
                                // so the picker is expected to return paths under that directory.
                                int startIndex = path.indexOf(AppPaths.imageDir)
                                        + AppPaths.imageDir.length();
                                String fileName = path.substring(startIndex);

                                // 构建图片消息内容
                                String messageText = MessageTextUtil.buildImageMessageXml(fileName, null,
                                        DateUtil.currentDateTime());
                                String uuid = UUID.randomUUID().toString().toUpperCase();

                                // 自己
                                database.insertChatMessage(remoteUser.split("@")[0], DateUtil.currentDateTime(), messageText,
                                        1, 13, localUserName, uuid);
                                database.updateChatLog(remoteName, remoteUser, messageText,
                                        DateUtil.currentDateTime(), 0, localUserName, uuid);

                                final IMMessage chat = new IMMessage(localUserName, messageText,
                                        DateUtil.currentDateTime(), localUserName, path, 1);
                                chat.setUuid(uuid);
                                chat.setStatues(13);
                                messages.add(chat);
                                chatAdapter.notifyDataSetChanged();
                                listView.setSelection(listView.getCount() - 1);

                                // The path is removed only after the row is stored and shown; the
                                // next pass then reads the following path at index 0.
                                AppConfig.selectedImagePaths.remove(0);

                                // Image uploads from the picker go through sendTextMessage, with
                                // the file name and the full path as its first two arguments.
                                sendTextMessage(fileName, path, uuid, chat);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "图片发送失败，程序可能没有权限读取该图片",
                                        Toast.LENGTH_SHORT).show();
                                // Any failure clears the rest of the selection and leaves the
                                // loop, so later pictures are not sent.
                                if (AppConfig.selectedImagePaths.size() > 0) {
                                    AppConfig.selectedImagePaths.clear();
                                }
                                break;
                            }
                        }
                    }
                    // Set after the loop, including when it stopped on an error, and when the list
                    // held no paths.
                    AppConfig.imageSendDone = true;
                }
            }
            break;
        }
    }

    /**
     * Back first closes an open panel. Only when none is open does it save the draft, return to
     * the main screen if opened from a notification, and finish. While the image dialog shows, the
     * back press is swallowed here.
     */
    @Override
    public void onBackPressed() {
        if (imageDialog != null && imageDialog.isShowing()) {
            return;
        }
        // The button tag is reset with its icon, because the toggle logic in onClick reads the tag
        // to decide the panel's state.
        if (faceContainer.isShown()) {
            faceContainer.setVisibility(View.GONE);
            faceButton.setImageResource(R.drawable.chat_expression_bt);
            faceButton.setTag(R.drawable.chat_expression_bt);
        } else if (moreContainer.isShown()) {
            moreContainer.setVisibility(View.GONE);
            attachButton.setImageResource(R.drawable.chat_more_bt);
            attachButton.setTag(R.drawable.chat_more_bt);
        } else {
            saveDraft();

            Intent intent = getIntent();
            if (intent != null) {
                // CLEAR_TOP brings an existing MainFragmentActivity forward instead of stacking a
                // new one when the chat was opened from a notification.
                boolean fromNotification = intent.getBooleanExtra("from_notification", false);
                if (fromNotification) {
                    notificationIntent = new Intent(getApplicationContext(), MainFragmentActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(notificationIntent);
                }
            }
            finish();
        }
    }

    /**
     * The face, attach and voice buttons store their current drawable id as a tag; each toggle
     * compares the tag with the idle icon, and a null tag counts as idle for the face button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same exit flow as onBackPressed without the panel handling: save the draft, maybe
            // return to the main screen, then finish.
            case R.id.bt_exit: {
                if (imageDialog != null && imageDialog.isShowing()) {
                    return;
                }
                // 在用户点击返回的时候保存草稿
                saveDraft();

                Intent intent = getIntent();
                if (intent != null) {
                    boolean fromNotification = intent.getBooleanExtra("from_notification", false);
                    if (fromNotification) {
                        notificationIntent = new Intent(getApplicationContext(), MainFragmentActivity.class);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(notificationIntent);
                    }
                }
                finish();
            }
            break;
            // Tapping the text box closes both panels and resets both toggle icons, so the
            // keyboard is the only input showing.
            case R.id.et_chat_input_text: {
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                moreContainer.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                attachButton.setImageResource(R.drawable.chat_more_bt);
                attachButton.setTag(R.drawable.chat_more_bt);

                faceButton.setImageResource(R.drawable.chat_expression_bt);
                faceButton.setTag(R.drawable.chat_expression_bt);
            }
            break;
            case R.id.bt_chat_text_send: {

                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                // Sending needs a friend record with a non-empty xhUserGuid. With no network the
                // click does nothing, and without a live, authenticated XMPP session the text is
                // only stored locally after a reconnect request.
                friendInfo = database.findFriend(AppConfig.userGuid, remoteUser.split("@")[0], "1");
                xhUserGuid = friendInfo.getXhUserGuid();
                if (TextUtils.isEmpty(xhUserGuid)) {
                    ToastUtil.showSingleToast(this, "您无此权限");
                } else {
                    boolean isnetConn = NetworkUtil
                            .isNetworkAvailable(getApplicationContext());
                    if (isnetConn) {
                        XMPPConnection connection = XmppTool.getInstance()
                                .getConnection();
                        boolean xmppConnected = connection.isConnected()
                                && connection.isAuthenticated();
                        if (xmppConnected) {
                            sendInputMessage();
                        } else {
                            // The reconnect broadcast does not wait, so sendTextFromInput runs at
                            // once and relies on its delayed runnable.
                            reconnectIfNeeded();
                            sendTextFromInput();
                        }
                    }
                }
            }
            break;
            // Opens or closes the emoji panel; the other two toggles are reset to their idle icons
            // when it opens.
            case R.id.bt_chat_text_face_trigger:
                inputLayout.setVisibility(View.VISIBLE);
                pressTalkButton.setVisibility(View.GONE);
                // A null tag or the expression icon means the panel is closed, so this branch
                // opens it.
                if (faceButton.getTag() == null || (Integer) faceButton.getTag() == R.drawable.chat_expression_bt) {
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    // The pager adapter is made lazily on first open and kept for later opens.
                    if (facePager.getAdapter() == null) {
                        ExpressionPagerAdapter pagerAdapter = new ExpressionPagerAdapter(IMChatActivity.this);
                        facePager.setAdapter(pagerAdapter);
                    }
                    faceButton.setImageResource(R.drawable.chat_keyboard_bt);
                    faceButton.setTag(R.drawable.chat_keyboard_bt);

                    attachButton.setImageResource(R.drawable.chat_more_bt);
                    attachButton.setTag(R.drawable.chat_more_bt);
                    voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
                    voiceSwitchButton.setTag(R.drawable.chat_voice_bt);
                    // 显示表情
                    if (faceContainer.getVisibility() == View.GONE) {
                        // Only when the panel was hidden is the page reset to 0; the old dot is
                        // cleared before the index changes.
                        if (facePageIndex != 0) {
                            unhighlightFacePoint();
                            facePageIndex = 0;
                        }
                        facePager.setCurrentItem(facePageIndex);
                    }
                    // hideInputPanels also hides the face container, so it must come before the
                    // container is made visible again.
                    hideInputPanels();
                    faceContainer.setVisibility(View.VISIBLE);
                } else if ((Integer) faceButton.getTag() != R.drawable.chat_expression_bt) {
                    inputEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    faceButton.setImageResource(R.drawable.chat_expression_bt);
                    faceButton.setTag(R.drawable.chat_expression_bt);
                    faceContainer.setVisibility(View.GONE);
                }

                break;
            // Toggles the attachment panel the same way, except that a null tag falls into the
            // open branch.
            case R.id.bt_chat_text_attach_trigger:
                inputLayout.setVisibility(View.VISIBLE);
                pressTalkButton.setVisibility(View.GONE);
                if (attachButton.getTag() != null && (Integer) attachButton.getTag() != R.drawable.chat_more_bt) {
                    attachButton.setImageResource(R.drawable.chat_more_bt);
                    attachButton.setTag(R.drawable.chat_more_bt);
                    moreContainer.setVisibility(View.GONE);
                } else {
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    attachButton.setImageResource(R.drawable.chat_keyboard_bt);
                    attachButton.setTag(R.drawable.chat_keyboard_bt);

                    faceButton.setImageResource(R.drawable.chat_expression_bt);
                    faceButton.setTag(R.drawable.chat_expression_bt);
                    voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
                    voiceSwitchButton.setTag(R.drawable.chat_voice_bt);

                    hideInputPanels();
                    moreContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_chat_voice_switch_btn:

                // A tag other than the voice icon means press-to-talk is showing, so this branch
                // returns to the text box and keyboard.
                if (voiceSwitchButton.getTag() != null
                        && (Integer) voiceSwitchButton.getTag() != R.drawable.chat_voice_bt) {
                    inputEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    voiceSwitchButton.setImageResource(R.drawable.chat_voice_bt);
                    voiceSwitchButton.setTag(R.drawable.chat_voice_bt);
                    inputLayout.setVisibility(View.VISIBLE);
                    pressTalkButton.setVisibility(View.GONE);
                } else {
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    // When no recorder exists yet, a MediaRecorder is created and released at once
                    // as a probe; only an exception containing that exact message text blocks the
                    // switch.
                    try {
                        if (voiceRecorder == null) {
                            MediaRecorder mediaRecorder = new MediaRecorder();
                            mediaRecorder.release();
                        }
                    } catch (Exception e) {
                        String excetpionStr = e.toString();
                        // Other exceptions from the probe are ignored, and the switch to
                        // press-to-talk goes ahead.
                        if (excetpionStr.contains("Unable to initialize media recorder")) {
                            ToastUtil.showToastThrottled(getApplicationContext(), "录音功能被安全软件阻止了！",
                                    toastDelay);
                            return;
                        }
                    }

                    voiceSwitchButton.setImageResource(R.drawable.chat_voice_keyboard_bt);
                    voiceSwitchButton.setTag(R.drawable.chat_voice_keyboard_bt);
                    attachButton.setImageResource(R.drawable.chat_more_bt);
                    attachButton.setTag(R.drawable.chat_more_bt);
                    faceButton.setImageResource(R.drawable.chat_expression_bt);
                    faceButton.setTag(R.drawable.chat_expression_bt);

                    hideInputPanels();

                    // The text row is hidden and the press-to-talk button shown, whose touch
                    // listener was set in initPhotoDialog.
                    inputLayout.setVisibility(View.GONE);
                    pressTalkButton.setVisibility(View.VISIBLE);
                }
                break;
            // The gallery and camera entries repeat the xhUserGuid check from the send button
            // before closing the panel and launching.
            case R.id.tv_chat_gallery:
                friendInfo = database.findFriend(AppConfig.userGuid, remoteUser.split("@")[0], "1");
                xhUserGuid = friendInfo.getXhUserGuid();
                if (TextUtils.isEmpty(xhUserGuid)) {
                    ToastUtil.showSingleToast(this, "您无此权限");
                } else {

                    moreContainer.setVisibility(View.GONE);
                    attachButton.setImageResource(R.drawable.chat_more_bt);
                    attachButton.setTag(R.drawable.chat_more_bt);
                    openGalleryPicker();
                }
                break;
            case R.id.tv_chat_photograph:
                friendInfo = database.findFriend(AppConfig.userGuid, remoteUser.split("@")[0], "1");
                xhUserGuid = friendInfo.getXhUserGuid();
                if (TextUtils.isEmpty(xhUserGuid)) {
                    ToastUtil.showSingleToast(this, "您无此权限");
                } else {
                    moreContainer.setVisibility(View.GONE);
                    attachButton.setImageResource(R.drawable.chat_more_bt);
                    attachButton.setTag(R.drawable.chat_more_bt);
                    takePhoto();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_toc);
        // The global notification counter is reset only when exactly one notification id is
        // tracked.
        if (NotificationHelper.notificationIds != null && NotificationHelper.notificationIds.size() == 1) {
            NotificationHelper.notificationCount = 0;
        }
        application = getApp();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Order matters: data first, then views that read it, then history that needs both, and
        // the receiver last, so it cannot fire before the list exists.
        initChatData();
        initViews();
        loadChatHistory();
        registerMessageReceiver();
    }

    @Override
    protected void onDestroy() {
        // Usually a no-op after back or exit, because the edit box tag is already set; it saves
        // the draft when the activity is destroyed another way.
        saveDraft();

        if (receiverRegistered) {
            getApplicationContext().unregisterReceiver(messageReceiver);
            receiverRegistered = false;
        }
        // shutdown stops new submissions but lets tasks already queued run to completion.
        if (executor != null) {
            executor.shutdown();
        }

        if (chatAdapter != null) {
            chatAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared while paused and set back to remoteUser in onResume, so other code sees no open
        // chat in between.
        AppConfig.currentChatTarget = null;
        if (!TextUtils.isEmpty(remoteUser)) {
            // Chat-log tag 0 is written for this partner each time the screen leaves the
            // foreground.
            database.updateChatLogTag(remoteUser, 0);
        }

        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        if (chatAdapter != null) {
            chatAdapter.stopPlaying();
        }

        // Audio routing is reset before the sensor listener is removed, so leaving the screen
        // never keeps earpiece mode.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whenever the flag is false it is set to true here; onStop later overwrites it with
        // isRunningForeground().
        if (!AppConfig.appInBackground) {
            AppConfig.appInBackground = true;
        }

        AppConfig.currentChatTarget = remoteUser;
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // A new SendMessageThread starts on every resume, not only on first show.
        new SendMessageThread(this).start();
    }

    /**
     * Routes audio by proximity: a reading equal to the sensor's maximum range selects normal
     * mode, and any smaller reading selects in-call mode. For example, with a maximum of 5.0, a
     * reading of 0.0 gives in-call and 5.0 gives normal.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values != null) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    lastSensorValue = event.values[0];

                    Logger.info("tag", "-->  " + lastSensorValue + "  |  " + proximitySensor.getMaximumRange());
                    // This is an exact float comparison, so only a reading equal to
                    // getMaximumRange counts as far.
                    if (lastSensorValue == proximitySensor.getMaximumRange()) {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    break;
            }
        }
    }

    /**
     * The directory thread starts before super.onStart.
     */
    @Override
    protected void onStart() {
        startLoadThread();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        // The foreground state is recorded after the dialog is dismissed; onResume reads this flag
        // again.
        AppConfig.appInBackground = application.isRunningForeground();
    }

}
