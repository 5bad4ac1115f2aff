/*
 * Shows one schedule, identified by the "TaskGuid" intent extra, and lets the user act on it.
 * onCreate creates the database helpers, reads the screen metrics and binds every view, then
 * loadSchedule starts a background task; showSchedule later fills the screen from the schedule
 * field, so that field must be set first. Each user action either starts a task object built with
 * this activity, which lets it reach the package-private fields, or opens a dialog or another
 * activity whose answer returns through onActivityResult by request code. AppConfig.needRefresh
 * and the friend rows checked in ChatDbOperate are state shared with other screens: onResume
 * reloads while the flag is set, and onDestroy clears the checks.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessActivity;
import com.quarolin.magicsales.adpter.list.TaskRemarkAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.bean.home.Participate;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.SetRepeat;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.engine2.ReminderEngine;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.sqlite.SetRepeatDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

/**
 * 日程详情
 *
 */
public class ScheduleDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Created once in onCreate. Like most fields here it is package-private, so the task and
     * listener objects that are handed this activity can read and replace it.
     */
    ParticipantService scheduleModel;
    private LinearLayout remarkLayout;
    LinearLayout rootLayout;
    LinearLayout chatInputLayout;
    EditText chatInput;
    ProgressBar progressBar;
    // 发送评论
    private ImageView chatSwitchButton;
    private ImageView faceButton;
    LinearLayout acceptLayout;
    RelativeLayout scheduleLayout;
    LinearLayout noNoticeLayout;
    RelativeLayout waitLayout;
    RelativeLayout refuseLayout;
    MyGridView acceptGrid;
    MyGridView waitGrid;
    MyGridView refuseGrid;
    MyListview commentList;
    TextView commentCountText;
    TextView relatedBusinessText;
    private TextView headText;
    TaskRemarkAdapter participantAdapter;
    /**
     * Holds per-user checked flags for friends. The participant button marks accepted participants
     * as checked, onResume reads the checked set back into friends, and onDestroy clears those
     * rows again.
     */
    ChatDbOperate participantDb;
    private ImageButton backButton;
    // 删除或退出
    TextView deleteText;

    private ImageView typeIcon;
    private TextView typeText;
    private TextView nameText;
    private TextView timeText;
    TextView remindText;
    private TextView repeatText;
    TextView participantText;
    private TextView remarkText;
    TextView secretText;
    private ImageButton editButton;
    private ImageButton participantButton;
    ImageButton relatedButton;
    private ImageButton repeatButton;
    private ImageButton remindButton;
    private ImageButton remarkButton;
    private ImageButton secretButton;
    ScheduleTypeDao typeDao;
    private Intent intent;
    /**
     * Each dialog field keeps the last dialog of its kind that was shown, so the listeners given
     * this activity can dismiss it. optionsDialog is shared by the remark menu and the privacy
     * menu, so opening one replaces the reference to the other.
     */
    Dialog deleteDialog;
    Dialog remindDialog;
    Dialog quitDialog;
    Dialog refuseDialog;
    Dialog optionsDialog;
    Dialog remarkDialog;
    /**
     * The edit button opens the schedule editor only while this list is non-null; while it is null
     * that button does nothing.
     */
    ArrayList<ScheduleType> scheduleTypes;
    private SetRepeatDao repeatDao;
    private ArrayList<SetRepeat> repeats;
    private ArrayList<FriendInfo> friends;
    ArrayList<Participate> participants;
    /**
     * Read from the "TaskGuid" extra in bindViews; it is null when the extra is absent.
     */
    String taskGuid;
    String typeId = "1";
    DisplayMetrics metrics;
    /**
     * showSchedule, the quit dialog and the participant button all dereference this, so they may
     * run only after loading has set it.
     */
    TaskSchedule schedule;
    /**
     * Set to false when the mention picker opens and to true once the participant editor is
     * launched.
     */
    private boolean pendingEdit = true;
    private String relatedBusiness;
    String commentDraft = "";
    String replyDraft = "";
    ArrayList<Comment> comments = new ArrayList<Comment>();
    String defaultFlag;
    String cachedText;
    /**
     * The three lists split participants by their answer. Only acceptedParticipants is read in
     * this class, when the participant editor is opened.
     */
    ArrayList<Participate> acceptedParticipants = new ArrayList<Participate>();
    ArrayList<Participate> refusedParticipants = new ArrayList<Participate>();
    ArrayList<Participate> waitingParticipants = new ArrayList<Participate>();
    /**
     * The source fields are filled from the related-business result (request 73). showSchedule
     * also sets sourceObjectContent, and an empty value means no business is bound, which is the
     * only case in which one can be chosen.
     */
    String sourceObjectGuid = "";
    String sourceObjectContent = "";
    String sourceTypeId = "";
    private String inputDraft = "";
    String remark;

    protected boolean isRefreshing = false;

    /**
     * The order of steps matters. The helpers and metrics exist before bindViews, and bindViews
     * reads taskGuid from the intent before loadSchedule starts the task that uses it. Clearing
     * AppConfig.needRefresh first stops the first onResume from starting a second load, unless the
     * flag is set again in between.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.needRefresh = false;
        setContentView(R.layout.activity_schedule_detail);
        participantDb = new ChatDbOperate(this);
        scheduleModel = new ParticipantService();
        repeatDao = new SetRepeatDao(this);
        typeDao = new ScheduleTypeDao(this);
        metrics = new DisplayMetrics();
        // Fills metrics with the size and density of the default display.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        bindViews();
        loadSchedule();
    }

    /**
     * 发送拒绝请求
     *
     * @param reason
     */
    void submitRequest(String reason) {
        // Each call starts a new RefuseScheduleTask that carries the reason text exactly as it was
        // passed in.
        new RefuseScheduleTask(this, this, reason).start();
    }

    /**
     * Starts a DeleteCommentTask and passes the status value to it unchanged.
     */
    final void loadParticipants(final int status) {
        new DeleteCommentTask(this, this, status).start();
    }

    /**
     * Schedules HideKeyboardTask on a new Timer with zero delay, so it runs on that Timer's own
     * thread after this call returns rather than inline. Each call creates another Timer.
     */
    public static void closeKeyBoard(View v) {
        new Timer().schedule(new HideKeyboardTask(v), 0);
    }

    /**
     * 加载日程详情
     */
    final void loadSchedule() {
        new ScheduleDetailLoadTask(this, this).start();
    }

    /**
     * Must run after setContentView, because every lookup expects its id to exist in
     * activity_schedule_detail. A missing id yields null, and the setOnClickListener call that
     * follows would then throw a NullPointerException.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_login_loading);
        findViewById(R.id.iv_accept).setOnClickListener(this);
        findViewById(R.id.iv_refuse).setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_schedule_detail_root);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_remark);
        remarkLayout.setOnClickListener(this);
        chatInputLayout = (LinearLayout) findViewById(R.id.ll_chat_input_text_container);
        acceptLayout = (LinearLayout) findViewById(R.id.ll_accept);
        scheduleLayout = (RelativeLayout) findViewById(R.id.rl_schedule);
        noNoticeLayout = (LinearLayout) findViewById(R.id.ll_no_notice);
        waitLayout = (RelativeLayout) findViewById(R.id.rl_wait);
        refuseLayout = (RelativeLayout) findViewById(R.id.rl_refuse);
        acceptGrid = (MyGridView) findViewById(R.id.gv_accept);
        waitGrid = (MyGridView) findViewById(R.id.gv_wait);
        refuseGrid = (MyGridView) findViewById(R.id.gv_refuse);
        relatedBusinessText = (TextView) findViewById(R.id.related_business_tv);
        commentList = (MyListview) findViewById(R.id.lv_comments);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        headText = (TextView) findViewById(R.id.tv_head);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
        typeText = (TextView) findViewById(R.id.tv_type);
        nameText = (TextView) findViewById(R.id.tv_schedule_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        remindText = (TextView) findViewById(R.id.tv_remind);
        repeatText = (TextView) findViewById(R.id.tv_repeat);
        participantText = (TextView) findViewById(R.id.tv_participant);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        secretText = (TextView) findViewById(R.id.tv_secret);
        // scheduleRoot is declared below this method but is assigned here along with the other
        // views.
        scheduleRoot = (LinearLayout) findViewById(R.id.ll_schedule_root);
        chatInput = (EditText) findViewById(R.id.et_chat_input_text);
        chatSwitchButton = (ImageView) findViewById(R.id.iv_chat_switch_btn);
        faceButton = (ImageView) findViewById(R.id.bt_chat_text_face_iv);
        editButton = (ImageButton) findViewById(R.id.ibt_edit_schedule);
        participantButton = (ImageButton) findViewById(R.id.ibt_participant);
        relatedButton = (ImageButton) findViewById(R.id.ibt_related_business);
        repeatButton = (ImageButton) findViewById(R.id.ibt_repeat);
        remindButton = (ImageButton) findViewById(R.id.ibt_remind);
        remarkButton = (ImageButton) findViewById(R.id.ibt_remark);
        secretButton = (ImageButton) findViewById(R.id.ibt_secret);
        backButton = (ImageButton) findViewById(R.id.ib_home_post_return);
        deleteText = (TextView) findViewById(R.id.tv_post_delete);
        intent = getIntent();
        taskGuid = intent.getStringExtra("TaskGuid");
        editButton.setOnClickListener(this);
        participantButton.setOnClickListener(this);
        relatedButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        remarkButton.setOnClickListener(this);
        secretButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        chatSwitchButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        // Both listeners receive this activity. The global-layout listener is called on every
        // layout pass of rootLayout, not just once.
        commentList.setOnItemClickListener(new CommentItemClickListener(this));
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this));
    }

    LinearLayout scheduleRoot;
    boolean isParticipate = false;
    boolean hideEditButtons = true;

    /**
     * 显示日程信息
     */
    final void showSchedule() {
        // Throws if AppConfig.userGuid is null, while a null creator guid simply counts as not
        // being the creator. The creator keeps whatever text deleteText already shows, and onClick
        // opens the delete dialog only when that text is "删除".
        if (AppConfig.userGuid.equals(schedule.getCreateUserGuid())) {
            deleteText.setVisibility(View.VISIBLE);
            participantButton.setVisibility(View.VISIBLE);
        } else {
            Logger.info("ScheduleDetailActivity", "isParticipate:　"
                    + isParticipate);
            // A participant who is not the creator gets "退出", which onClick sends to the quit
            // dialog. Everyone else gets INVISIBLE rather than GONE, so the view keeps its space
            // in the layout.
            if (isParticipate) {
                deleteText.setText("退出");
                deleteText.setVisibility(View.VISIBLE);
            } else
                deleteText.setVisibility(View.INVISIBLE);
            participantButton.setVisibility(View.INVISIBLE);
            // hideEditButtons starts as true, so a non-creator sees none of the edit buttons
            // unless the flag is cleared before this runs.
            if (hideEditButtons) {
                editButton.setVisibility(View.INVISIBLE);
                relatedButton.setVisibility(View.INVISIBLE);
                repeatButton.setVisibility(View.INVISIBLE);
                remindButton.setVisibility(View.INVISIBLE);
                remarkButton.setVisibility(View.INVISIBLE);
                secretButton.setVisibility(View.INVISIBLE);
            }
        }
        // Dates arrive with either slashes or dashes. Both branches keep only the text before the
        // first space, so "yyyy/MM/dd HH:mm" is shown as "yyyy-MM-dd".
        if (schedule.getCreateDateTime().contains("/")) {
            headText.setText("该日程于"
                    + schedule.getCreateDateTime().replace("/", "-").split(" ")[0]
                    + "由“" + schedule.getXhRealUserName() + "”创建");
        } else
            headText.setText("该日程于" + schedule.getCreateDateTime().split(" ")[0]
                    + "由“" + schedule.getXhRealUserName() + "”创建");
        System.out.println(schedule.getDisplayColor());
        typeText.setText(schedule.getScheduleTypeName());
        nameText.setText(schedule.getTaskName());
        // Slashes are swapped for dashes before parsing. An all-day schedule shows only the date
        // part of the formatted begin time; any other schedule shows "begin - end". getIsAllDay
        // must not be null.
        if (schedule.getBeginDateTime().contains("/")) {
            if (Boolean.parseBoolean(schedule.getIsAllDay().toLowerCase(
                    Locale.getDefault())))
                timeText.setText(DateUtil.formatDateTime(
                        DateUtil.parseDateTimeMillis(schedule
                                .getBeginDateTime().replace("/", "-")))
                        .split(" ")[0]);
            else
                timeText.setText(DateUtil.formatDateTime(DateUtil
                        .parseDateTimeMillis(schedule
                                .getBeginDateTime().replace("/", "-")))
                        + " - "
                        + DateUtil.formatDateTime(DateUtil
                        .parseDateTimeMillis(schedule
                                .getEndDateTime().replace("/", "-"))));
        } else if (Boolean.parseBoolean(schedule.getIsAllDay().toLowerCase(
                Locale.getDefault())))
            timeText.setText(DateUtil.formatDateTime(
                    DateUtil.parseDateTimeMillis(schedule
                            .getBeginDateTime())).split(" ")[0]);
        else
            timeText.setText(DateUtil.formatDateTime(DateUtil
                    .parseDateTimeMillis(schedule.getBeginDateTime()))
                    + " - "
                    + DateUtil.formatDateTime(DateUtil
                    .parseDateTimeMillis(schedule.getEndDateTime())));
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, for example
        // a value without the leading '#'.
        typeIcon.setBackgroundColor(Color.parseColor(schedule.getDisplayColor()));
        remarkText.setText(schedule.getRemark());
        // The match is exact and case-sensitive, so a value of "true" in lower case is shown as
        // visible to all.
        if (schedule.getIsPrivate().equals("True"))
            secretText.setText("仅参与人和上级可见");
        else
            secretText.setText("所有人可见");
        Logger.info("ScheduleDetailActivity",
                "是否需要提醒: "
                        + Boolean.parseBoolean(schedule.getIsNeedTimedReminder()
                        .toLowerCase(Locale.getDefault())));
        // The label comes from begin time minus reminder time, in milliseconds. For example, a
        // begin of 10:00 with a reminder at 09:30 gives 1800000, which is shown as "提前30分钟". A
        // difference that matches none of the branches leaves remindText unchanged. Whether
        // slashes are replaced is decided by the end time's format, but the values parsed are the
        // begin and reminder times.
        if (Boolean.parseBoolean(schedule.getIsNeedTimedReminder().toLowerCase(
                Locale.getDefault()))) {
            long startDate;
            long remindTime;
            if (schedule.getEndDateTime().contains("/")) {
                startDate = DateUtil.parseDateTimeMillis(schedule
                        .getBeginDateTime().replace("/", "-"));
                remindTime = DateUtil.parseDateTimeMillis(schedule
                        .getTimedReminderAtDateTime().replace("/", "-"));
            } else {
                startDate = DateUtil.parseDateTimeMillis(schedule
                        .getBeginDateTime());
                remindTime = DateUtil.parseDateTimeMillis(schedule
                        .getTimedReminderAtDateTime());
            }
            long result = startDate - remindTime;
            Logger.info("ScheduleDetailActivity", "是否需要提醒: " + result);
            if (result == 0) {
                remindText.setText("准时");
            } else if (result == 600000) {
                remindText.setText("提前10分钟");
            } else if (result == 1800000) {
                remindText.setText("提前30分钟");
            } else if (result == 3600000) {
                remindText.setText("提前1小时");
            } else if (result == 7200000) {
                remindText.setText("提前2小时");
            } else if (result == 21600000) {
                remindText.setText("提前6小时");
            } else if (result == 86400000) {
                remindText.setText("提前1天");
            }
        } else
            remindText.setText("未提醒");
        sourceObjectContent = schedule.getSourceObjectContent();
        // With no bound business the field shows the "未填写" hint and the button gets the list-item
        // selector. Otherwise it shows the arrow, and onClick then ignores taps on the button.
        if (TextUtils.isEmpty(sourceObjectContent)) {
            relatedBusinessText.setText("");
            relatedBusinessText.setHint("未填写");
            relatedButton
                    .setBackgroundResource(R.drawable.selector_item_home_new_list);
        } else {
            relatedBusinessText.setText(schedule.getSourceObjectContent());
            relatedButton.setBackgroundResource(R.drawable.arrow);
        }
    }

    private void refreshRelatedBusiness() {
        new BindBusinessTask(this, this).start();
    }

    /**
     * Starts a new AcceptScheduleTask; the accept button is wired to this in onClick.
     */
    private void acceptSchedule() {
        new AcceptScheduleTask(this, this).start();
    }

    /**
     * onClick calls this only when the chat input is not empty.
     */
    private void sendComment() {
        new SendCommentTask(this, this).start();
    }

    /**
     * 提醒时间选择
     */
    private void showRemindPicker() {
        // The options come from ReminderEngine and are shown in the single-choice list of
        // pop_set_repeat. ReminderItemClickListener receives the same list that the adapter shows.
        final ReminderEngine reminderModel = new ReminderEngine();
        ArrayList<String> reminders = reminderModel.getReminderOptions();
        remindDialog = new AlertDialog.Builder(ScheduleDetailActivity.this)
                .create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace any content set earlier. Every dialog method here
        // follows the same order.
        remindDialog.show();
        View view = View.inflate(ScheduleDetailActivity.this,
                R.layout.pop_set_repeat, null);
        ListView listview = (ListView) view
                .findViewById(R.id.lv_single_choice);
        listview.setAdapter(new ArrayAdapter<String>(ScheduleDetailActivity.this,
                R.layout.item_lv_set_repeat_text, reminders));
        remindDialog.getWindow().setContentView(view);
        listview.setOnItemClickListener(new ReminderItemClickListener(this,
                reminders));
    }

    private void saveRemark() {
        new MarkReadTask(this, this).start();
    }

    /**
     * Starts a new RemindScheduleTask bound to this activity.
     */
    final void refreshComments() {
        new RemindScheduleTask(this, this).start();
    }

    /**
     * Works like closeKeyBoard: ShowKeyboardTask runs on a fresh Timer thread with no delay.
     */
    public static void showKeyBoard(View v) {
        Timer timerShowKeyBoard = new Timer();
        timerShowKeyBoard.schedule(new ShowKeyboardTask(v), 0);
    }

    /**
     * 保存隐私设置
     */
    final void saveSecret() {
        // Starts a new UpdateVisibilityTask; the listeners of the privacy menu are given this
        // activity.
        new UpdateVisibilityTask(this, this).start();
    }

    /**
     * 删除或退出
     */
    final void syncSchedule() {
        // Starts a new DeleteScheduleTask bound to this activity.
        new DeleteScheduleTask(this, this).start();
    }

    /**
     * 菜单：备注
     */
    public void showRemarkOptions(final int position) {
        // The position is handed to SelectOptionClickListener. pop_remark_delete reuses the ids
        // ll_new_schedule and ll_new_task for its two choices.
        optionsDialog = new AlertDialog.Builder(activityContext).create();
        optionsDialog.show();
        View view = View.inflate(activityContext, R.layout.pop_remark_delete,
                null);
        view.findViewById(R.id.ll_new_schedule).setOnClickListener(
                new SelectOptionClickListener(this, position));
        view.findViewById(R.id.ll_new_task).setOnClickListener(
                new ClosePopupClickListener(this));
        Window window = optionsDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.DialogAnimStyle);
    }

    public void deleteRemark(View view) {
        // Uses the same layout as showRemarkOptions but keeps its dialog in remarkDialog. The view
        // that was tapped is passed to RemoveViewDismissListener.
        remarkDialog = new AlertDialog.Builder(activityContext).create();
        remarkDialog.show();
        View popView = View.inflate(activityContext, R.layout.pop_remark_delete,
                null);
        popView.findViewById(R.id.ll_new_schedule).setOnClickListener(
                new RemoveViewDismissListener(this, view));
        popView.findViewById(R.id.ll_new_task).setOnClickListener(
                new DismissDialogListener(this));
        Window window = remarkDialog.getWindow();
        window.setContentView(popView);
        window.setWindowAnimations(R.style.DialogAnimStyle);
    }

    protected void loadParticipantStatus() {
        // Starts a new SyncPreferencesTask bound to this activity.
        new SyncPreferencesTask(this, this).start();
    }

    /**
     * 拒绝对话框
     */
    public void showRefuseDialog() {
        // RejectReasonClickListener gets the EditText itself, not a copy of its text taken when
        // the dialog opens.
        refuseDialog = new AlertDialog.Builder(activityContext).create();
        refuseDialog.show();
        View view = View.inflate(activityContext,
                R.layout.pop_refuse_notify, null);
        EditText reasonEdit = (EditText) view
                .findViewById(R.id.et_refuse_reason);
        reasonEdit.setOnClickListener(new SoftInputClickListener(this));
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(
                new ScheduleDismissListener(this));
        view.findViewById(R.id.tv_refuse).setOnClickListener(
                new RejectReasonClickListener(this, reasonEdit));
        refuseDialog.getWindow().setContentView(view);
    }

    /**
     * 弹出隐私选择
     */
    public void showSecretDialog() {
        optionsDialog = new AlertDialog.Builder(activityContext).create();
        optionsDialog.show();
        View view = View.inflate(activityContext, R.layout.pop_chose_secret,
                null);
        view.findViewById(R.id.ll_new_schedule).setOnClickListener(
                new VisibleToAllClickListener(this));
        view.findViewById(R.id.ll_new_task).setOnClickListener(
                new VisibleToParticipantsClickListener(this));
        view.findViewById(R.id.ll_cancel).setOnClickListener(
                new ClosePrivacyPopupListener(this));
        Window window = optionsDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.DialogAnimStyle);
    }

    /**
     * 退出确认对话框
     */
    public void showQuitDialog() {
        // Reads schedule.getTaskName(), so this needs a loaded schedule.
        quitDialog = new AlertDialog.Builder(activityContext).create();
        quitDialog.show();
        View quitView = View.inflate(activityContext,
                R.layout.pop_quit_schedule, null);
        ((TextView) quitView.findViewById(R.id.tv_quit_schedule_notify))
                .setText("你确定要退出[" + schedule.getTaskName() + "]日程吗?");
        quitView.findViewById(R.id.tv_quit_cancel).setOnClickListener(
                new DismissEditDialogListener(this));
        quitView.findViewById(R.id.tv_quit_ok).setOnClickListener(
                new ReloadClickListener(this));
        quitDialog.getWindow().setContentView(quitView);
    }

    protected void reloadSchedule() {
        // Unlike the other task starters, this passes activityContext as the second argument
        // instead of this.
        new CancelScheduleTask(this, activityContext).start();
    }

    /**
     * 删除确认对话框
     */
    public void showDeleteDialog() {
        // The ok button's RefreshClickListener and the cancel button's DismissPickerListener both
        // receive this activity, which gives them access to deleteDialog.
        deleteDialog = new AlertDialog.Builder(activityContext).create();
        deleteDialog.show();
        View popView = View.inflate(activityContext,
                R.layout.pop_delete_notify, null);
        popView.findViewById(R.id.tv_delete_cancel).setOnClickListener(
                new DismissPickerListener(this));
        popView.findViewById(R.id.tv_delete_ok).setOnClickListener(
                new RefreshClickListener(this));
        deleteDialog.getWindow().setContentView(popView);
    }

    /**
     * A result with null data is ignored entirely. The request codes match those used in onClick:
     * 27 for the schedule editor, 73 for related business, 1 for the remark editor and 0 for the
     * mention picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 27:
                    // Only the header views are updated. timeText gets the "StartTime" extra as it
                    // arrives, without the formatting that showSchedule applies.
                    nameText.setText(data.getStringExtra("ScheduleName"));
                    timeText.setText(data.getStringExtra("StartTime"));
                    typeText.setText(data.getStringExtra("TypeName"));
                    typeIcon.setBackgroundColor(Color.parseColor(data
                            .getStringExtra("DisplayColor")));
                    break;
                case 73:
                    // All four source values are stored even when they are empty, but the view and
                    // the refresh are updated only when SourceObjectContent has text.
                    Bundle bundle = data.getExtras();
                    relatedBusiness = bundle.getString("RelatedBusiness");
                    sourceTypeId = bundle.getString("SourceTypeID");
                    sourceObjectGuid = bundle.getString("SourceObjectGuid");
                    sourceObjectContent = bundle.getString("SourceObjectContent");
                    if (!TextUtils.isEmpty(sourceObjectContent)) {
                        relatedBusinessText.setText(sourceObjectContent);
                        relatedButton
                                .setBackgroundResource(R.drawable.arrow);
                        refreshRelatedBusiness();
                    }
                    Logger.info("ScheduleDetailActivity", "Name: "
                            + relatedBusiness + "  SourceTypeID: "
                            + sourceTypeId + "   SourceObjectGuid: "
                            + sourceObjectGuid + "   SourceObjectContent: "
                            + sourceObjectContent);

                    break;
                case 1:
                    // saveRemark runs even when no "remark" extra came back; in that case only the
                    // text view is left as it was.
                    remark = data.getStringExtra("remark");
                    if (remark != null)
                        remarkText.setText(remark);
                    saveRemark();
                    break;
                case 0:
                    // Appends the picked text to what is already typed and moves the cursor to the
                    // end. If the extra is missing, string concatenation appends "null".
                    String at = chatInput.getText().toString()
                            + data.getStringExtra("ScheduleDetailResult");
                    chatInput.setText(at);
                    chatInput.setSelection(at.length());
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Every clickable view bound in bindViews, plus ll_remark, is routed here by its id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_home_post_return:// 返回按钮
                finish();
                break;
            case R.id.tv_post_delete:
                // The choice depends on the text shown rather than on stored state, so it follows
                // whatever showSchedule last set.
                if ("删除".equals(deleteText.getText().toString()))
                    showDeleteDialog();
                else if ("退出".equals(deleteText.getText().toString()))
                    showQuitDialog();
                break;
            case R.id.iv_accept:
                acceptSchedule();
                break;
            case R.id.iv_refuse:
                showRefuseDialog();
                break;
            case R.id.ll_remark:
                // Swaps the accept bar for the comment input and opens the keyboard on the input
                // field.
                acceptLayout.setVisibility(View.GONE);
                chatInputLayout.setVisibility(View.VISIBLE);
                showKeyBoard(chatInput);
                break;
            case R.id.bt_chat_text_face_iv: {
                // Opens the picker in mention mode with request code 0; its result is appended to
                // the chat input in onActivityResult.
                pendingEdit = false;
                Intent intent = new Intent(this, EditParticipantActivity2.class);
                intent.putExtra("FromActivity", "ScheduleDetailActivity");
                intent.putExtra("isAt", true);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.iv_chat_switch_btn:
                if (!TextUtils.isEmpty(chatInput.getText().toString()))
                    sendComment();
                else
                    ToastUtil.showSingleToast(this, "评论内容不能为空");
                break;
            case R.id.ibt_edit_schedule:
                if (scheduleTypes != null) {
                    intent = new Intent(this, EditScheduleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schedule", schedule);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 27);
                }
                break;
            case R.id.ibt_participant:
                intent = new Intent(this, EditParticipantActivity.class);
                // Each accepted participant is marked as checked for the current user with the
                // flag value "1". The editor is not started for a result, and onResume rereads the
                // checked friends when this screen comes back.
                for (int i = 0; i < acceptedParticipants.size(); i++) {
                    participantDb.updateFriendChecked(AppConfig.userGuid,
                            acceptedParticipants.get(i)
                                    .getPartakeUserGuid(), true, "1");
                }
                intent.putExtra("TaskGuid", schedule.getTaskGuid());
                intent.putExtra("FromActivity", "ScheduleDetailActivity");
                startActivity(intent);
                pendingEdit = true;
                break;
            case R.id.ibt_related_business:
                // A business can be chosen only while none is bound.
                if (TextUtils.isEmpty(sourceObjectContent)) {
                    intent = new Intent(this, RelatedBusinessActivity.class);
                    intent.putExtra("FromActivity", "ScheduleDetailActivity");
                    startActivityForResult(intent, 73);
                }
                break;
            case R.id.ibt_repeat:
                // Started without a result. When the user comes back, onResume reads the repeat
                // choice from SetRepeatDao.
                intent = new Intent(this, SetRepeatActivity.class);
                startActivity(intent);
                break;
            case R.id.ibt_remind:
                showRemindPicker();
                break;
            case R.id.ibt_remark:
                // Sends the current remark text and waits for request code 1.
                intent = new Intent(this, EditScheduleRemark.class);
                intent.putExtra("remark", remarkText.getText()).toString();
                startActivityForResult(intent, 1);
                break;
            case R.id.ibt_secret:
                showSecretDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every friend that the last onResume found checked. Rows checked after that query
     * are not touched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (friends != null)
            for (int i = 0; i < friends.size(); i++) {
                participantDb.updateFriendChecked(AppConfig.userGuid, friends
                        .get(i).getXhUserGuid(), false, "1");
            }
    }

    @Override
    protected void onResume() {
        // The reload starts before super.onResume. This method does not clear the flag, so every
        // resume reloads until something else resets it.
        if (AppConfig.needRefresh)
            loadSchedule();
        super.onResume();
        // Reads back the friends checked for the current user under the flag "1", which includes
        // those marked by the participant button.
        friends = participantDb.findCheckedFriends(AppConfig.userGuid, true,
                "1");
        if (friends != null) {
            if (!pendingEdit) {
            }
        }
        // The first entry whose isSel is exactly "true" sets the label and ends the method. If no
        // entry is selected, or the list is null or empty, repeatText keeps its previous text.
        repeats = repeatDao.querySetRepeats(AppConfig.userGuid);
        if (repeats != null && repeats.size() > 0) {
            for (int i = 0; i < repeats.size(); i++) {
                if (repeats.get(i).getIsSel() != null
                        && repeats.get(i).getIsSel().equals("true")) {
                    repeatText.setText(repeats.get(i)
                            .getTaskRepeatTypeName());
                    return;
                }
            }
        }
    }
}
