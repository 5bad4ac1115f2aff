/*
 * Caches related-business search results for each user in the content provider, one row per
 * result, scoped by a UserGuid column. Rows are added one at a time, read back as a list filtered
 * by user and SourceType, and removed one at a time by user and PkGuid. Because the delete does
 * not filter on SourceType, removing a PkGuid removes it under every source type that user has
 * stored.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.office.RelatedBusinessSeekResult;

import java.util.ArrayList;

public class RelatedBusinessDao {
	private ContentResolver resolver;

	public RelatedBusinessDao(Context context) {
		resolver = context.getContentResolver();
	}
	/**
	 * 根据用户和业务类型查询相关业务的数据信息
	 */
	public ArrayList<RelatedBusinessSeekResult> queryRelatedBusinesses(String userGuid, String sourceType) {
		// All columns are returned, but only PkGuid, PkName, SourceType and DescInfo are copied
		// into each result; the UserGuid column is not.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/RelatedBusiness/query"), null,
				"UserGuid = ? and SourceType = ?", new String[] { userGuid, sourceType }, null);
		ArrayList<RelatedBusinessSeekResult> relatedBusinesses = new ArrayList<RelatedBusinessSeekResult>();
		RelatedBusinessSeekResult relatedBusiness;
		while (cursor.moveToNext()) {
			relatedBusiness = new RelatedBusinessSeekResult();
			relatedBusiness.setPkGuid(cursor.getString(cursor.getColumnIndex("PkGuid")));
			relatedBusiness.setPkName(cursor.getString(cursor.getColumnIndex("PkName")));
			relatedBusiness.setSourceType(cursor.getString(cursor.getColumnIndex("SourceType")));
			relatedBusiness.setDescInfo(cursor.getString(cursor.getColumnIndex("DescInfo")));
			relatedBusinesses.add(relatedBusiness);
		}
		cursor.close();
		return relatedBusinesses;
	}
	/**
	 * 插入用户的相关业务信息
	 */
	public void insertRelatedBusiness(String userGuid, RelatedBusinessSeekResult relatedBusiness) {
		// A null result is skipped, so no row is written that would carry only UserGuid.
		if(relatedBusiness!=null){
			ContentValues values;
			values = new ContentValues();
			values.put("UserGuid", userGuid);
			values.put("PkGuid", relatedBusiness.getPkGuid());
			values.put("PkName", relatedBusiness.getPkName());
			values.put("SourceType", relatedBusiness.getSourceType());
			values.put("DescInfo", relatedBusiness.getDescInfo());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/RelatedBusiness/insert"), values);
		}
	}
	/**
	 * 删除用户的相关业务信息
	 */
	public void deleteRelatedBusiness(String userGuid, String pkGuid) {
		// Matches on user and PkGuid only; if the same PkGuid was inserted twice for this user,
		// both rows match.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/RelatedBusiness/delete"), "UserGuid = ? and PkGuid =?",
				new String[] { userGuid, pkGuid });
	}
}
