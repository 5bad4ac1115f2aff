/*
 * Lets the user pick contacts from the friend list in the local chat database and hands the choice
 * back in a way that depends on which screen opened it. The "FromActivity" intent extra, with
 * "LaunchGroupChat", "isAt" and "FromActivity2", decides which friends are listed, which are
 * preselected, the title and headers, and what confirming does. onCreate runs initData before
 * initView, because initView sorts and binds the lists that initData builds. On confirm,
 * confirmSelection sends the selection back as mention text, saves it to shared preferences, or
 * starts a background task that creates a group chat or adds members or participants.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.message.SelectGroupActivity;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.activity.office.GroupMemberActivity;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.adpter.list.FriendListAdapter;
import com.quarolin.magicsales.adpter.list2.FriendHeadAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.PinyinHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.ClearEditText;
import com.quarolin.magicsales.view.HorizontalListView;
import com.quarolin.magicsales.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps two lists. friends backs the alphabetical list view, and selectedFriends backs the
 * horizontal strip of chosen heads and is what confirmSelection acts on.
 */
public class EditParticipantActivity2 extends BaseActivity implements View.OnClickListener {
    ProgressBar titleLoading;
    private TextView returnView;
    TextView confirmView;
    private SideBar sideBar;
    private TextView letterDialog;
    ListView listView;
    HorizontalListView selectedListView;
    FriendListAdapter friendAdapter;
    FriendHeadAdapter selectedAdapter;
    private ClearEditText searchEdit;
    /**
     * Built in initData from checked rows in the database, or from guids saved in preferences; the
     * adapter in initView wraps this same list object.
     */
    ArrayList<FriendInfo> selectedFriends;
    XshApplication app;
    ChatDbOperate chatDb;
    List<FriendInfo> friends;
    String launchGroupChat;
    private String chiefUserGuid;
    String taskGuid;
    /**
     * Caller tag compared against fixed screen names throughout the class; null or an unknown tag
     * simply matches no branch.
     */
    String fromActivity;
    String fromActivity2;
    /**
     * Only dismissed in onDestroy here, so a dialog shown by a helper cannot outlive the window.
     */
    Dialog dialog;
    String chatGroupId;
    private RelativeLayout selGroupLayout;
    private RelativeLayout selDepartmentLayout;
    private TextView titleView;
    private String launchGroupChatWhenTwo;
    /**
     * Count of friends already checked when opened from FriendsGroupEditActivity; confirmSelection
     * creates a new group chat only when it equals 2.
     */
    private int checkedCount = 0;
    /**
     * Friends moved out of the visible list in initData; they are added to the selection again
     * only on the group-chat branch.
     */
    private List<FriendInfo> checkedFriends = new ArrayList<>();

    /**
     * Returns every friend of the current user minus those listed in guids; removeAll matches
     * entries through FriendInfo.equals, so it drops only rows that compare equal to the looked-up
     * objects.
     */
    private ArrayList<FriendInfo> getFriendsExcept(String guids) {
        new ArrayList();
        ArrayList<FriendInfo> list = this.chatDb.findFriends(AppConfig.userGuid, "1");
        list.removeAll(getFriendsByGuids(guids));
        return list;
    }

    /**
     * Resolves a comma-separated guid string one guid at a time, keeping the input order. Empty
     * pieces and guids with no database row are skipped. Example: "g1,,g2" splits to g1, "", g2
     * and yields at most two friends; an empty string yields an empty list.
     */
    private ArrayList<FriendInfo> getFriendsByGuids(String guids) {
        ArrayList<FriendInfo> arrayList = new ArrayList();
        for (String guid : guids.split(",")) {
            if (!"".equals(guid)) {
                FriendInfo friendInfo = this.chatDb.findFriendByGuid(AppConfig.userGuid, guid, "1");
                if (friendInfo != null) {
                    arrayList.add(friendInfo);
                }
            }
        }
        return arrayList;
    }

    /**
     * Applies the search text to the full friends list and hands the result to the list adapter
     * sorted by FriendPinyinComparator.
     */
    final void filterFriends(String query) {
        List arrayList = new ArrayList();
        // An empty query shows the whole friends list instead of a filtered copy.
        if (TextUtils.isEmpty(query)) {
            arrayList = this.friends;
        } else {
            arrayList.clear();
            for (FriendInfo friendInfo : this.friends) {
                String xhRealUserName = friendInfo.getXhRealUserName();
                // A friend matches if the query appears anywhere in the real name, or if the
                // pinyin of the name starts with the query; a query such as "zh" can therefore hit
                // names that do not contain those letters.
                if (xhRealUserName.indexOf(query.toString()) != -1 || PinyinHelper.getInstance().toPinyin(xhRealUserName).startsWith(query.toString())) {
                    arrayList.add(friendInfo);
                }
            }
        }
        Collections.sort(arrayList, new FriendPinyinComparator(this));
        this.friendAdapter.setFriends(arrayList);
    }

    /**
     * Reads the caller extras and loads friends and the preselection; the later fromActivity
     * branches overwrite friends and selectedFriends set by the earlier ones.
     */
    private void initData() {
        this.app = (XshApplication) getApplication();
        this.chatDb = new ChatDbOperate(this.app);
        this.selectedFriends = new ArrayList();
        this.handler = new Handler();
        this.friends = this.chatDb.findFriends(AppConfig.userGuid, "1");
        this.fromActivity = getIntent().getStringExtra("FromActivity");
        this.chiefUserGuid = getIntent().getStringExtra("ChiefUserGuid");
        this.fromActivity2 = getIntent().getStringExtra("FromActivity2");
        this.taskGuid = getIntent().getStringExtra("TaskGuid");
        this.launchGroupChat = getIntent().getStringExtra("LaunchGroupChat");
        this.launchGroupChatWhenTwo = getIntent().getStringExtra("LaunchGroupChatWhenTwo");
        boolean booleanExtra = getIntent().getBooleanExtra("isAt", false);
        this.chatGroupId = getIntent().getStringExtra("ChatGroupID");
        int i;
        FriendInfo friendInfo;
        // Mention and new-chat modes start with nothing ticked: the in-memory checked flags are
        // cleared, and in new-chat mode the current user is also taken out of the list.
        if (booleanExtra || "LaunchGroupChat".equals(this.launchGroupChat)) {
            for (i = 0; i < this.friends.size(); i++) {
                friendInfo = this.friends.get(i);
                if (friendInfo.ischecked()) {
                    friendInfo.setIschecked(false);
                }
                if (friendInfo.getXhUserGuid().equals(AppConfig.userGuid) && "LaunchGroupChat".equals(this.launchGroupChat)) {
                    this.friends.remove(i);
                    // Stepping i back after a removal keeps the next element from being skipped.
                    // Example: for [A, me, B], removing me at i=1 sets i to 0, and the loop's i++
                    // then lands on B at index 1.
                    i--;
                }
            }
        } else if ("FriendsGroupEditActivity".equals(this.fromActivity)) {
            i = 0;
            while (i < this.friends.size()) {
                friendInfo = this.friends.get(i);
                if (friendInfo.ischecked()) {
                    // move checked friends out of the list and rescan from the start
                    this.checkedFriends.add(friendInfo);
                    // After the loop, friends holds only unchecked entries, and checkedCount
                    // equals the size of checkedFriends.
                    this.checkedCount++;
                    this.friends.remove(friendInfo);
                    i = 0;
                } else {
                    i++;
                }
            }
        } else {
            // Any other caller starts with the rows already marked checked in the database for the
            // current user.
            this.selectedFriends = this.chatDb.findCheckedFriends(AppConfig.userGuid, true, "1");
        }
        String stringPref;
        // Submitter-filter callers keep their choice as a comma-separated guid string in
        // preferences: those guids form the selection, and every other friend stays in the list.
        if ("WorkReportActivity_2".equals(this.fromActivity)) {
            stringPref = SharedPrefsHelper.getStringPref(this.activityContext, WorkReportActivity.OTHER_USERGUID_KEY, "");
            this.friends = getFriendsExcept(stringPref);
            this.selectedFriends = getFriendsByGuids(stringPref);
        } else if ("WorkReportActivity_3".equals(this.fromActivity)) {
            stringPref = SharedPrefsHelper.getStringPref(this.activityContext, WorkReportActivity.ALL_USERGUID_KEY, "");
            this.friends = getFriendsExcept(stringPref);
            this.selectedFriends = getFriendsByGuids(stringPref);
        } else if ("ApprovalActivity_2".equals(this.fromActivity)) {
            stringPref = SharedPrefsHelper.getStringPref(this.activityContext, ApprovalActivity.TO_ME_CREATE_USER_ID_KEY, "");
            this.friends = getFriendsExcept(stringPref);
            this.selectedFriends = getFriendsByGuids(stringPref);
        } else if ("ApprovalActivity_3".equals(this.fromActivity)) {
            stringPref = SharedPrefsHelper.getStringPref(this.activityContext, ApprovalActivity.ALL_CREATE_USER_ID_KEY, "");
            this.friends = getFriendsExcept(stringPref);
            this.selectedFriends = getFriendsByGuids(stringPref);
        } else if ("SalesPerformanceDetailActivity".equals(this.fromActivity)) {
            // The visible friends depend on AppConfig.userDataScope: "4" gets all friends, "2" or
            // "3" gets the members of the current user's own group, and anything else gets only
            // the current user.
            if ("4".equals(AppConfig.userDataScope)) {
                this.friends = this.chatDb.findFriends(AppConfig.userGuid, "1");
            } else if ("2".equals(AppConfig.userDataScope) || "3".equals(AppConfig.userDataScope)) {
                this.friends = this.chatDb.findUserGroup(AppConfig.userGuid, this.chatDb.findFriendByGuid(AppConfig.userGuid, AppConfig.userGuid, "1").getXhGroupGuid(), "1").getGroupUsers();
            } else {
                this.friends = new ArrayList();
                this.friends.add(this.chatDb.findFriendByGuid(AppConfig.userGuid, AppConfig.userGuid, "1"));
            }
        }
    }

    /**
     * Sets the title, the headers and both adapters from the fields filled by initData.
     */
    private void initView() {
        this.titleView = (TextView) findViewById(R.id.editoarticipant2_title);
        // The title checks run in order and a later match overrides an earlier one, so the
        // new-chat and group-edit titles take precedence.
        if ("WorkReportActivity_2".equals(this.fromActivity) || "WorkReportActivity_3".equals(this.fromActivity) || "ApprovalActivity_2".equals(this.fromActivity) || "ApprovalActivity_3".equals(this.fromActivity)) {
            this.titleView.setText("选择常用提交人");
        }
        if ("WorkReportDetailActivity".equals(this.fromActivity) || "ApprovalDetailActivity".equals(this.fromActivity) || "TaskParticularActivity".equals(this.fromActivity) || "ScheduleDetailActivity".equals(this.fromActivity) || "PublishDynamicActivity".equals(this.fromActivity) || "DynamicDetailActivity".equals(this.fromActivity) || "DynamicTransmitActivity".equals(this.fromActivity) || "AddSignActivity".equals(this.fromActivity) || "SalesPerformanceDetailActivity".equals(this.fromActivity)) {
            this.titleView.setText("通讯录");
        }
        if ("WriteReportActivity".equals(this.fromActivity) || "ApprovalApplyActivity".equals(this.fromActivity)) {
            this.titleView.setText("编辑参与人");
        }
        if ("WriteReportActivity_touser".equals(this.fromActivity) || "ApprovalApplyActivity_touser".equals(this.fromActivity) || "EditApprovalActivity_touser".equals(this.fromActivity)) {
            this.titleView.setText("选择抄送人");
        }
        if (!(TextUtils.isEmpty(this.launchGroupChat) || !this.launchGroupChat.equals("LaunchGroupChat"))) {
            this.titleView.setText("发起聊天");
        }
        if ("FriendsGroupEditActivity".equals(this.fromActivity)) {
            this.titleView.setText("添加成员");
        }
        this.titleLoading = (ProgressBar) findViewById(R.id.pb_title_loading);
        this.returnView = (TextView) findViewById(R.id.addressbook_export_return);
        this.returnView.setOnClickListener(this);
        this.confirmView = (TextView) findViewById(R.id.addressbook_export_confirm);
        this.confirmView.setOnClickListener(this);
        this.sideBar = (SideBar) findViewById(R.id.addressbook_export_sidebar);
        this.letterDialog = (TextView) findViewById(R.id.addressbook_export_dialog);
        this.sideBar.setTextView(this.letterDialog);
        this.sideBar.setOnTouchingLetterChangedListener(new ParticipantSideBarListener(this));
        this.listView = (ListView) findViewById(R.id.addressbook_export_listview);
        // In new-chat mode a header row offers choosing a group or a department; clicks on it go
        // to onClick.
        if (!(TextUtils.isEmpty(this.launchGroupChat) || !this.launchGroupChat.equals("LaunchGroupChat"))) {
            View header = View.inflate(this, R.layout.item_lv_head_launch_chat, null);
            this.selGroupLayout = (RelativeLayout) header.findViewById(R.id.rl_sel_group);
            this.selDepartmentLayout = (RelativeLayout) header.findViewById(R.id.rl_sel_department);
            this.selGroupLayout.setOnClickListener(this);
            this.selDepartmentLayout.setOnClickListener(this);
            // Headers are added before setAdapter, which older Android versions require. Each
            // header also shifts the item positions the list reports by one.
            this.listView.addHeaderView(header);
        }
        if ("PublishDynamicActivity".equals(this.fromActivity) || "DynamicDetailActivity".equals(this.fromActivity) || "DynamicTransmitActivity".equals(this.fromActivity) || "AddSignActivity".equals(this.fromActivity)) {
            View header = View.inflate(this, R.layout.item_department, null);
            header.findViewById(R.id.rl_department).setOnClickListener(this);
            this.listView.addHeaderView(header);
        }
        // 2 is ListView.CHOICE_MODE_MULTIPLE, so several rows can be ticked at once.
        this.listView.setChoiceMode(2);
        this.listView.setOnItemClickListener(new ParticipantItemClickListener2(this));
        // Sorting happens before the adapter is created, so the first draw is already in pinyin
        // order, matching filterFriends.
        Collections.sort(this.friends, new FriendPinyinComparator(this));
        this.friendAdapter = new FriendListAdapter(this.app, this.friends);
        this.listView.setAdapter(this.friendAdapter);
        this.searchEdit = (ClearEditText) findViewById(R.id.addressbook_export_edittext);
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.selectedListView = (HorizontalListView) findViewById(R.id.addressbook_export_horizontallistview);
        this.selectedAdapter = new FriendHeadAdapter(this.app, this.selectedFriends);
        this.selectedListView.setAdapter(this.selectedAdapter);
        this.selectedListView.setDividerWidth(10);
        // For schedules, the confirm button shows the size of the preselection. Example: three
        // preselected friends give "确定(3)".
        if ("NewScheduleActivity".equals(this.fromActivity)) {
            this.confirmView.setBackgroundResource(R.drawable.blue_normal);
            this.confirmView.setText("确定(" + this.selectedFriends.size() + ")");
            this.confirmView.setTextColor(Color.parseColor("#2898e0"));
        }
    }

    /**
     * Does nothing when the selection is empty. Otherwise it builds the mention text, updates the
     * checked flags and runs every branch whose caller tag matches.
     */
    private void confirmSelection() {
        Logger.info("EditParticipantAcitivity2", "exportcalls.size(): " + this.selectedFriends.size());
        if (this.selectedFriends.size() > 0) {
            String mentionText = "";
            for (FriendInfo friendInfo : this.selectedFriends) {
                // Each name is prefixed with @ and followed by a space. Example: Ann and Bo give
                // "@Ann @Bo ", trailing space included.
                mentionText = mentionText + "@" + friendInfo.getXhRealUserName() + " ";
                // Mention-only callers leave the database untouched; every other caller has its
                // picks marked checked so the calling screen can read them back.
                if (!("WorkReportDetailActivity".equals(this.fromActivity) || "TaskParticularActivity".equals(this.fromActivity) || "AddSignActivity".equals(this.fromActivity) || "PublishDynamicActivity".equals(this.fromActivity) || "DynamicTransmitActivity".equals(this.fromActivity) || "ScheduleDetailActivity".equals(this.fromActivity) || "ApprovalDetailActivity".equals(this.fromActivity) || "DynamicDetailActivity".equals(this.fromActivity) || "SalesPerformanceDetailActivity".equals(this.fromActivity))) {
                    this.chatDb.updateFriendChecked(AppConfig.userGuid, friendInfo.getXhUserGuid(), true, "1");
                }
            }
            if ("SalesPerformanceDetailActivity".equals(this.fromActivity)) {
                // The sales performance screen reads the selection from the shared AppConfig
                // field, not from an activity result.
                AppConfig.selectedSalesUsers = this.selectedFriends;
                finish();
            }
            try {
                Intent intent = new Intent();
                if ("WorkReportDetailActivity".equals(this.fromActivity)) {
                    // Each detail caller receives the same mention text under its own result key,
                    // so the key must match what that caller reads.
                    intent.putExtra("WorkReportDetailResult", mentionText);
                    // Each detail caller reads the text under its own extra key.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("TaskParticularActivity".equals(this.fromActivity)) {
                    intent.putExtra("TaskParticularResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("AddSignActivity".equals(this.fromActivity)) {
                    intent.putExtra("AddSignResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("PublishDynamicActivity".equals(this.fromActivity)) {
                    intent.putExtra("PublishDynamicResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("DynamicTransmitActivity".equals(this.fromActivity)) {
                    intent.putExtra("DynamicTransmitResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("ScheduleDetailActivity".equals(this.fromActivity)) {
                    intent.putExtra("ScheduleDetailResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("ApprovalDetailActivity".equals(this.fromActivity)) {
                    intent.putExtra("ApprovalDetailResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("DynamicDetailActivity".equals(this.fromActivity)) {
                    intent.putExtra("DynamicDetailResult", mentionText);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For preference-backed callers, saveSelected runs after the loop above, so the
            // checked flags set there are cleared again and only the saved guid string remains.
            if ("ApprovalActivity_2".equals(this.fromActivity)) {
                saveSelected(ApprovalActivity.TO_ME_CREATE_USER_ID_KEY);
                finish();
            } else if ("ApprovalActivity_3".equals(this.fromActivity)) {
                saveSelected(ApprovalActivity.ALL_CREATE_USER_ID_KEY);
                finish();
            }
            if ("WorkReportActivity_2".equals(this.fromActivity)) {
                saveSelected(WorkReportActivity.OTHER_USERGUID_KEY);
                finish();
            } else if ("WorkReportActivity_3".equals(this.fromActivity)) {
                saveSelected(WorkReportActivity.ALL_USERGUID_KEY);
                finish();
            }
            // These callers only need the checked flags written above, so the screen just closes.
            if ("NewScheduleActivity".equals(this.fromActivity) || "NewTaskActivity".equals(this.fromActivity) || "NewTaskActivityNoParticipant".equals(this.fromActivity)) {
                finish();
            }
            // FromActivity2 is a second tag, so schedule-detail participants are added even when
            // FromActivity matched another branch.
            if ("ScheduleDetailActivity".equals(this.fromActivity2)) {
                addParticipants();
            }
            if ("LaunchGroupChat".equals(this.launchGroupChat)) {
                // Group-chat creation needs the network; without it only a toast is shown and the
                // screen stays open.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    new CreateGroupChatTask(this).execute(new String[0]);
                } else {
                    ToastUtil.showSingleToast(getApplicationContext(), R.string.toast_no_net);
                }
            }
            if ("FriendsGroupEditActivity".equals(this.fromActivity)) {
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // Exactly two preexisting members cause a new group chat to be created with
                    // them plus the new picks; any other count adds the picks to the existing
                    // group and sets the group-changed flag in AppConfig.
                    if (this.checkedCount == 2) {
                        this.selectedFriends.addAll(this.checkedFriends);
                        new CreateGroupChatTask(this).execute(new String[0]);
                    } else {
                        AppConfig.groupInfoChanged = true;
                        new AddGroupMembersTask(this).execute(new String[0]);
                    }
                } else {
                    ToastUtil.showSingleToast(getApplicationContext(), R.string.toast_no_net);
                }
            }
            if ("TaskDetailActivity".equals(this.fromActivity)) {
                addParticipants();
            }
        }
    }

    /**
     * Starts a LoadChatGroupsTask for this activity with no arguments.
     */
    final void loadChatGroups() {
        new LoadChatGroupsTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressbook_export_confirm:
                confirmSelection();
                break;
            case R.id.addressbook_export_return:
                // Going back from the new-task flow reopens the first participant editor with the
                // same caller tag before this screen closes.
                if ("NewTaskActivity".equals(this.fromActivity)) {
                    Intent intent = new Intent(this, EditParticipantActivity.class);
                    intent.putExtra("FromActivity", "NewTaskActivity");
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.rl_sel_group:
                startActivity(new Intent(this, SelectGroupActivity.class));
                break;
            case R.id.rl_sel_department:
                // For sales performance, the department row opens the group member browser at the
                // top level (empty parent guid) and closes this screen; the return skips the
                // general department path below.
                if ("SalesPerformanceDetailActivity".equals(this.fromActivity)) {
                    Intent intent = new Intent(this, GroupMemberActivity.class);
                    intent.putExtra("XhGroupParentGuid", "");
                    intent.putExtra("XhGroupName", "部门");
                    intent.putExtra("FromActivity", "SalesPerformanceDetailActivity");
                    startActivity(intent);
                    finish();
                    return;
                }
                // Passes the new-chat flag on so the department picker can continue the chat flow.
                Intent intent = new Intent(this, SingleSelectionActivity.class);
                intent.putExtra("LaunchGroupChat", this.launchGroupChat);
                startActivity(intent);
                break;
            case R.id.rl_department:
                // Passes the caller tag so the department picker can return mention text to the
                // same screen.
                Intent departmentIntent = new Intent(this, SingleSelectionActivity.class);
                departmentIntent.putExtra("FromActivity", this.fromActivity);
                startActivity(departmentIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is reset before any loading, so a value left from an earlier visit never
        // carries over.
        AppConfig.participantsChanged = false;
        setContentView(R.layout.activity_edit_participant2);
        initData();
        initView();
    }

    /**
     * Adding participants runs in an AddParticipantsTask started here; this activity is passed
     * both as context and as owner.
     */
    private void addParticipants() {
        new AddParticipantsTask(this, this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog still on screen from leaking the activity's window.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Stores the selected guids under prefKey as one comma-separated string and clears each
     * friend's checked flag in the database.
     */
    private void saveSelected(String prefKey) {
        String guids = "";
        for (FriendInfo friendInfo : this.selectedFriends) {
            guids = guids + friendInfo.getXhUserGuid() + ",";
            this.chatDb.updateFriendChecked(AppConfig.userGuid, friendInfo.getXhUserGuid(), false, "1");
        }
        // Only the last comma is cut off. Example: guids g1 and g2 build "g1,g2," and store
        // "g1,g2". With no selection nothing is written, so the old value stays.
        if (guids.lastIndexOf(",") != -1) {
            SharedPrefsHelper.putStringPref(this.activityContext, prefKey, guids.substring(0, guids.lastIndexOf(",")));
        }
    }
}
