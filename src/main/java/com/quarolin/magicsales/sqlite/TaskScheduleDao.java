/*
 * Reads, deletes and inserts rows of the TaskSchedule table for one user and data type. Reads open
 * the SQLite database directly through MagicSalesDatabaseHelper and build the query text at run
 * time, while deletes and inserts go through the app's ContentResolver on content URIs. Every
 * column travels as a String in both directions, and reading and writing use the same column
 * names, so a TaskSchedule written by insertTaskSchedules comes back field for field from
 * queryTaskSchedules. UserGuid and DataType tie the three methods together: they filter the query
 * and the delete and are stamped on each inserted row.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 工作表Dao
 * */
public class TaskScheduleDao {

	/**
	 * The context is kept so each query can open its own database helper; the resolver, taken once
	 * in the constructor, serves deletes and inserts.
	 */
	private Context context;
	private ContentResolver resolver;

	public TaskScheduleDao(Context context) {
		this.context = context;
		resolver = context.getContentResolver();

	}

	/**
	 * 查询 工作表
	 * 
	 * @param userGuid
	 *            用户Guid
	 * @param DataType
	 *            工作类型
	 * @param date
	 *            日期
	 * @param typeList
	 *            分类
	 * @param isAdd
	 *            false 只查询 taskType=2 的记录
	 * @param isCompleted
	 *            false 排除 taskStatusID 为 9 的记录
	 * */
	public ArrayList<TaskSchedule> queryTaskSchedules(String userGuid,
			String DataType,  String date,
			ArrayList<ScheduleType> typeList, boolean isAdd, boolean isCompleted) {
		// 添加一个默认分类
		ScheduleType type = new ScheduleType();
		// A fixed default type is appended to the caller's own list, so the caller's list changes
		// on every call and rows carrying that guid match whatever categories were asked for; a
		// null list skips this and later means no category filter at all.
		type.setScheduleTypeGuid("00000000-0000-0000-0000-000000000000");
		if(typeList!=null){
			typeList.add(type);
		}
		
		// A fresh helper and readable database are opened per call and closed at the end, after
		// the cursor is done.
		SQLiteDatabase db = new MagicSalesDatabaseHelper(context).getReadableDatabase();
		
		ArrayList<String> args = new ArrayList<String>();
		// Each task type is matched on a different column: type 1 by its end time, type 2 by its
		// begin time, both as a LIKE prefix. The outer parentheses keep the OR inside the date
		// test, so the AND clauses added later apply to both branches.
		String sql = "select * from TaskSchedule where dataType = ?"
				+ " and  UserGuid = ?"
				+ " and ("
				+ "( taskType=1 and EndDateTime like ?    )" // 获取结束时间
				+"or(  taskType=2 and BeginDateTime like ?   ) )"; // 获取开始时间
		args.add(String.valueOf(DataType));
		args.add(String.valueOf(userGuid));
		// The trailing % turns the date into a prefix, so a day string matches every stored
		// timestamp that starts with that day followed by a time; the same value binds both LIKE
		// placeholders.
		args.add(date + "%");
		args.add(date + "%");
		
		// Because the default type was appended above, a non-null list always reaches this with at
		// least one entry. Example: guids A and B become three entries and the clause " and (
		// ScheduleTypeGuid=? or   ScheduleTypeGuid=? or   ScheduleTypeGuid=?)", with A, B and the
		// default added to args in that order.
		if (typeList != null && typeList.size() > 0) {
			sql += " and ( ";
			
			for (int i = 0; i < typeList.size(); i++) {
				sql += "  ScheduleTypeGuid" + "=?";
				args.add(String.valueOf(typeList.get(i).getScheduleTypeGuid()));
				if (i != typeList.size() - 1) {
					sql = sql + " or ";
				}
			}
			sql += ")";
		}
		
		
		// These filters are ANDed after the type clause; with isAdd false only type 2 rows can
		// match, so the type 1 end-time branch above contributes nothing.
		if(!isAdd){
			// 只查询 taskType=2
			sql += " and taskType=2 ";
		}
		
		if(!isCompleted){
			// 排除状态 9
			sql += " and taskStatusID<>9 ";
		}
		
		Logger.info("TaskScheduleOperate", "sql语句: "+sql);
		
		// Placeholders and args were appended in lockstep, so the array order matches the ? order:
		// dataType, UserGuid, the two date prefixes, then each type guid.
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
		ArrayList<TaskSchedule> scheduleList = new ArrayList<TaskSchedule>();
		// Each column is looked up by name, so the table's column order doesn't matter; every
		// value, including flags and ids, is read as a String.
		while (cursor.moveToNext()) {
			TaskSchedule taskSchedule = new TaskSchedule();
			taskSchedule.setTaskGuid(cursor.getString(cursor.getColumnIndex("TaskGuid")));
			taskSchedule.setCompanyGuid(cursor.getString(cursor.getColumnIndex("CompanyGuid")));
			taskSchedule.setTaskName(cursor.getString(cursor.getColumnIndex("TaskName")));
			taskSchedule.setTaskType(cursor.getString(cursor.getColumnIndex("TaskType")));
			taskSchedule.setTaskStatusID(cursor.getString(cursor.getColumnIndex("TaskStatusID")));
			taskSchedule.setTaskRepeatTypeID(cursor.getString(cursor.getColumnIndex("TaskRepeatTypeID")));
			taskSchedule.setTaskRepeatEndDateTime(cursor.getString(cursor
					.getColumnIndex("TaskRepeatEndDateTime")));
			taskSchedule.setCreateUserGuid(cursor.getString(cursor.getColumnIndex("CreateUserGuid")));
			taskSchedule.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			taskSchedule.setBeginDateTime(cursor.getString(cursor.getColumnIndex("BeginDateTime")));
			taskSchedule.setEndDateTime(cursor.getString(cursor.getColumnIndex("EndDateTime")));
			taskSchedule.setChiefUserGuid(cursor.getString(cursor.getColumnIndex("ChiefUserGuid")));
			taskSchedule.setIsNeedTimedReminder(cursor.getString(cursor.getColumnIndex("IsNeedTimedReminder")));
			taskSchedule.setTimedReminderAtDateTime(cursor.getString(cursor
					.getColumnIndex("TimedReminderAtDateTime")));
			taskSchedule.setSourceTypeID(cursor.getString(cursor.getColumnIndex("SourceTypeID")));
			taskSchedule.setScheduleTypeGuid(cursor.getString(cursor
					.getColumnIndex("ScheduleTypeGuid")));
			taskSchedule.setDisplayColor(cursor.getString(cursor.getColumnIndex("DisplayColor")));
			taskSchedule.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
			taskSchedule.setIsDelete(cursor.getString(cursor.getColumnIndex("IsDelete")));
			taskSchedule.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
			taskSchedule.setSourceObjectGuid(cursor
					.getString(cursor.getColumnIndex("SourceObjectGuid")));
			taskSchedule.setSourceObjectContent(cursor.getString(cursor
					.getColumnIndex("SourceObjectContent")));
			taskSchedule.setIsAllDay(cursor.getString(cursor.getColumnIndex("IsAllDay")));
			taskSchedule.setIdType(cursor.getString(cursor.getColumnIndex("IdType")));
			// isOpen is spelled in lower case here and in insertTaskSchedules, and the two
			// spellings must stay alike.
			taskSchedule.setIsOpen(cursor.getString(cursor.getColumnIndex("isOpen")));
			taskSchedule.setIsImportant(cursor.getString(cursor.getColumnIndex("IsImportant")));
			taskSchedule.setSourceTypeName(cursor.getString(cursor.getColumnIndex("SourceTypeName")));
			scheduleList.add(taskSchedule);
		}
		// The cursor is closed before the database that owns it.
		cursor.close();
		db.close();
		return scheduleList;
	}
	
	/**
	 * 根据guid 来删除当前工作表
	 * @param UserGuid 用户guid
	 * @param DataType 查询当前的日程类型
	 * 
	 * */
	public void deleteTaskSchedules(String UserGuid, String DataType) {
		// Removes every row of this user and data type, whatever its date, category or status; the
		// selection args bind in the order of the two placeholders.
		Uri uri = Uri.parse("content://com.quarolin.magicsales/TaskSchedule/delete");
		String where = "UserGuid = ? and DataType = ?";
		String[] selectionArgs = new String[] { UserGuid, DataType };
		resolver.delete(uri, where, selectionArgs);
	}

	/**
	 * 批量添加工作表
	 * */
	public void insertTaskSchedules(String userGuid,String DataType,
			ArrayList<TaskSchedule> taskschedules) {
		// Each schedule is inserted by its own resolver call; an empty list inserts nothing.
		Uri uri = Uri
				.parse("content://com.quarolin.magicsales/TaskSchedule/insert");

		for (int i = 0; i < taskschedules.size(); i++) {
			TaskSchedule taskSchedule = taskschedules.get(i);
			ContentValues values = new ContentValues();
			
			values.put("TaskGuid", taskSchedule.getTaskGuid());	//任务GUID
			values.put("CompanyGuid", taskSchedule.getCompanyGuid());	//公司GUID
			values.put("TaskName", taskSchedule.getTaskName());	//任务名称
			values.put("TaskType", taskSchedule.getTaskType());	//任务类型
			values.put("TaskStatusID", taskSchedule.getTaskStatusID());  //任务状态
			values.put("TaskRepeatTypeID", taskSchedule.getTaskRepeatTypeID());
			values.put("TaskRepeatEndDateTime",	taskSchedule.getTaskRepeatEndDateTime());
			values.put("CreateUserGuid", taskSchedule.getCreateUserGuid());
			values.put("CreateDateTime", taskSchedule.getCreateDateTime());
			values.put("BeginDateTime", taskSchedule.getBeginDateTime());	
			values.put("EndDateTime", taskSchedule.getEndDateTime());
			values.put("ChiefUserGuid", taskSchedule.getChiefUserGuid());
			values.put("IsNeedTimedReminder", taskSchedule.getIsNeedTimedReminder());
			values.put("TimedReminderAtDateTime", taskSchedule.getTimedReminderAtDateTime());
			values.put("SourceTypeID", taskSchedule.getSourceTypeID());
			values.put("ScheduleTypeGuid", taskSchedule.getScheduleTypeGuid());
			values.put("DisplayColor", taskSchedule.getDisplayColor());
			values.put("IsPrivate", taskSchedule.getIsPrivate());
			values.put("IsDelete", taskSchedule.getIsDelete());
			values.put("Remark", taskSchedule.getRemark());
			values.put("SourceObjectGuid", taskSchedule.getSourceObjectGuid());
			values.put("SourceObjectContent", taskSchedule.getSourceObjectContent());
			values.put("IsAllDay", taskSchedule.getIsAllDay());
			values.put("IdType", taskSchedule.getIdType());
			values.put("isOpen", taskSchedule.getIsOpen());	
			// UserGuid and DataType come from the arguments, not the bean, so every row of one
			// call carries the same keys that deleteTaskSchedules and queryTaskSchedules filter
			// on.
			values.put("UserGuid", userGuid);
			values.put("DataType", DataType);
			values.put("IsImportant", taskSchedule.getIsImportant());
			values.put("SourceTypeName", taskSchedule.getSourceTypeName());
			
			resolver.insert(uri, values);
			
		}

	}
}
