/*
 * Stores work reports and their related records for each user in the content provider: report
 * rows, reader rows, comment rows and attachment rows, each under its own URI. insertReports
 * writes a report list and queryReports reads it back by UserGuid. insertReportDetail takes one
 * fetched detail, rewrites the summary and plan of report rows already stored, and appends its
 * readers, comments and attachments. deleteReports targets only the Report URI, and nothing here
 * deletes reader, comment or attachment rows.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.office.Attach;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.bean.office.ReportChatMessage;
import com.quarolin.magicsales.bean.office.ReportDetail;
import com.quarolin.magicsales.bean.office.ReportToUser;

import java.util.ArrayList;

public class ReportDao {
	private ContentResolver resolver;

	public ReportDao(Context context) {
		resolver = context.getContentResolver();
	}

/* 工作报告-Report */
	
	/**
	 * 根据用户查询工作报告的信息
	 */
	public ArrayList<Report> queryReports(String userGuid) {
		// Selects all columns for this user; the UserGuid column itself is not copied into the
		// Report objects, and an empty result gives an empty list.
		Cursor cursor = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/Report/query"), null,
				"UserGuid = ?", new String[] { userGuid }, null);
		ArrayList<Report> reports = new ArrayList<Report>();
		Report report;
		while (cursor.moveToNext()) {
			report = new Report(); 
			report.setReportGuid(cursor.getString(cursor.getColumnIndex("ReportGuid")));
			report.setCompanyGuid(cursor.getString(cursor.getColumnIndex("CompanyGuid")));
			report.setReportType(cursor.getString(cursor.getColumnIndex("ReportType")));
			report.setDayTime(cursor.getString(cursor.getColumnIndex("DayTime")));
			report.setReportYear(cursor.getString(cursor.getColumnIndex("ReportYear")));
			report.setReportMonth(cursor.getString(cursor.getColumnIndex("ReportMonth")));
			report.setWeekTimeBegin(cursor.getString(cursor.getColumnIndex("WeekTimeBegin")));
			report.setWeekTimeEnd(cursor.getString(cursor.getColumnIndex("WeekTimeEnd")));
			report.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			report.setUpdateDateTime(cursor.getString(cursor.getColumnIndex("UpdateDateTime")));
			report.setReportStautsID(cursor.getString(cursor.getColumnIndex("ReportStautsID")));
			report.setCreateUserGuid(cursor.getString(cursor.getColumnIndex("CreateUserGuid")));
			report.setCheckUserGuid(cursor.getString(cursor.getColumnIndex("CheckUserGuid")));
			report.setReportSummarize(cursor.getString(cursor.getColumnIndex("ReportSummarize")));
			report.setReportPlan(cursor.getString(cursor.getColumnIndex("ReportPlan")));
			report.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
			report.setToUserGuid(cursor.getString(cursor.getColumnIndex("ToUserGuid")));
			report.setCheckDateTime(cursor.getString(cursor.getColumnIndex("CheckDateTime")));
			reports.add(report);
		}
		// Closed after every row is read, before the list is returned.
		cursor.close();
		return reports;
	}
	
	/**
	 * 保存一条汇报详情：更新汇报内容，并插入查阅人、评论和附件
	 */
	public void insertReportDetail(String userGuid, ReportDetail reportDetail) {
		// Each report in the detail goes through updateReport, which matches rows by user and
		// ReportGuid, so it only changes rows that insertReports stored before; it adds no new
		// report row.
		ArrayList<Report> msReport = reportDetail.getMSReport();
		if(msReport!=null&&msReport.size()>0){
			for (Report report : msReport) {
				updateReport(userGuid,report.getReportGuid(),report);
			}
		}
		// Readers, comments and attachments are appended: no earlier rows are deleted first, so
		// saving the same detail twice writes these rows twice.
		ArrayList<ReportToUser> toUser = reportDetail.getToUser();
		if(toUser!=null&&toUser.size()>0){
			insertReportToUsers(userGuid,toUser);
		}
		ArrayList<ReportChatMessage> chatMessage = reportDetail.getChatMessage();
		if(chatMessage!=null&&chatMessage.size()>0){
			insertReportChatMessages(userGuid,chatMessage);
		}
		ArrayList<Attach> attach = reportDetail.getAttach();
		if(attach!=null&&attach.size()>0){
			insertAttaches(userGuid,attach);
		}
		
	}
	/**
	 * 更新汇报内容
	 */
	public void updateReport(String userGuid, String reportGuid, Report report) {
		ContentValues values;
		values = new ContentValues();
		values.put("ReportSummarize", report.getReportSummarize());
		values.put("ReportPlan", report.getReportPlan());
		// Only ReportSummarize and ReportPlan are written; every other column keeps the value
		// insertReports stored.
		resolver.update(Uri.parse("content://com.quarolin.magicsales/Report/update"), values, "userGuid = ? and ReportGuid = ?", new String[] {userGuid,reportGuid });
		
	}
	
	/**
	 * 插入多条汇报列表记录
	 */
	public void insertReports(String userGuid, ArrayList<Report> reports) {
		ContentValues values;
		// A null or empty list returns before any provider call.
		if(reports==null||reports.isEmpty()){
			return;
		}
		// One insert per report; userGuid is stored as UserGuid so queryReports and deleteReports
		// can later match the row.
		for (Report report : reports) {
			values = new ContentValues();
			values.put("UserGuid", userGuid);
			values.put("ReportGuid", report.getReportGuid());
			values.put("CompanyGuid", report.getCompanyGuid());
			values.put("ReportType", report.getReportType());
			values.put("DayTime", report.getDayTime());
			values.put("ReportYear", report.getReportYear());
			values.put("ReportMonth", report.getReportMonth());
			values.put("WeekTimeBegin", report.getWeekTimeBegin());
			values.put("WeekTimeEnd", report.getWeekTimeEnd());
			values.put("CreateDateTime", report.getCreateDateTime());
			values.put("UpdateDateTime", report.getUpdateDateTime());
			values.put("ReportStautsID", report.getReportStautsID());
			values.put("CreateUserGuid", report.getCreateUserGuid());
			values.put("CheckUserGuid", report.getCheckUserGuid());
			values.put("ReportSummarize", report.getReportSummarize());
			values.put("ReportPlan", report.getReportPlan());
			values.put("Remark", report.getRemark());
			values.put("ToUserGuid", report.getToUserGuid());
			values.put("CheckDateTime", report.getCheckDateTime());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/Report/insert"), values);
		}
	}
	/**
	 * 根据用户删除汇报的信息
	 */
	public void deleteReports(String userGuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/Report/delete"), "UserGuid = ?", new String[] { userGuid });
	}
	
/* 工作报告-ReportToUser */
	
	/**
	 * 插入多条汇报的查阅人记录
	 */
	public void insertReportToUsers(String userGuid,ArrayList<ReportToUser> reportToUsers) {
		ContentValues values;
		// A null or empty list returns before any provider call.
		if(reportToUsers==null||reportToUsers.isEmpty()){
			return;
		}
		// Each reader row links a ReportGuid to a ToUserGuid, stored under the caller's userGuid.
		for (ReportToUser reportToUser : reportToUsers) {
			values = new ContentValues();
			values.put("UserGuid", userGuid);
			values.put("ReportToUserGuid", reportToUser.getReportToUserGuid());
			values.put("ReportGuid", reportToUser.getReportGuid());
			values.put("CompanyGuid", reportToUser.getCompanyGuid());
			values.put("ToUserGuid", reportToUser.getToUserGuid());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/ReportToUser/insert"), values);
		}
	}

	/* 工作报告-ReportChatMessage */
	
	/**
	 * 插入多条评论内容
	 */
	public void insertReportChatMessages(String userGuid, ArrayList<ReportChatMessage>  reportChatMessages) {
		ContentValues values;
		// A null or empty list returns before any provider call.
		if(reportChatMessages==null||reportChatMessages.isEmpty()){
			return;
		}
		// Each comment is stored as received, including its FromReportChatMessageGuid and
		// FromUserGuid links and its IsDelete value.
		for (ReportChatMessage reportChatMessage : reportChatMessages) {
			values = new ContentValues();
			values.put("UserGuid", userGuid);
			values.put("ReportChatMessageGuid", reportChatMessage.getReportChatMessageGuid());
			values.put("ReportGuid", reportChatMessage.getReportGuid());
			values.put("CompanyGuid", reportChatMessage.getCompanyGuid());
			values.put("ReportChatMessageContent", reportChatMessage.getReportChatMessageContent());
			values.put("ChatDateTime", reportChatMessage.getChatDateTime());
			values.put("FromReportChatMessageGuid", reportChatMessage.getFromReportChatMessageGuid());
			values.put("FromUserGuid", reportChatMessage.getFromUserGuid());
			values.put("IsDelete", reportChatMessage.getIsDelete());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/ReportChatMessage/insert"), values);
		}
	}
	
/* 工作报告-Attach */
	
	/**
	 * 插入多条附件信息
	 */
	public void insertAttaches(String userGuid, ArrayList<Attach> attaches) {
		ContentValues values;
		// A null or empty list returns before any provider call.
		if(attaches==null||attaches.isEmpty()){
			return;
		}
		for (Attach attach : attaches) {
			values = new ContentValues();
			values.put("ReportAttachGuid", attach.getReportAttachGuid());
			values.put("ReportGuid", attach.getReportGuid());
			values.put("FileAttachName", attach.getFileAttachName());
			values.put("FileType", attach.getFileType());
			values.put("FileSavePath", attach.getFileSavePath());
			values.put("TNFileSavePath", attach.getTNFileSavePath());
			// Here the UserGuid column takes each attachment's own getUserGuid value, unlike the
			// other inserts, which store the userGuid argument.
			values.put("UserGuid", attach.getUserGuid());
			values.put("CreateDateTime", attach.getCreateDateTime());
			values.put("FileSize", attach.getFileSize());
			values.put("IsDelete", attach.getIsDelete());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/Attach/insert"), values);
		}
	}
}
