/*
 * Stores and reads a user's CRM dashboard entries through the app's content provider, using URIs
 * that end in insert, delete or query under the CRMDashBoard path. Each row carries the owning
 * UserGuid, so a user's boards can be cleared with deleteDashBoardsByUser and then written again
 * with insertDashBoards. queryDashBoards reads them back, optionally filtered by ChatTypeParentID.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.crm.CRMDashBoard;

import java.util.ArrayList;

/**
 * Stores dashboard entries per user through the content resolver, keyed by UserGuid.
 */
public class CRMDashBoardProvider {
	private ContentResolver resolver;
	
	public CRMDashBoardProvider(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * Issues one resolver insert per board and stamps each row with userGuid. A null or empty list
	 * inserts nothing.
	 */
	public void insertDashBoards(String userGuid, ArrayList<CRMDashBoard> dashBoardList) {
		if(dashBoardList != null && dashBoardList.size() > 0) {
			for(CRMDashBoard board : dashBoardList) {
				ContentValues values = new ContentValues();
				values.put("UserGuid", userGuid);
				values.put("BusinessViewGuid", board.getBusinessViewGuid());
				values.put("BusinessViewName", board.getBusinessViewName());
				values.put("ChatTypeID", board.getChatTypeID());
				values.put("ChatTypeParentID", board.getChatTypeParentID());
				resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
						+ "CRMDashBoard/insert"), values);
			}
		}
	}
	
	public void deleteDashBoardsByUser(String userGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
				+ "CRMDashBoard/delete"), "UserGuid = ?", new String[]{userGuid});
	}
	
	public ArrayList<CRMDashBoard> queryDashBoards(String userGuid, String parentId) {
		ArrayList<CRMDashBoard> boards = null;
		Cursor cursor = null;
		// A null or empty parentId drops the parent filter, so every board of the user is
		// returned.
		if(parentId != null && !"".equals(parentId)) {
			cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
					+ "CRMDashBoard/query"), null, "UserGuid = ? and ChatTypeParentID = ?", new String[]{userGuid, parentId}, null);
		} else {
			cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
					+ "CRMDashBoard/query"), null, "UserGuid = ?", new String[]{userGuid}, null);
		}
		
		// If the resolver gives no cursor the method returns null. A cursor with no rows gives an
		// empty list, so callers must handle both results.
		if(cursor != null) {
			boards = new ArrayList<CRMDashBoard>();
			
			while(cursor.moveToNext()) {
				CRMDashBoard board = new CRMDashBoard();
				// Column indices are looked up by name on every row, so the projection (null,
				// meaning all columns) must include these four names.
				board.setBusinessViewGuid(cursor.getString(cursor.getColumnIndex("BusinessViewGuid")));
				board.setBusinessViewName(cursor.getString(cursor.getColumnIndex("BusinessViewName")));
				board.setChatTypeID(cursor.getString(cursor.getColumnIndex("ChatTypeID")));
				board.setChatTypeParentID(cursor.getString(cursor.getColumnIndex("ChatTypeParentID")));
				boards.add(board);
			}
			cursor.close();
		}
		return boards;
	}
}
