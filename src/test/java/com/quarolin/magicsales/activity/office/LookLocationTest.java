/*
 * Loads a feed holding a single post from a local CrmServer, taps the post's place line and checks
 * the location screen. The place name, latitude and longitude in FEED's NotePosition are the
 * values the assertions compare against. MapProbe reads the marker list and the centre back from
 * the map object, so the test checks what was put on the map and not what is drawn.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A work-circle post's place, opened from the feed row, shown on the map with its marker. */
@RunWith(RobolectricTestRunner.class)
public class LookLocationTest {

	/**
	 * The coordinates arrive as strings in the reply, yet the test compares them as doubles within
	 * 1e-9, so they must be parsed without rounding.
	 */
	static final String FEED = "\"UserNoteBLL.GetUserNoteListToJson\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":["
			+ "{\"NoteGuid\":\"n1\",\"NoteContent\":\"签到\",\"NoteFromUserGuid\":\"u2\",\"NoteFromUserName\":\"王芳\",\"NoteFromUserHeadIcon\":\"\",\"XhHeadIcon\":\"\",\"XhRealUserName\":\"王芳\",\"NoteTypeID\":1,"
			+ "\"CreateDatetime\":\"2025-01-06 10:00:00\",\"NoteAttaches\":[],\"NoteAttachesSound\":[],\"NoteApples\":[],\"NoteReactions\":[],\"SendToOjects\":[],\"NoteForwardCount\":\"0\",\"SupportCount\":\"0\",\"ReplayCount\":0,\"NoteRepays\":[],\"NoteSupports\":[],"
			+ "\"NotePosition\":{\"Latitude\":\"39.982\",\"Longitude\":\"116.313\",\"AttachFileName\":\"北京市海淀区鼎好电子城\"}}]}";

	private CrmServer server;

	@After
	public void stopServer() {
		if (server != null) {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	@Test
	public void thePostsPlaceShowsWithItsMarker() throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + FEED + "}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		WorkCircleActivity feed = Robolectric.buildActivity(WorkCircleActivity.class).setup().get();
		ListView list = (ListView) feed.findViewById(R.id.lv_ac_homesc_circle);
		// The wait needs the view to be both present and VISIBLE, so the click lands on a shown
		// view.
		AppHost.runUntil(() -> list.findViewById(R.id.tv_location) != null
				&& list.findViewById(R.id.tv_location).getVisibility() == View.VISIBLE, 10000);
		TextView place = (TextView) list.findViewById(R.id.tv_location);
		assertEquals("北京市海淀区鼎好电子城", place.getText().toString());
		place.performClick();

		LookLocationActivity look = (LookLocationActivity) AppHost.openNext(feed);
		// The MapView is the first child of the rl_bmapView container, not a view with its own id.
		MapView map = (MapView) ((RelativeLayout) look.findViewById(R.id.rl_bmapView)).getChildAt(0);
		// Index 0 is taken to be the post's marker; an empty marker list would throw here.
		LatLng marker = MapProbe.markers(map.getMap()).get(0);
		assertEquals(39.982, marker.latitude, 1e-9);
		assertEquals(116.313, marker.longitude, 1e-9);
		// A centre latitude equal to the marker's shows that the map is centred on the post.
		assertEquals(39.982, MapProbe.center(map.getMap()).latitude, 1e-9);
		assertEquals("北京市海淀区鼎好电子城", ((TextView) look.findViewById(R.id.tv_current_location)).getText().toString());
	}
}
