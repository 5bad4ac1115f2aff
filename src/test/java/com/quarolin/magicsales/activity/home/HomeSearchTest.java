/*
 * Drives the older home search screen and the calendar filter screen under Robolectric and checks
 * what each leaves behind. The first test types words, clicks the search row and reads the URL
 * that the next screen's WebView loaded. The second seeds two schedule types through
 * ScheduleTypeDao, toggles rows in the filter list, and checks two outcomes: the refusal when no
 * type is left chosen, and the default flags stored once the filter is confirmed.
 */
package com.quarolin.magicsales.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The search screens: the home search (opened by the older home page's search button) hands the
 * words to the portal's search page; the calendar's filter (AdvancedSearchActivity) keeps the chosen
 * schedule types.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	@Test
	public void typedWordsGoToThePortalSearch() {
		AppConfig.userGuid = "u1";
		HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
		View searchRow = search.findViewById(R.id.rl_search);
		// Before any text is typed the search row is GONE; after typing, its label wraps the words
		// in quotes.
		assertEquals(View.GONE, searchRow.getVisibility());
		((EditText) search.findViewById(R.id.et_home_search)).setText("华美 建材");
		assertEquals("搜索“华美 建材”", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());
		searchRow.performClick();

		SearchFromNetActivity results = (SearchFromNetActivity) AppHost.openNext(search);
		String url = Shadows.shadowOf((WebView) results.findViewById(R.id.wv_login_crm)).getLastLoadedUrl();
		// Only the keyword goes through Uri.encode, so its space and Chinese characters arrive
		// percent-encoded, while the id is the raw "u1" set above.
		assertEquals(AppConfig.wapCrmPortalUrl + "/Search/Index?id=u1&keyword=" + Uri.encode("华美 建材"), url);
	}

	/**
	 * IsDefault is given as the strings "True"/"False", the same form queryScheduleTypesByDefault
	 * filters on at the end.
	 */
	private static ScheduleType type(String guid, String name, String isDefault) {
		ScheduleType type = new ScheduleType();
		type.setScheduleTypeGuid(guid);
		type.setScheduleTypeName(name);
		type.setDisplayColor("#3478C8");
		type.setIsDefault(isDefault);
		return type;
	}

	@Test
	public void theCalendarFilterNeedsOneTypeAndKeepsTheChoice() {
		AppConfig.userGuid = "u1";
		ScheduleTypeDao types = new ScheduleTypeDao(RuntimeEnvironment.getApplication());
		ArrayList<ScheduleType> stored = new ArrayList<ScheduleType>();
		stored.add(type("st-visit", "客户拜访", "True"));
		stored.add(type("st-meeting", "内部会议", "False"));
		// The key "MyScheduleActiviity" is passed again as the dataType extra and to the final
		// query, so all three refer to the same stored rows.
		types.insertScheduleTypes("u1", "MyScheduleActiviity", stored);

		Intent open = new Intent(RuntimeEnvironment.getApplication(), AdvancedSearchActivity.class);
		open.putExtra("isShowTask", true);
		open.putExtra("dataType", "MyScheduleActiviity");
		AdvancedSearchActivity filter = Robolectric.buildActivity(AdvancedSearchActivity.class, open).setup().get();
		ListView list = (ListView) filter.findViewById(R.id.lv_schedule_type);
		AppHost.run(100);
		// Row 0 is st-visit, the only default, so this click leaves no type chosen and OK must be
		// refused with a toast.
		list.getChildAt(0).findViewById(R.id.rl_type).performClick();
		filter.findViewById(R.id.iv_ok).performClick();
		assertEquals("请至少选择一个日程类型", ShadowToast.getTextOfLatestToast());
		assertFalse(filter.isFinishing());

		AppHost.run(100);
		list.getChildAt(1).findViewById(R.id.rl_type).performClick();
		// Starting from isShowTask true, one click on the task switch makes the returned extra
		// false.
		filter.findViewById(R.id.iv_show_task).performClick();
		filter.findViewById(R.id.iv_ok).performClick();
		assertTrue(filter.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(filter).getResultCode());
		assertFalse(Shadows.shadowOf(filter).getResultIntent().getBooleanExtra("isShowTask", true));
		// Only st-meeting is still "True", which shows the choice is written to the store and not
		// only returned in the intent.
		ArrayList<ScheduleType> chosen = types.queryScheduleTypesByDefault("u1", "MyScheduleActiviity", "True");
		assertEquals(1, chosen.size());
		assertEquals("st-meeting", chosen.get(0).getScheduleTypeGuid());
	}
}
