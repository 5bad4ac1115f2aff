/*
 * Keeps each user's list of repeat options, and which ones are selected, in the content provider
 * under a UserGuid column. insertSetRepeats writes the list, querySetRepeats reads it back, and
 * updateSetRepeatIsSel changes only the isSel flag of rows matched by TaskRepeatTypeID.
 * deleteSetRepeats removes the user's rows, and inserting does not clear old rows, so a full
 * refresh deletes first.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.home.SetRepeat;

import java.util.ArrayList;

public class SetRepeatDao {
	private ContentResolver resolver;

	public SetRepeatDao(Context context) {
		resolver = context.getContentResolver();
	}
	/**
	 * 根据用户查询设置重复的数据信息
	 */
	public ArrayList<SetRepeat> querySetRepeats(String userGuid) {
		// The UserGuid column is not copied back; the selection flag comes from the lowercase
		// isSel column, the same name the insert and update write.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/SetRepeat/query"), null,
				"UserGuid = ?", new String[] { userGuid }, null);
		ArrayList<SetRepeat> setRepeats = new ArrayList<SetRepeat>();
		SetRepeat setRepeat;
		while (cursor.moveToNext()) {
			setRepeat = new SetRepeat();
			setRepeat.setTaskRepeatTypeID(cursor.getString(cursor.getColumnIndex("TaskRepeatTypeID")));
			setRepeat.setTaskRepeatTypeName(cursor.getString(cursor.getColumnIndex("TaskRepeatTypeName")));
			setRepeat.setIsSel(cursor.getString(cursor.getColumnIndex("isSel")));
			setRepeats.add(setRepeat);
		}
		cursor.close();
		return setRepeats;
	}
	/**
	 * 插入设置重复的信息
	 */
	public void insertSetRepeats(String userGuid, ArrayList<SetRepeat> setRepeats) {
		ContentValues values;
		// One insert per option; an empty list inserts nothing.
		for (int i = 0; i < setRepeats.size(); i++) {
			values = new ContentValues();
			values.put("TaskRepeatTypeID", setRepeats.get(i).getTaskRepeatTypeID());
			values.put("TaskRepeatTypeName", setRepeats.get(i).getTaskRepeatTypeName());
			values.put("isSel", setRepeats.get(i).getIsSel());
			values.put("UserGuid", userGuid);
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/SetRepeat/insert"), values);
		}
	}
	/**
	 * 根据用户删除设置重复的信息
	 */
	public void deleteSetRepeats(String userGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/SetRepeat/delete"), "UserGuid = ?", new String[] { userGuid });
	}

	/**
	 * 根据用户更新设置重复的信息
	 */
	public void updateSetRepeatIsSel(String userGuid,ArrayList<SetRepeat> setRepeats) {
		ContentValues values;
		// One update per item; an option whose TaskRepeatTypeID has no stored row for this user
		// changes nothing, because an update adds no rows.
		for (int i = 0; i < setRepeats.size(); i++) {
			values = new ContentValues();
			values.put("isSel", setRepeats.get(i).getIsSel());
			resolver.update(Uri.parse("content://com.quarolin.magicsales/SetRepeat/update"), values, "UserGuid = ? and TaskRepeatTypeID = ?", new String[] {userGuid,setRepeats.get(i).getTaskRepeatTypeID() });
			
		}
	}
}
