/*
 * Exercises the home screen's today tab through HomeScreen, which starts the server with a day's
 * tasks built by day() and task(), plus extra reply members appended to that string. Each test
 * opens the tab with the number of rows it expects and clicks controls in rows fetched by
 * todayRow. It then waits with AppHost.runUntil until the home activity's taskSchedules or the
 * latest toast reflects the server's answer. Row 0 is the location and weather header, so task
 * rows start at 1. screen.called and screen.count search the server's call log.
 */
package com.quarolin.magicsales.activity;

import static com.quarolin.magicsales.activity.HomeScreen.OK;
import static com.quarolin.magicsales.activity.HomeScreen.day;
import static com.quarolin.magicsales.activity.HomeScreen.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.CustomDelayActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home screen's today tab: the day's schedules and tasks under the weather, and each row's actions. */
@RunWith(RobolectricTestRunner.class)
public class TodayTest {

	private HomeScreen screen;

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		screen.server.stop();
	}

	/**
	 * Reads the text of one view inside a list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The device's reverse geocoder: this test's place is in Beijing. */
	@Implements(Geocoder.class)
	public static class BeijingGeocoder {
		/**
		 * Ignores the coordinates and the max count and always returns one address with a fixed
		 * locality. The header's location text therefore does not depend on real geocoding.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("北京市");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = BeijingGeocoder.class)
	public void todayListsTheDaysWorkUnderTheLocalWeather() throws Exception {
		// Location permissions and a last-known GPS fix, stamped with the current time, are set
		// before the home screen opens so it can look up a place.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		here.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		screen = new HomeScreen(day(task("t1", "拜访王总", "2", "1", "1", "1"), task("t2", "写周报", "1", "1", "1", "1")));
		// The weather reply is written as a file under the server's files directory before the tab
		// opens.
		File weather = new File(screen.server.getFilesDir(), "weatherinfo/GetMoreWeather");
		weather.getParentFile().mkdirs();
		Files.write(weather.toPath(), "{\"weatherinfo\":{\"city\":\"北京\",\"temp1\":\"-2℃~8℃\",\"weather1\":\"晴\",\"index\":\"冷\",\"index_d\":\"\"}}"
				.getBytes(StandardCharsets.UTF_8));

		screen.openToday(2);
		// The weather arrives after the tab opens, so the test polls locationWeather for up to
		// 30000 ms before reading the header.
		AppHost.runUntil(() -> "晴 -2℃~8℃".equals(screen.home.locationWeather.getWeather()), 30000);
		View header = screen.todayRow(0);
		assertEquals("北京市", text(header, R.id.tv_current_location));
		assertEquals("晴 -2℃~8℃", text(header, R.id.tv_today_weather));
		// The weather request must carry this exact query string.
		assertTrue(screen.calls().contains("\"query\":\"cityCode=101010100&weatherType=0\""));
		assertEquals("拜访王总", text(screen.todayRow(1), R.id.tv_name));
		// Each task row shows its name and its start time.
		assertEquals("10:00", text(screen.todayRow(1), R.id.tv_time));
		assertEquals("写周报", text(screen.todayRow(2), R.id.tv_name));
		assertEquals("11:30", text(screen.todayRow(2), R.id.tv_time));
	}

	@Test
	public void anEmptyDayOffersANewScheduleOrTask() throws Exception {
		screen = new HomeScreen(day());
		screen.openToday(0);
		// With no tasks, the empty-day layout is shown instead of rows.
		assertEquals(View.VISIBLE, screen.home.noArrangeLayout.getVisibility());
		screen.home.findViewById(R.id.tv_now_arrange).performClick();
		Dialog arrange = ShadowDialog.getLatestDialog();
		arrange.findViewById(R.id.ll_new_task).performClick();
		// Picking a new task in the dialog only records the start of NewTaskActivity, which is
		// checked by class name.
		assertEquals(NewTaskActivity.class.getName(), Shadows.shadowOf(screen.home).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds one reply member that answers the given call key with OK and a Results of "1". The
	 * leading comma lets it follow day(...) or another done(...) in the same replies object. For
	 * example, done("X") adds ,"X":…"1"}.
	 */
	static String done(String call) {
		return ",\"" + call + "\":" + OK + "\"1\"}";
	}

	@Test
	public void acceptingATaskStartsItAndFinishingItStrikesItThrough() throws Exception {
		// The task starts with status "0". The first click on the mark accepts it and the second
		// finishes it; each call key names the task t1.
		screen = new HomeScreen(day(task("t1", "写周报", "1", "0", "1", "1")) + done("TastBLL.AcceptTask|t1") + done("TastBLL.FinishTask|t1"));
		screen.openToday(1);
		screen.todayRow(1).findViewById(R.id.rl_task_schedule_mark).performClick();
		// Accepting sets the status to "1".
		AppHost.runUntil(() -> "1".equals(screen.home.taskSchedules.get(0).getTaskStatusID()), 30000);
		assertTrue(screen.called("TastBLL.AcceptTask|t1"));

		screen.todayRow(1).findViewById(R.id.rl_task_schedule_mark).performClick();
		// Finishing sets the status to "9". The row is then struck through, and a dialog offering
		// the next arrangement opens.
		AppHost.runUntil(() -> "9".equals(screen.home.taskSchedules.get(0).getTaskStatusID()), 30000);
		TextView name = (TextView) screen.todayRow(1).findViewById(R.id.tv_name);
		assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_arrange_next) != null);
	}

	@Test
	public void aFailedFinishKeepsTheRowAndSaysSo() throws Exception {
		// This FinishTask reply has HasError True and a key without a task id, so it answers the
		// finish call and reports a failure.
		screen = new HomeScreen(day(task("t1", "写周报", "1", "1", "1", "1")) + ",\"TastBLL.FinishTask\":{\"HasError\":\"True\",\"Results\":\"0\"}");
		screen.openToday(1);
		screen.todayRow(1).findViewById(R.id.rl_task_schedule_mark).performClick();
		AppHost.runUntil(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
		// The failure only raises a toast; the local status stays "1".
		assertEquals("1", screen.home.taskSchedules.get(0).getTaskStatusID());
	}

	@Test
	public void refusingATaskNeedsAReason() throws Exception {
		screen = new HomeScreen(day(task("t1", "写周报", "1", "0", "1", "1")) + done("TastBLL.RefuseTask|t1|太忙"));
		screen.openToday(1);
		// tv_more shows the row's actions. For a task not yet accepted, the delete button reads as
		// refuse.
		screen.todayRow(1).findViewById(R.id.tv_more).performClick();
		TextView refuse = (TextView) screen.todayRow(1).findViewById(R.id.tv_delete);
		assertEquals("拒绝", refuse.getText().toString());
		refuse.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_refuse).performClick();
		// An empty reason is refused with a toast, and the dialog stays open.
		assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.et_refuse_reason)).setText("太忙");
		dialog.findViewById(R.id.tv_refuse).performClick();
		// After a refusal with a reason, the task leaves the list.
		AppHost.runUntil(() -> screen.home.taskSchedules.isEmpty(), 30000);
		assertTrue(screen.called("TastBLL.RefuseTask|t1|太忙"));
	}

	@Test
	public void deletingTheLastScheduleLeavesAnEmptyDay() throws Exception {
		screen = new HomeScreen(day(task("s1", "拜访王总", "2", "1", "1", "1")) + done("TastBLL.DeleteTask|s1"));
		screen.openToday(1);
		screen.todayRow(1).findViewById(R.id.tv_more).performClick();
		screen.todayRow(1).findViewById(R.id.tv_delete).performClick();
		// The delete asks for confirmation in a dialog before calling the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_ok).performClick();
		AppHost.runUntil(() -> screen.home.taskSchedules.isEmpty(), 30000);
		assertTrue(screen.called("TastBLL.DeleteTask|s1"));
		assertEquals(View.VISIBLE, screen.home.noArrangeLayout.getVisibility());
	}

	@Test
	public void quittingAJoinedTask() throws Exception {
		// The fifth task() argument is "2" for t1 only. For that row the delay button reads as
		// quit.
		screen = new HomeScreen(day(task("t1", "写周报", "1", "1", "2", "1"), task("t2", "报价", "1", "1", "1", "1"))
				+ done("TastBLL.ExitTaskPartakeUser|t1|u1"));
		screen.openToday(2);
		screen.todayRow(1).findViewById(R.id.tv_more).performClick();
		TextView quit = (TextView) screen.todayRow(1).findViewById(R.id.tv_delay);
		assertEquals("退出", quit.getText().toString());
		quit.performClick();
		// Quitting removes only t1; the second task stays.
		AppHost.runUntil(() -> screen.home.taskSchedules.size() == 1, 30000);
		assertEquals("报价", screen.home.taskSchedules.get(0).getTaskName());
		assertTrue(screen.called("TastBLL.ExitTaskPartakeUser|t1|u1"));
	}

	/**
	 * Opens a row's actions and its delay dialog, then clicks the option whose text equals option.
	 * If no option matches, nothing is clicked.
	 */
	private void postpone(int row, String option) {
		screen.todayRow(row).findViewById(R.id.tv_more).performClick();
		screen.todayRow(row).findViewById(R.id.tv_delay).performClick();
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_delay);
		for (int i = 0; i < options.getCount(); i++) {
			if (option.equals(options.getItemAtPosition(i))) {
				options.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void postponingSendsTheShiftedTimesAndReloadsTheDay() throws Exception {
		screen = new HomeScreen(day(task("s1", "拜访王总", "2", "1", "1", "1"), task("t2", "写周报", "1", "1", "1", "1"))
				+ done("TastBLL.DelayedTask") + done("TastBLL.UpdateTaskTime"));
		screen.openToday(2);
		postpone(1, "1小时之后");
		// The one-hour option sends the schedule's start and end, each moved one hour later.
		AppHost.runUntil(() -> screen.called("TastBLL.DelayedTask|s1|2025-01-06 11:00:00|2025-01-06 12:30:00"), 30000);
		postpone(2, "明天");
		// The tomorrow option sends the task's single time, moved one day later.
		AppHost.runUntil(() -> screen.called("TastBLL.UpdateTaskTime|t2|2025-01-07 11:30:00"), 30000);
		// after each postponement the day is asked for again
		AppHost.runUntil(() -> screen.count("GetChargeTaskByDay") == 3, 30000);
		// Three day loads: the first one when the tab opened, then one after each of the two
		// postponements.
		assertEquals(3, screen.count("GetChargeTaskByDay"));
	}

	@Test
	public void aCustomPostponeSendsThePickedTimes() throws Exception {
		screen = new HomeScreen(day(task("s1", "拜访王总", "2", "1", "1", "1")) + done("TastBLL.DelayedTask"));
		screen.openToday(1);
		postpone(1, "自定义");
		// The custom option opens CustomDelayActivity. The start and end it shows are read back
		// and must appear unchanged in the DelayedTask call.
		CustomDelayActivity custom = (CustomDelayActivity) AppHost.openNext(screen.home);
		assertEquals("日程延期", ((TextView) custom.findViewById(R.id.tv_delay_title)).getText().toString());
		String start = ((TextView) custom.findViewById(R.id.tv_start_time)).getText().toString();
		String end = ((TextView) custom.findViewById(R.id.tv_end_time)).getText().toString();
		custom.findViewById(R.id.tv_ok).performClick();
		AppHost.runUntil(() -> custom.isFinishing(), 30000);
		assertTrue(screen.called("TastBLL.DelayedTask|s1|" + start + "|" + end));
		// Confirming also sets the static AppConfig.needRefresh flag.
		assertTrue(AppConfig.needRefresh);
	}
}
