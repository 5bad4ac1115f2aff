/*
 * Tests the quick-add grid that the home screen's add button opens. Its last tile leads to
 * SetFastOperateActivity, where tiles are added up to a limit of five. The choice must show on
 * resume and again after a whole new HomeScreen, which holds the server and the home activity.
 * Each test builds its own HomeScreen, and stopServer drains background work and stops that
 * screen's server.
 */
package com.quarolin.magicsales.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.AddActivity;
import com.quarolin.magicsales.activity.home.SetFastOperateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The title bar's "+": the quick-add tiles and choosing them. */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

	private HomeScreen screen;

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		screen.server.stop();
	}

	/**
	 * Runs the looper 100 ms so the grid lays out its children, then reads each child's label in
	 * order. Only laid-out children are counted.
	 */
	private static List<String> tiles(AddActivity add) {
		GridView grid = (GridView) add.findViewById(R.id.gv_but);
		AppHost.run(100);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_show_but)).getText().toString());
		}
		return names;
	}

	private ActivityController<AddActivity> openAdd() {
		screen.home.findViewById(R.id.iv_add).performClick();
		// The click only records a start intent on the shadow; the test then builds and sets up
		// AddActivity from that intent itself.
		return Robolectric.buildActivity(AddActivity.class, Shadows.shadowOf(screen.home).getNextStartedActivity()).setup();
	}

	@Test
	public void aChosenTileShowsOnReturnAndNextTime() throws Exception {
		screen = new HomeScreen("");
		ActivityController<AddActivity> controller = openAdd();
		AddActivity add = controller.get();
		assertEquals("[发布动态, 快速签到, 新建日程, 新建任务, 设置]", tiles(add).toString());

		((GridView) add.findViewById(R.id.gv_but)).getChildAt(4).findViewById(R.id.tv_show_but).performClick();
		// Index 4 is the last of the five starting tiles, which opens the settings screen.
		SetFastOperateActivity set = (SetFastOperateActivity) AppHost.openNext(add);
		ListView addable = (ListView) set.findViewById(R.id.lv_item_down);
		ListView chosen = (ListView) set.findViewById(R.id.lv_item_up);
		AppHost.run(100);
		addable.getChildAt(1).findViewById(R.id.iv_control).performClick();
		AppHost.run(100);
		// Four tiles were already chosen, so adding one reaches the limit: 5 of 5.
		assertEquals("已添加(5/5)", ((TextView) chosen.getChildAt(0).findViewById(R.id.tv_show)).getText().toString());
		// a sixth is refused
		addable.getChildAt(1).findViewById(R.id.iv_control).performClick();
		assertEquals("最多选择5个快捷操作", ShadowToast.getTextOfLatestToast());
		set.findViewById(R.id.tv_complete).performClick();

		// Pausing and resuming makes AddActivity read its tiles again; the chosen one now sits
		// before the last two.
		controller.pause().resume();
		assertEquals("[发布动态, 快速签到, 新建日程, 提交审批, 新建任务, 设置]", tiles(add).toString());
		add.finish();

		screen.server.stop();
		// A new server and home screen still show the choice, so it was stored and not only kept
		// in memory.
		screen = new HomeScreen("");
		assertEquals("[发布动态, 快速签到, 新建日程, 提交审批, 新建任务, 设置]", tiles(openAdd().get()).toString());
	}
}
