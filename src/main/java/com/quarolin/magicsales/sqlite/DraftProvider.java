/*
 * Saves, loads and deletes text drafts through the content provider's draft path. A draft is
 * identified by UserGuid, DataType and draftType, plus draftID when xhData is given. All three
 * methods switch on whether xhData is null, so callers must pass the same xhData to save, load and
 * delete the same draft.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DraftProvider {
	private ContentResolver resolver;
	
	public DraftProvider(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * With a null xhData, the filter leaves out draftID. Every row of that user, DataType and
	 * draftType is then removed, whatever its draftID.
	 */
	public void deleteDraft(String userGuid, String dataType, String xhData, String xhDataType) {
		if(xhData == null) {
			resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
					+ "draft/delete"), "UserGuid = ? and DataType = ? and draftType = ?", new String[]{userGuid, dataType, xhDataType});	
		} else {
			resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
					+ "draft/delete"), "UserGuid = ? and DataType = ? and draftID = ? and draftType = ?", new String[]{userGuid, dataType, xhData, xhDataType});
		}
	}
	
	public void saveDraft(String userGuid, String dataType, String content, String xhData, String xhDataType) {
		ContentValues cv = new ContentValues();
		cv.put("UserGuid", userGuid);
		cv.put("DataType", dataType);
		cv.put("drafContent", content);
		// With a null xhData, the draftID column is not set, so the row is stored without one.
		if(xhData != null) {
			cv.put("draftID", xhData);
		}
		cv.put("draftType", xhDataType);
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
				+ "draft/insert"), cv);
	}
	
	public String loadDraftContent(String userGuid, String dataType, String xhData, String xhDataType) {
		String content = null;
		Cursor c = null;
		if(xhData == null) {
			c = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
					+ "draft/query"), new String[]{"drafContent"}, "UserGuid = ? and DataType = ? and draftType = ?", new String[]{userGuid, dataType, xhDataType}, null);
		} else {
			c = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
					+ "draft/query"), new String[]{"drafContent"}, "UserGuid = ? and DataType = ? and draftID = ? and draftType = ?", new String[]{userGuid, dataType, xhData, xhDataType}, null);
		}
		// If several rows match, only the first row's content is returned. If none match, the
		// result is null.
		if(c.moveToFirst()) {
			content = c.getString(0);
		}
		c.close();
		return content;
	}
}
