package com.quarolin.magicsales.activity;

import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;

import crmserver.CrmServer;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Opens the home screen for a logged-in user against the stand-in server, with the replies a test writes. */
public final class HomeScreen {

	public static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":";

	public final CrmServer server;
	public final HomeActivity home;

	public HomeScreen(String replies) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		AppConfig.cookieKey = "ck";
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	public String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/** True once the server got the call, e.g. "TastBLL.FinishTask|t1". */
	public boolean called(String call) {
		String[] parts = call.split("\\.|\\|", 3);
		return calls().contains("\"ClassName\":\"" + parts[0] + "\",\"MethodName\":\"" + parts[1] + "\",\"Parameters\":\"" + parts[2] + "\"");
	}

	/** How many times the server was asked for the method. */
	public int count(String method) {
		int n = 0;
		for (String line : calls().split("\n")) {
			n += line.contains("\"MethodName\":\"" + method + "\"") ? 1 : 0;
		}
		return n;
	}

	/** A row of today's list: type 1 task, 2 schedule; idType 1 owner, 2 participant. */
	static String task(String guid, String name, String type, String status, String idType, String accepted) {
		return "{\"TaskGuid\":\"" + guid + "\",\"TaskName\":\"" + name + "\",\"TaskType\":\"" + type + "\",\"TaskStatusID\":\"" + status
				+ "\",\"IdType\":\"" + idType + "\",\"PartakeUsersIsAccpet\":\"" + accepted + "\",\"IsOpen\":\"false\",\"IsAllDay\":\"False\","
				+ "\"BeginDateTime\":\"2025-01-06 10:00\",\"EndDateTime\":\"2025-01-06 11:30\",\"DisplayColor\":\"#3478C8\"}";
	}

	static String day(String... tasks) {
		return "\"TastBLL.GetChargeTaskByDay\":" + OK + "[" + String.join(",", tasks) + "]}";
	}

	/** The view of the home's tab i (the dashboard and work circle tabs are activities' windows). */
	public View page(int i) {
		return home.pages.get(i);
	}

	/** Shows the today tab and waits for its list. */
	void openToday(int rows) {
		home.findViewById(com.quarolin.magicsales.R.id.rl_title2).performClick();
		AppHost.runUntil(() -> calls().contains("GetChargeTaskByDay") && !home.scheduleLoaded && home.taskSchedules.size() == rows
				&& home.scheduleList.getChildCount() > rows, 10000);
	}

	/** The view of row i (0 = the weather header) of the today list as shown. */
	View todayRow(int i) {
		ListView list = home.scheduleList;
		AppHost.run(100);
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}
}
