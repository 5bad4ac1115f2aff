package com.quarolin.magicsales;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import crmserver.CrmServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The host's part for tests and the start: runs stubs/crm-server in-process, points AppConfig's
 * outside addresses at it, and opens the activities the app starts, one after another.
 */
public final class AppHost {

	private AppHost() {
	}

	/** Starts the server on a free port with the given data (a JSON text) and points the app at it. */
	public static CrmServer startServer(String dataJson) throws IOException {
		File dir = java.nio.file.Files.createTempDirectory("crm").toFile();
		File data = new File(dir, "data.json");
		try (FileOutputStream out = new FileOutputStream(data)) {
			out.write(dataJson.getBytes(StandardCharsets.UTF_8));
		}
		return startServerWithFile(data.getPath(), new File(dir, "calls.log").getPath());
	}

	public static CrmServer startServerWithFile(String dataFile, String callLog) throws IOException {
		resetAppState();
		CrmServer server = CrmServer.start(0, dataFile, callLog);
		pointAppAt(server);
		return server;
	}

	private static java.util.Map<Field, Object> initialState;

	/** The app's settings keep their values across tests in one class: each test starts from the first values. */
	static void resetAppState() {
		opened.clear();
		services.clear();
		try {
			if (initialState == null) {
				initialState = new java.util.HashMap<Field, Object>();
				for (Class<?> c : new Class<?>[] {AppConfig.class, AppConstants.class, AppPaths.class}) {
					for (Field f : c.getDeclaredFields()) {
						int m = f.getModifiers();
						if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
							f.setAccessible(true);
							initialState.put(f, f.get(null));
						}
					}
				}
			} else {
				for (java.util.Map.Entry<Field, Object> e : initialState.entrySet()) {
					e.getKey().set(null, e.getValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every AppConfig address (serviceUrl and the *Url hosts) goes to the local server. */
	public static void pointAppAt(CrmServer server) {
		try {
			for (Field f : AppConfig.class.getFields()) {
				if (f.getType() == String.class && f.getName().endsWith("Url")) {
					Object value = f.get(null);
					if (value != null && value.toString().startsWith("http")) {
						f.set(null, server.getBaseUrl());
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		AppConfig.serviceUrl = server.getServiceUrl();
		AppConfig.xmppHost = "127.0.0.1";
	}

	/** A second chat client, logged in to prosody as one of .ci/prosody/start's test users. */
	public static org.jivesoftware.smack.XMPPConnection chatClient(String user) throws org.jivesoftware.smack.XMPPException {
		org.jivesoftware.smack.ConnectionConfiguration config =
				new org.jivesoftware.smack.ConnectionConfiguration(AppConfig.xmppHost, AppConfig.xmppPort, AppConfig.xmppDomain);
		config.setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.disabled);
		org.jivesoftware.smack.XMPPConnection client = new org.jivesoftware.smack.XMPPConnection(config);
		client.connect();
		client.login(user, "123456");
		return client;
	}

	/** Lets the main looper run the given time, as a device would. */
	public static void run(long millis) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits (real time, up to timeoutMs) until the app's background work posts back to the main looper. */
	public static void runUntil(java.util.function.BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			run(100);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the app's queued background tasks have run, so that none outlives its test's server. */
	public static void finishBackgroundWork() {
		java.util.concurrent.atomic.AtomicBoolean reached = new java.util.concurrent.atomic.AtomicBoolean();
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> reached.set(true));
		runUntil(reached::get, 60000);
	}

	private static final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();

	/**
	 * Runs each service that the app started since the last call (Robolectric only records them), as a
	 * device would: created at its first start, then given each start's intent. Returns their class names.
	 */
	public static java.util.List<String> runStartedServices() {
		java.util.List<String> ran = new java.util.ArrayList<>();
		for (Intent start; (start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			String name = start.getComponent().getClassName();
			try {
				if (!services.containsKey(name)) {
					services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create());
				}
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			services.get(name).withIntent(start).startCommand(0, ran.size() + 1);
			ran.add(name);
		}
		return ran;
	}

	/** Lets the main looper run until the given activity starts another (up to 300 rounds), and opens it. */
	public static <T extends Activity> T awaitNext(Activity from) {
		return awaitNext(from, 300);
	}

	/** As awaitNext(from), waiting at most the given rounds of 100 ms. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T awaitNext(Activity from, int rounds) {
		Activity next = null;
		for (int i = 0; i < rounds && next == null; i++) {
			runUntil(() -> false, 100);
			next = openNext(from);
		}
		org.junit.Assert.assertNotNull("no screen opened after " + from.getClass().getSimpleName(), next);
		return (T) next;
	}

	private static final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

	/**
	 * Opens the activity that the given one started last, or returns null when it started none. As on a
	 * device, FLAG_ACTIVITY_CLEAR_TOP to a singleTop activity (by the manifest or the intent) that is still
	 * open goes to that activity's onNewIntent.
	 */
	public static Activity openNext(Activity from) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
					|| from.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
				for (ActivityController<? extends Activity> open : opened) {
					if (open.get().getClass() == cls && !open.get().isFinishing()) {
						return open.newIntent(next).get();
					}
				}
			}
			ActivityController<? extends Activity> built = Robolectric.buildActivity(cls, next).setup();
			opened.add(built);
			return built.get();
		} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
