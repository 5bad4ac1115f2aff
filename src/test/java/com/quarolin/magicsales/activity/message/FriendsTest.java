/*
 * Exercises the contacts tree, its search, one-to-one and group chats, and group management under
 * Robolectric. setUp starts a local server with canned group-chat replies and writes two user
 * groups into the local chat database. openContacts then waits for the tree to show a search row
 * plus those two groups, and clickChild taps a friend in it. Chat tests also open XMPP
 * connections, which tearDown closes before stopping the server. Server-side effects are checked
 * in calls.log, and local ones through ChatDbOperate and the screens' fields.
 */
package com.quarolin.magicsales.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.FriendInfoForGroup;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import crmserver.CrmServer;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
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
import java.util.ArrayList;

/** The contacts tree, its search, the one-to-one chat it opens, and groups made from chosen friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * Replies are keyed by method name, with or without a service prefix. CreateChatGroup answers
	 * room-7 whatever it is sent, so every group created here opens that room.
	 * GetUserChatGroupUsers lists two members, with the signed-in user first and marked as master.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{\"SaveMessageByUserID\":"
			+ "{\"HasError\":\"False\",\"Results\":{\"SendDateTime\":\"2026-12-16 10:00:00\",\"MessageContent\":\"你好[微笑]\"}},"
			+ "\"XMPPGroupChatBLL.CreateChatGroup\":{\"HasError\":\"False\",\"Results\":{\"ChatGroupGuid\":\"room-7\","
			+ "\"topicName\":\"王朋友 李雷\",\"ChatGroupHeadIcon\":\"\",\"ChatGroupUserNames\":\"buyer;li;demo\"}},"
			+ "\"XMPPGroupChatBLL.UpdateRoomName\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":{\"result\":\"success\",\"reason\":\"修改成功\"}},"
			+ "\"XMPPGroupChatBLL.GetUserChatGroupUsers\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":["
			+ "{\"UserGuid\":\"u-demo\",\"UserName\":\"demo\",\"RealUserName\":\"张伟\",\"IsMaster\":\"1\"},"
			+ "{\"UserGuid\":\"u-buyer\",\"UserName\":\"buyer\",\"RealUserName\":\"王朋友\",\"IsMaster\":\"0\"}]},"
			+ "\"XMPPGroupChatBLL.LeaveUserToGroup\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"\"}}}";

	private CrmServer server;
	/**
	 * The second chat account, created only by the test that needs it; tearDown disconnects it
	 * only when it is set.
	 */
	private XMPPConnection friend;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		AppConfig.userType = 1;
		AppConfig.cookieKey = "ck";
		// The user name is also stored in shared preferences under "username".
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "username", "demo");
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		// Both groups belong to u-demo: the first has one member, and the second has buyer then
		// li, so child 0 of the second group is buyer.
		db.insertUserGroup(group("g-head", "总经办", member("u-boss", "boss", "赵总")), "u-demo");
		db.insertUserGroup(group("g-sales", "销售部", member("u-buyer", "buyer", "王朋友"), member("u-li", "li", "李雷")), "u-demo");
	}

	@After
	public void tearDown() {
		if (friend != null) {
			friend.disconnect();
		}
		XmppTool.getInstance().disconnect();
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * Builds a friend whose nickname equals the real name and whose relationship type is "1".
	 */
	private static FriendInfo member(String guid, String name, String realName) {
		FriendInfo f = new FriendInfo();
		f.XhUserGuid = guid;
		f.XhUserName = name;
		f.XhRealUserName = realName;
		f.XhNickName = realName;
		f.XhRelationShipType = "1";
		return f;
	}

	private static UserGroupInfo group(String guid, String name, FriendInfo... members) {
		UserGroupInfo g = new UserGroupInfo();
		g.setXhGroupGuid(guid);
		g.setXhGroupName(name);
		g.setFlagID("1");
		// The members are copied into a new ArrayList, so the group holds a growable list rather
		// than the fixed-size one Arrays.asList returns.
		g.setGroupUsers(new ArrayList<FriendInfo>(java.util.Arrays.asList(members)));
		return g;
	}

	private String calls() throws Exception {
		// Unlike the mail tests, this throws when no log has been written yet.
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}

	private static FriendsListActivity openContacts() {
		FriendsListActivity contacts = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		// The adapter is null until the tree has loaded; three groups means the search entry plus
		// the two inserted ones.
		AppHost.runUntil(() -> contacts.listView.getExpandableListAdapter() != null
				&& contacts.listView.getExpandableListAdapter().getGroupCount() == 3, 30000);
		return contacts;
	}

	/** Clicks child row `child` of list group `group` as a tap on it would. */
	private static void clickChild(ExpandableListView list, int group, int child) {
		// Expanding the group first makes the child visible, so the packed child position maps to
		// a flat list index that the click can use.
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
	}

	@Test
	public void aFriendInTheContactsTreeGetsTheChatsText() throws Exception {
		// The app's shared XMPP connection is connected and logged in directly, so the chat screen
		// finds a live session.
		XMPPConnection demo = XmppTool.getInstance().getConnection();
		demo.connect();
		demo.login("seller", "123456"); // this class's own accounts: chat test classes run side by side
		friend = AppHost.chatClient("buyer");
		// The collector gathers chat-type messages arriving at the friend's account, which the
		// test polls below.
		PacketCollector inbox = friend.createPacketCollector(new MessageTypeFilter(Message.Type.chat));

		FriendsListActivity contacts = openContacts();
		clickChild(contacts.listView, 2, 0); // row 0 is the search entry, then 总经办, 销售部
		IMChatActivity chat = (IMChatActivity) AppHost.openNext(contacts);
		// remoteUser is the friend's user name at the configured XMPP domain.
		assertEquals("buyer@" + AppConfig.xmppDomain, chat.remoteUser);
		AppHost.runUntil(() -> chat.xmppChat != null, 30000);
		EditText input = (EditText) chat.findViewById(R.id.et_chat_input_text);
		input.setText("你好");
		input.setSelection(2); // after what was typed
		chat.findViewById(R.id.bt_chat_text_face_trigger).performClick();
		AppHost.run(100);
		// the face panel's first page; its first face is 微笑
		((GridView) ((ViewPager) chat.findViewById(R.id.chat_face_viewpager)).getChildAt(0)).performItemClick(null, 0, 0);
		// The sent text holds the typed words followed by the face's bracketed code.
		chat.findViewById(R.id.bt_chat_text_send).performClick();

		// A one-cell array lets the polling lambda keep the message it received.
		Message[] received = new Message[1];
		AppHost.runUntil(() -> (received[0] = (Message) inbox.pollResult()) != null, 30000);
		assertTrue(calls(), received[0] != null && received[0].getBody().contains("你好[微笑]"));
		String calls = calls();
		// The server also saves the message with the same text, face code included.
		assertTrue(calls, calls.contains("\"operation\":\"SaveMessageByUserID\"") && calls.contains("\"Message\":\"你好[微笑]\""));
		// The bubble drawn for adapter row 1 must show the face as exactly one ImageSpan, not as
		// its code.
		TextView bubble = (TextView) chat.chatAdapter.getView(1, null, chat.listView).findViewById(R.id.imchat_row_msg);
		assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class).length); // the face's picture
	}

	@Test
	public void holdingPressToTalkShowsTheRecordingAnimationUntilReleased() {
		FriendsListActivity contacts = openContacts();
		clickChild(contacts.listView, 2, 0);
		IMChatActivity chat = (IMChatActivity) AppHost.openNext(contacts);
		// The voice switch swaps the text input for the press-to-talk button.
		chat.findViewById(R.id.iv_chat_voice_switch_btn).performClick();
		View talk = chat.findViewById(R.id.bt_chat_press_talk);
		assertEquals(View.VISIBLE, talk.getVisibility()); // 按住 说话
		// A touch down opens the recording dialog and starts the animation behind photoView; the
		// matching touch up closes the dialog.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(chat.imageDialog.isShowing());
		assertTrue(((AnimationDrawable) chat.photoView.getBackground()).isRunning());
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(chat.imageDialog.isShowing());
	}

	@Test
	public void aDraftWithABracketBeforeAFaceComesBackWhenTheChatReopens() {
		FriendsListActivity contacts = openContacts();
		clickChild(contacts.listView, 2, 0);
		IMChatActivity chat = (IMChatActivity) AppHost.openNext(contacts);
		((EditText) chat.findViewById(R.id.et_chat_input_text)).setText("1] 见[微笑]");
		// Backing out of the chat keeps the unsent text as a draft. The reopened chat must restore
		// it unchanged, including the stray bracket before the face code.
		chat.onBackPressed();

		clickChild(contacts.listView, 2, 0);
		IMChatActivity again = (IMChatActivity) AppHost.openNext(contacts);
		assertEquals("1] 见[微笑]", ((EditText) again.findViewById(R.id.et_chat_input_text)).getText().toString());
	}

	@Test
	public void aDraftRowInTheMessageCentreShowsNoOtherChatsSender() {
		// An older group-chat row is seeded first, so the draft saved below sorts above it.
		new ChatDbOperate(RuntimeEnvironment.getApplication()).updateChatLog("销售群", "room-1@GroupChat",
				"<message><messageType>groupMessage</messageType><messageContent>明天见</messageContent></message>", "2000-01-01 10:00:00", 0, "demo", "m-1");
		FriendsListActivity contacts = openContacts();
		clickChild(contacts.listView, 2, 0);
		IMChatActivity chat = (IMChatActivity) AppHost.openNext(contacts);
		((EditText) chat.findViewById(R.id.et_chat_input_text)).setText("在吗");
		chat.onBackPressed(); // saved as a draft, the newest row

		com.quarolin.magicsales.fragment.MessageActivity centre =
				Robolectric.buildActivity(com.quarolin.magicsales.fragment.MessageActivity.class).setup().get();
		android.widget.ListView list = (android.widget.ListView) centre.findViewById(R.id.forum_weixin_listview);
		// Row 1 is the group's row, and it shows the group name as the sender.
		View group = list.getAdapter().getView(1, null, list);
		assertEquals("销售群", ((TextView) group.findViewById(R.id.tv_username)).getText().toString());
		View draft = list.getAdapter().getView(0, group, list); // the group's row recycled, as the list does
		assertEquals("[草稿] 在吗", ((TextView) draft.findViewById(R.id.tv_msg)).getText().toString());
		// The draft row must blank the sender field instead of keeping the group name left in the
		// recycled view.
		assertEquals("", ((TextView) draft.findViewById(R.id.tv_username)).getText().toString());
	}

	@Test
	public void theContactsSearchShowsOnlyMatchingFriends() {
		FriendsListActivity contacts = openContacts();
		// Group 0 is the search entry, and tapping it opens the search screen.
		contacts.listView.performItemClick(null, contacts.listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
		FriendSearchAct search = (FriendSearchAct) AppHost.openNext(contacts);
		ExpandableListView results = (ExpandableListView) search.findViewById(R.id.lv_friends_search_list_tob);
		EditText input = (EditText) search.findViewById(R.id.et_friends_search);

		input.setText("李");
		// Typing one character of a real name narrows the tree to one group holding one friend.
		assertEquals(1, results.getExpandableListAdapter().getGroupCount());
		assertEquals(1, results.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("li", ((FriendInfo) results.getExpandableListAdapter().getChild(0, 0)).XhUserName);
		input.setText("钱");
		// With no match, the empty-result text is shown and the list is hidden.
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_search_result).getVisibility());
		assertEquals(View.GONE, results.getVisibility());
	}

	@Test
	public void aGroupIsCreatedFromTheChosenFriends() throws Exception {
		FriendsListActivity contacts = openContacts();
		contacts.findViewById(R.id.iv_groupChat_add_button).performClick();
		ChooseFriendsToGroupActivity choose = (ChooseFriendsToGroupActivity) AppHost.openNext(contacts);
		// The choose screen lists just the two inserted groups, with no search row.
		AppHost.runUntil(() -> choose.userGroups.size() == 2, 30000);
		ExpandableListView list = (ExpandableListView) choose.findViewById(R.id.lv_friend_expland_list_tob);
		// the 销售部 row's check box picks both of its members
		choose.groupAdapter.getGroupView(1, false, null, list).findViewById(R.id.iv_notice_target_statues).performClick();
		// Checking a group's box selects all of its members, here two.
		assertEquals(2, choose.selectedFriends.size());
		choose.findViewById(R.id.tv_makeGroup_button).performClick();
		// The wait ends when the chat of the created group has been started.
		AppHost.runUntil(() -> Shadows.shadowOf(choose).peekNextStartedActivity() != null, 30000);

		// The new group gets a default name, followed by the chosen user names and the signed-in
		// user's name, joined by ';'.
		assertTrue(calls(), calls().contains("\"MethodName\":\"CreateChatGroup\",\"Parameters\":\"未命名|buyer;li;demo\""));
		IMChatGroupActivity chat = (IMChatGroupActivity) AppHost.openNext(choose);
		assertEquals("room-7", chat.chatGroupGuid);
	}

	@Test
	public void aFriendWithNoRelationshipTypeIsListedForANewGroup() throws Exception {
		FriendInfo wang = member("u-wang", "wang", "王芳");
		wang.XhRelationShipType = null; // the address book's reply need not carry one (sample-data.json has none)
		new ChatDbOperate(RuntimeEnvironment.getApplication()).insertUserGroup(group("g-new", "新同事", wang), "u-demo");
		FriendsListActivity contacts = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		contacts.findViewById(R.id.iv_groupChat_add_button).performClick();
		ChooseFriendsToGroupActivity choose = (ChooseFriendsToGroupActivity) AppHost.openNext(contacts);
		// There are now three groups; the new one is found by name because its index is not fixed.
		AppHost.runUntil(() -> choose.userGroups.size() == 3, 30000);
		int g = 0;
		while (!"新同事".equals(choose.userGroups.get(g).getXhGroupName())) {
			g++;
		}
		ExpandableListView list = (ExpandableListView) choose.findViewById(R.id.lv_friend_expland_list_tob);
		View row = choose.groupAdapter.getChildView(g, 0, true, null, list); // the row the list draws when 新同事 is opened
		// A friend with a null relationship type must still be listed under their name.
		assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_notice_target_usergroupname)).getText().toString());
	}

	@Test
	public void friendsAddedToAChatMakeANewGroupButNoAdditionIsRefused() throws Exception {
		FriendInfoForGroup current = new FriendInfoForGroup();
		current.setUserGuid("u-buyer");
		current.setUserName("buyer");
		current.setRealUserName("王朋友");
		ArrayList<FriendInfoForGroup> members = new ArrayList<FriendInfoForGroup>();
		members.add(current);
		// The screen receives the chat's current members, buyer alone, and buyer's user name as
		// ChatGroupID.
		Intent intent = new Intent().putExtra("ChatGroupID", "buyer").putExtra("groupFriendList", members);
		AddFriendsToGroupActivity add = Robolectric.buildActivity(AddFriendsToGroupActivity.class, intent).setup().get();
		AppHost.runUntil(() -> add.userGroups.size() == 1, 30000); // its load leaves out the first group

		add.findViewById(R.id.tv_makeGroup_button).performClick();
		// With nobody new picked, making a group starts nothing.
		assertEquals(null, Shadows.shadowOf(add).peekNextStartedActivity());
		ExpandableListView list = (ExpandableListView) add.findViewById(R.id.lv_friend_expland_list_tob);
		// 李雷 is picked; 王朋友 is already a member
		add.groupAdapter.getChildView(0, 1, false, null, list).findViewById(R.id.iv_notice_target_statues).performClick();
		// Creating a group now sends the existing member, the picked one and the signed-in user
		// together. The started intent carries room-7 from the reply.
		add.findViewById(R.id.tv_makeGroup_button).performClick();
		AppHost.runUntil(() -> Shadows.shadowOf(add).peekNextStartedActivity() != null, 30000);

		assertTrue(calls(), calls().contains("\"MethodName\":\"CreateChatGroup\",\"Parameters\":\"未命名|buyer;li;demo\""));
		assertEquals("room-7", Shadows.shadowOf(add).getNextStartedActivity().getStringExtra("chatGroupGuid"));
	}

	@Test
	public void theMessageSearchFindsContactsButNotOneselfAndSaysWhenNothingMatches() {
		// Adds a group holding the signed-in user under a name that matches the search, which the
		// search must then skip.
		new ChatDbOperate(RuntimeEnvironment.getApplication()).insertUserGroup(group("g-me", "我", member("u-demo", "demo", "李雷本人")), "u-demo");
		com.quarolin.magicsales.fragment.MessageActivity centre =
				Robolectric.buildActivity(com.quarolin.magicsales.fragment.MessageActivity.class).setup().get();
		centre.findViewById(R.id.rl_message_search).performClick();
		MessageSearchActivity search = (MessageSearchActivity) AppHost.openNext(centre);
		EditText input = (EditText) search.findViewById(R.id.et_home_search);

		input.setText("李雷");
		// Only the other contact matches; the user's own entry is left out.
		assertEquals(1, search.contactResults.size());
		assertEquals("u-li", search.contactResults.get(0).XhUserGuid);
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result_contact).getVisibility());
		input.setText("钱多多");
		// With nothing matching, the no-result text is shown and the contacts block is hidden.
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_result).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.ll_search_result_contact).getVisibility());
	}

	@Test
	public void aRenamedGroupIsSavedOnTheServerAndHere() throws Exception {
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		// The topic must exist locally before the group chat opens on it.
		db.insertTopicIfAbsent("room-1", "销售群", "", "销售群", "u-demo", "u-demo", "销售群");
		Intent intent = new Intent().putExtra("chatGroupGuid", "room-1").putExtra("TitleName", "销售群"); // as the group list sends it
		IMChatGroupActivity chat = Robolectric.buildActivity(IMChatGroupActivity.class, intent).setup().get();
		EditText input = (EditText) chat.findViewById(R.id.et_chat_input_text);
		input.setText("明天见");
		chat.findViewById(R.id.bt_chat_text_send).performClick(); // the group now has a row in the message centre
		ChangeFriendsGroupNameActivity rename = rename(chat, "华东销售群");

		assertTrue(calls(), calls().contains("\"MethodName\":\"UpdateRoomName\",\"Parameters\":\"room-1|华东销售群\""));
		// The new name must reach the server, the rename screen's result, the topic table and the
		// newest message-centre row.
		assertEquals("华东销售群", Shadows.shadowOf(rename).getResultIntent().getStringExtra("changedGroupName"));
		assertEquals("华东销售群", db.getTopicName("room-1"));
		assertEquals("华东销售群", db.getChatLogsByMynameAndDeleted("demo", false).get(0).getUserName());

		db.insertTopicIfAbsent("room-2", "二组", "", "二组", "u-demo", "u-demo", "二组"); // a group with no row yet
		// Renaming a group that has no row yet must leave room-1's row alone, so room-1's next
		// message still lands in that row.
		rename(Robolectric.buildActivity(IMChatGroupActivity.class, new Intent().putExtra("chatGroupGuid", "room-2")).setup().get(), "华南二组");
		input.setText("后天见");
		chat.findViewById(R.id.bt_chat_text_send).performClick();
		// The row is found by room-1's chat id, not by its position.
		String last = db.getChatLogsByMynameAndDeleted("demo", false).stream()
				.filter(row -> "room-1@GroupChat".equals(row.getUserid())).findFirst().get().getMsg();
		assertTrue(last, last.contains("后天见"));
	}

	private static ChangeFriendsGroupNameActivity rename(IMChatGroupActivity chat, String to) {
		// The edit button opens the members screen, and its group-name row opens the rename
		// screen.
		chat.findViewById(R.id.bt_editGroup).performClick();
		android.app.Activity members = AppHost.openNext(chat);
		members.findViewById(R.id.relayout_groupname).performClick();
		ChangeFriendsGroupNameActivity rename = (ChangeFriendsGroupNameActivity) AppHost.openNext(members);
		EditText name = (EditText) rename.findViewById(R.id.et_chang_groupname);
		name.setText(to);
		Shadows.shadowOf(rename).setCurrentFocus(name); // the field the user typed in has the focus
		rename.findViewById(R.id.bt_changegroup_save).performClick();
		// The rename screen finishes once the save has gone through, which ends the wait.
		AppHost.runUntil(rename::isFinishing, 30000);
		return rename;
	}

	@Test
	public void theGroupsMembersLoadAndLeavingTheGroupClosesIt() throws Exception {
		Intent intent = new Intent().putExtra("ChatGroupID", "room-1").putExtra("ChatGroupName", "销售群").putExtra("mUserName", "demo");
		FriendsGroupEditActivity members = Robolectric.buildActivity(FriendsGroupEditActivity.class, intent).setup().get();
		// The members come from GetUserChatGroupUsers, in reply order.
		AppHost.runUntil(() -> members.members.size() == 2, 30000);
		assertEquals("王朋友", members.members.get(1).getRealUserName());

		members.findViewById(R.id.tv_dissAndback).performClick();
		// Leaving asks for confirmation in a dialog; the confirm control is found through the
		// dialog window's decor view.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.iv_userinfo_choosepic).performClick();
		AppHost.runUntil(members::isFinishing, 30000);
		// The leave call sends the room, the signed-in user's guid and 0. The static
		// finishGroupChat flag must be set once the screen closes.
		assertTrue(calls(), calls().contains("\"MethodName\":\"LeaveUserToGroup\",\"Parameters\":\"room-1|u-demo|0\""));
		assertTrue(AppConstants.finishGroupChat);
	}

	@Test
	public void aGroupChosenFromTheGroupListOpensItsChat() {
		// A message-centre row is seeded for room-1, so the group list has exactly one group to
		// show.
		new ChatDbOperate(RuntimeEnvironment.getApplication()).updateChatLogWithIcon("销售群", "room-1@GroupChat", "", "2026-12-16 10:00:00", 0, "demo", "m-1", "");
		com.quarolin.magicsales.fragment.MessageActivity centre =
				Robolectric.buildActivity(com.quarolin.magicsales.fragment.MessageActivity.class).setup().get();
		centre.findViewById(R.id.tv_makeChat).performClick();
		android.app.Activity pick = AppHost.openNext(centre);
		// The chat-start screen's select-group entry opens the group list.
		pick.findViewById(R.id.rl_sel_group).performClick();
		SelectGroupActivity groups = (SelectGroupActivity) AppHost.openNext(pick);
		android.widget.ListView list = (android.widget.ListView) groups.findViewById(R.id.forum_weixin_listview);
		assertEquals(1, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		Intent chat = Shadows.shadowOf(groups).getNextStartedActivity();
		assertEquals(IMChatGroupActivity.class.getName(), chat.getComponent().getClassName());
		// Picking the row starts the group chat with the bare room guid, without the @GroupChat
		// suffix the stored row uses.
		assertEquals("room-1", chat.getStringExtra("chatGroupGuid"));
	}
}
