/*
 * Exercises the app's SQLite store on a fresh Robolectric database. It checks the helper's schema
 * version and tables, the schedule-type DAO keyed by user guid and data type, and the clue store
 * read both through its own query method and through the content resolver. Each test opens its own
 * helper or store on the application context.
 */
package com.quarolin.magicsales.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import com.quarolin.magicsales.bean.LastestClues;
import com.quarolin.magicsales.bean.home.ScheduleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The local store: the schema, a DAO round trip and a query through the app's content provider. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void freshDatabaseHoldsTheWholeSchema() {
		SQLiteDatabase db = new MagicSalesDatabaseHelper(context).getReadableDatabase();
		// A fresh database reports version 6; raising the schema version means changing this
		// number.
		assertEquals(6, db.getVersion());
		Set<String> tables = new HashSet<String>();
		// sqlite_master lists every table, including any internal ones. The loop below only
		// requires the ten named tables to be present, so extra tables do not fail it.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		for (String t : new String[] {"UserMessage", "UserGroup", "ScheduleType", "LastestClues", "TaskSchedule", "chatLog", "draft", "Post", "Report", "Approval"}) {
			assertTrue(t + " missing from " + tables, tables.contains(t));
		}
	}

	@Test
	public void scheduleTypesAreStoredPerUserAndDataType() {
		ScheduleTypeDao dao = new ScheduleTypeDao(context);
		ArrayList<ScheduleType> types = new ArrayList<ScheduleType>();
		ScheduleType visit = new ScheduleType();
		visit.setScheduleTypeGuid("t1");
		visit.setScheduleTypeName("拜访");
		visit.setIsDefault("0");
		types.add(visit);
		// The same type is inserted for u1 and u2 under data type "1", so the update can be shown
		// to touch only one user's row.
		dao.insertScheduleTypes("u1", "1", types);
		dao.insertScheduleTypes("u2", "1", types);

		// Marks t1 as default ("1") only for u1 with data type "1". u2 keeps "0", and u1 has no
		// rows under data type "2".
		dao.updateScheduleTypeDefault("u1", "1", "t1", "1");

		ArrayList<ScheduleType> read = dao.queryScheduleTypes("u1", "1");
		assertEquals(1, read.size());
		assertEquals("拜访", read.get(0).getScheduleTypeName());
		assertEquals("1", read.get(0).getIsDefault());
		assertEquals("0", dao.queryScheduleTypes("u2", "1").get(0).getIsDefault());
		assertEquals(0, dao.queryScheduleTypes("u1", "2").size());
		// The query by default flag finds the one row just marked "1".
		assertEquals(1, dao.queryScheduleTypesByDefault("u1", "1", "1").size());
	}

	@Test
	public void cluesGoThroughTheContentProvider() {
		LastestCluesProvider store = new LastestCluesProvider(context);
		ArrayList<LastestClues> clues = new ArrayList<LastestClues>();
		LastestClues clue = new LastestClues();
		clue.setPKGuid("c1");
		clue.setPKName("华东客户");
		clue.setCompanyName("示例公司");
		clues.add(clue);
		store.insertLastestClues("u1", clues);

		// The query goes through the content resolver rather than the store object, so it only
		// succeeds if the provider is registered for this authority and path. The selection
		// filters on the UserGuid column.
		Cursor c = context.getContentResolver().query(android.net.Uri.parse("content://com.quarolin.magicsales/LastestClues/query"),
				null, "UserGuid = ?", new String[] {"u1"}, null);
		assertEquals(1, c.getCount());
		c.close();
		// The same row read through the store's own query matches what was inserted.
		assertEquals("华东客户", store.queryLastestClues("u1").get(0).getPKName());

		// Deleting by user guid leaves u1 with no clues.
		store.deleteLastestClues("u1");
		assertEquals(0, store.queryLastestClues("u1").size());
	}
}
