/*
 * Caches messages through the content provider's Message path, grouped by both the owning UserGuid
 * and a caller-supplied type string. insertMessages, deleteMessages and queryMessages all use that
 * pair, so a list saved under one type is only read back or cleared with the same type. The
 * message's own user field is stored in a separate userGuidId column, which keeps it apart from
 * the owner key.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.message.Message;

import java.util.ArrayList;

public class MessageProvider {
	private ContentResolver resolver;
	
	public MessageProvider(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * A null or empty list returns at once without touching the provider. Otherwise each message
	 * is a separate insert tagged with userGuid and type.
	 */
	public void insertMessages(String userGuid, ArrayList<Message> messageList, String type) {
		if(messageList == null || messageList.isEmpty()) {
			return;
		}
		for(Message message : messageList) {
			ContentValues cv = new ContentValues();
			cv.put("UserGuid", userGuid);
			cv.put("messageGuid", message.getMessageGuid());
			cv.put("typeID", message.getTypeID());
			cv.put("noticType", message.getNoticType());
			cv.put("busiType", message.getBusiType());
			cv.put("messageType", message.getMessageType());
			cv.put("messageContext", message.getMessageContext());
			// This is stored under userGuidId because UserGuid already holds the owner passed to
			// this method.
			cv.put("userGuidId", message.getUserGuid());
			cv.put("userRealName", message.getUserRealName());
			cv.put("userXhHeadIcon", message.getUserXhHeadIcon());
			cv.put("para1",message.getPara1());
			cv.put("para2",message.getPara2());
			cv.put("para3",message.getPara3());
			cv.put("sendDateTime",message.getSendDateTime());
			cv.put("isReaded",message.getIsReaded());
			cv.put("isDelete",message.getIsDelete());
			cv.put("status",message.getStatus());
			cv.put("weekDay",message.getWeekDay());
			// The type is not taken from the Message object. It is the grouping key that
			// deleteMessages and queryMessages filter on.
			cv.put("type", type);
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
					+ "Message/insert"), cv);
		}
	}
	
	/**
	 * Removes only the user's messages of this type, leaving other types cached.
	 */
	public void deleteMessages(String userGuid, String type) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
				+ "Message/delete"), "UserGuid = ? and type = ?", new String[]{userGuid, type});
	}
	
	public ArrayList<Message> queryMessages(String userGuid, String type) {
		// The cursor is used without a null check. The result is empty when no row matches the
		// pair.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
				+ "Message/query"), null, "UserGuid = ? and type= ?", new String[]{userGuid, type}, null);
		ArrayList<Message> list = new ArrayList<Message>();
		while(cursor.moveToNext()) {
			Message message = new Message();
			message.setMessageGuid(cursor.getString(cursor.getColumnIndex("messageGuid")));
			message.setTypeID(cursor.getString(cursor.getColumnIndex("typeID")));
			message.setNoticType(cursor.getString(cursor.getColumnIndex("noticType")));
			message.setBusiType(cursor.getString(cursor.getColumnIndex("busiType")));
			message.setMessageType(cursor.getString(cursor.getColumnIndex("messageType")));
			message.setMessageContext(cursor.getString(cursor.getColumnIndex("messageContext")));
			// This reads userGuidId back into the message's user field, reversing the mapping used
			// on insert.
			message.setUserGuid(cursor.getString(cursor.getColumnIndex("userGuidId")));
			message.setUserRealName(cursor.getString(cursor.getColumnIndex("userRealName")));
			message.setUserXhHeadIcon(cursor.getString(cursor.getColumnIndex("userXhHeadIcon")));
			message.setPara1(cursor.getString(cursor.getColumnIndex("para1")));
			message.setPara2(cursor.getString(cursor.getColumnIndex("para2")));
			message.setPara3(cursor.getString(cursor.getColumnIndex("para3")));
			message.setSendDateTime(cursor.getString(cursor.getColumnIndex("sendDateTime")));
			message.setIsReaded(cursor.getString(cursor.getColumnIndex("isReaded")));
			message.setIsDelete(cursor.getString(cursor.getColumnIndex("isDelete")));
			message.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			message.setWeekDay(cursor.getString(cursor.getColumnIndex("weekDay")));
			list.add(message);
		}
		cursor.close();
		return list;
	}
}
