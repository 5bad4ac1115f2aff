/*
 * Caches a user's latest clue entries (PKGuid, PKName, CompanyName, CreateDateTime) through the
 * content provider's LastestClues path. Rows are tagged with UserGuid on insert. Query and delete
 * use that same filter, so a refresh is delete followed by insert for the same user.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.LastestClues;

import java.util.ArrayList;

public class LastestCluesProvider {
	private ContentResolver resolver;
	
	public LastestCluesProvider(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * cluesList must not be null. Each clue is inserted separately, with the userGuid parameter as
	 * its owner.
	 */
	public void insertLastestClues(String userGuid, ArrayList<LastestClues> cluesList) {
		for(int i = 0 ; i < cluesList.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("PKGuid", cluesList.get(i).getPKGuid());
			cv.put("PKName", cluesList.get(i).getPKName());
			cv.put("CompanyName", cluesList.get(i).getCompanyName());
			cv.put("CreateDateTime", cluesList.get(i).getCreateDateTime());
			cv.put("UserGuid", userGuid);			
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
					+ "LastestClues/insert"), cv);	
		}
	}
	
	public ArrayList<LastestClues> queryLastestClues(String userGuid) {
		ArrayList<LastestClues> list = new ArrayList<LastestClues>();
		// The list keeps the order in which the cursor returns rows, since no sort order is
		// passed. It is empty when the user has nothing cached.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
				+ "LastestClues/query"), null, "UserGuid = ?" , new String[]{userGuid}, null);
		while(cursor.moveToNext()) {
			LastestClues clues = new LastestClues();
			clues.setPKGuid(cursor.getString(cursor.getColumnIndex("PKGuid")));
			clues.setPKName(cursor.getString(cursor.getColumnIndex("PKName")));
			clues.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
			clues.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			list.add(clues);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Clears every cached clue of the user.
	 */
	public void deleteLastestClues(String userGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
				+ "LastestClues/delete"), "UserGuid = ?", new String[]{userGuid});
	}
}
