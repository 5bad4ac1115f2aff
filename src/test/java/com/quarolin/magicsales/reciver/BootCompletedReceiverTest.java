/*
 * Checks that a BOOT_COMPLETED broadcast restores a remembered login and starts ImChatService, and
 * that without one no service starts and no user is set. The remembered login is a user row in the
 * chat database together with the keep flag, the user name and an encrypted password in shared
 * preferences.
 */
package com.quarolin.magicsales.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Boot restore: BOOT_COMPLETED starts the chat service when the login is remembered. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clears userGuid first, so a non-null value afterwards can only come from the receiver. It
	 * then idles the main looper so the broadcast is delivered, and returns the next started
	 * service, or null when none started.
	 */
	private Intent bootAndNextService() {
		AppConfig.userGuid = null;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		return Shadows.shadowOf(app).getNextStartedService();
	}

	@Test
	public void rememberedLoginIsRestoredAndTheChatServiceStarts() throws Exception {
		UserMessage user = new UserMessage();
		user.setXhUserGuid("u-wang");
		user.setXhRealUserName("王芳");
		user.setXhHeadIcon("");
		user.setModuleList(new java.util.ArrayList<com.quarolin.magicsales.bean.ModuleList>());
		new ChatDbOperate(app).insertUserMessage(user);
		SharedPrefsHelper.putBooleanPref(app, "keep", true);
		SharedPrefsHelper.putStringPref(app, "username", "wang");
		// The password is stored encrypted with AesHexCipher, never as plain text.
		SharedPrefsHelper.putStringPref(app, "password", AesHexCipher.encrypt("magicsales", "pw1"));

		Intent started = bootAndNextService();
		assertEquals(ImChatService.class.getName(), started.getComponent().getClassName());
		// The guid comes from the stored user row, and the name comes from the username
		// preference.
		assertEquals("u-wang", AppConfig.userGuid);
		assertEquals("wang", AppConfig.userName);
	}

	@Test
	public void withoutARememberedLoginNothingStarts() {
		assertNull(bootAndNextService());
		assertNull(AppConfig.userGuid);
	}
}
