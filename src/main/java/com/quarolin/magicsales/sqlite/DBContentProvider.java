/*
 * Exposes the app's local SQLite database through Android's ContentProvider interface, routing
 * each call by URI path rather than by table name. The static UriMatcher turns a path such as
 * "Report/update" into an integer code. Each of query, insert, update and delete switches on that
 * code to pick a table and passes the caller's selection, arguments and values straight to the
 * matching SQLiteDatabase call. Every handled code appears in exactly one of the four switches, so
 * a URI works only with its own operation; any other method sends it to default, which does
 * nothing and returns 0 or null. All four methods get the database from the helper built in
 * onCreate, so that call must come first. Update code 15 is the one case with its own logic: it
 * merges a chat summary row and reads and clears a shared flag in AppConfig.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

/**
 * Provider whose whole contract is the path-to-code table below plus four switch statements;
 * adding a table means registering a new code and adding a case in the one method that should
 * serve it, using the same number in both places.
 */
public class DBContentProvider extends ContentProvider {
	  /**
	   * Built once in onCreate and shared by every call; each operation, query included, asks it
	   * for a writable database at the start, so a call before onCreate would fail on a null
	   * helper.
	   */
	  private MagicSalesDatabaseHelper dbHelper;
	  
	  /**
	   * Paths are matched exactly under the authority "com.quarolin.magicsales", with no
	   * wildcards, so a URI with an id or any other extra segment appended returns NO_MATCH (-1).
	   * Codes must stay unique and equal to the case labels below. The order of registration and
	   * the numeric order of the codes do not matter.
	   */
	  private static final UriMatcher uriMatcher = new UriMatcher(
		       UriMatcher.NO_MATCH);
		  static {
		    // Runs once when the class loads, before any method can call match. Every entry uses
		    // the same authority string, so a URI with any other authority returns NO_MATCH and
		    // falls to the default branch everywhere.
		    uriMatcher.addURI("com.quarolin.magicsales", //用户信息
		    		 "UserMessage",1);
		    uriMatcher.addURI("com.quarolin.magicsales", //用户信息插入
		    		 "UserMessage/insert",2);
		    uriMatcher.addURI("com.quarolin.magicsales", //用户信息删除
		    		 "UserMessage/delete",3);
		    uriMatcher.addURI("com.quarolin.magicsales", //用户信息更新
		    		 "UserMessage/date",4);
		    uriMatcher.addURI("com.quarolin.magicsales", //模块信息
		    		 "ModuleList/query",5);
		    uriMatcher.addURI("com.quarolin.magicsales", //模块信息插入
		    		 "ModuleList/insert",6);
		    uriMatcher.addURI("com.quarolin.magicsales", //模块信息删除
		    		 "ModuleList/delete",7);
		  //聊天URI
		  	uriMatcher.addURI("com.quarolin.magicsales", "insert_chatDB", 11); 
		    // Chat paths are single segments with no table prefix: "insert_chatDB" (11) is served
		    // by insert, while "updateChatDB" (12) and "updateChatDB_all" (13) are served by
		    // update and both touch chatDB.
		    uriMatcher.addURI("com.quarolin.magicsales", "updateChatDB", 12); 
		    uriMatcher.addURI("com.quarolin.magicsales", "updateChatDB_all", 13);
		    uriMatcher.addURI("com.quarolin.magicsales", "chatDB/delete", 14);
		    uriMatcher.addURI("com.quarolin.magicsales", "update_chatLog", 15);
		    // Code 144 is the plain pass-through update on chatlog. "update_chatLog" (15) instead
		    // runs the merge logic in update, so pick the path by which behaviour is wanted.
		    uriMatcher.addURI("com.quarolin.magicsales", "update_chatLog_soft_delete", 144);
		    // Despite the word "update" in its path, code 16 is handled only by insert, which adds
		    // a row to chatLog.
		    uriMatcher.addURI("com.quarolin.magicsales", "update1_chatlog1", 16);
		    // Codes 17, 18 and 28 all run the identical chatDB query. query passes no limit
		    // argument, so any difference between them comes only from the caller's selection and
		    // sortOrder.
		    uriMatcher.addURI("com.quarolin.magicsales", "findChat", 17);
		    uriMatcher.addURI("com.quarolin.magicsales", "findChatLimit", 28);
		    uriMatcher.addURI("com.quarolin.magicsales", "findChatAll", 18);
		    // Codes 19, 20 and 27 all run the same chatLog query, and codes 21 and 22 both run the
		    // same plain chatLog update.
		    uriMatcher.addURI("com.quarolin.magicsales", "findChatLog", 19);
		    uriMatcher.addURI("com.quarolin.magicsales", "findChatLogCount", 20);
		    uriMatcher.addURI("com.quarolin.magicsales", "updateChatLogCount", 21);
		    uriMatcher.addURI("com.quarolin.magicsales", "updateChatLogUserName", 22);
		    uriMatcher.addURI("com.quarolin.magicsales", "deleteChatLog", 23);
		    // multiName is reached through several codes: insert 24, update 29 and 30, delete 25
		    // and query 26.
		    uriMatcher.addURI("com.quarolin.magicsales", "insertMultiName", 24);
		    uriMatcher.addURI("com.quarolin.magicsales", "updateMultiName", 29);
		    uriMatcher.addURI("com.quarolin.magicsales", "deleteMultiName", 25);
		    uriMatcher.addURI("com.quarolin.magicsales", "findTopicName", 26);
		    uriMatcher.addURI("com.quarolin.magicsales", "findApointChatLog", 27);
		    // Code 30 uses a "MutiName" prefix but is served by the same multiName update as code
		    // 29.
		    uriMatcher.addURI("com.quarolin.magicsales", "MutiName/updateFriendGroupName", 30);
		    //组相关信息的uri
		    uriMatcher.addURI("com.quarolin.magicsales", //组信息查询
		    		 "UserGroup/query",31);
		    // Code 37 is registered under UserGroup, but query answers it with a join of UserChild
		    // and UserGroup rather than a plain table read.
		    uriMatcher.addURI("com.quarolin.magicsales", //组用户信息查询
		    		 "UserChild/query",32);
		    uriMatcher.addURI("com.quarolin.magicsales", //组信息删除
		    		 "UserGroup/delete",33);
		    uriMatcher.addURI("com.quarolin.magicsales", //children信息删除
		    		 "UserChild/delete",34);
		    uriMatcher.addURI("com.quarolin.magicsales", //组信息插入
		    		 "UserGroup/insert",35);
		    uriMatcher.addURI("com.quarolin.magicsales", //组用户信息插入
		    		 "UserChild/insert",36);
		    uriMatcher.addURI("com.quarolin.magicsales", //group信息查询提供子信息需要的图片
		    		 "UserGroup/query_child",37);
		    uriMatcher.addURI("com.quarolin.magicsales", //组信息更新
		    		 "UserGroup/update",38);
		    uriMatcher.addURI("com.quarolin.magicsales", //组用户信息更新
		    		 "UserChild/update",39);
		    //联系人信息
		    uriMatcher.addURI("com.quarolin.magicsales", //插入联系人信息
		    		 "insertFriendInfos",40);
		    // Code 43 (update) is registered before 41 and 42; as the Javadoc on the matcher says,
		    // registration order has no effect.
		    uriMatcher.addURI("com.quarolin.magicsales", //更新联系人信息
		    		 "updateFriendInfos",43);
		    // The delete for code 41 passes the caller's selection through; a null selection makes
		    // SQLiteDatabase.delete remove every row of friendInfos.
		    uriMatcher.addURI("com.quarolin.magicsales", //清空friendInfos表
		    		 "clearFriendInfos",41);
		    uriMatcher.addURI("com.quarolin.magicsales", //查询联系人信息
		    		 "findFriendInfos",42);
		    // Bare "Post" (45) is the query path, while the insert, delete and update paths carry
		    // a second segment.
		    uriMatcher.addURI("com.quarolin.magicsales", //直接通知查询
		    		 "Post",45);
		    uriMatcher.addURI("com.quarolin.magicsales", //直接通知provider数据库插入
		    		 "Post/insert",44);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除直接通知数据
		    		 "Post/delete",48);
		    uriMatcher.addURI("com.quarolin.magicsales", //修改修改直接通知
		    		 "Post/update",50);
		    // Bare "PostReply" (46) is its query path; only insert (47) and delete (49) paths
		    // exist for it.
		    uriMatcher.addURI("com.quarolin.magicsales", //回复直接通知
		    		 "PostReply",46);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入回复直接通知
		    		 "PostReply/insert",47);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除回复直接通知
		    		 "PostReply/delete",49);
		    // Bare "NoteAttaches" (51) is its query path, paired with insert 52 and delete 53.
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记附件配置provider
		    		 "NoteAttaches",51);
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记附件
		    		 "NoteAttaches/insert",52);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除笔记附件
		    		 "NoteAttaches/delete",53);
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记语音备忘录记录
		    		 "NoteAttachesSound/insert",54);
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记语音备忘录记录查询
		    		 "NoteAttachesSound/query",55);
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记语音删除
		    		 "NoteAttachesSound/delete",56);
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记语音修改
		    		 "NoteAttachesSound/update",57);
		    //点赞内容provider
		    uriMatcher.addURI("com.quarolin.magicsales", //笔记点赞provider
		    		 "NoteSupports",58);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入点赞内容
		    		 "NoteSupports/insert",59);
		    uriMatcher.addURI("com.quarolin.magicsales", //修改点赞内容
		    		 "NoteSupports/update",60);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除点赞内容
		    		 "NoteSupports/delete",61);
		    // NoteApples paths repeat the table name in the second segment, such as
		    // "NoteApples/insertNoteApples", and must be sent exactly so.
		    uriMatcher.addURI("com.quarolin.magicsales", //插入评论内容
		    		 "NoteApples/insertNoteApples",62);
		    uriMatcher.addURI("com.quarolin.magicsales", //查询评论内容
		    		 "NoteApples/queryNoteApples",63);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除评论内容
		    		 "NoteApples/deleteNoteApples",64);
		    //地点所在地provider
		    uriMatcher.addURI("com.quarolin.magicsales", //地点的所在地
		    		 "LocationInfo/query",66);
		    // Insert code 65 is numbered below query code 66 for LocationInfo; each method matches
		    // on the number, not on the path's verb.
		    uriMatcher.addURI("com.quarolin.magicsales", //插入所在地
		    		 "LocationInfo/insert",65);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新所在地
		    		 "LocationInfo/update",67);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除所在地
		    		 "LocationInfo/delete",68);
		    //日程类型provider
		    uriMatcher.addURI("com.quarolin.magicsales", //日程类型provider
		    		 "ScheduleType/query",69);
		    uriMatcher.addURI("com.quarolin.magicsales", // 插入日程类型
		    		 "ScheduleType/insert",70);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新日程内容
		    		 "ScheduleType/update",71);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除日程类型
		    		 "ScheduleType/delete",72);
		    //工作日报/周报provider
		    uriMatcher.addURI("com.quarolin.magicsales", //汇报数据
		    		 "Report/query",73);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入汇报数据
		    		 "Report/insert",74);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新汇报数据
		    		 "Report/update",75);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除汇报数据
		    		 "Report/delete",76);
		    uriMatcher.addURI("com.quarolin.magicsales", //查询汇报收件人
		    		 "ReportToUser/query",77);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入汇报收件人
		    		 "ReportToUser/insert",78);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新汇报收件人
		    		 "ReportToUser/update",79);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除汇报收件人
		    		 "ReportToUser/delete",80);
		    uriMatcher.addURI("com.quarolin.magicsales", //查询汇报引用的聊天记录
		    		 "ReportChatMessage/query",81);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入汇报引用的聊天记录
		    		 "ReportChatMessage/insert",82);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新汇报引用的聊天记录
		    		 "ReportChatMessage/update",83);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除汇报引用的聊天记录
		    		 "ReportChatMessage/delete",84);
		    //周期性日程内容
		    uriMatcher.addURI("com.quarolin.magicsales", //周期性日程数据
		    		 "SetRepeat/query",85);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入新周期性日程
		    		 "SetRepeat/insert",86);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新周期性日程数据
		    		 "SetRepeat/update",87);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除周期性日程数据
		    		 "SetRepeat/delete",88);
		    //任务/日程
		    uriMatcher.addURI("com.quarolin.magicsales",//任务自身数据
		    		"TaskSchedule/query",89);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入新任务/日程
		    		 "TaskSchedule/insert",90);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新任务/日程
		    		 "TaskSchedule/update",91);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除任务/日程
		    		 "TaskSchedule/delete",92);
		    uriMatcher.addURI("com.quarolin.magicsales",//附件
		    		"Attach/query",93);
		    uriMatcher.addURI("com.quarolin.magicsales", //插入附件
		    		 "Attach/insert",94);
		    uriMatcher.addURI("com.quarolin.magicsales", //更新附件
		    		 "Attach/update",95);
		    uriMatcher.addURI("com.quarolin.magicsales", //删除附件
		    		 "Attach/delete",96);
		    //审批
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Approval/query",97);
		    // Approval, ApprovalType, ApprovalProcess and ApprovalBusinessColumn each take a block
		    // of four consecutive codes from 97 to 112, in query, insert, update, delete order.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Approval/insert",98);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Approval/update",99);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Approval/delete",100);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalType/query",101);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalType/insert",102);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalType/update",103);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalType/delete",104);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalProcess/query",105);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalProcess/insert",106);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalProcess/update",107);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalProcess/delete",108);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalBusinessColumn/query",109);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalBusinessColumn/insert",110);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalBusinessColumn/update",111);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ApprovalBusinessColumn/delete",112);
		    //notification
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Message/query",113);
		    // Message and MessagePush use codes 113 to 120 in the same query, insert, update,
		    // delete order.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Message/insert",114);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Message/update",115);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Message/delete",116);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"MessagePush/query",117);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"MessagePush/insert",118);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"MessagePush/update",119);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"MessagePush/delete",120);
		    
		    // draft has insert 121, query 122 and delete 123; unlike most groups, insert comes
		    // first in numbering.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"draft/insert",121);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"draft/query",122);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"draft/delete",123);
		    
		    // Participate, RelatedBusiness, BussionOptionsList and AddSet each use four codes in
		    // insert, query, delete, update order.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Participate/insert",124);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Participate/query",125);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Participate/delete",126);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Participate/update",127);
		    //关联业务RelatedBusiness
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"RelatedBusiness/insert",128);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"RelatedBusiness/query",129);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"RelatedBusiness/delete",130);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"RelatedBusiness/update",131);
		    //机会的产品添加，关联行业绩效内容
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"BussionOptionsList/insert",132);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"BussionOptionsList/query",133);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"BussionOptionsList/delete",134);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"BussionOptionsList/update",135);
		    //添加外出配置
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"AddSet/insert",136);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"AddSet/query",137);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"AddSet/delete",138);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"AddSet/update",139);
		  //群聊列表
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"GroupChatList/insert",140);
		    // GroupChatList takes codes 140 to 143; 144 was already given to the chatlog
		    // soft-delete path above.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"GroupChatList/query",141);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"GroupChatList/delete",142);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"GroupChatList/update",143);
		    //最新客户
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"LastestClues/insert",145);
		    // LastestClues codes are not sequential by verb: insert 145, query 146, delete 147,
		    // update 148.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"LastestClues/update",148);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"LastestClues/delete",147);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"LastestClues/query",146);
		    //邮件
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Email/insert",149);
		    // Email, SaleHopper, CRMDashBoard and ChartData each use four codes in insert, update,
		    // delete, query order.
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Email/update",150);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Email/delete",151);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"Email/query",152);
		    //销售助手
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"SaleHopper/insert",153);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"SaleHopper/update",154);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"SaleHopper/delete",155);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"SaleHopper/query",156);
		    //CRMDashBoard
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"CRMDashBoard/insert",157);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"CRMDashBoard/update",158);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"CRMDashBoard/delete",159);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"CRMDashBoard/query",160);
		    //ChartData
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ChartData/insert",161);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ChartData/update",162);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ChartData/delete",163);
		    uriMatcher.addURI("com.quarolin.magicsales",
		    		"ChartData/query",164);
		  }
	  
	/**
	 * Removes rows from the table chosen by the URI code, using the caller's selection and
	 * arguments as the WHERE clause. The returned count is filled in only for codes 23 (chatLog)
	 * and 25 (multiName); every other code, and any unmatched URI, returns 0 whatever was removed.
	 */
	@Override//删除数据
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// The database is opened before the match, so even an unmatched URI opens it.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stays 0 unless one of the two counting cases below assigns it.
		int deleteRows=0;
		  // match returns -1 for an unregistered path, which no case handles, so control reaches
		  // default.
		  switch (uriMatcher.match(uri)) {
		  case 3:
			  db.delete("UserMessage", selection, selectionArgs);//删除用户信息
			  break;
		  case 7:
			  db.delete("ModuleList", selection, selectionArgs);//删除模块信息
			  break;
			  //聊天信息
		  case 14:
			  db.delete("chatDB", selection, selectionArgs);//删除聊天数据表单条信息
			  break;
		  case 33://组信息删除
		      db.delete("UserGroup", selection, selectionArgs);
			  break;
		  case 34://children信息删除
		      db.delete("UserChild", selection, selectionArgs);
			  break;
		  case 23:
			  // One of only two delete cases whose row count reaches the caller; code that relies
			  // on the count must use this path or 25.
			  deleteRows = db.delete("chatLog", selection, selectionArgs);
			  break;
		  case 25:
			  deleteRows= db.delete("multiName", selection, selectionArgs);
			  break;
		  case 41://联系人信息
			  // Reached through "clearFriendInfos"; with a null selection this empties
			  // friendInfos.
			  db.delete("friendInfos", selection, selectionArgs);
			  break;
		  case 48://直接通知删除
		      db.delete("Post", selection, selectionArgs);
			  break;
		  case 49:
			  db.delete("PostReply", selection, selectionArgs);//回复直接通知删除
			  break;
		  case 53:
		      db.delete("NoteAttaches", selection, selectionArgs);//附件删除
			  break;
		  case 56:
			  db.delete("NoteAttachesSound", selection, selectionArgs);//删除笔记语音备忘录记录
			  break;
		  case 61:
		      db.delete("NoteSupports", selection, selectionArgs);//删除笔记点赞内容
			  break;
		  case 64:
			  db.delete("NoteApples", selection, selectionArgs);//评论内容
			  break;
		  case 68:
			  db.delete("LocationInfo", selection, selectionArgs);//所在地
			  break;
		  case 72:
			  db.delete("ScheduleType", selection, selectionArgs);//日程类型
			  break;
		  case 76:
			  db.delete("Report", selection, selectionArgs);//汇报
			  break;
		  case 80:
			  db.delete("ReportToUser", selection, selectionArgs);//汇报收件人
			  break;
		  case 84:
			  db.delete("ReportChatMessage", selection, selectionArgs);//汇报引用的聊天记录
			  break;
		  case 88:
			  db.delete("SetRepeat", selection, selectionArgs);//周期性日程
			  break;
		  case 92:
			  db.delete("TaskSchedule", selection, selectionArgs);//任务/日程
			  break;
		  case 96:
			  db.delete("Attach", selection, selectionArgs);//附件
			  break;
		  case 100:
			  db.delete("Approval", selection, selectionArgs);//审批
			  break;
		  case 104:
			  db.delete("ApprovalType", selection, selectionArgs);//审批类型
			  break;
		  case 108:
			  db.delete("ApprovalProcess", selection, selectionArgs);//审批流程
			  break;
		  case 112:
			  db.delete("ApprovalBusinessColumn", selection, selectionArgs);//审批类型关联字段
			  break;
		  case 116:
			  db.delete("Message", selection, selectionArgs);//信息提醒
			  break;
		  case 120:
			  db.delete("MessagePush", selection, selectionArgs);//信息提醒详情
			  break;
		  case 123:
			  db.delete("draft", selection, selectionArgs);//草稿箱删除
			  break;
		  case 126:
			  db.delete("Participate", selection, selectionArgs);//参与人删除
			  break;
		  case 130:
			  db.delete("RelatedBusiness", selection, selectionArgs);//关联业务删除
			  break;
		  case 134:
			  db.delete("BussionOptionsList", selection, selectionArgs);//行业绩效内容删除
			  break;
		  case 138://添加外出配置
		      db.delete("AddSet", selection, selectionArgs);
			  break;
		  case 142://删除群聊列表
			  db.delete("GroupChatList", selection, selectionArgs);
			  break;
		  case 147://删除最新客户
			  db.delete("LastestClues", selection, selectionArgs);
			  break;
		  case 151://删除邮件
			  db.delete("Email", selection, selectionArgs);
			  break;
		  case 155://删除销售助手
			  db.delete("SaleHopper", selection, selectionArgs);
			  break;
		  case 159://删除CRMDashBoard
			  db.delete("CRMDashBoard", selection, selectionArgs);
			  break;
		  case 163://删除ChartData
			  db.delete("ChartData", selection, selectionArgs);
			  break;
		 // Unmatched or unhandled codes delete nothing and return 0.
		 default:
			 break;
		  }
		return deleteRows;
	}

	/**
	 * Returns null for every URI, so resolvers get no MIME type from this provider.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Adds one row to the table chosen by the URI code, passing values straight to
	 * SQLiteDatabase.insert. Only code 11 (chatDB) gives the caller anything back; every other
	 * case returns null, even though several store the new row id in newID.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Opened up front for every call, including URIs that match no case.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Remains null for every code except 11.
		Uri uriReturn = null;
		  switch (uriMatcher.match(uri)) {
		  //用户信息插入
		  case 2:
			  db.insert("UserMessage", null, values);
			  break;
			  //模块信息插入
		  case 6:
			  db.insert("ModuleList", null, values);
			  break;
		  // Row ids from chatDB come back to the caller only through this case.
		  case 11://聊天记录
			  // Declared inside case 11 but scoped to the whole switch block, so later cases can
			  // assign it. They never read it, so the value never leaves the method for them.
			  long newID = -1;
			// SQLiteDatabase.insert already returns -1 for SQL errors; this catch also covers any
			// other exception, leaving newID at -1.
			try {
				newID = db.insert("chatDB", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			 // The result is the row id as bare text, not a content URI. For example, newID 42
			 // gives a Uri whose string form is "42", and a failed insert gives "-1".
			 uriReturn = Uri.parse( String.valueOf(newID));
			  break;
		  case 35://组信息插入
		      db.insert("UserGroup", null, values);
			  break;
		  case 36://children信息插入
		      db.insert("UserChild", null, values);
			  break;
		   case 16://聊天列表
		       // Reached through the "update1_chatlog1" path. The new id is not returned; the
		       // caller gets null.
		       newID = db.insert("chatLog", null, values);
			  break;
		   case 24:
		       newID = db.insert("multiName", null, values);
			  break;
		   case 40://联系人信息
		       db.insert("friendInfos", null, values);
			  break;
		   case 44://直接通知插入
			   db.insert("Post", null, values);
			  break;
		   case 47://回复直接通知插入
			   db.insert("PostReply", null, values);
			  break;
		   case 52://笔记附件插入
			   newID = db.insert("NoteAttaches", null, values);
			  break;
		   case 54:
			   newID = db.insert("NoteAttachesSound", null, values);//笔记语音备忘录记录
			  break;
		   case 59:
			   newID = db.insert("NoteSupports", null, values);//笔记点赞内容
			  break;
		   case 62:
			   newID = db.insert("NoteApples", null, values);//评论内容
			  break;
		   case 65:
			   newID = db.insert("LocationInfo", null, values);//所在地内容
			  break;
		   case 70:
			   newID = db.insert("ScheduleType", null, values);//日程类型内容
			  break;
		   case 74:
			   newID = db.insert("Report", null, values);//汇报
			  break;
		   case 78:
			   newID = db.insert("ReportToUser", null, values);//汇报收件人
			  break;
		   case 82:
			   newID = db.insert("ReportChatMessage", null, values);//汇报引用的聊天记录
			  break;
		   case 86:
			   newID = db.insert("SetRepeat", null, values);//周期性日程内容
			  break;
		   case 90:
			   newID = db.insert("TaskSchedule", null, values);//任务/日程内容
			  break;
		   case 94:
			   newID = db.insert("Attach", null, values);//附件
			  break;
		   case 98:
			   newID = db.insert("Approval", null, values);//审批
			  break;
		   case 102:
			   newID = db.insert("ApprovalType", null, values);//审批类型
			  break;
		   case 106:
			   newID = db.insert("ApprovalProcess", null, values);//审批流程
			  break;
		   case 110:
			   newID = db.insert("ApprovalBusinessColumn", null, values);//审批类型关联业务字段
			  break;
		   case 114:
			   newID = db.insert("Message", null, values);//信息提醒
			  break;
		   case 118:
			   newID = db.insert("MessagePush", null, values);//信息提醒详情
			  break;
		   case 121:
			   db.insert("draft", null, values);//草稿箱插入
			  break;
		   case 124:
			   db.insert("Participate", null, values);//参与人插入
			  break;
		   case 128:
			   db.insert("RelatedBusiness", null, values);//关联业务插入
			  break;
		   case 132:
			   db.insert("BussionOptionsList", null, values);//行业绩效内容
			  break;
		   case 136://外出配置插入
		       newID = db.insert("AddSet", null, values);
			  break;
		   case 140://插入群聊列表
			   newID = db.insert("GroupChatList", null, values);
			  break;
		   case 145://插入最新客户
			   newID = db.insert("LastestClues", null, values);
			  break;
		   case 149://邮件
			   newID = db.insert("Email", null, values);
			  break;
		   case 153://销售助手
			   newID = db.insert("SaleHopper", null, values);
			  break;
		   case 157://CRMDashBoard
			   newID = db.insert("CRMDashBoard", null, values);
			  break;
		   case 161://ChartData
			   newID = db.insert("ChartData", null, values);
			  break;
		 default:
			 break;
		  }
		// Null for every code other than 11, so callers cannot tell success from failure on those
		// paths.
		return uriReturn;
	}

	/**
	 * Only builds the helper; the database itself is opened lazily by each operation's
	 * getWritableDatabase call.
	 */
	@Override
	public boolean onCreate() {
		  dbHelper = new MagicSalesDatabaseHelper(getContext());
		  return false;
	}

	/**
	 * Returns a Cursor over the table chosen by the URI code, passing projection, selection,
	 * arguments and sortOrder to SQLiteDatabase.query with no GROUP BY or HAVING. The caller owns
	 * the returned Cursor and must close it. An unmatched code returns null.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A writable handle is used even for reads, so a query can trigger the same database
		// opening as a write.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		  switch (uriMatcher.match(uri)) {
		  case 1:
			  cursor = db.query("UserMessage", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 31:
			  cursor = db.query("UserGroup", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 32:
			  cursor = db.query("UserChild", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 37:
			  // Ignores projection, selection and sortOrder; the caller supplies only the UserGuid
			  // for the single placeholder. The result has one column, XhGroupImgIcon, with one
			  // row for each UserChild of register type 2 whose UserGuid also appears in
			  // UserGroup.
			  cursor = db.rawQuery("select ug.[XhGroupImgIcon] from UserChild uc,UserGroup ug where uc.[UserGuid] ="
			  		+ "  ug.[UserGuid] and uc.[XhRegisterUserType] = 2 and uc.[UserGuid] = ?", selectionArgs);
			  break;
		  case 5:
			  cursor = db.query("ModuleList", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  // Identical to cases 17 and 28: a straight chatDB query shaped only by the caller's
		  // arguments.
		  case 17:
			  cursor = db.query("chatDB", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 18:
			  cursor = db.query("chatDB", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  // Codes 19, 20 and 27 all run this same chatLog query.
		  case 19:
			  cursor = db.query("chatLog", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 20:
			  cursor = db.query("chatLog", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 26:
			  cursor = db.query("multiName", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 27:
			  cursor = db.query("chatLog", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 28://返回一组指定数量信息
			  cursor = db.query("chatDB", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 42://联系人信息查询
			  cursor = db.query("friendInfos", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 45://直接通知查询
			  cursor = db.query("Post", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 46://回复直接通知查询
			  cursor = db.query("PostReply", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 51://笔记附件查询
			  cursor = db.query("NoteAttaches", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 55:
			  cursor = db.query("NoteAttachesSound", projection, selection, selectionArgs, null, null, sortOrder);//查询笔记语音备忘录记录
			  break;
		  case 58:
			  cursor = db.query("NoteSupports", projection, selection, selectionArgs, null, null, sortOrder);//查询笔记点赞内容
			  break;
		  case 63:
			  cursor = db.query("NoteApples", projection, selection, selectionArgs, null, null, sortOrder);//查询评论内容
			  break;
		  case 66:
			  cursor = db.query("LocationInfo", projection, selection, selectionArgs, null, null, sortOrder);//所在地
			  break;
		  case 69:
			  cursor = db.query("ScheduleType", projection, selection, selectionArgs, null, null, sortOrder);//日程类型
			  break;
		  case 73:
			  // "RePort", "RePortToUser" and "RePortChatMessage" reach the Report tables because
			  // SQLite table names are case-insensitive.
			  cursor = db.query("RePort", projection, selection, selectionArgs, null, null, sortOrder);//汇报
			  break;
		  case 77:
			  cursor = db.query("RePortToUser", projection, selection, selectionArgs, null, null, sortOrder);//汇报收件人
			  break;
		  case 81:
			  cursor = db.query("RePortChatMessage", projection, selection, selectionArgs, null, null, sortOrder);//汇报引用的聊天记录
			  break;
		  case 85:
			  cursor = db.query("SetRepeat", projection, selection, selectionArgs, null, null, sortOrder);//周期日程
			  break;
		  case 89:
			  cursor = db.query("TaskSchedule", projection, selection, selectionArgs, null, null, sortOrder);//任务/日程
			  break;
		  case 93:
			  cursor = db.query("Attach", projection, selection, selectionArgs, null, null, sortOrder);//附件
			  break;
		  case 97:
			  cursor = db.query("Approval", projection, selection, selectionArgs, null, null, sortOrder);//审批
			  break;
		  case 101:
			  cursor = db.query("ApprovalType", projection, selection, selectionArgs, null, null, sortOrder);//审批类型
			  break;
		  case 105:
			  cursor = db.query("ApprovalProcess", projection, selection, selectionArgs, null, null, sortOrder);//审批流程
			  break;
		  case 109:
			  cursor = db.query("ApprovalBusinessColumn", projection, selection, selectionArgs, null, null, sortOrder);//审批类型关联字段
			  break;
		  case 113:
			  cursor = db.query("Message", projection, selection, selectionArgs, null, null, sortOrder);//信息提醒
			  break;
		  case 117:
			  cursor = db.query("MessagePush", projection, selection, selectionArgs, null, null, sortOrder);//信息提醒
			  break;
		  case 122:
			  cursor = db.query("draft", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 125:
			  cursor = db.query("Participate", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 129:
			  cursor = db.query("RelatedBusiness", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 133:
			  cursor = db.query("BussionOptionsList", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 137:
			  cursor = db.query("AddSet", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 146:
			  cursor = db.query("LastestClues", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 152:
			  cursor = db.query("Email", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 156:
			  cursor = db.query("SaleHopper", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 160:
			  cursor = db.query("CRMDashBoard", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		  case 164:
			  cursor = db.query("ChartData", projection, selection, selectionArgs, null, null, sortOrder);
			  break;
		 // Unmatched and unhandled codes leave cursor null, which the caller receives as-is.
		 default:
			 break;
		  }
		// No notification URI is set on the cursor, so it is not told about later changes made
		// through this provider.
		return cursor;
	}

	/**
	 * Changes rows in the table chosen by the URI code. Most cases pass values, selection and
	 * arguments straight to SQLiteDatabase.update and return its count. Code 15 ignores selection
	 * and merges a chatlog summary row keyed by myname and oUser, and code 13 runs a fixed status
	 * change on chatDB; both return 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stays 0 for codes 13 and 15 and for unmatched URIs, because those never assign it.
		int updateRows=0;
		  switch (uriMatcher.match(uri)) {
		//用户信息更新
		  case 4:
			  updateRows = db.update("UserMessage", values, selection, selectionArgs);
			  break;
		  case 38://组信息更新
			  updateRows = db.update("UserGroup", values, selection, selectionArgs);
			  break;
		  case 39://组用户信息更新
			  updateRows = db.update("UserChild", values, selection, selectionArgs);
			  break;
		  case 43:
			  updateRows = db.update("friendInfos", values, selection, selectionArgs);
			  break;
		  case 50://修改修改直接通知
			  updateRows = db.update("Post", values, selection, selectionArgs);
			  break;
		  case 57:
			  updateRows = db.update("NoteAttachesSound", values, selection, selectionArgs);//笔记语音备忘录记录修改
			  break;
		  case 60:
			  updateRows = db.update("NoteSupports", values, selection, selectionArgs);//点赞修改
			  break;
		  case 67:
			  updateRows = db.update("LocationInfo", values, selection, selectionArgs);//所在地
			  break;
		  case 71:
			  updateRows = db.update("ScheduleType", values, selection, selectionArgs);//日程类型
			  break;
		  case 75:
			  updateRows = db.update("Report", values, selection, selectionArgs);//汇报
			  break;
		  case 79:
			  updateRows = db.update("ReportToUser", values, selection, selectionArgs);//汇报收件人
			  break;
		  case 83:
			  updateRows = db.update("ReportChatMessage", values, selection, selectionArgs);//汇报引用的聊天记录
			  break;
		  case 87:
			  updateRows = db.update("SetRepeat", values, selection, selectionArgs);//周期性日程
			  break;
		  case 91:
			  updateRows = db.update("TaskSchedule", values, selection, selectionArgs);//任务/日程
			  break;
		  case 95:
			  updateRows = db.update("Attach", values, selection, selectionArgs);//附件
			  break;
		  case 99:
			  updateRows = db.update("Approval", values, selection, selectionArgs);//审批
			  break;
		  case 103:
			  updateRows = db.update("ApprovalType", values, selection, selectionArgs);//审批类型
			  break;
		  case 107:
			  updateRows = db.update("ApprovalProcess", values, selection, selectionArgs);//审批流程
			  break;
		  case 111:
			  updateRows = db.update("ApprovalBusinessColumn", values, selection, selectionArgs);//审批类型关联字段
			  break;
		  case 115:
			  updateRows = db.update("Message", values, selection, selectionArgs);//信息提醒
			  break;
		  case 119:
			  updateRows = db.update("MessagePush", values, selection, selectionArgs);//信息提醒详情
			  break;
		  case 127:
			  updateRows = db.update("Participate", values, selection, selectionArgs);//参与人更新
			  break;
		  case 131:
			  updateRows = db.update("RelatedBusiness", values, selection, selectionArgs);//关联业务更新
			  break;
		  case 135:
			  updateRows = db.update("BussionOptionsList", values, selection, selectionArgs);//行业绩效内容
			  break;
		  case 139:
			  updateRows = db.update("AddSet", values, selection, selectionArgs);//外出配置
			  break;
		  case 143:
			  updateRows = db.update("GroupChatList", values, selection, selectionArgs);//群聊列表
			  break;
		  case 148:
			  updateRows = db.update("LastestClues", values, selection, selectionArgs);//最新客户
			  break;
		  case 150:
			  updateRows = db.update("Email", values, selection, selectionArgs);//邮件
			  break;
		  case 154:
			  updateRows = db.update("SaleHopper", values, selection, selectionArgs);//销售助手
			  break;
		  case 162:
			  updateRows = db.update("ChartData", values, selection, selectionArgs);//ChartData
			  break;
		  // The "updateChatDB" path is a plain pass-through update on chatDB.
		  case 12:
			  updateRows = db.update("chatDB", values, selection, selectionArgs);
			  break;
		  case 22://直接更改chatlog表中的用户名
			  updateRows = db.update("chatLog", values, selection, selectionArgs);
			  break;
		  // Codes 21 and 22 are the same plain update on chatLog; only the caller's values differ.
		  case 21://更改chatlog表中的计数
			  updateRows = db.update("chatLog", values, selection, selectionArgs);
			  break;
		  // Upserts the chat summary row for one conversation, keyed by myname and oUser. It uses
		  // values as data, ignores selection and selectionArgs, and sends its SQL through
		  // execSQL, so the returned count stays 0.
		  case 15:
			  String userName = values.getAsString("userName");
			  String oUser = values.getAsString("oUser");
			  String myname = values.getAsString("myname");
			  String isSoftDelete = values.getAsString("isSoftDelete");
			  
			  String GroupChatIcon = values.getAsString("GroupChatIcon");
			  String UserGuid = values.getAsString("UserGuid");
			  
				// An absent or empty isSoftDelete becomes the text "false", which is then used
				// both as a WHERE value and as the stored value for new rows.
				if (TextUtils.isEmpty(isSoftDelete)) {
					isSoftDelete = String.valueOf(false);
				}
			  int count = 0;
			  String msg = null;
			  String timeStr = null;
			 
			  // This existence check matches only myname and oUser. The later updates also filter
			  // on UserGuid, and two of them on isSoftDelete, so a found row that differs in those
			  // fields is left unchanged and no new row is inserted either.
			  Cursor cursor_com = db.query("chatLog", null, "myname=? and oUser=?", new String[]{myname,oUser}, null, null, null);
			  if(cursor_com.moveToFirst()){
				  // 置位时只更新用户名，并复位标志
				  if (AppConfig.chatLogRenamePending) {
					// Reads and clears a static flag shared through AppConfig, so exactly one call
					// after the flag is set takes this rename-only branch; later calls go back to
					// the tag logic.
					AppConfig.chatLogRenamePending = false;
					// Changes only userName on every row for the pair; msg, time, tag and
					// messageGuids are left as they were.
					db.execSQL("update chatlog set userName =? where myname=? and oUser=?", new Object[]{userName,myname,oUser});
				}else{
					// When a row exists, values must contain "tag"; otherwise getAsInteger returns
					// null and comparing it with 0 unboxes null.
					if (values.getAsInteger("tag") == 0) {
						Logger.info("DBContentProvider", "0 values.getAsInteger('tag'): " + values.getAsInteger("tag"));
						msg = values.getAsString("msg");
						timeStr = values.getAsString("timeStr");
						String uuid = values.getAsString("uuid");
						count = values.getAsInteger("tag");
						// Tag 0 resets the counter and refreshes the latest message and time.
						// Unlike the other two branches, this match ignores isSoftDelete, so a
						// soft-deleted row for the same UserGuid is also reset.
						db.execSQL("update chatlog set tag=0,timeStr=?,msg=?,userName =? where myname=? and oUser=? and UserGuid=?", new Object[]{timeStr,msg,userName,myname,oUser,UserGuid});
					} else if (values.getAsInteger("tag") == -1) {
						// Tag -1 keeps the counter as it is but still refreshes msg, time and name
						// and appends the uuid. For example, messageGuids "a1" with uuid "b2"
						// becomes "a1,b2".
						msg = values.getAsString("msg");
						Logger.info("DBContentProvider", "-1 values.getAsInteger('tag'): " + values.getAsInteger("tag"));
						timeStr = values.getAsString("timeStr");
						// SQLite's || operator concatenates, and it yields NULL if messageGuids is
						// already NULL; rows created by the insert below always start with the
						// uuid text.
						db.execSQL("update chatlog set tag=tag,timeStr=?,msg=?,userName =?, " +
								 "messageGuids=messageGuids||','||? " +
								"where myname=? and oUser=? and isSoftDelete=? and UserGuid = ?", new Object[]{timeStr,msg,userName,String.valueOf(values.getAsString("uuid")),myname,oUser,isSoftDelete,UserGuid});
					} else {
						// Any tag other than 0 or -1 only chooses this branch. For example, an
						// existing tag of 3 with an incoming tag of 5 becomes 4, because the
						// statement adds one rather than storing the caller's value.
						msg = values.getAsString("msg");
						timeStr = values.getAsString("timeStr");
						String uuid = values.getAsString("uuid");
						count = values.getAsInteger("tag");
						Logger.info("DBContentProvider", "else values.getAsInteger('tag'): " + values.getAsInteger("tag"));
						Logger.info("DBContentProvider", "GroupChatIcon: " + GroupChatIcon);
						Logger.info("DBContentProvider", "UserGuid: " + UserGuid);
						Logger.info("DBContentProvider", "isSoftDelete: " + isSoftDelete);
						// A null UserGuid binds as SQL NULL, and "UserGuid = NULL" matches no row,
						// so nothing is updated in that case.
						db.execSQL("update chatlog set tag = tag+1, timeStr=?, msg=?, userName =?, " +
										"messageGuids=messageGuids||','||? " +
								"where myname=? and oUser=? and isSoftDelete=? and UserGuid = ?", new Object[]{timeStr,msg,userName,String.valueOf(uuid),myname,oUser,isSoftDelete,UserGuid});
					}
				}
			  }else{
				// No row exists for this myname and oUser, so a new one is created. Its
				// messageGuids starts as the single uuid, which later updates extend.
				msg = values.getAsString("msg");
				timeStr = values.getAsString("timeStr");
				String uuid = values.getAsString("uuid");
				// The stored counter comes from "tag", with -1 and a missing key both giving 0.
				// For example, tag 2 is stored as "2" and tag -1 as "0".
				if (values.containsKey("tag")) {
					count = values.getAsInteger("tag");
					if (count == -1) {
						count = 0;
					}
				}
				// Each argument goes through String.valueOf, so a key missing from values is
				// stored as the four-letter text "null" rather than SQL NULL.
				try {
					db.execSQL("insert into  chatlog " +
							"(userName, oUser, msg, timeStr, tag, myname, uuid, messageGuids,isSoftDelete,GroupChatIcon,UserGuid) values" +
							"(?,?,?,?,?,?,?,?,?,?,?)",
							new Object[]{String.valueOf(userName),String.valueOf(oUser),String.valueOf(msg),String.valueOf(timeStr),String.valueOf(count),
									String.valueOf(myname),String.valueOf(uuid),String.valueOf(uuid),String.valueOf(isSoftDelete),String.valueOf(GroupChatIcon),String.valueOf(UserGuid)});
				} catch (Exception e) {
					// A constraint failure on insert means a matching row exists after all. The
					// fallback bumps its tag and appends the uuid, matching on myname and oUser
					// alone. Any other exception is only printed.
					if (e instanceof SQLiteConstraintException) {
						db.execSQL("update chatlog set tag=tag+1, " +
									 "messageGuids=messageGuids||','||? " +
									"where myname=? and oUser=?", new Object[]{String.valueOf(uuid),myname,oUser});
					}
					e.printStackTrace();
				}
			}
			  // Closed only after the branch work is done. An exception thrown before this line,
			  // outside the insert's try, leaves the cursor open.
			  cursor_com.close();
			  break;
		  case 144:
			  // Pass-through update on chatlog for code 144; since SQLite table names are
			  // case-insensitive, it reaches the same table as "chatLog".
			  updateRows = db.update("chatlog", values, selection, selectionArgs);
			  break;
		  // Codes 29 and 30 both run the same plain multiName update.
		  case 30://修改分组名字
		      updateRows = db.update("multiName", values, selection, selectionArgs);
			  break;
		  case 29://修改常用信息
		      updateRows = db.update("multiName", values, selection, selectionArgs);
			  break;
		  // Marks as status '10' every chatDB row with status '12' for the given myname and
		  // userName whose _id is at or below the _id of the row with the given uuid. selection
		  // and selectionArgs are ignored, and the count is not reported.
		  case 13:
			  String uuid = values.getAsString("uuid");
			  userName = values.getAsString("userName");
			  // The uuid argument is uppercased before comparison, so "5f-ab" looks for "5F-AB".
			  // If no row has that uuid, the subquery gives NULL and no row is updated.
			  db.execSQL("update chatDB set statues = '10' where myname = ? and _id <=(select _id from chatDB where uuid = UPPER(?)) and statues = '12' and  userName =?", new String[]{values.getAsString("myname"),uuid,userName});
		  // Case 13 has no break and runs into default, which only breaks, so control still leaves
		  // the switch with updateRows at 0.
		  default:
			  break;
		  }
		// Holds the SQLiteDatabase.update row count for pass-through cases and 0 for codes 13, 15
		// and any URI not handled here.
		return updateRows;
	}
	

}
