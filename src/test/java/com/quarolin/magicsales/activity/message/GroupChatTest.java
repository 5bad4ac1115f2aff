/*
 * Drives the group chat screens under Robolectric against a local CrmServer that answers with the
 * canned replies in DATA, then checks both the screen state and the requests the app made, read
 * back from the server's calls.log. Each test starts a fresh server and sets the static login
 * fields that AppConfig and AppConstants share across tests. Teardown disconnects the shared XMPP
 * instance, lets background work finish and only then stops the server. Chats are opened either
 * through the message centre and member picker or directly with the intent from openChat, and text
 * goes through the real input field and send button.
 */
package com.quarolin.magicsales.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import crmserver.CrmServer;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Group chat (IMChatGroupActivity): sending a text, a failed send and its resend. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

	/**
	 * Replies keyed by operation name: the message send echoes the text, and group creation
	 * answers with guid room-9 and three member usernames joined by semicolons, which
	 * groupIsCreatedWithTheChosenMembers later finds on the opened chat.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{\"SendSaveGroupMessage\":"
			+ "{\"HasError\":\"False\",\"Results\":{\"SendDateTime\":\"2026-12-16 10:00:00\",\"MessageContent\":\"明天见\"}},"
			+ "\"XMPPGroupChatBLL.CreateChatGroup\":{\"HasError\":\"False\",\"Results\":{\"ChatGroupGuid\":\"room-9\","
			+ "\"topicName\":\"王芳 李雷 小张\",\"ChatGroupHeadIcon\":\"\",\"ChatGroupUserNames\":\"wang;li;demo\"}}}}";

	private CrmServer server;

	@Before
	public void setUp() throws Exception {
		// A new server per test, so the call log searched by each test holds only that test's
		// requests.
		server = AppHost.startServer(DATA);
		// The chained assignment sets both static holders to the same login, because the code
		// under test can read either of them.
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		AppConfig.cookieKey = "ck";
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "username", "demo"); // as the login stores it
	}

	@After
	public void tearDown() {
		// XmppTool.getInstance() returns the same object in every test, so a connection left open
		// by textReachesSendSaveGroupMessage is closed here and does not carry into the next test.
		XmppTool.getInstance().disconnect();
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() throws Exception {
		// Reads the whole log as one UTF-8 string; assertions only search it for substrings, so
		// the order of logged calls does not matter.
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}

	private IMChatGroupActivity openChat() {
		// TitleName becomes the ToUserName the send request carries, and chatGroupGuid becomes its
		// RoomGuid, as textReachesSendSaveGroupMessage checks.
		Intent intent = new Intent().putExtra("chatGroupGuid", "room-1").putExtra("second", "demo").putExtra("TitleName", "销售群");
		return Robolectric.buildActivity(IMChatGroupActivity.class, intent).setup().get();
	}

	private static void send(IMChatGroupActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_chat_input_text)).setText(text);
		chat.findViewById(R.id.bt_chat_text_send).performClick();
	}

	/**
	 * Inserts a friend under group g-sales for user u-demo, the same user guid setUp logs in as,
	 * so the member picker lists it.
	 */
	private static void addFriend(ChatDbOperate db, String guid, String name, String realName) {
		FriendInfo f = new FriendInfo();
		f.XhUserGuid = guid;
		f.XhUserName = name;
		f.XhRealUserName = realName;
		f.XhNickName = realName;
		db.insertFriend(f, "g-sales", "u-demo", "1");
	}

	@Test
	public void groupIsCreatedWithTheChosenMembers() throws Exception {
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		addFriend(db, "u-wang", "wang", "王芳");
		addFriend(db, "u-li", "li", "李雷");
		addFriend(db, "u-zhao", "zhao", "赵强");
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.tv_makeChat).performClick();
		EditParticipantActivity2 pick = (EditParticipantActivity2) AppHost.openNext(centre);
		ListView list = (ListView) pick.findViewById(R.id.addressbook_export_listview);
		// Starts at position 1, so position 0 is never clicked; of the rest, every friend except
		// the one named zhao is selected.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			FriendInfo f = (FriendInfo) list.getAdapter().getItem(i);
			if (!"zhao".equals(f.XhUserName)) {
				list.performItemClick(null, i, i);
			}
		}
		pick.findViewById(R.id.addressbook_export_confirm).performClick();
		// The confirm sends CreateChatGroup; the test only goes on once the picker has started its
		// next screen, that is, after the reply arrived.
		AppHost.runUntil(() -> Shadows.shadowOf(pick).peekNextStartedActivity() != null, 30000);

		// Takes the log from the CreateChatGroup entry onward, so the next indexOf finds that
		// call's Parameters and not an earlier call's.
		String call = calls().substring(calls().indexOf("\"MethodName\":\"CreateChatGroup\""));
		// The offset 14 is the length of the "Parameters":" marker. Splitting on a pipe or a quote
		// turns name|wang;li;demo" into [name, wang;li;demo, ...], so element 1 is the member
		// list.
		String members = call.substring(call.indexOf("\"Parameters\":\"") + 14).split("[|\"]")[1]; // group name|members
		// Compared as sets, so member order is free; the current user demo is expected although it
		// was never clicked.
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("wang", "li", "demo")),
				new java.util.HashSet<String>(java.util.Arrays.asList(members.split(";"))));
		IMChatGroupActivity chat = (IMChatGroupActivity) AppHost.openNext(pick);
		assertEquals("room-9", chat.chatGroupGuid);
	}

	@Test
	public void textReachesSendSaveGroupMessage() throws Exception {
		// This is the only test here that connects and logs in to XMPP before sending.
		XMPPConnection connection = XmppTool.getInstance().getConnection();
		connection.connect();
		connection.login("multi", "123456"); // each chat test class has its own accounts: classes run side by side
		IMChatGroupActivity chat = openChat();
		send(chat, "明天见");
		// Waits until the first message's status reads 12, the value asserted again below.
		AppHost.runUntil(() -> chat.messages.get(0).getStatues() == 12, 30000);

		String calls = calls();
		assertTrue(calls, calls.contains("\"operation\":\"SendSaveGroupMessage\""));
		// One string is checked for all four fields, which shows the room guid, text, title and
		// message type all reached the request.
		assertTrue(calls, calls.contains("\"RoomGuid\":\"room-1\"") && calls.contains("\"Message\":\"明天见\"")
				&& calls.contains("\"ToUserName\":\"销售群\"") && calls.contains("\"MessageType\":\"groupMessage\""));
		assertEquals(12, chat.messages.get(0).getStatues());
	}

	@Test
	public void releasingTheTalkButtonAfterTheNetworkDropsClosesTheRecordingDialog() throws Exception {
		IMChatGroupActivity chat = openChat();
		chat.findViewById(R.id.iv_chat_voice_switch_btn).performClick();
		android.view.View talk = chat.findViewById(R.id.bt_chat_press_talk);
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; this press
		// goes down at time 0 on point (10, 10).
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(chat.dialog.isShowing());

		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network the release below is handled as if offline.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		// Released 2000 ms after the press went down, that is, a 2 second recording.
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(chat.dialog.isShowing());
		// Besides closing the dialog, the button text must go back to the hold_down_the_talk
		// string.
		assertEquals(chat.getString(R.string.hold_down_the_talk), ((TextView) talk).getText().toString());
	}

	@Test
	public void failedSendIsMarkedFailedAndResent() throws Exception {
		// No XMPP connection is made in this test before sending.
		IMChatGroupActivity chat = openChat();
		send(chat, "明天见");
		// Runs a fixed 10000 ms instead of waiting for a condition, then expects status 11.
		AppHost.run(10000);
		assertEquals(11, chat.messages.get(0).getStatues());
		// Builds the first row from the adapter directly, so the status label is read without
		// laying out the list.
		TextView status = (TextView) chat.chatAdapter.getView(0, null, chat.listView).findViewById(R.id.tv_msg_status);
		assertEquals("发送失败", status.getText().toString());

		// Clicking the failure label opens a popup, and tv_copy in its content view is the option
		// that starts the resend.
		status.performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy).performClick();
		AppHost.runUntil(() -> chat.messages.get(0).getStatues() == 12, 30000);
		assertEquals(12, chat.messages.get(0).getStatues());
		// The resent request is told apart by the IsReSend flag set to "1".
		assertTrue(calls(), calls().contains("\"IsReSend\":\"1\""));
	}
}
