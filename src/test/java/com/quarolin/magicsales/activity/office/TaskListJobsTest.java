/*
 * Drives the task list end to end under Robolectric against a fake CrmServer whose replies are
 * keyed by service method. It opens the list from the office screen, switches it from pending to
 * completed tasks, searches, and opens a task and the new-task screen, checking the UI and the
 * server's call log at each step.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.home.ScheduleJobsTest;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.fragment.OfficeActivity;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The task list: to do and done, search, new, open. */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobsTest {

	private CrmServer server;

	@After
	public void stopServer() {
		// Background work is finished first, while the server still answers, and only then is the
		// server stopped.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	@Test
	public void taskListShowsToDoAndDoneSearchesAndOpensATask() throws Exception {
		String ok = ScheduleJobsTest.OK;
		// OK is a format string whose placeholder takes the results array. The pending list gets
		// one task and the completed list two, so the counts checked below are 1 and then 2.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"TastBLL.GetGTasksReturnInfo\":"
				+ String.format(ok, "[" + ScheduleJobsTest.item("t-1", "写周报", "1") + "]") + ",\"TastBLL.GetCompletedTasksReturnInfo\":"
				+ String.format(ok, "[" + ScheduleJobsTest.item("t-2", "交报表", "1") + "," + ScheduleJobsTest.item("t-3", "写日报", "1") + "]") + "}}");
		AppConfig.userGuid = "u-me";
		OfficeActivity office = Robolectric.buildActivity(OfficeActivity.class).setup().get();
		office.findViewById(R.id.rl_work_circle4).performClick();
		TaskListActivity screen = (TaskListActivity) AppHost.openNext(office);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lv_list_task);
		// Waits for the list's adapter to appear, which the count check below needs.
		AppHost.runUntil(() -> list.getExpandableListAdapter() != null, 30000);
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

		// The title opens the filter popup, and picking its finished-tasks entry reloads group 0
		// from the completed-tasks reply.
		screen.findViewById(R.id.ll_task_list_title).performClick();
		screen.filterPopup.getContentView().findViewById(R.id.tv_finish_task).performClick();
		AppHost.runUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2, 30000);
		assertEquals("已完成任务", ((TextView) screen.findViewById(R.id.tv_task_title)).getText().toString());
		// calls.log sits in the parent of the server's files directory and records each request's
		// MethodName, so both list fetches can be checked.
		String calls = new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		assertTrue(calls.contains("\"MethodName\":\"GetGTasksReturnInfo\""));
		assertTrue(calls.contains("\"MethodName\":\"GetCompletedTasksReturnInfo\""));

		((EditText) screen.findViewById(R.id.et_search_task)).setText("日报");
		ListView results = (ListView) screen.findViewById(R.id.lv_task_search);
		assertEquals(View.VISIBLE, results.getVisibility());
		// Of the two completed tasks, only the one whose name contains the search text matches, so
		// there is one result row.
		assertEquals(1, results.getAdapter().getCount());

		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Builds the first child row of group 0 directly, with no recycled view, and clicks its
		// row area; the next started activity must be the task detail.
		adapter.getChildView(0, 0, true, null, list).findViewById(R.id.rl_children_all).performClick();
		assertEquals(TaskDetailActivity.class, AppHost.openNext(screen).getClass());
		screen.findViewById(R.id.iv_new_task).performClick();
		assertEquals(NewTaskActivity.class, AppHost.openNext(screen).getClass());
	}
}
