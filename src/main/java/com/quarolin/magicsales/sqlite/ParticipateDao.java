/*
 * Keeps a local list of task participants for each user and task pair, stored through the app's
 * content provider. Every row holds the participant's own fields plus two scoping columns,
 * UserGuid and TaskGuidCurrent. insertParticipates writes both columns, and queryParticipates and
 * deleteParticipates filter on both, so reads and deletes reach only rows stored for that same
 * pair. Inserting never clears earlier rows, so a caller refreshing a task's participants calls
 * deleteParticipates first, or the old rows stay beside the new ones.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.home.Participate;

import java.util.ArrayList;

public class ParticipateDao {
	/**
	 * Taken from the context once in the constructor; every query, insert and delete below goes
	 * through it.
	 */
	private ContentResolver resolver;

	public ParticipateDao(Context context) {
		resolver = context.getContentResolver();
	}
	/**
	 * 根据用户和任务guid查询相关参与者的数据信息
	 */
	public ArrayList<Participate> queryParticipates(String userGuid, String taskGuid) {
		// A null projection asks for all columns, so each getColumnIndex lookup below finds its
		// column by name; a null sort order leaves row order to the provider.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/Participate/query"), null,
				"UserGuid = ? and TaskGuidCurrent = ?", new String[] { userGuid, taskGuid }, null);
		ArrayList<Participate> participates = new ArrayList<Participate>();
		Participate participate;
		// Each cursor row becomes one new Participate; TaskGuid is read from the row's own column,
		// while the TaskGuidCurrent filter key is not copied back into the object.
		while (cursor.moveToNext()) {
			participate = new Participate();
			participate.setXhRealUserName(cursor.getString(cursor.getColumnIndex("XhRealUserName")));
			participate.setXhHeadIcon(cursor.getString(cursor.getColumnIndex("XhHeadIcon")));
			participate.setTaskPartakeUserGuid(cursor.getString(cursor.getColumnIndex("TaskPartakeUserGuid")));
			participate.setTaskGuid(cursor.getString(cursor.getColumnIndex("TaskGuid")));
			participate.setCompanyGuid(cursor.getString(cursor.getColumnIndex("CompanyGuid")));
			participate.setIsAccpet(cursor.getString(cursor.getColumnIndex("IsAccpet")));
			participate.setPartakeUserGuid(cursor.getString(cursor.getColumnIndex("PartakeUserGuid")));
			participate.setAccpetDate(cursor.getString(cursor.getColumnIndex("AccpetDate")));
			participates.add(participate);
		}
		// Closed once all rows are read; when no row matches, the loop never runs and an empty
		// list is returned.
		cursor.close();
		return participates;
	}
	/**
	 * 插入用户的相关参与者信息
	 */
	public void insertParticipates(String userGuid, String taskGuid, ArrayList<Participate> participates) {
		ContentValues values;
		// One insert call per list item, each with fresh ContentValues; an empty list makes no
		// call, and userGuid and taskGuid are stamped on every row so the query and delete can
		// find them.
		for (int i = 0; i < participates.size(); i++) {
			values = new ContentValues();
			values.put("XhRealUserName", participates.get(i).getXhRealUserName());
			values.put("XhHeadIcon", participates.get(i).getXhHeadIcon());
			values.put("TaskPartakeUserGuid", participates.get(i).getTaskPartakeUserGuid());
			values.put("TaskGuid", participates.get(i).getTaskGuid());
			values.put("CompanyGuid", participates.get(i).getCompanyGuid());
			values.put("PartakeUserGuid", participates.get(i).getPartakeUserGuid());
			values.put("IsAccpet", participates.get(i).getIsAccpet());
			values.put("AccpetDate", participates.get(i).getAccpetDate());
			values.put("UserGuid", userGuid);
			values.put("TaskGuidCurrent", taskGuid);
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/Participate/insert"), values);
		}
	}
	/**
	 * 根据guid和用户删除参与者信息
	 */
	public void deleteParticipates(String userGuid, String taskGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/Participate/delete"), "UserGuid = ? and TaskGuidCurrent = ?", new String[] { userGuid, taskGuid });
	}

}
