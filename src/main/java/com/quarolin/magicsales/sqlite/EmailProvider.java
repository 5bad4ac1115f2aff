/*
 * Caches email messages per logged-in user through the content provider's Email path. insertEmails
 * writes one row per message and tags it with the login user's guid in UserGuidLogin. That column,
 * not the email's own UserGuid, is the key used by every query, update and delete here. Callers
 * can therefore store the mail of several accounts side by side and clear or read one account at a
 * time. Individual messages are addressed by MailInfoGuid within that login.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.message.Email;

import java.util.ArrayList;

public class EmailProvider {
	private ContentResolver resolver;
	
	public EmailProvider(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * emailList must not be null. Each email is a separate resolver insert.
	 */
	public void insertEmails(String userGuid, ArrayList<Email> emailList) {
		for(int i = 0 ; i < emailList.size(); i++) {
			ContentValues cv = new ContentValues();
			Email email = emailList.get(i);
			cv.put("MailInfoGuid", email.getMailInfoGuid());
			cv.put("MailBundInfoGuid", email.getMailBundInfoGuid());
			// This is the email's own user field, stored as it is. The owning login is the
			// userGuid parameter, written to UserGuidLogin below.
			cv.put("UserGuid", email.getUserGuid());
			cv.put("DownloadDateTime", email.getDownloadDateTime());
			cv.put("MailUId", email.getMailUId());
			cv.put("FromMailAddress", email.getFromMailAddress());
			cv.put("FromDispalyName",email.getFromDispalyName ());
			cv.put("Body", email.getBody());
			cv.put("BodyType", email.getBodyType());
			cv.put("Comments", email.getComments());
			cv.put("ForderTypeID", email.getForderTypeID());
			cv.put("ForderGuid", email.getForderGuid());
			cv.put("SendDateTime",email.getSendDateTime ());
			cv.put("MailSubject", email.getMailSubject());
			cv.put("IsRead",email.getIsRead ());
			cv.put("ReceiveAdresses",email.getReceiveAdresses ());
			// All reads and deletes in this class filter on this column.
			cv.put("UserGuidLogin", userGuid);
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/"
					+ "Email/insert"), cv);	
		}
	}
	
	/**
	 * Deletes every cached email of the login user, across all folders.
	 */
	public void deleteEmailsByUser(String userGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
				+ "Email/delete"), "UserGuidLogin = ?", new String[]{userGuid});
	}
	
	/**
	 * 查询账户下全部email
	 * @param userGuid
	 * @return ArrayList<Email>	  
	 */
	public ArrayList<Email> queryEmails(String userGuid) {
		ArrayList<Email> emails = null;
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
				+ "Email/query"), null, "UserGuidLogin = ?" , new String[]{userGuid}, null);
		// The cursor is used without a null check. The list is empty when the user has no rows.
		emails = new ArrayList<Email>();
		while(cursor.moveToNext()) {
			Email email = new Email();
			// The columns read back mirror those written in insertEmails. UserGuidLogin is not
			// copied into the Email object.
			email.setMailInfoGuid(cursor.getString(cursor.getColumnIndex("MailInfoGuid")));
			email.setMailBundInfoGuid(cursor.getString(cursor.getColumnIndex("MailBundInfoGuid")));
			email.setUserGuid(cursor.getString(cursor.getColumnIndex("UserGuid")));
			email.setDownloadDateTime(cursor.getString(cursor.getColumnIndex("DownloadDateTime")));
			email.setMailUId(cursor.getString(cursor.getColumnIndex("MailUId")));
			email.setFromMailAddress(cursor.getString(cursor.getColumnIndex("FromMailAddress")));
			email.setFromDispalyName(cursor.getString(cursor.getColumnIndex("FromDispalyName")));
			email.setBody(cursor.getString(cursor.getColumnIndex("Body")));
			email.setBodyType(cursor.getString(cursor.getColumnIndex("BodyType")));
			email.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
			email.setForderTypeID(cursor.getString(cursor.getColumnIndex("ForderTypeID")));
			email.setForderGuid(cursor.getString(cursor.getColumnIndex("ForderGuid")));
			email.setSendDateTime(cursor.getString(cursor.getColumnIndex("SendDateTime")));
			email.setMailSubject(cursor.getString(cursor.getColumnIndex("MailSubject")));
			email.setIsRead(cursor.getString(cursor.getColumnIndex("IsRead")));
			email.setReceiveAdresses(cursor.getString(cursor.getColumnIndex("ReceiveAdresses")));
			emails.add(email);
		}
		cursor.close();
		return emails;
	}

	/**
	 * 查询账户下全部邮件，第二个参数不参与查询
	 * @param userGuid
	 * @param login
	 * @return ArrayList<Email>
	 */
	public ArrayList<Email> queryEmailsForLogin(String userGuid,String login){
		ArrayList<Email> emails = null;
		// The query, the mapping and the result are the same as in queryEmails for the same
		// userGuid.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/"
				+ "Email/query"), null, "UserGuidLogin = ?" , new String[]{userGuid}, null);
		emails = new ArrayList<Email>();
		while(cursor.moveToNext()) {
			Email email = new Email();
			email.setMailInfoGuid(cursor.getString(cursor.getColumnIndex("MailInfoGuid")));
			email.setMailBundInfoGuid(cursor.getString(cursor.getColumnIndex("MailBundInfoGuid")));
			email.setUserGuid(cursor.getString(cursor.getColumnIndex("UserGuid")));
			email.setDownloadDateTime(cursor.getString(cursor.getColumnIndex("DownloadDateTime")));
			email.setMailUId(cursor.getString(cursor.getColumnIndex("MailUId")));
			email.setFromMailAddress(cursor.getString(cursor.getColumnIndex("FromMailAddress")));
			email.setFromDispalyName(cursor.getString(cursor.getColumnIndex("FromDispalyName")));
			email.setBody(cursor.getString(cursor.getColumnIndex("Body")));
			email.setBodyType(cursor.getString(cursor.getColumnIndex("BodyType")));
			email.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
			email.setForderTypeID(cursor.getString(cursor.getColumnIndex("ForderTypeID")));
			email.setForderGuid(cursor.getString(cursor.getColumnIndex("ForderGuid")));
			email.setSendDateTime(cursor.getString(cursor.getColumnIndex("SendDateTime")));
			email.setMailSubject(cursor.getString(cursor.getColumnIndex("MailSubject")));
			email.setIsRead(cursor.getString(cursor.getColumnIndex("IsRead")));
			email.setReceiveAdresses(cursor.getString(cursor.getColumnIndex("ReceiveAdresses")));
			emails.add(email);
		}
		cursor.close();
		return emails;
	}
	/**
	 * 设置邮件的已读状态
	 * @param userGuid
	 * @param mailInfoGuid
	 * @param isRead
	 */
	public void markEmailRead(String userGuid, String mailInfoGuid, String isRead) {
		// Only the read flag is changed. The filter pairs the login user with MailInfoGuid, so a
		// message guid is matched only within that login's rows.
		ContentValues cv = new ContentValues();
		cv.put("isRead", isRead);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/"
				+ "Email/update"), cv, "UserGuidLogin = ? and MailInfoGuid = ?", new String[]{userGuid, mailInfoGuid});
	}
	/**
	 * 删除指定邮件
	 * @param userGuid
	 * @param mailInfoGuid
	 */
	public void deleteEmail(String userGuid, String mailInfoGuid) {
		// Removes the rows with this MailInfoGuid under the given login and leaves other logins'
		// copies untouched.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/"
				+ "Email/delete"), "UserGuidLogin = ? and MailInfoGuid = ?", new String[]{userGuid, mailInfoGuid});
	}
}
