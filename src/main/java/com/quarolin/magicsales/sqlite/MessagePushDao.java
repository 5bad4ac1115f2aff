/*
 * Writes message records through a content provider, counts them and deletes them, always scoped
 * to a login user's guid. Both insert methods map their bean onto the same columns, stamp the
 * current AppConstants.userGuid and set tag to 1. Because tag is 1 on every insert, each count
 * method's sum(tag) equals the number of matching rows. Each delete method mirrors one count
 * filter, so a screen can read a count and then clear the same set. All count methods share the
 * sumTag field, which keeps its value between calls.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.MessagePush;
import com.quarolin.magicsales.bean.message.Message;

/**
 * Stores, counts and deletes pushed messages through the MessagePush content provider.
 */
public class MessagePushDao {
    /**
     * Obtained once from the constructor's context and reused by every insert, query and delete.
     */
    private ContentResolver resolver;
    /**
     * Written only when a query's cursor yields a row; otherwise a count method returns whatever
     * the previous count left here.
     */
    private int sumTag = 0;
    public MessagePushDao(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * The owner column is taken from AppConstants.userGuid at call time, not from the bean, so
     * rows belong to whoever is logged in when they are inserted.
     */
    public void insertPush(MessagePush data, String type) {
        ContentValues values = new ContentValues();
        values.put("messageGuid", data.getMessageGuid());
        values.put("typeID", data.getTypeID());
        values.put("busiType", data.getBusiType());
        values.put("noticType", data.getNoticType());
        values.put("messageType", data.getMessageType());
        values.put("messageContent", data.getMessageContent());
        values.put("userGuid", data.getUserGuid());
        values.put("userRealName", data.getUserRealName());
        values.put("userXhHeadIcon", data.getUserXhHeadIcon());
        values.put("para1", data.getPara1());
        values.put("para2", data.getPara2());
        values.put("para3", data.getPara3());
        values.put("sendDateTime", data.getSendDateTime());
        values.put("weekDay", data.getWeekDay());
        values.put("LoginUserGuid", AppConstants.userGuid);
        // Fixed at 1 so that sum(tag) in the count methods works as a row count: three matching
        // inserts sum to 3.
        values.put("tag", 1);
        values.put("type", type);
        resolver.insert(Uri.parse("content://com.quarolin.magicsales/MessagePush/insert"), values);
    }


    /**
     * Same column layout as insertPush, except that messageContent is filled from
     * getMessageContext, so rows from either bean type are counted and deleted alike.
     */
    public void insertMessage(Message data, String type) {
        ContentValues values = new ContentValues();
        values.put("messageGuid", data.getMessageGuid());
        values.put("typeID", data.getTypeID());
        values.put("busiType", data.getBusiType());
        values.put("noticType", data.getNoticType());
        values.put("messageType", data.getMessageType());
        values.put("messageContent", data.getMessageContext());
        values.put("userGuid", data.getUserGuid());
        values.put("userRealName", data.getUserRealName());
        values.put("userXhHeadIcon", data.getUserXhHeadIcon());
        values.put("para1", data.getPara1());
        values.put("para2", data.getPara2());
        values.put("para3", data.getPara3());
        values.put("sendDateTime", data.getSendDateTime());
        values.put("weekDay", data.getWeekDay());
        values.put("LoginUserGuid", AppConstants.userGuid);
        values.put("tag", 1);
        values.put("type", type);
        resolver.insert(Uri.parse("content://com.quarolin.magicsales/MessagePush/insert"), values);
    }

    /**
     * Counts only rows with typeID 1 and type -1 for the given user; rows inserted with any other
     * type are not included.
     */
    public int querySumTypeOne(String userGuid) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and typeID =1 and  type = -1",
                new String[]{userGuid}, null);
        // An aggregate without grouping returns at most one row, so the loop stores a single
        // value.
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }

    /**
     * Same as querySumTypeOne but for typeID 2; deleteTypeTwo clears exactly this set.
     */
    public int querySumTypeTwo(String userGuid) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and typeID = 2 and  type = -1",
                new String[]{userGuid}, null);
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }

    /**
     * busiType must be one of the five codes '0' through '4', compared as text; a row with
     * busiType '5' is left out even when type matches.
     */
    public int querySumByType(String userGuid,String type) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and busiType in('0','1','2','3','4') and  type = ?",
                new String[]{userGuid,type}, null);
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }

    /**
     * Filters on busiType and type together; deleteByBusiAndType removes the same set.
     */
    public int querySumByBusiAndType(String userGuid,String busiType, String type) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and busiType = ? and type = ?",
                new String[]{userGuid,busiType,type}, null);
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }

    /**
     * Has no condition on the type column, so rows of every type with this busiType and
     * messageType are summed.
     */
    public int querySumByBusiAndMessageType(String userGuid,String busiType, String messageType) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and busiType = ? and  messageType = ?",
                new String[]{userGuid,busiType,messageType}, null);
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }


    /**
     * All five columns must match exactly; deleteByAllFields uses the same condition.
     */
    public int querySumByAllFields(String userGuid,String typeID, String busiType, String messageType,String type) {
        Cursor cr = resolver.query(Uri.parse("content://com.quarolin.magicsales/MessagePush/query"),
                new String[]{"sum(tag)"}, "LoginUserGuid = ? and typeID = ? and busiType = ? and messageType = ? and type = ?",
                new String[]{userGuid,typeID,busiType,messageType,type}, null);
        while (cr.moveToNext()) {
            sumTag = cr.getInt(0);
        }
        cr.close();
        return sumTag;
    }

    /**
     * Removes the rows that querySumTypeOne counts.
     */
    public void deleteTypeOne(String loginUserGuid) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"), "LoginUserGuid = ? and type=-1 and typeID = 1", new String[]{loginUserGuid});
    }

    public void deleteTypeTwo(String loginUserGuid) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"), "LoginUserGuid = ? and type=-1 and typeID = 2", new String[]{loginUserGuid});
    }

    /**
     * Only rows with type -1 are removed; a row with the same messageGuid but another type stays.
     */
    public void deleteByMessageGuid(String loginUserGuid, String messageGuid) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"),
                "LoginUserGuid = ? and messageGuid = ? and type=-1", new String[]{loginUserGuid, messageGuid});
    }

    /**
     * Limited to typeID 2 rows with type -1, so a typeID 1 row with the same noticType is kept.
     */
    public void deleteByNoticType(String loginUserGuid, String noticType) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"),
                "LoginUserGuid = ? and noticType = ? and type=-1 and typeID = 2", new String[]{loginUserGuid, noticType});
    }


    /**
     * Same condition as querySumByBusiAndType, so it clears what that method counts.
     */
    public void deleteByBusiAndType(String loginUserGuid, String busiType,String type) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"),
                "LoginUserGuid = ? and busiType = ? and type=?", new String[]{loginUserGuid, busiType,type});
    }

    /**
     * Same condition as querySumByAllFields.
     */
    public void deleteByAllFields(String loginUserGuid, String typeID, String busiType, String messageType,String type) {
        resolver.delete(Uri.parse("content://com.quarolin.magicsales/MessagePush/delete"),
                "LoginUserGuid = ? and typeID = ? and busiType = ? and messageType = ? and type=?", new String[]{loginUserGuid, typeID, busiType, messageType,type});
    }
}
