package com.quarolin.magicsales;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.activity.SplashActivity;

import crmserver.CrmServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): runs stubs/crm-server with sample-data.json in-process, launches the
 * launcher activity under Robolectric with the settings pointing at it, lets the app run until it
 * settles, prints the activity it lands on with its visible texts, and writes target/start.png.
 * -Dstart.login=1 taps 登录 on the guide; -Dstart.user/-Dstart.password also log in with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		CrmServer server = AppHost.startServerWithFile("stubs/crm-server/sample-data.json", "target/start-calls.log");
		try {
			String user = System.getProperty("start.user");
			boolean login = user != null || System.getProperty("start.login") != null;
			Activity activity = settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
			if (login && activity.findViewById(R.id.tv_login) != null) {
				activity.findViewById(R.id.tv_login).performClick();
				activity = settle(activity);
			}
			if (user != null && activity.findViewById(R.id.et_login_name) != null) {
				((EditText) activity.findViewById(R.id.et_login_name)).setText(user);
				((EditText) activity.findViewById(R.id.et_login_password)).setText(System.getProperty("start.password", ""));
				activity.findViewById(R.id.bt_login).performClick();
				activity = settle(activity);
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("Landed on: " + activity.getClass().getName());
			printTexts(root);
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen: " + png.getPath());
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper until the app's work is done, opening each activity and running each service it starts. */
	private static Activity settle(Activity activity) {
		for (int i = 0; i < 10; i++) {
			AppHost.runUntil(() -> false, 4000);
			java.util.List<String> services = AppHost.runStartedServices();
			services.forEach(name -> System.out.println("Service run: " + name));
			Activity next = AppHost.openNext(activity);
			if (next == null && services.isEmpty()) {
				break;
			}
			activity = next == null ? activity : next;
		}
		return activity;
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
