/*
 * Runs ImChatService against a live XMPP server that has two registered accounts, and a local CRM
 * test server that knows one user and one canned reply. The tests log the app's account in through
 * the service's login broadcast, through the app's own screens, or through a boot broadcast. They
 * then open a second client to send messages and poll with AppHost.runUntil until the service
 * stores them in the chat database. setUp clears two static listener fields by reflection.
 * tearDown closes both XMPP connections before draining background work and stopping the server.
 */
package com.quarolin.magicsales.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.SplashActivity;
import com.quarolin.magicsales.activity.message.OffLineActivity;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.SharedPrefsHelper;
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
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Chat service against prosody (.ci/prosody/start registers demo and friend, password 123456). */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	/**
	 * Only demo exists on the CRM side. Its login block supplies the guid, the company, the module
	 * list and the version data. The single reply answers a user-info lookup by user name.
	 */
	static final String DATA = "{\"users\":[{\"name\":\"demo\",\"password\":\"123456\",\"company\":{\"CompanyGuid\":\"c1\",\"CompanyName\":\"一号公司\"},"
			+ "\"login\":{\"XhUserGuid\":\"u-demo\",\"XhUserName\":\"demo\",\"XhRealUserName\":\"张伟\",\"XhNickName\":\"n\",\"XhHeadIcon\":\"\",\"CompanyGuid\":\"c1\","
			+ "\"CompanyName\":\"一号公司\",\"UserDataScope\":\"1\",\"ModuleList\":[{\"CookieKeyPassWord\":\"ck\"}],\"AppVesion\":{\"AndirodVesion\":\"1.0\",\"AndroidDownloadUrl\":\"\"}}}],"
			+ "\"replies\":{\"XshUsersBLL.GetUserInfoByUserName\":"
			+ "{\"HasError\":\"False\",\"Results\":{\"XhRealUserName\":\"王朋友\"}}}}";

	private CrmServer server;
	private XMPPConnection friend;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		// The chained assignment gives AppConfig and AppConstants the same user name, and the next
		// line does the same for the guid.
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		// ConnectionListenerManager builds its listeners once per process (each run on a device is a fresh one)
		for (String name : new String[] {"connectionListener", "presenceListener"}) {
			// f.set(null, null) writes the static field with no instance. setAccessible lets the
			// write reach the field whatever its access level, so each test's service builds new
			// listeners.
			java.lang.reflect.Field f = ConnectionListenerManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@After
	public void tearDown() {
		// friend is still null when a test failed before opening its second client.
		if (friend != null) {
			friend.disconnect();
		}
		XmppTool.getInstance().disconnect();
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/** The chat service logs demo in as after the app's login; "other" logs in a second client. */
	private void loginBoth(String other) throws Exception {
		// The service is created and started once before the login broadcast is sent. The
		// broadcast's "first" and "second" extras carry the account name and the password.
		Robolectric.buildService(ImChatService.class).create().startCommand(0, 1);
		Intent login = new Intent("im.intent.action.login");
		login.putExtra("first", "demo");
		login.putExtra("second", "123456");
		RuntimeEnvironment.getApplication().sendBroadcast(login);
		// The wait is capped at 30000. If it times out, the next assertion reports a failed login
		// instead of the test hanging.
		AppHost.runUntil(() -> XmppTool.getInstance().getConnection().isAuthenticated(), 30000);
		assertTrue("demo not logged in to prosody", XmppTool.getInstance().getConnection().isAuthenticated());

		// The second client connects only after demo is authenticated. So when other is "demo",
		// the later login is the one that replaces the app's session.
		friend = AppHost.chatClient(other);
	}

	@Test
	public void loginElsewhereOpensTheOfflineScreenWhichLogsOut() throws Exception {
		loginBoth("demo"); // the same account and resource: prosody ends the app's stream with a conflict
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		// Peeking does not consume the queued start, so getNextStartedActivity below still returns
		// it.
		AppHost.runUntil(() -> app.peekNextStartedActivity() != null, 30000);
		Intent next = app.getNextStartedActivity();
		assertEquals(OffLineActivity.class.getName(), next.getComponent().getClassName());

		// Setting up the offline screen is what triggers the logout call to the CRM server, stops
		// the chat service and shows a dialog; the three checks below confirm each of these.
		Robolectric.buildActivity(OffLineActivity.class, next).setup();
		AppHost.runUntil(() -> calls().contains("LoginOutByUserID"), 30000);
		assertTrue(calls(), calls().contains("\"operation\":\"LoginOutByUserID\""));
		assertEquals(ImChatService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Reads the whole call log as UTF-8. It returns an empty string while the file cannot be read,
	 * so runUntil can poll it before the first call arrives.
	 */
	private String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}


	/** friend sends demo a text; the chat service stores it for the message centre. */
	private void friendsTextIsStored() throws Exception {
		// The chat text carries the message fields as tagged elements; only the content is checked
		// here.
		IMMessage row = storedFromFriend("<messageType>message</messageType><messageContent>今晚开会</messageContent><messageGuid>g-1</messageGuid>"
				+ "<messageSendDateTime>2026-12-16 10:00:00</messageSendDateTime><MaxMessageCount>1</MaxMessageCount>");
		assertTrue(row.getMsg(), row.getMsg().contains("今晚开会"));
	}

	/** friend sends demo a chat message with this body; the message centre's one row that the chat service stores. */
	private IMMessage storedFromFriend(String body) throws Exception {
		// Addressed to demo's bare address on the configured XMPP domain, as a chat message.
		Message m = new Message("demo@" + AppConfig.xmppDomain, Message.Type.chat);
		m.setBody(body);
		friend.sendPacket(m);
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		// Waits until demo has any non-deleted log, then requires exactly one, so a message stored
		// twice fails the test.
		AppHost.runUntil(() -> !db.getChatLogsByMynameAndDeleted("demo", false).isEmpty(), 30000);
		List<IMMessage> logs = db.getChatLogsByMynameAndDeleted("demo", false);
		assertEquals(1, logs.size());
		return logs.get(0);
	}

	/** friend adds demo to a new group; the notice brings the group into the message centre. */
	@Test
	public void anInvitationToANewGroupIsStored() throws Exception {
		loginBoth("friend");
		IMMessage row = storedFromFriend("<messageType>addGroupChatUser</messageType><messageGuid>g-7</messageGuid><sendDateTime>2026-12-16 10:00:00</sendDateTime>"
				+ "<groupchatGuid>room-5</groupchatGuid><groupchatName>销售群</groupchatName><groupchatIcon></groupchatIcon>"
				+ "<messageContent>王朋友邀请你加入了群聊</messageContent>");
		// The invitation is stored under the group guid with the "@GroupChat" suffix, not under
		// the sender.
		assertEquals("room-5@GroupChat", row.getUserid());
	}

	/**
	 * Detects that a thread is currently inside DisconnectRunnable by scanning its stack. The
	 * endsWith match also accepts a nested class name such as Outer$DisconnectRunnable.
	 */
	private static boolean inDisconnectRunnable(Thread thread) {
		return thread != null && Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName().endsWith("DisconnectRunnable"));
	}

	/** Launcher, guide, login as demo, home; the chat service's executor runs late, as a device may run it. */
	@Test
	public void messageFromFriendIsStoredAndShownInTheCentre() throws Exception {
		friend = AppHost.chatClient("friend");
		// the service's first task (DisconnectRunnable) is held until the login task has its connection, or 5 s
		CountDownLatch late = new CountDownLatch(1);
		AtomicBoolean loginTaskBegan = new AtomicBoolean();
		AtomicReference<Thread> serviceExecutor = new AtomicReference<Thread>();
		// Robolectric writes android.util.Log output to ShadowLog.stream, so overriding println
		// sees each log line on the thread that logged it. The null output stream discards the
		// text.
		ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
			@Override
			public void println(String line) {
				// compareAndSet(false, match) can only move the flag from false to true. A
				// non-matching line while the flag is false writes false again, a matching line
				// sets true, and once the flag is true later lines leave it alone.
				loginTaskBegan.compareAndSet(false, line.contains("login XMPP : name == demo"));
				// Records the executor thread and blocks it while it runs DisconnectRunnable, for
				// at most 30 s. This lets the login task run first, as a device with a late
				// executor might.
				if (inDisconnectRunnable(Thread.currentThread())) {
					serviceExecutor.set(Thread.currentThread());
					try {
						late.await(30, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		};
		Activity home;
		try {
			// Each awaitNext returns the activity the previous screen started: splash, then guide,
			// login, invite and home.
			Activity guide = AppHost.awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
			guide.findViewById(R.id.tv_login).performClick();
			Activity login = AppHost.awaitNext(guide);
			((EditText) login.findViewById(R.id.et_login_name)).setText("demo");
			((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
			login.findViewById(R.id.bt_login).performClick();
			Activity invite = AppHost.awaitNext(login);
			invite.findViewById(R.id.tv_inviter_skip).performClick();
			home = AppHost.awaitNext(invite);
			AppHost.runStartedServices();
			// Waits at most 5000 for the login log line. Whether it appears or not, the finally
			// block then releases the held DisconnectRunnable.
			AppHost.runUntil(loginTaskBegan::get, 5000);
		} finally {
			late.countDown();
			// Resetting the stream removes the hook, so later tests are not blocked by it.
			ShadowLog.stream = null;
		}
		// A recorded thread proves that DisconnectRunnable ran and was held, so the late ordering
		// really happened.
		assertNotNull(serviceExecutor.get());
		// the login task ends by starting ListenNetStateService
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		// Besides waiting for a started service, this also waits until the held thread has left
		// DisconnectRunnable, so the late disconnect is finished before authentication is checked.
		AppHost.runUntil(() -> app.peekNextStartedService() != null && !inDisconnectRunnable(serviceExecutor.get()), 30000);
		assertTrue("demo's chat login was dropped", XmppTool.getInstance().getConnection().isAuthenticated());
		friendsTextIsStored();

		home.findViewById(R.id.iv_title_message).performClick();
		ListView list = (ListView) AppHost.awaitNext(home).findViewById(R.id.forum_weixin_listview);
		// Exactly one row in the message centre list: the friend's stored text.
		assertEquals(1, list.getAdapter().getCount());
	}

	/** After the phone restarts with the login kept, the chat logs in and friend's text arrives without the app opened. */
	@Test
	public void afterARestartTheKeptLoginLogsTheChatIn() throws Exception {
		UserMessage user = new UserMessage(); // what the login kept
		user.setXhUserGuid("u-demo");
		user.setXhRealUserName("张伟");
		user.setXhHeadIcon("");
		user.setModuleList(new java.util.ArrayList<com.quarolin.magicsales.bean.ModuleList>());
		new ChatDbOperate(RuntimeEnvironment.getApplication()).insertUserMessage(user);
		SharedPrefsHelper.putBooleanPref(RuntimeEnvironment.getApplication(), "keep", true);
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "username", "demo");
		// This is the same kept-login state as in the boot receiver test, but with demo's real
		// password, so the restored login can authenticate with the XMPP server.
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "password", AesHexCipher.encrypt("magicsales", "123456"));
		friend = AppHost.chatClient("friend");

		// No activity is built. The short run delivers the boot broadcast, then the services it
		// started are run.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.run(100);
		AppHost.runStartedServices();
		// the login task ends by starting ListenNetStateService
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		AppHost.runUntil(() -> app.peekNextStartedService() != null, 30000);
		assertTrue("demo's chat is not logged in", XmppTool.getInstance().getConnection().isAuthenticated());
		friendsTextIsStored();
	}
}
