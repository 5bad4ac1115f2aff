package com.quarolin.magicsales.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.bean.home.Participate;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.ReminderEngine;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;
import com.quarolin.magicsales.view.MyListview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

/**
 * 任务详情界面
 */
public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 重新分配负责人
     */
    final static int mAssignedDutyPeopleMode = 68;

    /**
     * 新选择的负责人
     */
    private final static int mSelectedDutyPeopleMode = 69;

    /**
     * 描述
     */
    private final static int mTaskDescribeMode = 70;

    /**
     * 编辑 任务名称
     */
    private final static int mTaskNameMode = 1;

    /**
     * 编辑 描述
     */
    private final static int mDescribeMode = 2;

    /**
     * 搜索关联业务
     */
    private final static int mBusinessMode = 73;

    private static int sMode = 1;

    /**
     * 常用的":"
     */
    private static final String COLON = ":";

    /**
     * 接收任务 布局
     */
    private LinearLayout acceptLayout;

    /**
     * 编辑任务名称按钮
     */
    private ImageButton editNameButton;

    /**
     * 描述ImageButton
     */
    private ImageButton describeButton;

    /**
     * 描述
     */
    private TextView describeText;

    /**
     * 关联业务
     */
    ImageButton businessButton;

    /**
     * 业务 TextView
     */
    TextView businessText;

    /**
     * 负责人
     */
    private ImageButton responsibleButton;

    /**
     * 负责人头像
     */
    ImageView responsibleImage;

    /**
     * 参与者
     */
    private ImageButton participantButton;

    /**
     * 参与者
     */
    TextView participantText;

    /**
     * 参与者图像网格
     */
    MyGridView participantGrid;

    /**
     * 结束时间
     */
    private ImageButton endButton;
    private TextView endText;
    /**
     * 提醒
     */
    private ImageButton remindButton;

    /**
     * 提醒
     */
    TextView remindText;
    /**
     * 选择 @ 参与人员
     */
    private ImageView faceImage;

    /**
     * 评论输入框
     */
    EditText chatInput;
    private ImageView chatSwitchImage;
    private ImageView taskMarkImage;

    /**
     * Holds the launching intent until onClick reuses the field for outgoing intents.
     */
    Intent intent;

    /**
     * 任务
     */
    TaskSchedule task;

    /**
     * 任务描述
     */
    String taskDescribe;

    com.quarolin.magicsales.engine2.ParticipantService taskDao;

    String pendingText;

    /**
     * 删除任务对话框
     */
    Dialog deleteDialog;

    /**
     * 加载进度条
     */
    ProgressBar loadingBar;

    /**
     * 负责人
     */
    private TextView dutyPeopleText;

    /**
     * 重新分配
     */
    Dialog reassignDialog;

    /**
     * 没有任务时的布局
     */
    private LinearLayout noNoticeLayout;

    /**
     * 任务布局
     */
    private RelativeLayout taskLayout;

    /**
     * 相关业务布局
     */
    private RelativeLayout relativeBusinessLayout;

    /**
     * 完成了
     */
    private boolean isFinished;

    /**
     * 接收
     */
    private ImageView acceptImage;

    /**
     * 拒绝
     */
    private ImageView refuseImage;

    /**
     * 评论
     */
    private LinearLayout remarkLayout;

    /**
     * 评论输入容器
     */
    private LinearLayout chatInputContainer;

    /**
     * 拒绝理由对话框
     */
    Dialog refuseDialog;

    /**
     *  布局
     */
    private LinearLayout rootLayout;

    /**
     * 删除评论对话框
     */
    Dialog remarkDeleteDialog;

    /**
     * 是否在返回时刷新参与者名字
     */
    private boolean showParticipantNames = true;

    /**
     * 评论集合
     */
    ArrayList<Comment> comments = new ArrayList<>();

    /**
     * 评论适配器
     */
    com.quarolin.magicsales.adpter.list.TaskRemarkAdapter adapter;

    /**
     * 评论列表
     */
    MyListview commentList;

    /**
     * 评论计数文本
     */
    TextView commentCountText;

    String pendingRemark = "";

    String pendingTitle = "";

    private ScrollView scrollView;
    /**
     * 任务Guid
     */
    String taskGuid;

    /**
     * 参与者
     */
    ArrayList<Participate> participants;

    /**
     * 屏幕尺寸
     */
    DisplayMetrics metrics;

    /**
     * 关联业务 TypeId
     */
    String sourceTypeId = "";

    /**
     * 关联业务 Guid
     */
    String sourceObjectGuid = "";

    /**
     * 相关业务 内容
     */
    String sourceObjectContent = "";

    /**
     * 退出对话框
     */
    Dialog quitDialog;

    /**
     * 拒绝通知对话框
     */
    Dialog refuseNotifyDialog;

    /**
     * 来源界面
     */
    private String fromActivity;

    String remindId;

    /**
     * 本地好友数据库
     */
    com.quarolin.magicsales.sqlite.ChatDbOperate dbHelper;

    String dutyFlag;

    String chiefGuid;

    /**
     * 已选中的参与者
     */
    private ArrayList<FriendInfo> selectedFriends;

    /**
     * 时间选择器
     */
    TimePicker timePicker;

    Dialog pickerDialog;

    /**
     * 日期文本
     */
    TextView dateText;
    private DatePicker datePicker;

    /**
     * 时间文本
     */
    TextView timeText;

    /**
     * 星期 TextView
     */
    TextView weekText;

    String describeTemp;

    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 删除/退出 文本
     */
    private TextView actionText;

    /**
     * Head 文本
     */
    private TextView headText;

    /**
     * Title 文本
     */
    private TextView titleText;

    String defaultStatus = "1";

    private String defaultFlag = "0";

    private String emptyGuid = "00000000-0000-0000-0000-000000000000";

    /**
     * 提醒目标
     */
    private String remaindTarget = "";

    /**
     * Shows the default avatar while loading, for an empty URL and on failure. RGB_565 uses 2
     * bytes per pixel, half of ARGB_8888. Images are cached both in memory and on disk.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_face)
            .showImageForEmptyUri(R.drawable.default_face)
            .showImageOnFail(R.drawable.default_face)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before the first load, so the onResume that follows onCreate does not call
        // loadTask a second time.
        AppConfig.needRefresh = false;
        setContentView(R.layout.activity_home_task);
        dbHelper = new com.quarolin.magicsales.sqlite.ChatDbOperate(this);
        taskDao = new com.quarolin.magicsales.engine2.ParticipantService();
        metrics = new DisplayMetrics();
        // Fills metrics with the display size once, at creation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initViews();
        loadTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen sets this flag to ask for a reload. It is cleared before loading, so one
        // request triggers exactly one reload.
        if (AppConfig.needRefresh) {
            AppConfig.needRefresh = false;
            loadTask();
        }
        // Selection state lives in the local friend database, so it is re-read on every resume.
        // Two names show as "A、B", and more than two as "A、B等N人", e.g. four selected gives
        // "A、B等4人". With none selected the text is left unchanged.
        selectedFriends = dbHelper.findCheckedFriends(AppConfig.userGuid, true, "1");
        // showParticipantNames is false after returning from the @ picker, so that selection does
        // not overwrite the participant line.
        if (selectedFriends != null && showParticipantNames) {
            if (selectedFriends.size() > 2) {
                participantText.setText(selectedFriends.get(0).getXhRealUserName() + "、" + selectedFriends.get(1).getXhRealUserName() + "等" + selectedFriends.size()
                        + "人");
            } else if (selectedFriends.size() == 2) {
                participantText.setText(selectedFriends.get(0).getXhRealUserName() + "、" + selectedFriends.get(1).getXhRealUserName());
            } else if (selectedFriends.size() == 1) {
                participantText.setText(selectedFriends.get(0).getXhRealUserName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消本地数据库中参与者的选中状态
        if (selectedFriends != null) {
            // Clears only the friends read at the last onResume. Any selected later without
            // another resume stay marked in the database.
            for (int i = 0; i < selectedFriends.size(); i++) {
                dbHelper.updateFriendChecked(AppConfig.userGuid, selectedFriends.get(i).getXhUserGuid(), false, "1");
            }
        }
    }

    /**
     * 刷新评论列表
     */
    protected void refreshComments() {
        new RefreshCommentsTask(this, activityContext).start();
    }

    /**
     * @explain： 拒绝任务
     */
    public void saveRemark(String remark) {
        new RejectTaskTask(this, activityContext, remark).start();
    }

    /**
     * 远程获取任务信息,并且处理响应数据
     */
    private void loadTask() {
        new LoadTaskDetailTask(this, this).start();
    }

    /**
     * @param position
     * @explain： 删除评论
     */
    final void deleteComment(int position) {
        new DeleteCommentTask2(this, this, position).start();
    }

    /**
     * @param position
     * @explain： 显示删除评论对话框
     */
    public void showRemarkDeleteDialog(int position) {
        remarkDeleteDialog = new AlertDialog.Builder(activityContext).create();
        remarkDeleteDialog.show();
        View view = View.inflate(activityContext, R.layout.pop_remark_delete, null);
        view.findViewById(R.id.ll_new_schedule).setOnClickListener(new ConfirmDeleteClickListener(this, position));
        view.findViewById(R.id.ll_new_task).setOnClickListener(new CancelClickListener(this));
        Window window = remarkDeleteDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.DialogAnimStyle);
    }

    /**
     * 刷新任务视图
     */
    @SuppressLint({"StringFormatMatches", "DefaultLocale"})
    final void refreshTaskView() {
        if (task != null) {
            com.quarolin.magicsales.util.Logger.debug("TaskDetailActivity", "task: " + task.toString());
            com.quarolin.magicsales.util.Logger.debug("TaskDetailActivity", "GlobalVariable.USERGUID: " + AppConfig.userGuid + " task.getCreateUserGuid(): " + task.getCreateUserGuid() + " task.getChiefUserGuid(): " + task.getChiefUserGuid());
            // Role rules. A creator who is also chief gets every edit control and "删除". A user
            // with neither role gets none. A creator who assigned someone else as chief gets every
            // control and never the accept bar. The status block and the override further down can
            // change these results, so read all three together.
            if (AppConfig.userGuid.equals(task.getCreateUserGuid())
                    && task.getCreateUserGuid().equals(task.getChiefUserGuid())) {
                actionText.setText("删除");
                actionText.setVisibility(View.VISIBLE);
                taskMarkImage.setClickable(true);
                editNameButton.setVisibility(View.VISIBLE);
                describeButton.setVisibility(View.VISIBLE);
                businessButton.setVisibility(View.VISIBLE);
                responsibleButton.setVisibility(View.VISIBLE);
                participantButton.setVisibility(View.VISIBLE);
                endButton.setVisibility(View.VISIBLE);
                remindButton.setVisibility(View.VISIBLE);
            } else if (!AppConfig.userGuid.equals(task.getCreateUserGuid())
                    && !AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                actionText.setVisibility(View.INVISIBLE);
                taskMarkImage.setClickable(false);
                editNameButton.setVisibility(View.INVISIBLE);
                describeButton.setVisibility(View.INVISIBLE);
                businessButton.setVisibility(View.INVISIBLE);
                responsibleButton.setVisibility(View.INVISIBLE);
                participantButton.setVisibility(View.INVISIBLE);
                endButton.setVisibility(View.INVISIBLE);
                remindButton.setVisibility(View.INVISIBLE);
            } else if (AppConfig.userGuid.equals(task.getCreateUserGuid())
                    && !AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                actionText.setText("删除");
                actionText.setVisibility(View.VISIBLE);
                taskMarkImage.setClickable(true);
                editNameButton.setVisibility(View.VISIBLE);
                describeButton.setVisibility(View.VISIBLE);
                businessButton.setVisibility(View.VISIBLE);
                responsibleButton.setVisibility(View.VISIBLE);
                participantButton.setVisibility(View.VISIBLE);
                endButton.setVisibility(View.VISIBLE);
                remindButton.setVisibility(View.VISIBLE);
                acceptLayout.setVisibility(View.GONE);
            } else {
                // Reached only when the current user is chief but not creator.
                if (!task.getCreateUserGuid().equals(task.getChiefUserGuid())) {
                    actionText.setVisibility(View.INVISIBLE);
                } else {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText("退出");
                }
                if (AppConfig.userGuid.equals(task.getCreateUserGuid())
                        || AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                    taskMarkImage.setClickable(true);
                } else {
                    taskMarkImage.setClickable(false);
                }
                editNameButton.setVisibility(View.INVISIBLE);
                describeButton.setVisibility(View.INVISIBLE);
                businessButton.setVisibility(View.INVISIBLE);
                responsibleButton.setVisibility(View.INVISIBLE);
                participantButton.setVisibility(View.INVISIBLE);
                endButton.setVisibility(View.INVISIBLE);
                remindButton.setVisibility(View.VISIBLE);
            }
            // Runs after the role branches on purpose. A user who is neither creator nor chief
            // ends up with the "退出" label shown, overriding the INVISIBLE set above. Moving this
            // block before them would hide the quit action again.
            if (!AppConfig.userGuid.equals(task.getCreateUserGuid())
                    && !AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                actionText.setVisibility(View.VISIBLE);
                actionText.setText("退出");
            }
            noNoticeLayout.setVisibility(View.GONE);
            taskLayout.setVisibility(View.VISIBLE);
            imageLoader.displayImage(task.getXhHeadIcon(), responsibleImage, imageOptions, null);
            // Server dates may use "/" separators. They are turned into "-", and only the part
            // before the first space, the date, is shown.
            if (task.getCreateDateTime().contains("/")) {
                headText.setText("该任务于" + task.getCreateDateTime().replace("/", "-").split(" ")[0] + "由“" + task.getXhRealUserName() + "”创建");
            } else {
                headText.setText("该任务于" + task.getCreateDateTime().split(" ")[0] + "由“" + task.getXhRealUserName() + "”创建");
            }
            titleText.setText(task.getTaskName());
            chiefGuid = task.getChiefUserGuid();
            // Status "1" shows the comment input and, for the chief, every edit control with "删除".
            // "9" marks the task finished. "0" swaps the comment input for the accept/refuse bar.
            // "2" opens the refusal notice and leaves the layouts and isFinished as they were. Any
            // other value behaves like "1" without the chief grants.
            if (task.getTaskStatusID().equals("1")) {
                chatInputContainer.setVisibility(View.VISIBLE);
                acceptLayout.setVisibility(View.GONE);
                isFinished = false;
                taskMarkImage.setClickable(true);
                if (AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText("删除");
                    taskMarkImage.setClickable(true);
                    editNameButton.setVisibility(View.VISIBLE);
                    describeButton.setVisibility(View.VISIBLE);
                    businessButton.setVisibility(View.VISIBLE);
                    responsibleButton.setVisibility(View.VISIBLE);
                    participantButton.setVisibility(View.VISIBLE);
                    endButton.setVisibility(View.VISIBLE);
                }
                remindButton.setVisibility(View.VISIBLE);
            } else if (task.getTaskStatusID().equals("2")) {
                showRefuseDialog(task);
            } else if (task.getTaskStatusID().equals("9")) {
                chatInputContainer.setVisibility(View.VISIBLE);
                acceptLayout.setVisibility(View.GONE);
                isFinished = true;
            } else if (task.getTaskStatusID().equals("0")) {
                chatInputContainer.setVisibility(View.GONE);
                acceptLayout.setVisibility(View.VISIBLE);
                isFinished = false;
            } else {
                isFinished = false;
                chatInputContainer.setVisibility(View.VISIBLE);
                acceptLayout.setVisibility(View.GONE);
            }
            // A creator who is not chief must never see the accept bar, even at status "0", so
            // this overrides the status block just above.
            if (AppConfig.userGuid.equals(task.getCreateUserGuid())
                    && !AppConfig.userGuid.equals(task.getChiefUserGuid())) {
                acceptLayout.setVisibility(View.GONE);
                chatInputContainer.setVisibility(View.VISIBLE);
            }
            // With no end time the end text keeps its previous content.
            if (task.getEndDateTime() != null) {
                if (task.getEndDateTime().contains("/")) {
                    endText.setText(DateUtil.formatDateTime(DateUtil.parseDateTimeMillis(task.getEndDateTime().replace("/", "-"))));
                } else {
                    endText.setText(DateUtil.formatDateTime(DateUtil.parseDateTimeMillis(task.getEndDateTime())));
                }
            }

            describeText.setText(task.getRemark());
            if (task.getTaskStatusID().equals("9")) {
                taskMarkImage.setBackgroundResource(R.drawable.task_finished);
            }
            // The flag arrives as a string, and lower-casing lets "True" parse as true. Any other
            // text, including an empty one, counts as false.
            if (Boolean.parseBoolean(task.getIsNeedTimedReminder().toLowerCase(Locale.getDefault()))) {
                long endTime, reminderStartTime, interval;
                if (task.getEndDateTime().contains("/")) {
                    endTime = DateUtil.parseDateTimeMillis(task.getEndDateTime().replace("/", "-"));
                    reminderStartTime = DateUtil.parseDateTimeMillis(task.getTimedReminderAtDateTime().replace("/","-"));
                } else {
                    endTime = DateUtil.parseDateTimeMillis(task.getEndDateTime());
                    reminderStartTime = DateUtil.parseDateTimeMillis(task.getTimedReminderAtDateTime().replace("/", "-"));
                }
                // The interval is end time minus reminder time, in milliseconds. Only exact preset
                // offsets get a label. For example, 30 * 60 * 1000 = 1,800,000 ms gives "提前30分钟".
                // Any other interval leaves remindText showing what it showed before.
                interval = endTime - reminderStartTime;
                if (interval == 0) {
                    remindText.setText("准时");
                } else if (interval == 10 * 60 * 1000) {
                    remindText.setText("提前10分钟");
                } else if (interval == 30 * 60 * 1000) {
                    remindText.setText("提前30分钟");
                } else if (interval == 60 * 60 * 1000) {
                    remindText.setText("提前1小时");
                } else if (interval == 2 * 60 * 60 * 1000) {
                    remindText.setText("提前2小时");
                } else if (interval == 6 * 60 * 60 * 1000) {
                    remindText.setText("提前6小时");
                } else if (interval == 24 * 60 * 60 * 1000) {
                    remindText.setText("提前1天");
                }
            } else {
                remindText.setText("未提醒");
            }

            // Empty related-business content shows the "未填写" hint with the add icon. The business
            // button then opens the picker and the row itself does nothing. With content the two
            // swap roles: the row opens details and the button does nothing.
            sourceObjectContent = task.getSourceObjectContent();
            if (TextUtils.isEmpty(sourceObjectContent)) {
                businessText.setText("");
                businessText.setHint("未填写");
                businessButton.setBackgroundResource(R.drawable.selector_item_home_new_list);
            } else {
                businessText.setText(task.getSourceTypeName() + "-" + sourceObjectContent);
                businessButton.setBackgroundResource(R.drawable.arrow);
            }

        } else {
            noNoticeLayout.setVisibility(View.VISIBLE);
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @explain： 初始化视图
     */
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_login_loading);
        taskLayout = (RelativeLayout) findViewById(R.id.rl_task);
        noNoticeLayout = (LinearLayout) findViewById(R.id.ll_no_notice);
        scrollView = (ScrollView) findViewById(R.id.sv_all);
        commentList = (MyListview) findViewById(R.id.lv_comments);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        taskMarkImage = (ImageView) findViewById(R.id.iv_task_mark);
        backButton = (ImageButton) findViewById(R.id.ib_home_post_return);
        actionText = (TextView) findViewById(R.id.tv_post_delete);
        headText = (TextView) findViewById(R.id.head_tv);
        titleText = (TextView) findViewById(R.id.tv_checkbox);
        editNameButton = (ImageButton) findViewById(R.id.img_bt_name_edit);
        describeButton = (ImageButton) findViewById(R.id.describe_ibt);

        describeText = (TextView) findViewById(R.id.describe_tv);
        businessButton = (ImageButton) findViewById(R.id.business_ibt);
        businessText = (TextView) findViewById(R.id.business_tv);
        responsibleButton = (ImageButton) findViewById(R.id.responsible_ibt);
        responsibleImage = (ImageView) findViewById(R.id.responsible_iv);
        participantButton = (ImageButton) findViewById(R.id.participant_ibt);
        participantText = (TextView) findViewById(R.id.participant_tv);
        participantGrid = (MyGridView) findViewById(R.id.participant_gv);
        endButton = (ImageButton) findViewById(R.id.end_ibt);
        endText = (TextView) findViewById(R.id.end_tv);
        remindButton = (ImageButton) findViewById(R.id.remind_ibt);
        remindText = (TextView) findViewById(R.id.remind_tv);
        faceImage = (ImageView) findViewById(R.id.bt_chat_text_face_iv);
        chatInput = (EditText) findViewById(R.id.et_chat_input_text);
        chatSwitchImage = (ImageView) findViewById(R.id.iv_chat_switch_btn);
        dutyPeopleText = (TextView) findViewById(R.id.tv_duty_people);
        rootLayout = (LinearLayout) findViewById(R.id.ll_task_root);
        relativeBusinessLayout = (RelativeLayout) findViewById(R.id.rl_relative_business);
        relativeBusinessLayout.setOnClickListener(this);
        chatInputContainer = (LinearLayout) findViewById(R.id.ll_chat_input_text_container);
        acceptLayout = (LinearLayout) findViewById(R.id.ll_accept);
        acceptImage = (ImageView) findViewById(R.id.iv_accept);
        refuseImage = (ImageView) findViewById(R.id.iv_refuse);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_remark);
        chatInput.setFocusable(true);

        // Defaults until a task loads, treating the current user as chief. refreshTaskView
        // replaces chiefGuid with the task's chief.
        dutyFlag = "1";
        chiefGuid = AppConfig.userGuid;
        // taskGuid and fromActivity must be read here, before onClick reuses the intent field for
        // outgoing intents.
        intent = getIntent();
        taskGuid = intent.getStringExtra("TaskGuid");
        fromActivity = intent.getStringExtra("FromActivity");
        // Arriving from the notice or reminder screen hides the action label at first.
        // refreshTaskView may show it again once the task loads.
        if ("NoticeActivity".equals(fromActivity) || "RemindActivity".equals(fromActivity)) {
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
        }

        editNameButton.setOnClickListener(this);
        describeButton.setOnClickListener(this);
        businessButton.setOnClickListener(this);
        responsibleButton.setOnClickListener(this);
        responsibleImage.setOnClickListener(this);
        participantButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        actionText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        faceImage.setOnClickListener(this);
        chatSwitchImage.setOnClickListener(this);
        taskMarkImage.setOnClickListener(this);
        acceptImage.setOnClickListener(this);
        refuseImage.setOnClickListener(this);
        acceptLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        commentList.setOnItemClickListener(new CommentItemClickListener2(this));
    }

    /**
     * 更新日期、星期和时间显示
     */
    private void updateDateDisplay(int year, int month, int day) {
        // month is zero-based, as Calendar and DatePicker use it. The time is shown without zero
        // padding, e.g. 9 hours 5 minutes reads "9:5".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dataTime = format.format(calendar.getTime());
        calendar.getTime();
        String nowDate = DateUtil.getChineseWeekday(dataTime);
        dateText.setText(dataTime);
        weekText.setText("星期" + nowDate);
        timeText.setText(timePicker.getCurrentHour() + COLON + timePicker.getCurrentMinute());
    }

    /**
     * @param v
     * @explain： 显示日期时间选择器
     */
    @SuppressLint("InflateParams")
    private void showDateTimePicker(final TextView v) {
        // The custom view is set only after show(), because AlertDialog installs its own layout
        // when first shown and would replace a view set earlier. The other dialogs here keep the
        // same order.
        pickerDialog = new AlertDialog.Builder(this).create();
        pickerDialog.show();
        View view = View.inflate(this, R.layout.mytime, null);
        datePicker = ((DatePicker) view.findViewById(R.id.datePicker));
        timePicker = (TimePicker) view.findViewById(R.id.tp_time);
        dateText = ((TextView) view.findViewById(R.id.tv_date_picker_title));
        timeText = ((TextView) view.findViewById(R.id.tv_time_picker_title));
        weekText = ((TextView) view.findViewById(R.id.tv_week_picker_title));
        Button ok = (Button) view.findViewById(R.id.date_picker_ok);
        Button cancel = (Button) view.findViewById(R.id.date_picker_cancel);
        pickerDialog.getWindow().setContentView(view);
        ok.setOnClickListener(new DateTimeConfirmClickListener(this, v));
        cancel.setOnClickListener(new CancelDialogClickListener(this));
        // year, month and day are read before setTimeInMillis. Both come from the current time, so
        // the picker's date and time both start at now.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(System.currentTimeMillis());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
        datePicker.init(year, month, day, new DateChangedListener(this));
        updateDateDisplay(year, month, day);

        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * @param info
     * @explain： 显示重新分配对话框
     */
    @SuppressLint("InflateParams")
    private void showReassignDialog(FriendInfo info) {
        // Asks to confirm reassignment to info. The same info is handed to the confirm listener,
        // so the confirmed person is the one named in the text.
        reassignDialog = new AlertDialog.Builder(activityContext).create();
        View reassignView = View.inflate(activityContext, R.layout.pop_reassign_confirm_notify, null);
        TextView reassignNameText = (TextView) reassignView.findViewById(R.id.tv_re_assign_name);
        reassignNameText.setText("是否重新分配给" + info.getXhRealUserName());
        reassignDialog.show();
        reassignDialog.getWindow().setContentView(reassignView);
        reassignView.findViewById(R.id.tv_re_assign_cancel).setOnClickListener(new ReassignCancelClickListener(this));
        reassignView.findViewById(R.id.tv_re_assign_ok).setOnClickListener(new ReassignOkClickListener(this, info));
    }

    /**
     * @param task
     * @explain： 显示拒绝对话框
     */
    @SuppressLint("InflateParams")
    private void showRefuseDialog(TaskSchedule task) {
        refuseNotifyDialog = new AlertDialog.Builder(activityContext).create();
        View reassignView = View.inflate(activityContext, R.layout.pop_reassign_notify, null);
        TextView whoRefuseText = (TextView) reassignView.findViewById(R.id.tv_who_refuse);
        TextView refuseReasonText = (TextView) reassignView.findViewById(R.id.tv_refuse_reason);
        // Shown on every refresh while the status is "2", including refreshes after reloads
        // triggered from onResume.
        whoRefuseText.setText(task.getChiefUserName() + "拒绝接受该任务");
        refuseReasonText.setText("拒绝理由: " + task.getReasonNote());
        refuseNotifyDialog.show();
        refuseNotifyDialog.getWindow().setContentView(reassignView);
        reassignView.findViewById(R.id.tv_delete_task).setOnClickListener(new DeleteTaskClickListener(this));
        reassignView.findViewById(R.id.tv_re_assign).setOnClickListener(new ReassignClickListener(this));
    }

    /**
     * 关闭键盘
     */
    public static void closeKeyBoard(View v) {
        // Schedules on a new Timer with zero delay, so the keyboard call runs on that Timer's
        // background thread rather than in the caller. Each call creates its own Timer.
        new Timer().schedule(new HideKeyboardTask(v), 0L);
    }

    /**
     * 显示键盘
     */
    public static void showKeyBoard(View v) {
        new Timer().schedule(new ShowKeyboardTask(v), 0L);
    }

    /**
     * @explain： 编辑描述
     */
    private void updateDescribe() {
        new UpdateDescribeTask(this, this).start();
    }

    /**
     * 设置任务未完成
     */
    private void setTaskUnfinished() {
        new SetTaskUnfinishedTask(this, this).start();
    }

    /**
     * @explain： 完成 任务
     */
    private void setTaskFinished() {
        new SetTaskFinishedTask(this, this).start();
    }

    /**
     * 更新结束时间
     */
    final void updateEndTime() {
        new UpdateEndTimeTask(this, this).start();
    }

    /**
     * @explain： 更新提醒
     */
    final void updateRemind() {
        new UpdateRemindTask(this, this).start();
    }

    /**
     * @explain： 更新参与者
     */
    final void updateParticipants() {
        new UpdateParticipantsTask(this, this).start();
    }

    @SuppressLint({"NewApi", "StringFormatInvalid"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as leaving the started screen with back, is ignored for every
        // request code. Request code 0 is the @ picker. The edit codes 1 and 2 and the codes 68 to
        // 73 must stay distinct from it and from each other.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // The @ result is appended to whatever is already typed, keeping the user's
                    // text.
                    String addAt = chatInput.getText().toString() + data.getStringExtra("TaskParticularResult");
                    chatInput.setText(addAt);
                    chatInput.setSelection(addAt.length());// 将光标移至文字末尾
                    break;
                case mTaskNameMode:
                    String name = data.getStringExtra("name");
                    if (name != null) {
                        titleText.setText(name);
                    }
                    break;
                case mDescribeMode:
                    String describe = data.getStringExtra("name");
                    if (describe != null) {
                        describeText.setText(describe);
                    }
                    break;
                case mAssignedDutyPeopleMode:
                    FriendInfo friendInfo = data.getExtras().getParcelable("DutyPeople");
                    showReassignDialog(friendInfo);
                    break;
                case mSelectedDutyPeopleMode:
                    FriendInfo newFriendInfo = data.getExtras().getParcelable("DutyPeople");
                    responsibleImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(newFriendInfo.getXhHeadIcon(), responsibleImage, imageOptions, null);
                    // Picking yourself sets dutyFlag "1", and anyone else sets "0". chiefGuid also
                    // drives the profile lookup when the chief's avatar is tapped.
                    if (newFriendInfo.getXhUserGuid().equals(AppConfig.userGuid)) {
                        dutyFlag = "1";
                        chiefGuid = AppConfig.userGuid;
                    } else {
                        dutyFlag = "0";
                        chiefGuid = newFriendInfo.getXhUserGuid();
                    }
                    updateDutyPeople();
                    break;
                case mTaskDescribeMode:
                    taskDescribe = data.getStringExtra("TaskDescribe");
                    if (taskDescribe != null) {
                        describeText.setText(taskDescribe);
                    }
                    updateDescribe();
                    break;
                case mBusinessMode:
                    Bundle bundle = data.getExtras();
                    String createUserName = bundle.getString("RelatedBusiness");
                    sourceTypeId = bundle.getString("SourceTypeID");
                    sourceObjectGuid = bundle.getString("SourceObjectGuid");
                    sourceObjectContent = bundle.getString("SourceObjectContent");
                    // Only non-empty content updates the view and the server. The label here is
                    // the content alone, while refreshTaskView shows "type-content".
                    if (!TextUtils.isEmpty(sourceObjectContent)) {
                        businessText.setText(sourceObjectContent);
                        businessButton.setBackgroundResource(R.drawable.arrow);
                        updateRelatedBusiness();
                    }
                    com.quarolin.magicsales.util.Logger.debug("TaskDetailActivity", "Name: " + createUserName + "  SourceTypeID: " + sourceTypeId +
                            "   SourceObjectGuid: " + sourceObjectGuid + "   SourceObjectContent: " + sourceObjectContent);
                default:
                    break;
            }
        }
    }

    private void updateRelatedBusiness() {
        new UpdateRelatedBusinessTask(this, this).start();
    }

    /**
     * @explain： 发送评论
     */
    private void sendComment() {
        new AddCommentTask(this, this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_home_post_return:
                finish();
                break;
            case R.id.tv_post_delete:
                // Dispatches on the visible label, so the strings set in refreshTaskView must
                // match "删除" and "退出" exactly.
                if ("删除".equals(actionText.getText().toString())) {
                    showDeleteDialog();
                } else if ("退出".equals(actionText.getText().toString())) {
                    showQuitDialog();
                }
                break;
            // The toggle is applied locally first (image, status, isFinished) and then sent. A
            // task still at status "0" must be accepted before it can be toggled either way.
            // Unfinishing puts the status back to "1".
            case R.id.iv_task_mark:
                if (task == null) {
                    return;
                }
                if (isFinished) {
                    if (task.getTaskStatusID().equals("0")) {
                        ToastUtil.showToast(this, "请先接受任务");
                        return;
                    }
                    taskMarkImage.setBackgroundResource(R.drawable.task_not_finished);
                    task.setTaskStatusID("1");
                    isFinished = false;
                    setTaskUnfinished();
                } else {
                    if (task.getTaskStatusID().equals("0")) {
                        ToastUtil.showToast(this, "请先接受任务");
                        return;
                    }

                    taskMarkImage.setBackgroundResource(R.drawable.task_finished);
                    task.setTaskStatusID("9");
                    setTaskFinished();
                    isFinished = true;
                }

                break;
            case R.id.img_bt_name_edit: //编辑title按钮
                intent = new Intent(this, EditTaskNameActivity.class);
                intent.putExtra("name", titleText.getText()).toString();
                intent.putExtra("TaskGuid", task.getTaskGuid().toString());
                startActivityForResult(intent, mTaskNameMode);
                break;
            case R.id.describe_ibt:
                intent = new Intent(this, TaskDescribeActivity.class);
                intent.putExtra("task_describe", describeText.getText()).toString();
                startActivityForResult(intent, mTaskDescribeMode);
                break;
            case R.id.rl_relative_business:
                if (!TextUtils.isEmpty(sourceObjectContent)) {
                    intent = new Intent(this, RelatedBusinessDetailsActivity.class);
                    intent.putExtra("SourceTypeID", task.getSourceTypeID());
                    intent.putExtra("SourceObjectGuid", task.getSourceObjectGuid());
                    startActivity(intent);
                }
                break;
            case R.id.business_ibt:
                if (TextUtils.isEmpty(sourceObjectContent)) {
                    intent = new Intent(this, RelatedBusinessActivity.class);
                    intent.putExtra("FromActivity", "TaskDetailActivity");
                    startActivityForResult(intent, mBusinessMode);
                }
                break;
            case R.id.responsible_iv:
                // The profile comes from the local friend database, keyed by the current chief.
                FriendInfo info = dbHelper.findFriendByGuid(AppConfig.userGuid, chiefGuid, "1");
                com.quarolin.magicsales.util.Logger.debug("TaskDetailActivity", "info: " + info);
                Intent userInfoIntent = new Intent(this, UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("FriendInfo", info);
                bundle.putBoolean("IsUser", info.getXhUserGuid().equals(AppConfig.userGuid));
                userInfoIntent.putExtras(bundle);
                startActivity(userInfoIntent);
                break;
            case R.id.responsible_ibt:
                intent = new Intent(this, AddressBookListActivity.class);
                intent.putExtra("FromActivity", "TaskDetailActivity");
                startActivityForResult(intent, mSelectedDutyPeopleMode);
                break;
            case R.id.participant_ibt:
                // With existing participants the edit screen opens; otherwise
                // EditParticipantActivity2 starts a fresh selection. Neither returns a result.
                // Names are refreshed from the database in onResume, which is why
                // showParticipantNames is turned back on.
                if (participants != null && participants.size() > 0) {
                    Intent participantIntent = new Intent(this, EditParticipantActivity.class);
                    participantIntent.putExtra("FromActivity", "TaskDetailActivity");
                    participantIntent.putExtra("TaskGuid", taskGuid);
                    startActivity(participantIntent);
                } else {
                    Intent participantIntent = new Intent(this, EditParticipantActivity2.class);
                    participantIntent.putExtra("TaskGuid", taskGuid);
                    participantIntent.putExtra("FromActivity", "TaskDetailActivity");
                    startActivity(participantIntent);
                }
                showParticipantNames = true;
                break;
            case R.id.end_ibt:
                showDateTimePicker(endText);
                break;
            case R.id.remind_ibt:
                showRemindDialog();
                break;
            case R.id.iv_accept:
                // The screen closes and reports success right after starting the accept request,
                // without waiting for its response.
                acceptTask();
                finish();
                ToastUtil.showToast(this, "接受成功");
                break;
            case R.id.iv_refuse:
                showRefuseReasonDialog();
                break;
            case R.id.ll_remark:
                acceptLayout.setVisibility(View.GONE);
                chatInputContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_chat_text_face_iv:
                // Turned off because the @ selection goes through the same participant picker.
                // Otherwise onResume would show it as the task's participants on return.
                showParticipantNames = false;
                Intent atIntent = new Intent(this, EditParticipantActivity2.class);
                atIntent.putExtra("FromActivity", "TaskParticularActivity");
                atIntent.putExtra("isAt", true);
                startActivityForResult(atIntent, 0);
                break;
            case R.id.iv_chat_switch_btn:
                // TextUtils.isEmpty checks length only, so input made only of spaces is still
                // sent.
                if (!TextUtils.isEmpty(chatInput.getText().toString())) {
                    sendComment();
                } else {
                    ToastUtil.showToast(this, "评论内容不能为空");
                }

                break;

        }
    }

    private void acceptTask() {
        new AcceptTaskTask(this, this).start();
    }

    /**
     * 远程修改负责人,并且处理响应数据
     */
    final void updateDutyPeople() {
        new UpdateDutyPeopleTask(this, this).start();
    }

    /**
     * @explain： 显示提醒选项
     */
    private void showRemindDialog() {
        ReminderEngine reminderService = new ReminderEngine();
        ArrayList<String> repeatOptions = reminderService.getReminderOptions();
        // Reuses pickerDialog, replacing any reference still held from the date picker.
        pickerDialog = new AlertDialog.Builder(this).create();
        pickerDialog.show();
        View view = View.inflate(this, R.layout.pop_set_repeat, null);
        ListView repeatList = (ListView) view.findViewById(R.id.lv_single_choice);
        repeatList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_lv_set_repeat_text, repeatOptions));
        pickerDialog.getWindow().setContentView(view);
        repeatList.setOnItemClickListener(new RepeatItemClickListener(this, repeatOptions));
    }

    /**
     * @explain： 显示退出任务对话框
     */
    public void showQuitDialog() {
        quitDialog = new AlertDialog.Builder(activityContext).create();
        quitDialog.show();
        View view = View.inflate(activityContext, R.layout.pop_quit_schedule, null);
        ((TextView) view.findViewById(R.id.tv_quit_schedule_notify))
                .setText("你确定要退出[" + task.getTaskName() + "]任务吗?");
        view.findViewById(R.id.tv_quit_cancel).setOnClickListener(new QuitCancelClickListener(this));
        view.findViewById(R.id.tv_quit_ok).setOnClickListener(new QuitOkClickListener(this));
        quitDialog.getWindow().setContentView(view);
    }

    /**
     * @explain： 显示删除任务通知对话框
     */
    public void showDeleteDialog() {
        deleteDialog = new AlertDialog.Builder(activityContext).create();
        View view = View.inflate(activityContext, R.layout.pop_delete_notify, null);
        deleteDialog.show();
        deleteDialog.getWindow().setContentView(view);
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(new DeleteCancelClickListener(this));
        view.findViewById(R.id.tv_delete_ok).setOnClickListener(new DeleteOkClickListener(this));
    }

    /**
     * @explain： 显示填写拒绝理由对话框
     */
    public void showRefuseReasonDialog() {
        refuseDialog = new AlertDialog.Builder(activityContext).create();
        refuseDialog.show();
        View view = View.inflate(activityContext, R.layout.pop_refuse_notify, null);
        EditText reasonEdit = (EditText) view.findViewById(R.id.et_refuse_reason);
        reasonEdit.setOnClickListener(new ShowInputClickListener(this));
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.tv_refuse).setOnClickListener(new RejectReasonClickListener2(this, reasonEdit));
        refuseDialog.getWindow().setContentView(view);
    }
}
