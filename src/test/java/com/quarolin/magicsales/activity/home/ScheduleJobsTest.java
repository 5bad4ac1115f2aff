/*
 * Each test runs a schedule or task job through the screens a user would touch, against a
 * CrmServer that start() launches with JSON replies keyed "TastBLL.<method>". The tests check
 * texts and toasts, then read calls.log to see the exact MethodName and Parameters each screen
 * sent. ITEM, detail and today build those replies; the other helpers click dialogs, list rows and
 * grid cells. Screens started for a result are built from their intent, used, and have their
 * result delivered back through ShadowActivity. The @After method stops the server and resets the
 * static AppConfig fields that the tests change.
 */
package com.quarolin.magicsales.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.fragment.OfficeActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DateUtil;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Schedules and tasks: each job from the screen where a user starts it, against stubs/crm-server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

	/**
	 * A template whose %s becomes the Results value, so DONE is OK with Results set to the string
	 * "1".
	 */
	public static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":%s}";
	static final String DONE = String.format(OK, "\"1\"");
	/**
	 * A "key":value fragment, not a whole object; start() wraps comma-joined fragments into the
	 * replies object. Of its two types only st-visit is the default.
	 */
	static final String TYPES = "\"TastBLL.GetTaskScheduleType\":" + String.format(OK,
			"[{\"ScheduleTypeGuid\":\"st-visit\",\"ScheduleTypeName\":\"客户拜访\",\"DisplayColor\":\"#3478C8\",\"IsDefault\":\"True\"},"
					+ "{\"ScheduleTypeGuid\":\"st-meet\",\"ScheduleTypeName\":\"内部会议\",\"DisplayColor\":\"#5AA05A\",\"IsDefault\":\"False\"}]");
	/**
	 * Repeat id 1 comes preselected through IsSel; the new-schedule test picks row 1, whose id 2
	 * later appears in the AddTast parameters.
	 */
	static final String REPEATS = "\"TastBLL.GetTaskRepeatType\":" + String.format(OK,
			"[{\"TaskRepeatTypeID\":\"1\",\"TaskRepeatTypeName\":\"永不重复\",\"IsSel\":\"true\"},{\"TaskRepeatTypeID\":\"2\",\"TaskRepeatTypeName\":\"每天\"}]");
	/** One schedule or task as the server sends it; creator and chief are the current user. */
	static final String ITEM = "{\"TaskGuid\":\"%s\",\"TaskName\":\"%s\",\"TaskType\":\"%s\",\"TaskStatusID\":\"1\",\"CreateUserGuid\":\"u-me\","
			+ "\"ChiefUserGuid\":\"u-me\",\"CreateDateTime\":\"2025-01-05 18:00:00\",\"BeginDateTime\":\"2025-01-06 10:00\",\"EndDateTime\":\"2025-01-06 11:30\","
			+ "\"IsAllDay\":\"False\",\"IsPrivate\":\"False\",\"IsNeedTimedReminder\":\"False\",\"TimedReminderAtDateTime\":\"\",\"ScheduleTypeGuid\":\"st-visit\","
			+ "\"ScheduleTypeName\":\"客户拜访\",\"DisplayColor\":\"#3478C8\",\"Remark\":\"\",\"SourceObjectContent\":\"\",\"XhRealUserName\":\"张伟\","
			+ "\"ChiefUserName\":\"张伟\",\"IsImportant\":\"0\",\"GroupType\":\"1\",\"GroupTypeName\":\"今天\",\"SourceTypeName\":\"日程\"}";
	/**
	 * The %s slots are user guid, name and acceptance flag; the refusal test passes "0" for the
	 * current user, the others pass "1".
	 */
	static final String PARTAKER = "{\"PartakeUserGuid\":\"%s\",\"XhRealUserName\":\"%s\",\"IsAccpet\":\"%s\"}";

	/**
	 * Set only by start(), so stopServer skips stopping for a test that never started one.
	 */
	private CrmServer server;

	/** Starts the stand-in server with these replies; 张伟 (u-me) is logged in, 王芳 is in his address book. */
	CrmServer start(String replies) throws Exception {
		// The argument is placed inside braces, so it must be comma-joined "key":value pairs
		// without outer braces.
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u-me";
		AppConfig.userName = "me";
		// Both users go into the local friend table so the address book pickers can list them and
		// addParticipant can find a colleague by name.
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		friend(db, "u-me", "张伟");
		friend(db, "u-wang", "王芳");
		return server;
	}

	private static void friend(ChatDbOperate db, String guid, String name) {
		FriendInfo f = new FriendInfo();
		f.XhUserGuid = guid;
		f.XhRealUserName = name;
		db.insertFriend(f, "g1", "u-me", "1");
	}

	/**
	 * The third value fills TaskType; tests pass "2" for schedules and "1" for tasks.
	 */
	public static String item(String guid, String name, String type) {
		return String.format(ITEM, guid, name, type);
	}

	/** The item dated today, as the calendar's month call sends it. */
	public static String today(String guid, String name) {
		// String.replace swaps every match, so both BeginDateTime and EndDateTime move to today
		// while CreateDateTime, on another day, is kept.
		return item(guid, name, "2").replace("2025-01-06", DateUtil.formatDayFromMillis(System.currentTimeMillis()));
	}

	/** GetTaskAllData's reply: the item, its participants and no comments. */
	static String detail(String item, String partakers) {
		// An empty partakers string yields an empty MSTaskPartakeUsers array, as the task test
		// uses.
		return "\"TastBLL.GetTaskAllData\":" + String.format(OK,
				"{\"MSTask\":[" + item + "],\"MSTaskPartakeUsers\":[" + partakers + "],\"MSTaskChatMessage\":[]}");
	}

	@After
	public void stopServer() {
		if (server != null) {
			// Called before stop so background work ends before the server goes away.
			AppHost.finishBackgroundWork();
			server.stop();
		}
		// 静态状态在同一进程的测试之间保留：还原本类改过的值
		AppConfig.needRefresh = false;
		// The calendar test drives this to 42; zeroing it keeps that value from reaching later
		// tests.
		AppConfig.calendarCellCount = 0;
	}

	static String calls(CrmServer server) {
		try {
			// The log sits in the parent of the server's files dir and is read as UTF-8 so Chinese
			// parameters match. A missing log gives "", so every contains check then reads as no
			// call made.
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	private String calls() {
		return calls(server);
	}

	private void waitForCall(String text) {
		// Requests go out in the background, so this polls for up to 30000 ms until the text is
		// logged.
		AppHost.runUntil(() -> calls().contains(text), 30000);
	}

	private static <T extends Activity> T open(Class<T> cls, String taskGuid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		// With null no TaskGuid extra is set, which the creation screens are opened with.
		if (taskGuid != null) {
			intent.putExtra("TaskGuid", taskGuid);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static View inDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.getWindow().getDecorView().findViewById(id);
	}

	private static void pickInDialogList(int position) {
		ListView list = (ListView) inDialog(R.id.lv_single_choice);
		// The row view comes fresh from the adapter and the id passed equals the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Clicks the first view under v that has a click listener (a list or grid row's button). */
	private static boolean clickIn(View v) {
		// Depth-first: the first view with a listener wins and its performClick result is
		// returned; false means none was found, which callers ignore.
		if (v.hasOnClickListeners()) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickIn(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private static void clickRow(ListView list, int position) {
		// getView with a null convertView builds a detached row; listeners it sets still fire when
		// clickIn clicks them.
		clickIn(list.getAdapter().getView(position, null, list));
	}

	/** Hands a result back to the screen as the one it started for a result would. */
	private static void returnResult(Activity from, int resultCode, Intent data) {
		// Each call takes the next started-for-result intent off the shadow's queue, so it must
		// match the click just made.
		ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
		Shadows.shadowOf(from).receiveResult(started.intent, resultCode, data);
	}

	/** Opens the screen started for a result, lets the user work on it, then hands its result back. */
	private static Activity forResult(Activity from, java.util.function.Consumer<Activity> user) {
		ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
		Activity screen;
		try {
			// The screen is built from the started intent's own class name and extras, so it sees
			// what the caller sent.
			screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
					started.intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		user.accept(screen);
		// If the user callback never sets a result, the shadow's result code and intent are
		// delivered unchanged, with no result set.
		Shadows.shadowOf(from).receiveResult(started.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
		return screen;
	}

	/** Resumes a screen the user comes back to (the pickers hand their choice on through the local store). */
	private static void comeBackTo(Activity screen) {
		try {
			// onResume is protected on Activity, so reflection calls it directly without going
			// through the lifecycle.
			java.lang.reflect.Method onResume = Activity.class.getDeclaredMethod("onResume");
			onResume.setAccessible(true);
			onResume.invoke(screen);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Participant screen → "+" → address book picker: picks the named colleague and confirms. */
	private static void addParticipant(Activity participants, String name) {
		GridView grid = (GridView) participants.findViewById(R.id.gv_people_headIcon);
		// The add cell is taken as the next-to-last grid cell, index count - 2.
		clickIn(grid.getAdapter().getView(grid.getAdapter().getCount() - 2, null, grid));
		Activity picker = AppHost.openNext(participants);
		ListView list = (ListView) picker.findViewById(R.id.addressbook_export_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row whose name matches is clicked, so a duplicated name would be clicked
			// twice.
			if (name.equals(((FriendInfo) list.getAdapter().getItem(i)).getXhRealUserName())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		picker.findViewById(R.id.addressbook_export_confirm).performClick();
	}

	@Test
	public void newScheduleIsSavedThroughAddTast() throws Exception {
		start(TYPES + "," + REPEATS + ",\"TastBLL.AddTast\":" + String.format(OK, "[" + item("t-new", "部门例会", "2") + "]"));
		NewScheduleActivity screen = open(NewScheduleActivity.class, null);
		// Waits until the screen has loaded its default type and repeat list; clicks before that
		// would act on empty data.
		AppHost.runUntil(() -> screen.scheduleTypeGuid != null && screen.repeatList != null, 30000);
		((EditText) screen.findViewById(R.id.et_schedule_name)).setText("部门例会");
		screen.findViewById(R.id.tv_seletion_type).performClick();
		Activity types = AppHost.openNext(screen);
		// Row 1 of the type list is st-meet, whose name the assertion below expects.
		clickRow((ListView) types.findViewById(R.id.lv_schedule_type), 1);
		screen.findViewById(R.id.rl_participant).performClick();
		addParticipant(AppHost.openNext(screen), "王芳");
		screen.findViewById(R.id.rl_set_repeat).performClick();
		Activity repeats = AppHost.openNext(screen);
		clickRow((ListView) repeats.findViewById(R.id.lv_set_repeat), 1);
		// The tv_set_repeat assertion below relies on this resume to pick up the stored choice.
		comeBackTo(screen);
		screen.findViewById(R.id.rl_finish_repeat).performClick();
		forResult(screen, end -> {
			end.findViewById(R.id.rl_date_finish).performClick();
			// Accepting the date picker unchanged makes today the repeat end date, as the second
			// AddTast check expects.
			inDialog(R.id.date_picker_ok).performClick();
		});
		assertEquals("内部会议", ((TextView) screen.findViewById(R.id.tv_seletion_type)).getText().toString());
		// The creator comes first and the added colleague follows, joined by "、".
		assertEquals("张伟、王芳", ((TextView) screen.findViewById(R.id.tv_participant)).getText().toString());
		assertEquals("每天", ((TextView) screen.findViewById(R.id.tv_set_repeat)).getText().toString());
		screen.findViewById(R.id.iv_is_secret).performClick();
		screen.findViewById(R.id.rl_set_remind).performClick();
		// Picks the first reminder option from the single-choice dialog.
		pickInDialogList(0);

		screen.findViewById(R.id.tv_create).performClick();
		AppHost.runUntil(screen::isFinishing, 30000);
		assertEquals("日程创建成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.needRefresh);
		// 创建人|状态|名称|备注|开始|结束|全天|提醒|重复|重复结束|提醒时间|类型|颜色|参与人|私密|商机…|保存
		assertTrue(calls().contains("\"MethodName\":\"AddTast\",\"Parameters\":\"u-me|2|部门例会||"));
		// Per the field list above: all-day 0, reminder 0, repeat id 2, then today as the repeat
		// end.
		assertTrue(calls().contains("|0|0|2|" + DateUtil.formatDayFromMillis(System.currentTimeMillis()) + "|"));
		// Type st-meet with its colour, participants u-me and u-wang joined by a comma, then
		// private 1 from the iv_is_secret click.
		assertTrue(calls().contains("|st-meet|#5AA05A|u-me,u-wang|1||||1|\""));
	}

	@Test
	public void newScheduleWithoutANameIsRefused() throws Exception {
		start(TYPES + "," + REPEATS);
		NewScheduleActivity screen = open(NewScheduleActivity.class, null);
		screen.findViewById(R.id.tv_create).performClick();
		// No name is typed, so after a short run the toast must show and nothing be logged.
		AppHost.run(500);
		assertEquals("日程名称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertFalse(calls().contains("AddTast"));
	}

	@Test
	public void newTaskIsSavedThroughAddTast() throws Exception {
		start("\"TastBLL.AddTast\":" + String.format(OK, "[" + item("t-new", "写周报", "1") + "]"));
		NewTaskActivity screen = open(NewTaskActivity.class, null);
		((EditText) screen.findViewById(R.id.et_task_name)).setText("写周报");
		screen.findViewById(R.id.rl_duty_people).performClick();
		FriendInfo wang = new FriendInfo();
		wang.XhUserGuid = "u-wang";
		wang.XhRealUserName = "王芳";
		// Delivers a FriendInfo for u-wang directly as the DutyPeople result, without building the
		// picker screen.
		returnResult(screen, Activity.RESULT_OK, new Intent().putExtra("DutyPeople", (Parcelable) wang));
		screen.findViewById(R.id.rl_important_degree).performClick();
		// Row 1 of the importance dialog, sent as the final "1" in the parameters.
		pickInDialogList(1);
		screen.findViewById(R.id.rl_task_describe).performClick();
		forResult(screen, describe -> {
			((EditText) describe.findViewById(R.id.et_task_describe)).setText("本周进展");
			describe.findViewById(R.id.tv_create).performClick();
		});
		assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_duty_people)).getText().toString());

		screen.findViewById(R.id.tv_create).performClick();
		AppHost.runUntil(screen::isFinishing, 30000);
		assertEquals("任务创建成功", ShadowToast.getTextOfLatestToast());
		// 负责人|状态|名称|描述|…|商机…|有效|重要度(重要=1)
		assertTrue(calls().contains("\"Parameters\":\"u-wang|0|写周报|本周进展|"));
		assertTrue(calls().contains("||||1|1\""));
	}

	@Test
	public void scheduleDetailShowsTheScheduleAndItsEditSavesThroughUpdateTaskModle() throws Exception {
		// The item is switched to st-meet so the edit screen's type must come from the item, not
		// the default st-visit.
		String meeting = item("s-1", "拜访王总", "2").replace("st-visit", "st-meet").replace("客户拜访", "内部会议").replace("#3478C8", "#5AA05A");
		start(TYPES + "," + detail(meeting, String.format(PARTAKER, "u-me", "张伟", "1")));
		ScheduleDetailActivity screen = open(ScheduleDetailActivity.class, "s-1");
		AppHost.runUntil(() -> screen.scheduleTypes != null, 30000);
		assertEquals("拜访王总", ((TextView) screen.findViewById(R.id.tv_schedule_name)).getText().toString());
		assertEquals("所有人可见", ((TextView) screen.findViewById(R.id.tv_secret)).getText().toString());

		screen.findViewById(R.id.ibt_edit_schedule).performClick();
		forResult(screen, edit -> {
			// 编辑界面显示本日程的类型，不是公司的默认类型
			assertEquals("内部会议", ((TextView) edit.findViewById(R.id.tv_seletion_type)).getText().toString());
			((EditText) edit.findViewById(R.id.et_schedule_name)).setText("拜访李总");
			edit.findViewById(R.id.tv_create).performClick();
			AppHost.runUntil(edit::isFinishing, 30000);
		});
		// Fields are guid, name, type, all-day flag, begin and end; the detail title also changes
		// after the result comes back.
		assertTrue(calls().contains("\"MethodName\":\"UpdateTaskModle\",\"Parameters\":\"s-1|拜访李总|st-meet|False|2025-01-06 10:00|2025-01-06 11:30\""));
		assertEquals("拜访李总", ((TextView) screen.findViewById(R.id.tv_schedule_name)).getText().toString());
	}

	@Test
	public void editingAScheduleToAllDayKeepsItsEndDate() throws Exception {
		// The end is moved to a later day so the test can tell a kept end date from one reset to
		// the begin day.
		start(TYPES + "," + detail(item("s-1", "拜访王总", "2").replace("2025-01-06 11:30", "2025-01-08 11:30"),
				String.format(PARTAKER, "u-me", "张伟", "1")));
		ScheduleDetailActivity screen = open(ScheduleDetailActivity.class, "s-1");
		AppHost.runUntil(() -> screen.scheduleTypes != null, 30000);
		screen.findViewById(R.id.ibt_edit_schedule).performClick();
		forResult(screen, edit -> {
			edit.findViewById(R.id.iv_is_allday).performClick();
			assertEquals("2025-01-08 星期三", ((TextView) edit.findViewById(R.id.tv_end_time)).getText().toString());
			edit.findViewById(R.id.tv_create).performClick();
			AppHost.runUntil(edit::isFinishing, 30000);
		});
		// With all-day on, begin and end are sent in the day-and-weekday form, with no time, and
		// the flag becomes True.
		assertTrue(calls().contains("\"MethodName\":\"UpdateTaskModle\",\"Parameters\":\"s-1|拜访王总|st-visit|True|2025-01-06 星期一|2025-01-08 星期三\""));
	}

	@Test
	public void scheduleVisibilityIsSavedThroughUpdateTaskIsPrivate() throws Exception {
		start(TYPES + "," + detail(item("s-1", "拜访王总", "2"), String.format(PARTAKER, "u-me", "张伟", "1"))
				+ ",\"TastBLL.UpdateTaskIsPrivate\":" + DONE);
		ScheduleDetailActivity screen = open(ScheduleDetailActivity.class, "s-1");
		AppHost.runUntil(() -> screen.schedule != null, 30000);
		screen.findViewById(R.id.ibt_secret).performClick();
		// This dialog option makes the schedule private: the call carries True and the label
		// changes.
		inDialog(R.id.ll_new_task).performClick();
		waitForCall("UpdateTaskIsPrivate");
		assertTrue(calls().contains("\"MethodName\":\"UpdateTaskIsPrivate\",\"Parameters\":\"s-1|True\""));
		assertEquals("仅参与人和上级可见", ((TextView) screen.findViewById(R.id.tv_secret)).getText().toString());
	}

	@Test
	public void scheduleCommentWithAMentionIsSentAndShown() throws Exception {
		start(TYPES + "," + detail(item("s-1", "拜访王总", "2"), String.format(PARTAKER, "u-me", "张伟", "1"))
				+ ",\"TastBLL.AddTaskChatMessageReturnInfo\":" + String.format(OK,
						"[{\"TaskChatMessageGuid\":\"c-1\",\"TaskChatMessageContent\":\"带上样品\",\"UserGuid\":\"u-me\",\"XhRealUserName\":\"张伟\",\"ChatDateTime\":\"2025-01-06 09:00:00\"}]"));
		ScheduleDetailActivity screen = open(ScheduleDetailActivity.class, "s-1");
		AppHost.runUntil(() -> screen.schedule != null, 30000);
		screen.findViewById(R.id.ll_remark).performClick();
		screen.findViewById(R.id.bt_chat_text_face_iv).performClick();
		forResult(screen, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.addressbook_export_listview);
			// Row 0 is u-wang, as the inserted "@王芳 " and the [@u-wang,…] parameter below confirm.
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
			picker.findViewById(R.id.addressbook_export_confirm).performClick();
		});
		EditText input = (EditText) screen.findViewById(R.id.et_chat_input_text);
		assertEquals("@王芳 ", input.getText().toString());
		input.append("带上样品");
		screen.findViewById(R.id.iv_chat_switch_btn).performClick();
		TextView count = (TextView) screen.findViewById(R.id.tv_comment_count);
		AppHost.runUntil(() -> "评论(1)".equals(count.getText().toString()), 30000);
		assertEquals("评论(1)", count.getText().toString());
		// The input shows "@name " while the request carries the mention as [@guid,name] before
		// the text.
		assertTrue(calls().contains("\"MethodName\":\"AddTaskChatMessageReturnInfo\",\"Parameters\":\"s-1|[@u-wang,王芳]带上样品||\""));
	}

	@Test
	public void refusingAnInvitationNeedsAReason() throws Exception {
		// With u-wang as creator and "0" for the current user, the screen offers refusing the
		// invitation.
		start(TYPES + "," + detail(item("s-1", "拜访王总", "2").replace("\"CreateUserGuid\":\"u-me\"", "\"CreateUserGuid\":\"u-wang\""),
				String.format(PARTAKER, "u-me", "张伟", "0")) + ",\"TastBLL.RefuseSchedule\":" + DONE);
		ScheduleDetailActivity screen = open(ScheduleDetailActivity.class, "s-1");
		AppHost.runUntil(() -> screen.schedule != null, 30000);
		screen.findViewById(R.id.iv_refuse).performClick();
		// With the reason still empty, this click must only raise a toast and send nothing.
		inDialog(R.id.tv_refuse).performClick();
		AppHost.run(500);
		assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(calls().contains("RefuseSchedule"));

		((EditText) inDialog(R.id.et_refuse_reason)).setText("当天出差");
		inDialog(R.id.tv_refuse).performClick();
		AppHost.runUntil(screen::isFinishing, 30000);
		assertTrue(calls().contains("\"MethodName\":\"RefuseSchedule\",\"Parameters\":\"s-1|u-me|当天出差\""));
	}

	@Test
	public void taskDetailRenamesFinishesAndRestartsTheTask() throws Exception {
		start(detail(item("t-1", "写周报", "1"), "") + ",\"TastBLL.UpdateTaskName\":" + DONE
				+ ",\"TastBLL.FinishTask\":" + DONE + ",\"TastBLL.RestartTask\":" + DONE);
		TaskDetailActivity screen = open(TaskDetailActivity.class, "t-1");
		AppHost.runUntil(() -> screen.task != null, 30000);
		// An extra run after task is set gives the screen time to fill in its views before the
		// title is read.
		AppHost.run(500);
		TextView title = (TextView) screen.findViewById(R.id.tv_checkbox);
		assertEquals("写周报", title.getText().toString());
		screen.findViewById(R.id.img_bt_name_edit).performClick();
		forResult(screen, edit -> {
			((EditText) edit.findViewById(R.id.et_task_name)).setText("写月报");
			edit.findViewById(R.id.iv_post_ok).performClick();
		});
		assertEquals("写月报", title.getText().toString());
		waitForCall("UpdateTaskName");
		// The same mark button toggles: this click finishes the task and the next restarts it,
		// each awaited so the clicks don't overlap.
		screen.findViewById(R.id.iv_task_mark).performClick();
		waitForCall("FinishTask");
		screen.findViewById(R.id.iv_task_mark).performClick();
		waitForCall("RestartTask");
		String calls = calls();
		assertTrue(calls.contains("\"MethodName\":\"UpdateTaskName\",\"Parameters\":\"t-1|写月报\""));
		assertTrue(calls.contains("\"MethodName\":\"FinishTask\",\"Parameters\":\"t-1\""));
		// Unlike FinishTask, RestartTask also sends the current user's guid.
		assertTrue(calls.contains("\"MethodName\":\"RestartTask\",\"Parameters\":\"t-1|u-me\""));
	}

	@Test
	public void unconfirmedInvitationIsConfirmed() throws Exception {
		start("\"TastBLL.GetNoConfirmSchedule\":" + String.format(OK, "[" + item("s-1", "周会", "2") + "," + item("s-2", "拜访王总", "2") + "]")
				+ ",\"TastBLL.AcceptSchedule\":" + DONE);
		ScheduleNoConfirmActivity screen = open(ScheduleNoConfirmActivity.class, null);
		ListView list = (ListView) screen.findViewById(R.id.lv_no_confirm);
		AppHost.runUntil(() -> list.getAdapter() != null, 30000);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("周会", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		row.findViewById(R.id.tv_recept).performClick();
		// Accepting drops the row, so the count falls from 2 to 1.
		AppHost.runUntil(() -> list.getAdapter().getCount() == 1, 30000);
		assertTrue(calls().contains("\"MethodName\":\"AcceptSchedule\",\"Parameters\":\"s-1|u-me\""));
	}

	@Test
	public void myCalendarShowsTodaysSchedulesAndOpensTheFilter() throws Exception {
		start(TYPES + ",\"TastBLL.GetChargeTaskByMonth\":" + String.format(OK, "[" + today("s-1", "周会") + "]"));
		OfficeActivity office = open(OfficeActivity.class, null);
		office.findViewById(R.id.rl_work_circle3).performClick();
		MyScheduleActiviity screen = (MyScheduleActiviity) AppHost.openNext(office);
		ListView list = (ListView) screen.findViewById(R.id.lv_my_schedule);
		AppHost.runUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0, 30000);
		assertEquals(1, list.getAdapter().getCount());
		// The month query sends the user guid and today's day in DateUtil's format.
		assertTrue(calls().contains("\"MethodName\":\"GetChargeTaskByMonth\",\"Parameters\":\"u-me|"
				+ DateUtil.formatDayFromMillis(System.currentTimeMillis()) + "\""));

		screen.findViewById(R.id.today_message).performClick();
		// 42 cells make six rows of seven days.
		assertEquals(42, AppConfig.calendarCellCount);
		screen.findViewById(R.id.iv_filter).performClick();
		forResult(screen, filter -> {
			// Hiding tasks leaves the one schedule, TaskType 2, so the count stays 1.
			filter.findViewById(R.id.iv_show_task).performClick();
			filter.findViewById(R.id.iv_ok).performClick();
		});
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void colleaguesCalendarOpensFromTheAddressBook() throws Exception {
		start(TYPES + ",\"TastBLL.GetChargeTaskByMonth\":" + String.format(OK, "[" + today("s-9", "王芳的拜访") + "]"));
		MyScheduleActiviity mine = open(MyScheduleActiviity.class, null);
		mine.findViewById(R.id.tv_look_other).performClick();
		Activity book = AppHost.openNext(mine);
		ListView people = (ListView) book.findViewById(R.id.addressbook_listview);
		for (int i = people.getHeaderViewsCount(); i < people.getAdapter().getCount(); i++) {
			Object row = people.getAdapter().getItem(i);
			if (row instanceof FriendInfo && "王芳".equals(((FriendInfo) row).getXhRealUserName())) {
				// The position includes header rows while the id passed leaves them out.
				people.performItemClick(null, i, i - people.getHeaderViewsCount());
			}
		}
		OtherScheduleActiviity screen = (OtherScheduleActiviity) AppHost.openNext(book);
		ListView list = (ListView) screen.findViewById(R.id.lv_my_schedule);
		// A longer 60000 ms wait is allowed for the address book to calendar path.
		AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 60000);
		assertEquals(1, list.getAdapter().getCount());
		// The month query is now made for u-wang, not the logged-in u-me.
		assertTrue(calls().contains("\"MethodName\":\"GetChargeTaskByMonth\",\"Parameters\":\"u-wang|"));
	}
}
