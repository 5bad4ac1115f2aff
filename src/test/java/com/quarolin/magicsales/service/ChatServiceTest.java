package com.quarolin.magicsales.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.OffLineActivity;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.xmpp.ConnectionListenerManager;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import crmserver.CrmServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Chat service against prosody (.ci/prosody/start registers demo and friend, password 123456). */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	static final String DATA = "{\"users\":[],\"replies\":{\"XshUsersBLL.GetUserInfoByUserName\":"
			+ "{\"HasError\":\"False\",\"Results\":{\"XhRealUserName\":\"王朋友\"}}}}";

	private CrmServer server;
	private XMPPConnection friend;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		// ConnectionListenerManager builds its listeners once per process (each run on a device is a fresh one)
		for (String name : new String[] {"connectionListener", "presenceListener"}) {
			java.lang.reflect.Field f = ConnectionListenerManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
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

	/** The chat service logs demo in as after the app's login; "other" logs in a second client. */
	private void loginBoth(String other) throws Exception {
		Robolectric.buildService(ImChatService.class).create().startCommand(0, 1);
		Intent login = new Intent("im.intent.action.login");
		login.putExtra("first", "demo");
		login.putExtra("second", "123456");
		RuntimeEnvironment.getApplication().sendBroadcast(login);
		AppHost.runUntil(() -> XmppTool.getInstance().getConnection().isAuthenticated(), 30000);
		assertTrue("demo not logged in to prosody", XmppTool.getInstance().getConnection().isAuthenticated());

		friend = AppHost.chatClient(other);
	}

	@Test
	public void loginElsewhereOpensTheOfflineScreenWhichLogsOut() throws Exception {
		loginBoth("demo"); // the same account and resource: prosody ends the app's stream with a conflict
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		AppHost.runUntil(() -> app.peekNextStartedActivity() != null, 30000);
		Intent next = app.getNextStartedActivity();
		assertEquals(OffLineActivity.class.getName(), next.getComponent().getClassName());

		Robolectric.buildActivity(OffLineActivity.class, next).setup();
		AppHost.runUntil(() -> calls().contains("LoginOutByUserID"), 30000);
		assertTrue(calls(), calls().contains("\"operation\":\"LoginOutByUserID\""));
		assertEquals(ImChatService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	@Test
	public void messageFromFriendIsStoredAndShownInTheCentre() throws Exception {
		loginBoth("friend");
		Message m = new Message("demo@" + AppConfig.xmppDomain, Message.Type.chat);
		m.setBody("<messageType>message</messageType><messageContent>今晚开会</messageContent><messageGuid>g-1</messageGuid>"
				+ "<messageSendDateTime>2026-12-16 10:00:00</messageSendDateTime><MaxMessageCount>1</MaxMessageCount>");
		friend.sendPacket(m);

		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		AppHost.runUntil(() -> !db.getChatLogsByMynameAndDeleted("demo", false).isEmpty(), 30000);
		List<IMMessage> logs = db.getChatLogsByMynameAndDeleted("demo", false);
		assertEquals(1, logs.size());
		assertTrue(logs.get(0).getMsg(), logs.get(0).getMsg().contains("今晚开会"));

		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) centre.findViewById(R.id.forum_weixin_listview);
		assertEquals(1, list.getAdapter().getCount());
	}
}
