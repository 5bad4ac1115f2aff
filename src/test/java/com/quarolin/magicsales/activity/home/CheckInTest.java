/*
 * Robolectric tests of the quick check-in screen reached from the home screen's "+" tile.
 * Geocoding is answered by the GeocoderAnswers shadow, GPS reports a fixed last known location,
 * and a CrmServer answers with canned replies and upload results. Each picker helper clicks a
 * control, builds the screen requested for a result, drives it, and hands the result back through
 * returnResult. A test chains these helpers in the order a user would, then publishes and checks
 * the pipe-separated Parameters of the SendNote call in the server's calls.log. Every test must
 * call start itself, because the @Before method only resets shared static state and the location.
 */
package com.quarolin.magicsales.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessSeekActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** 快速签到 (check-in) from the quick-add tile, with the place picked on the map and its list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class CheckInTest {

	/**
	 * Unlike a bare prefix, this is a complete envelope: %s takes the Results value.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":%s}";
	/**
	 * A single customer search result, c-9, whose guid ends the SendNote Parameters once it is
	 * picked.
	 */
	static final String CUSTOMERS = "\"CRMBusinessBLL.GetSourceObjectList\":"
			+ String.format(OK, "[{\"PkGuid\":\"c-9\",\"PkName\":\"东方公司\",\"SourceType\":\"103\"}]");
	static final String SEND_NOTE = "\"UserNoteBLL.SendNote\":" + String.format(OK, "{\"NoteGuid\":\"n1\",\"NoteAttaches\":[{}]}");
	/** The upload address answers "up-<type>-<file name>". */
	static final String UPLOADS = "\"uploads\":{\"2\":" + String.format(OK, "{\"Results\":\"up-${param.strFileType}-${fileName}\"}") + "}";

	private CrmServer server;

	/**
	 * Builds the server config with no users, the given replies and the given uploads member. It
	 * also stores colleague u2 (王芳) under group g1 for owner u1, which gives the @ picker its only
	 * row.
	 */
	private void start(String replies, String uploads) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}," + uploads + "}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		AppConfig.cookieKey = "ck";
		FriendInfo friend = new FriendInfo();
		friend.XhUserGuid = "u2";
		friend.XhRealUserName = "王芳";
		new ChatDbOperate(RuntimeEnvironment.getApplication()).insertFriend(friend, "g1", "u1", "1");
	}

	@Before
	public void placeAndAnswers() {
		// Both collections are static and outlive a test, so they are cleared before each one.
		AppConfig.selectedImagePaths.clear();
		GeocoderAnswers.answers.clear();
		// The first answer has the same coordinates as the last known location, so its address
		// appears in the map bubble. All three answers become the rows of the place list, in this
		// order.
		GeocoderAnswers.add("中关村大街1号", "北京市海淀区中关村大街1号", 39.98, 116.31);
		GeocoderAnswers.add("海龙大厦", "北京市海淀区海龙大厦", 39.981, 116.312);
		GeocoderAnswers.add("鼎好电子城", "北京市海淀区鼎好电子城", 39.982, 116.313);
		// Location permissions are granted up front so the screen can read the last known
		// location.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.98);
		here.setLongitude(116.31);
		here.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@After
	public void stopServer() {
		// server is still null if the test failed before start assigned it.
		if (server != null) {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	/**
	 * Unlike the other tests' helpers, this one throws if calls.log cannot be read.
	 */
	private String calls() throws Exception {
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}

	/** The Parameters of the server's first call of the method, or null. */
	private String parameters(String method) throws Exception {
		// Each call is logged as one JSON line, and MethodName holds the bare method name, such as
		// "SendNote".
		for (String line : calls().split("\n")) {
			if (line.contains("\"MethodName\":\"" + method + "\"")) {
				JsonObject call = JsonParser.parseString(line).getAsJsonObject();
				return call.get("Parameters").getAsString();
			}
		}
		return null;
	}

	/** The home screen's "+", then the quick-add screen's 快速签到 tile. */
	private static AddSignActivity openCheckIn() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.iv_add).performClick();
		AddActivity add = (AddActivity) AppHost.openNext(home);
		GridView tiles = (GridView) add.findViewById(R.id.gv_but);
		// Runs the main looper for 100 ms so the grid lays out its tiles before child 1 is read.
		AppHost.run(100);
		TextView tile = (TextView) tiles.getChildAt(1).findViewById(R.id.tv_show_but);
		assertEquals("快速签到", tile.getText().toString());
		tile.performClick();
		return (AddSignActivity) AppHost.openNext(add);
	}

	/** Hands the result the opened screen set back to the screen that opened it for a result. */
	private static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity opened) {
		ShadowActivity shadow = Shadows.shadowOf(opened);
		// The opened screen must already have set its result and finished.
		assertTrue(opened.isFinishing());
		// Delivers the opened screen's result code and intent to the caller as the answer to the
		// original request.
		Shadows.shadowOf(caller).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
	}

	/** 插入位置: the map around the current place, its list of places, the row at index picked, confirmed. */
	private static LocationActivity pickPlace(AddSignActivity sign, int index) {
		sign.findViewById(R.id.tv_insert_location).performClick();
		// Robolectric records requested activities without starting them, so each helper builds
		// the screen itself from the captured intent.
		ShadowActivity.IntentForResult mapRequest = Shadows.shadowOf(sign).getNextStartedActivityForResult();
		LocationActivity map = Robolectric.buildActivity(LocationActivity.class, mapRequest.intent).setup().get();
		// Gives the reverse geocoding of the current location 500 ms to fill the bubble.
		AppHost.run(500);
		TextView bubble = (TextView) map.findViewById(R.id.tv_current_location);
		assertEquals("北京市海淀区中关村大街1号", bubble.getText().toString());
		((View) bubble.getParent()).performClick();

		// Clicking the bubble's parent asked for the place list, which is built here from that
		// request.
		ShadowActivity.IntentForResult listRequest = Shadows.shadowOf(map).getNextStartedActivityForResult();
		LocatonListActivity list = Robolectric.buildActivity(LocatonListActivity.class, listRequest.intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_address_list);
		AppHost.run(100);
		// One row per geocoder answer, so index 0, 1 and 2 map to the three addresses added in
		// placeAndAnswers.
		assertEquals(3, rows.getChildCount());
		assertEquals("海龙大厦", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		rows.getChildAt(index).findViewById(R.id.rl_location_sel).performClick();
		// The list's result must reach the map before the map's confirm, because the confirm
		// returns the place picked on the list.
		returnResult(map, listRequest, list);

		map.findViewById(R.id.tv_confirm).performClick();
		returnResult(sign, mapRequest, map);
		return map;
	}

	/** 关联客户: search the customers for the word and take the first. */
	private static void pickCustomer(AddSignActivity sign, String word) {
		// tv_public_scope opens the customer search; after the pick it shows the customer's name.
		sign.findViewById(R.id.tv_public_scope).performClick();
		ShadowActivity.IntentForResult request = Shadows.shadowOf(sign).getNextStartedActivityForResult();
		RelatedBusinessSeekActivity seek = Robolectric.buildActivity(RelatedBusinessSeekActivity.class, request.intent).setup().get();
		((EditText) seek.findViewById(R.id.et_seek)).setText(word);
		seek.findViewById(R.id.rl_seekcontent).performClick();
		ListView results = (ListView) seek.findViewById(R.id.lv_result);
		// The results list becomes visible only after the GetSourceObjectList reply arrives.
		AppHost.runUntil(() -> results.getVisibility() == View.VISIBLE, 30000);
		results.performItemClick(null, 0, 0);
		returnResult(sign, request, seek);
	}

	/** @: picks the first colleague in the address book. */
	private static void mention(AddSignActivity sign) {
		sign.findViewById(R.id.iv_at).performClick();
		ShadowActivity.IntentForResult request = Shadows.shadowOf(sign).getNextStartedActivityForResult();
		EditParticipantActivity2 people = Robolectric.buildActivity(EditParticipantActivity2.class, request.intent).setup().get();
		ListView rows = (ListView) people.findViewById(R.id.addressbook_export_listview);
		// Position 1 with id 0 lands on 王芳, the only friend inserted by start, who appears as
		// "@王芳" in the sent text.
		rows.performItemClick(null, 1, 0);
		people.findViewById(R.id.addressbook_export_confirm).performClick();
		returnResult(sign, request, people);
	}

	/** 拍照: the camera writes the photo where the screen asked. */
	private static String takePhoto(AddSignActivity sign) throws Exception {
		// External storage is reported as mounted before the camera button is clicked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sign.findViewById(R.id.iv_add_from_camera).performClick();
		ShadowActivity.IntentForResult camera = Shadows.shadowOf(sign).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Plays the camera's part by writing bytes to the output path the screen put in
		// EXTRA_OUTPUT.
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			file.write("photo-bytes".getBytes("UTF-8"));
		}
		// The result intent is null, so the screen can find the photo only through the output path
		// it chose.
		Shadows.shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// Returns the file name, which the upload answer echoes as "up-Image-<name>".
		return out.getLastPathSegment();
	}

	/** 按住录音 for about 1.5 s; the microphone's bytes are written into the file being recorded. */
	private static void recordVoice(AddSignActivity sign) throws Exception {
		sign.findViewById(R.id.iv_voice).performClick();
		View record = sign.findViewById(R.id.roundProgressBar1);
		assertEquals(View.VISIBLE, record.getVisibility());
		// Pressing down starts recording; the file is then filled so there is something to upload.
		record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		Files.write(sign.voiceFile.toPath(), "amr-bytes".getBytes("UTF-8"));
		// Waits until playProgress reaches 1500, about 1.5 s of recording.
		AppHost.runUntil(() -> sign.playProgress >= 1500, 30000);
		record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.VISIBLE, sign.findViewById(R.id.iv_play).getVisibility());
		// The label is maxVoiceMillis divided by 1000 with integer division, followed by a double
		// quote; for example, 1600 ms shows as 1".
		assertEquals(sign.maxVoiceMillis / 1000 + "\"", ((TextView) sign.findViewById(R.id.tv_voice_time)).getText().toString());
	}

	@Test
	public void checkInSendsCustomerPlaceTextAndTheUploadedPhotoAndVoice() throws Exception {
		// Reply entries are joined with a comma because they share one replies object.
		start(CUSTOMERS + "," + SEND_NOTE, UPLOADS);
		AddSignActivity sign = openCheckIn();
		((EditText) sign.findViewById(R.id.set_input_text)).setText("拜访客户");
		mention(sign);
		pickPlace(sign, 0);
		pickCustomer(sign, "东方");
		assertEquals("东方公司", ((TextView) sign.findViewById(R.id.tv_public_scope)).getText().toString());
		String photo = takePhoto(sign);
		recordVoice(sign);

		sign.findViewById(R.id.tv_publish).performClick();
		AppHost.runUntil(sign::isFinishing, 30000);
		assertTrue(sign.isFinishing());
		// The fields include the text with the mention appended, the photo upload answer, the
		// place as longitude, latitude and address, the voice upload answer with its seconds, and
		// finally the customer guid c-9.
		assertEquals("1|拜访客户@王芳|所有人,,4|up-Image-" + photo + "||false|116.31,39.98,北京市海淀区中关村大街1号|6|up-sound-"
				+ sign.voiceFileName + "," + sign.maxVoiceMillis / 1000 + "|c-9", parameters("SendNote"));
		// After a successful send, the selected photos are cleared.
		assertTrue(AppConfig.selectedImagePaths.isEmpty());
	}

	@Test
	public void checkInWithoutCustomerIsRefused() throws Exception {
		start(SEND_NOTE, UPLOADS);
		AddSignActivity sign = openCheckIn();
		((EditText) sign.findViewById(R.id.set_input_text)).setText("拜访客户");
		sign.findViewById(R.id.tv_publish).performClick();
		// Gives the refusal toast 500 ms to appear.
		AppHost.run(500);
		assertEquals("请关联客户", ShadowToast.getTextOfLatestToast());
		assertFalse(sign.isFinishing());
		assertFalse(calls().contains("SendNote"));
	}

	@Test
	public void failedPhotoUploadSendsNoCheckInAndAllowsAnotherTry() throws Exception {
		// The upload route answers HasError "True" with empty Results, so the photo upload fails.
		start(CUSTOMERS + "," + SEND_NOTE, "\"uploads\":{\"2\":{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":\"\"}}");
		AddSignActivity sign = openCheckIn();
		pickCustomer(sign, "东方");
		String photo = takePhoto(sign);
		sign.findViewById(R.id.tv_publish).performClick();
		AppHost.runUntil(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("发布失败!", ShadowToast.getTextOfLatestToast());
		// An upload was attempted but no SendNote followed it.
		assertTrue(calls().contains("PostFile.ashx"));
		assertFalse(calls().contains("SendNote"));
		// Publish is enabled again, which allows another try.
		assertTrue(sign.findViewById(R.id.tv_publish).isEnabled());
		assertFalse(sign.isFinishing());

		java.io.File file = new java.io.File(AppConfig.selectedImagePaths.get(0)); // 再发：照片还在，照样上传
		assertTrue(file.exists());
		// Overwriting data.json next to calls.log changes the running server's answers, so the
		// second publish gets successful uploads.
		Files.write(Paths.get(server.getFilesDir().getParent(), "data.json"),
				("{\"users\":[],\"replies\":{" + CUSTOMERS + "," + SEND_NOTE + "}," + UPLOADS + "}").getBytes("UTF-8"));
		sign.findViewById(R.id.tv_publish).performClick();
		AppHost.runUntil(sign::isFinishing, 30000);
		// The message argument shows the actual Parameters if the check fails; the same photo file
		// is uploaded again.
		assertTrue(parameters("SendNote"), parameters("SendNote").contains("|up-Image-" + photo + "|"));
		// After a successful send, the photo file is deleted.
		assertFalse(file.exists());
	}

	@Test
	public void placePickedFromTheGeocoderAnswerComesBackToTheCheckIn() throws Exception {
		// No replies are needed because nothing is published; only a place is picked.
		start("", UPLOADS);
		AddSignActivity sign = openCheckIn();
		LocationActivity map = pickPlace(sign, 2);
		assertEquals("北京市海淀区鼎好电子城", ((TextView) sign.findViewById(R.id.tv_insert_location)).getText().toString());
		// Index 2 picked the third answer, so the screen holds its coordinates, 39.982 and
		// 116.313.
		assertEquals(39.982, sign.latitude, 1e-9);
		assertEquals(116.313, sign.longitude, 1e-9);
		// The map was moved to centre on the picked place.
		LatLng centre = MapProbe.center(((MapView) map.findViewById(R.id.bmapView)).getMap());
		assertEquals(39.982, centre.latitude, 1e-9);
	}
}
