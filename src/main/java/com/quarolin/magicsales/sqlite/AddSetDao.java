/*
 * Reads and writes per-user AddSet rows (name, isAdd flag, BigPicture) through the app's content
 * provider, which has separate URIs for query, delete and insert.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.home.Add;

import java.util.ArrayList;

public class AddSetDao {
	private ContentResolver resolver;

	public AddSetDao(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * Maps rows whose UserGuid matches to Add objects in cursor order, and returns an empty list
	 * when none match. The cursor is closed only after the whole loop.
	 */
	public ArrayList<Add> queryAddSets(String userGuid) {
		Uri retUri = Uri
				.parse("content://com.quarolin.magicsales/AddSet/query");
		String selection = "UserGuid = ?";
		String[] selectionArgs = new String[] { userGuid };
		Cursor cursor = resolver.query(retUri, null, selection, selectionArgs,
				null);
		ArrayList<Add> addList = new ArrayList<Add>();
		while (cursor.moveToNext()) {
			Add add = new Add();
			add.setName(cursor.getString(cursor.getColumnIndex("name")));
			add.setIsAdd(cursor.getString(cursor.getColumnIndex("isAdd")));
			add.setBigPicture(cursor.getInt(cursor.getColumnIndex("BigPicture")));
			addList.add(add);
		}
		cursor.close();

		return addList;
	}

	public void deleteAddSets() {
		Uri retUri = Uri
				.parse("content://com.quarolin.magicsales/AddSet/delete");
		// No selection is passed, so the delete request carries no user filter.
		resolver.delete(retUri, null, null);
	}

	public void insertAddSets(String userGuid, ArrayList<Add> lstAdd) {
		// Each Add is inserted by its own call and tagged with userGuid; an empty list inserts
		// nothing.
		for (int i = 0; i < lstAdd.size(); i++) {
			ContentValues values = new ContentValues();
			Add add = lstAdd.get(i);
			values.put("UserGuid", userGuid);
			values.put("name", add.getName());
			values.put("isAdd", add.getIsAdd());
			values.put("BigPicture", add.getBigPicture());

			Uri retUri = Uri
					.parse("content://com.quarolin.magicsales/AddSet/insert");

			resolver.insert(retUri, values);
		}
	}
}
