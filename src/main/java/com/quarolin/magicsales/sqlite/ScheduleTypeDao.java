/*
 * Stores schedule types for each user and DataType in the content provider and tracks which of
 * them are marked default. saveScheduleTypes replaces a user's set for one DataType by deleting
 * and then inserting. Two query methods read that set back, one with an extra IsDefault filter.
 * Three update methods change only the IsDefault column of rows matched by user, DataType and
 * ScheduleTypeGuid. Every read and write uses the same UserGuid and DataType pair, so the sets for
 * different data types of one user stay apart.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.home.ScheduleType;

import java.util.ArrayList;

public class ScheduleTypeDao {
	private ContentResolver resolver;

	public ScheduleTypeDao(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * 根据用户和数据类型查询出日程类型的数据信息
	 */
	public ArrayList<ScheduleType> queryScheduleTypes(String userGuid, String dataType) {
		// Returns all columns for this user and DataType; UserGuid and DataType are not copied
		// into the objects, and row order is left to the provider.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/ScheduleType/query"), null,
				"UserGuid = ? and DataType = ?", new String[] { userGuid, dataType }, null);
		ArrayList<ScheduleType> scheduleTypes = new ArrayList<ScheduleType>();
		ScheduleType row;
		while (cursor.moveToNext()) {
			row = new ScheduleType();
			row.setScheduleTypeGuid(cursor.getString(cursor.getColumnIndex("ScheduleTypeGuid")));
			row.setScheduleTypeName(cursor.getString(cursor.getColumnIndex("ScheduleTypeName")));
			row.setIsSystem(cursor.getString(cursor.getColumnIndex("IsSystem")));
			row.setIsDelete(cursor.getString(cursor.getColumnIndex("IsDelete")));
			row.setSourceTypeID(cursor.getString(cursor.getColumnIndex("SourceTypeID")));
			row.setCompanyGuid(cursor.getString(cursor.getColumnIndex("CompanyGuid")));
			row.setDisplayColor(cursor.getString(cursor.getColumnIndex("DisplayColor")));
			row.setOrderID(cursor.getString(cursor.getColumnIndex("OrderID")));
			row.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
			row.setIsDefault(cursor.getString(cursor.getColumnIndex("IsDefault")));
			scheduleTypes.add(row);
		}
		cursor.close();
		return scheduleTypes;
	}

	/**
	 * 根据用户，数据类型和是否默认查询日程类型的数据信息
	 */
	public ArrayList<ScheduleType> queryScheduleTypesByDefault(String userGuid, String dataType, String isDefault) {
		// Same mapping as queryScheduleTypes with one more filter; isDefault is compared with the
		// stored IsDefault value, so pass it in the same form the insert or update wrote.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/ScheduleType/query"), null,
				"UserGuid = ? and DataType = ? and IsDefault = ?", new String[] { userGuid, dataType, isDefault }, null);
		ArrayList<ScheduleType> scheduleTypes = new ArrayList<ScheduleType>();
		ScheduleType row;
		while (cursor.moveToNext()) {
			row = new ScheduleType();
			row.setScheduleTypeGuid(cursor.getString(cursor.getColumnIndex("ScheduleTypeGuid")));
			row.setScheduleTypeName(cursor.getString(cursor.getColumnIndex("ScheduleTypeName")));
			row.setIsSystem(cursor.getString(cursor.getColumnIndex("IsSystem")));
			row.setIsDelete(cursor.getString(cursor.getColumnIndex("IsDelete")));
			row.setSourceTypeID(cursor.getString(cursor.getColumnIndex("SourceTypeID")));
			row.setCompanyGuid(cursor.getString(cursor.getColumnIndex("CompanyGuid")));
			row.setDisplayColor(cursor.getString(cursor.getColumnIndex("DisplayColor")));
			row.setOrderID(cursor.getString(cursor.getColumnIndex("OrderID")));
			row.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
			row.setIsDefault(cursor.getString(cursor.getColumnIndex("IsDefault")));
			scheduleTypes.add(row);
		}
		cursor.close();
		return scheduleTypes;
	}

	/**
	 * 更新日程类型是否默认的信息
	 */
	public void updateScheduleTypeDefault(String userGuid, String dataType,
			String scheduleTypeGuid, String isDefault) {
		ContentValues values;
		values = new ContentValues();
		values.put("IsDefault", isDefault);
		// Changes only this one type's IsDefault; other types keep their flag, so making one type
		// the only default also needs the others reset, for example through
		// updateScheduleTypeDefaults.
		resolver.update(Uri.parse("content://com.quarolin.magicsales/ScheduleType/update"),
				values, "userGuid = ? and DataType = ? and ScheduleTypeGuid = ?", new String[] { userGuid, dataType, scheduleTypeGuid });
	}

	/**
	 * 插入多条日程类型信息
	 */
	public void insertScheduleTypes(String userGuid, String dataType, ArrayList<ScheduleType> scheduleTypeList) {
		ContentValues values;
		// One insert per list item, with UserGuid and DataType added; an empty list inserts
		// nothing, and since no delete happens here, calling it twice for the same pair doubles
		// the rows.
		for (int i = 0; i < scheduleTypeList.size(); i++) {
			values = new ContentValues();
			values.put("ScheduleTypeGuid", scheduleTypeList.get(i).getScheduleTypeGuid());
			values.put("ScheduleTypeName", scheduleTypeList.get(i).getScheduleTypeName());
			values.put("IsSystem", scheduleTypeList.get(i).getIsSystem());
			values.put("IsDelete", scheduleTypeList.get(i).getIsDelete());
			values.put("SourceTypeID", scheduleTypeList.get(i).getSourceTypeID());
			values.put("CompanyGuid", scheduleTypeList.get(i).getCompanyGuid());
			values.put("DisplayColor", scheduleTypeList.get(i).getDisplayColor());
			values.put("OrderID", scheduleTypeList.get(i).getOrderID());
			values.put("Remark", scheduleTypeList.get(i).getRemark());
			values.put("IsDefault", scheduleTypeList.get(i).getIsDefault());
			values.put("UserGuid", userGuid);
			values.put("DataType", dataType);
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/ScheduleType/insert"), values);
		}
	}
	/**
	 * 更新日程类型默认状态的信息
	 */
	public void updateScheduleTypeDefaults(String userGuid, String dataType, ArrayList<ScheduleType> scheduleTypeList,String isDefault) {
		ContentValues values;
		// Writes the same isDefault to every listed type, one update each, matched by that item's
		// ScheduleTypeGuid; for example, a list of three types makes three updates with one shared
		// value.
		for (int i = 0; i < scheduleTypeList.size(); i++) {
			values = new ContentValues();
			values.put("IsDefault", isDefault);
			resolver.update(Uri.parse("content://com.quarolin.magicsales/ScheduleType/update"),
					values, "userGuid = ? and DataType = ? and ScheduleTypeGuid = ?", new String[] { userGuid, dataType, scheduleTypeList.get(i).getScheduleTypeGuid() });
		}
	}
	/**
	 * 删除日程类型的信息
	 */
	public void deleteScheduleTypes(String userGuid, String dataType) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/ScheduleType/delete"), "UserGuid = ? and DataType = ?", new String[] { userGuid, dataType });
	}

	/**
	 * 更新日程类型根据guid默认状态的信息
	 */
	public void updateScheduleTypeDefaultsByGuid(String userGuid, String dataType, ArrayList<ScheduleType> scheduleTypeList) {
		ContentValues values;
		// Unlike updateScheduleTypeDefaults, each row takes the IsDefault of its own list item, so
		// one call can switch some types on and others off.
		for (int i = 0; i < scheduleTypeList.size(); i++) {
			values = new ContentValues();
			values.put("IsDefault", scheduleTypeList.get(i).getIsDefault());
			resolver.update(Uri.parse("content://com.quarolin.magicsales/ScheduleType/update"),
					values, "userGuid = ? and DataType = ? and ScheduleTypeGuid = ?", new String[] { userGuid, dataType, scheduleTypeList.get(i).getScheduleTypeGuid() });
		}
	}

	/** 保存该用户该类别的全部日程类型（先删后插） */
	public void saveScheduleTypes(String userGuid, String dataType, ArrayList<ScheduleType> scheduleTypeList) {
		// The delete must come first, or the new rows would sit beside the old ones for this user
		// and DataType; the steps are separate provider calls, so if the insert throws, the pair
		// is left with no rows.
		deleteScheduleTypes(userGuid, dataType);
		insertScheduleTypes(userGuid, dataType, scheduleTypeList);
	}
}
